/*
 * Shows a single relic: its name (hidden as "???" until owned), its image and its cost in each of
 * four part types, plus buttons to close, build or claim the relic's coin reward. Which buttons
 * appear depends on ownership and reward state read from PlayerData at construction. Building
 * spends parts, marks the relic owned, reveals the name, plays star effects and swaps in the
 * reward button. Claiming marks the reward taken, opens a WindowReward and adds the coins.
 * UpdateWindow polls the buttons each frame and removes finished star effects.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Economics;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.logic.relics.RelicId;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.relics.RelicFrame;
import com.dalvatix.forgotten_treasure_2.objects.relics.RelicPartFrame;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

//Окно реликвий
public class WindowShowRelic extends Window
{
    //id реликвии
    private int _RelicId;
    private Label _LabelName;

    /**
     * Close is always created; build and reward share the left slot at x 0.275 and are never shown
     * together, because Build removes the build button before it adds the reward button.
     */
    private Button _ButtonClose, _ButtonBuild, _ButtonReward;

    private RelicFrame _RelicFrame;
    private ArrayList<RelicPartFrame> _RelicPartFrames;
    private ArrayList<Pair> _CostArray;
    /**
     * Ownership as it was at construction; only the constructor and InitRelicCost read it, while
     * code run after Build asks PlayerData directly.
     */
    private boolean _HasRelic;

    /**
     * Starts empty so UpdateWindow can iterate it before anything is built.
     */
    private ArrayList<StarEffect> _Effects = new ArrayList<StarEffect>();

    //конструктор
    public WindowShowRelic(int relicId)
    {
        super(0.6f, 0.8f);

        _RelicId = relicId;
        _HasRelic = PlayerData.Get().HasRelic(_RelicId);

        InitButtonClose();
        InitRelicName();
        InitRelicImage();
        InitRelicCost();

        if (!_HasRelic)
            InitButtonBuild();

        if (_HasRelic && !PlayerData.Get().HasGotRelicReward(_RelicId))
            InitButtonGetReward();
    }

    private void AddEffect()
    {
        //создание эффекта
        _Effects = new ArrayList<StarEffect>();

        // Thirty star effects go into the relic frame's background, each with an alive timer of
        // 60, and are tracked so UpdateWindow can remove them once they report IsToDelete.
        for (int i = 0; i < 30; i++)
        {
            StarEffect effect = new StarEffect();
            _RelicFrame.AddBackgroundChild(effect);
            effect.ScaleToWidth(0.2f);
            effect.SetCenterCoef(0.5f, 0.45f);
            effect.SetAliveTimer(60f);
            _Effects.add(effect);
        }
    }

    //сборка реликвии
    private void Build()
    {
        // The relic must be added before InitRelicName runs, because that method reads ownership
        // from PlayerData to switch from "???" to the real name.
        PlayerData.Get().AddRelic(_RelicId);
        PlayerData.Get().RemoveRelicParts(_CostArray);
        GameSound.PlaySound(GameSound.SoundTreasure);

        //добавление эффекта
        InitRelicName();
        AddEffect();

        //изменение цвета надписей частиц и удаление кнопки постройки
        for (int i = 0; i < _RelicPartFrames.size(); i++)
            _RelicPartFrames.get(i).SetLabelColor(0xFFFFFFFF);
        RemoveChild(_ButtonBuild);

        if (!PlayerData.Get().HasGotRelicReward(_RelicId))
            InitButtonGetReward();

        AnalyticsApi.Get().SendEvent("Build Relic: " + _RelicId);

        //проверка, собраны ли все реликвии
        boolean hasAll = true;
        // Relic ids 0 to 47 are checked, and the all-relics event is sent only when every one of
        // them is owned after this build.
        for (int i = 0; i < 48; i++)
        {
            if (!PlayerData.Get().HasRelic(i))
                hasAll = false;
        }

        if (hasAll)
        {
            AnalyticsApi.Get().SendEvent("Build All Relics: 48");
        }
    }

    //создание кнопки для постройки
    private void InitButtonBuild()
    {
        _ButtonBuild = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonBuild);
        _ButtonBuild.ScaleToWidth(0.4f);
        _ButtonBuild.SetCenterCoef(0.275f, 0.85f);
        _ButtonBuild.SetLabel(Fonts.FontSmall, Vocab.TextBuild[Vocab.Lang], 0.45f);

        // A disabled button is only a visual cue; UpdateWindow calls IsPlayerHasEnoughParts again
        // before it calls Build.
        if (!IsPlayerHasEnoughParts())
            _ButtonBuild.SetDisabled(true, true);
    }

    private void InitButtonClose()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.4f);
        _ButtonClose.SetCenterCoef(0.725f, 0.85f);
        _ButtonClose.SetLabel(Fonts.FontSmall, Vocab.TextClose[Vocab.Lang], 0.45f);

        // With neither a build nor a reward button on the left, the close button moves to the
        // centre.
        if (_HasRelic && PlayerData.Get().HasGotRelicReward(_RelicId))
            _ButtonClose.SetCenterCoefX(0.5f);
    }

    private void InitButtonGetReward()
    {
        _ButtonReward = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonReward);
        _ButtonReward.ScaleToWidth(0.4f);
        _ButtonReward.SetCenterCoef(0.275f, 0.85f);
        _ButtonReward.SetLabel(Fonts.FontSmall, Vocab.TextGetReward[Vocab.Lang], 0.45f);
    }

    //создание лейблы с стоимостью реликвии
    private void InitRelicCost()
    {
        _RelicPartFrames = new ArrayList<RelicPartFrame>();

        _CostArray = RelicId.GetRelicCost(_RelicId);
        //цикл по всем видам частиц реликвий
        for (int i = 0; i < 4; i++)
        {
            // The count stays 0 for a part type missing from the cost array, and a frame is still
            // shown for that type.
            int count = 0;
            boolean isEnoughTreasures = false;//имеет ли игрок необходимое кол-во частиц

            //проверка всех собранных частиц из массива
            for (int j = 0; j < _CostArray.size(); j++)
            {
                if (_CostArray.get(j).GetKey() == i)
                {
                    count = _CostArray.get(j).GetValue();
                    if (PlayerData.Get().GetRelicParts(i) >= count)
                        isEnoughTreasures = true;
                }
            }

            RelicPartFrame frame = new RelicPartFrame(this, 0.15f, i);
            // Two-by-two grid: type i goes to column i%2 and row i/2, so type 3 is centred at
            // (0.375, 0.585).
            frame.SetCenterCoef(0.175f + (i % 2) * (0.2f), 0.31f + (i / 2) * (0.275f));
            frame.AddLabelFixedCount(count);
            _RelicPartFrames.add(frame);

            //если реликвия не приобретена
            if (!_HasRelic)
            {
                // A zero requirement counts as met, so part types that are not needed get the same
                // tint as affordable ones.
                if (isEnoughTreasures || count == 0)
                    frame.SetLabelColor(0xAAFFAAFF);
                else
                    frame.SetLabelColor(0xFFAAAAFF);
            }
        }
    }

    //создание изображения реликвии
    private void InitRelicImage()
    {
        if (_RelicFrame != null)
            RemoveChild(_RelicFrame);
        _RelicFrame = new RelicFrame(this, 0.4f, _RelicId);
        _RelicFrame.SetCenterCoef(0.7f, 0.46f);
    }

    //создание имени
    private void InitRelicName()
    {
        if (_LabelName != null)
            RemoveChild(_LabelName);

        // Reads PlayerData rather than _HasRelic, so calling this again after Build reveals the
        // name.
        _LabelName = new Label(Fonts.Font, (PlayerData.Get().HasRelic(_RelicId))? RelicId.GetRelicName(_RelicId) : "???");
        AddChild(_LabelName);
        _LabelName.SetCenterCoef(0.5f, 0.125f);
    }

    //проверка достаточности количества частиц игрока
    private boolean IsPlayerHasEnoughParts()
    {
        // Returns false at the first shortfall; an empty cost array counts as affordable.
        for (int i = 0; i < _CostArray.size(); i++)
        {
            if (PlayerData.Get().GetRelicParts(_CostArray.get(i).GetKey()) < _CostArray.get(i).GetValue())
                return false;
        }
        return true;
    }

    @Override
    protected void UpdateWindow()
    {
        //удаление эффекта по завершению
        for (int i = 0; i < _Effects.size(); i++)
            if (_Effects.get(i).IsToDelete())
            {
                // Removing at i and stepping i back keeps the element that shifts into slot i from
                // being skipped.
                _RelicFrame.RemoveChild(_Effects.get(i));
                _Effects.remove(i);
                i--;
            }

        //закрытие окна
        if (_ButtonClose.IsPressed())
            Disappear();

        //нажатие на кнопку получения награды
        if (_ButtonReward != null
            && ContainsChild(_ButtonReward)
            && _ButtonReward.IsPressed()
            && !PlayerData.Get().HasGotRelicReward(_RelicId))
        {
            // The guards require the button to still be attached, because the field keeps its
            // reference after RemoveChild, and the reward to be unclaimed; marking it claimed
            // first stops a second press from paying twice.
            PlayerData.Get().GainRelicReward(_RelicId);
            int reward = Economics.GetRelicReward(_RelicId);
            WindowGui.Get().AddWindow(new WindowReward(reward));
            PlayerData.Get().ChangeCoins(reward);
            RemoveChild(_ButtonReward);
            // With the reward button gone, the close button takes the centre, the same layout a
            // new window gives a relic whose reward is already claimed.
            _ButtonClose.SetCenterCoefX(0.5f);
        }

        //нажатие на кнопку постройки реликвии
        if (_ButtonBuild != null
            && ContainsChild(_ButtonBuild)
            && _ButtonBuild.IsPressed()
            && IsPlayerHasEnoughParts())
            Build();
    }
}

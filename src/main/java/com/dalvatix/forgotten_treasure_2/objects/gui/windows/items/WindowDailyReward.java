/*
 * Shows the daily login reward for one day and credits it as soon as the window is constructed.
 * The constructor lays out a title and description, a large image of today's reward with a
 * rotating light and an optional count badge, and a strip of panels for days 1 to 6, then calls
 * AddReward. Each frame UpdateWindow closes on OK, spins the light and adds a rewarded-video
 * button once an ad is available. When the shared IsWatchedDouble flag is raised, the same reward
 * is shown in a WindowReward and granted a second time.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Shine;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowDailyReward extends Window
{
    /**
     * One-based day index; only days 1 to 6 have a reward, an image and a panel, so other values
     * grant nothing and yield a null image.
     */
    private int _DayNum = 1;

    private DisplayObject _Light;
    private Button _ButtonDouble;

    /**
     * Static, so all instances share it; UpdateButtonDouble resets it to false before granting, so
     * each raise of the flag pays one extra reward.
     */
    public static boolean IsWatchedDouble;
    //конструктор
    public WindowDailyReward(int dayNum)
    {
        super(0.55f);
        ScaleToFit(0.9f, 0.9f);
        SetCenterCoef(0.5f, 0.5f);

        _DayNum = dayNum;

        AddButtonOk(0.22f, 0.9f);

        InitLabels();
        InitRewardImage();
        InitAllRewards();

        // Granting happens here rather than on OK, so every construction credits the reward once,
        // even if the window is closed straight away.
        AddReward();
    }

    /**
     * Amounts must stay in step with GetRewardCount, which only describes them: days 1 and 2 add
     * 100 and 150 coins, days 3 and 4 add two of items 0 and 1, and days 5 and 6 add one of items
     * 2 and 3.
     */
    private void AddReward()
    {
        switch (_DayNum)
        {
            case 1:
                PlayerData.Get().ChangeCoins(100);
                break;
            case 2:
                PlayerData.Get().ChangeCoins(150);
                break;
            case 3:
                PlayerData.Get().ChangeItemNum(0, 2);
                break;
            case 4:
                PlayerData.Get().ChangeItemNum(1, 2);
                break;
            case 5:
                PlayerData.Get().ChangeItemNum(2, 1);
                break;
            case 6:
                PlayerData.Get().ChangeItemNum(3, 1);
                break;
        }
    }

    private int GetRewardCount(int day)
    {
        switch (day)
        {
            case 1:
                return 100;
            case 2:
                return 150;
            case 3:
                return 2;
            case 4:
                return 2;
        }
        // Days 5 and 6 fall through to 1, which InitRewardImage treats as "no count badge".
        return 1;
    }

    private TextureRegion GetRewardImage(int dayNum)
    {
        switch (dayNum)
        {
            case 1:
                return TextureInterface.TexInAppGold1;
            case 2:
                return TextureInterface.TexInAppGold2;
            case 3:
                return TextureInterface.TexBonusCrash;
            case 4:
                return TextureInterface.TexBonusSwap;
            case 5:
                return  TextureInterface.TexBonusGemLightning;
            case 6:
                return  TextureInterface.TexBonusGemColor;
        }
        return null;
    }

    private void InitAllRewards()
    {
        for (int i = 0; i < 6; i++)
        {
            DisplayObject panel = new DisplayObject(TextureInterface.TexPanelItem);
            AddChild(panel);
            panel.ScaleToWidth(0.12f);
            // Panel centres start at 1/6 and are spaced 2/15 apart, so day 1 sits at 0.1667 and
            // day 6 at 0.1667 + 5 × 0.1333 = 0.8333, symmetric about the middle.
            panel.SetCenterCoef(0.166666667f + i * (0.133333333f), 0.7f);

            DisplayObject reward = new DisplayObject(GetRewardImage(i + 1));
            panel.AddChild(reward);
            // Today's reward is drawn larger inside its panel than the other days' rewards.
            reward.ScaleToWidth((_DayNum == i + 1) ? 0.85f : 0.65f);
            reward.SetCenterCoef(0.5f, 0.5f);

            Label label = new Label(Fonts.FontSmall, Vocab.TextDay[Vocab.Lang] + " " + (i + 1));
            panel.AddChild(label);
            label.SetCenterCoef(0.5f, 1.15f);

            // Only future days are dimmed; past days and today keep full opacity.
            if (_DayNum < (i + 1))
            {
                reward.SetAlpha(0.6f);
                label.SetAlpha(0.6f);
            }
        }
    }

    private void InitLabels()
    {
        LabelWrapped labelTitle = new LabelWrapped(Fonts.Font, Vocab.TextDailyReward[Vocab.Lang], GetW() * 0.75f);
        AddChild(labelTitle);
        labelTitle.SetCenterCoef(0.5f, 0.12f);

        LabelWrapped labelDescription = new LabelWrapped(Fonts.Font, Vocab.TextDailyRewardDescription[Vocab.Lang],GetW() * 0.85f);
        AddChild(labelDescription);
        labelDescription.SetCenterCoef(0.5f, 0.53f);
    }
    //создание изображения предмета
    private void InitRewardImage()
    {
        DisplayObject panel = new DisplayObject(TextureInterface.TexPanelItem);
        AddChild(panel);
        panel.ScaleToWidth(0.24f);
        panel.SetCenterCoef(0.5f, 0.32f);
        {
            // The light is added to the panel before the reward image and kept in a field so
            // UpdateWindow can rotate it every frame.
            _Light = new DisplayObject( TextureInterface.TexLight);
            panel.AddChild(_Light);
            _Light.ScaleToWidth(1.25f);
            _Light.SetCenterCoef(0.5f, 0.5f);
            _Light.SetHotSpot(0.5f, 0.5f);
        }

        DisplayObject reward = new DisplayObject(GetRewardImage(_DayNum));
        panel.AddChild(reward);
        reward.ScaleToWidth(0.85f);
        reward.SetCenterCoef(0.5f, 0.5f);
        reward.AddChild(new Shine());

        // A count of 1 means no badge, so days 1 to 4 show x100, x150, x2 and x2, while days 5 and
        // 6 show the bare image.
        int count = GetRewardCount(_DayNum);
        //вывод количества
        if (count != 1)
        {
            reward.CreateLabel(Fonts.Font, ("x" + count), 1.2f, 0.8f);
        }
    }

    //создание кнопки
    private void UpdateButtonDouble()
    {
        // The video button is built at most once, on the first frame that reports an ad as
        // available, and it starts fully transparent.
        if (_ButtonDouble == null
            && AdHelper.CheckRewardedVideo())
        {
            _ButtonDouble = new ButtonRewardVideo(this, 0.24f, 3);
            _ButtonDouble.SetAlpha(0);
            _ButtonDouble.SetCenterCoef(0.75f, 0.9f);
        }

        //если просмотр рекламы успешный, выдаётся двойная награда
        if (IsWatchedDouble)
        {
            // Cleared before granting so the bonus is paid once per watched video, even though
            // this check runs every frame.
            IsWatchedDouble = false;
            WindowGui.Get().AddWindow(new WindowReward(GetRewardImage(_DayNum), GetRewardCount(_DayNum)));
            AddReward();
        }
    }

    /**
     * Called every frame; the light turns by the frame's delta time, so its speed does not depend
     * on frame rate.
     */
    @Override
    protected void UpdateWindow()
    {
        //нажатие кнопок
        if (_ButtonOk.IsPressed())
            Disappear();

        //вращение подсветки
        _Light.Rotate(Globals.DeltaTime);

        UpdateButtonDouble();
    }
}

/*
 * Shows the dialog for a lost level and, when continuing is allowed and a condition is given,
 * offers ways to buy extra turns. The constructor sends an analytics event and then lays out the
 * buttons. UpdateWindow polls those buttons every frame: it spends coins, opens the shop or starts
 * a rewarded video, and closes the window once turns are added. LevelSettings.IsShowRewardTurns is
 * shared state. The constructor clears it, and UpdateWindow treats it turning true as a finished
 * reward video.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

/**окно проигрыша уровня*/
public class WindowLevelFailed extends Window
{
    /**
     * Chooses between the full layout with continue options and the smaller layout with only menu
     * and retry.
     */
    private boolean _CanContinue;
    private Button _ButtonContinue;
    private Button _ButtonContinuePass;
    private Button _ButtonVideo;
    private Button _ButtonShop;
    private Button _ButtonPlay;
    private Condition _Condition;

    private Label _LabelCoins;

    /**
     * Last coin count written into _LabelCoins. It starts at -1 so that the first UpdateWindow
     * comparison differs from any non-negative balance and refreshes the label.
     */
    int __cached_coins;

    public WindowLevelFailed( boolean canContinue, Condition condition)
    {
        //базовый конструктор
        super(0.75f, 0.75f);

        __cached_coins = -1;
        _Condition = null;
        _LabelCoins = null;
        _CanContinue=false;

        // Without continue options, the window shrinks to half size and the heading text sits
        // lower (0.35 instead of 0.2).
        if (!canContinue)
        {
            ScaleToFit(0.5f, 0.5f);
            SetCenterCoef(0.5f, 0.475f);
        }

        AddText(Vocab.TextLevelFailed[Vocab.Lang], canContinue ? 0.2f : 0.35f);

        // Cleared here so that only a value set after this window opens triggers the video
        // continue in UpdateWindow.
        LevelSettings.IsShowRewardTurns = false;

        // Both fields must be set before InitButtons, which reads them to decide the layout.
        _CanContinue = canContinue;
        _Condition = condition;

        CheckEvents(canContinue);
        InitButtons();
    }

    private void InitButtonRewardVideo()
    {
        if (_CanContinue) new ButtonRewardVideo(this, 0.22f, 0).SetCenterCoef(1.15f, 0.7f);
    }
    private void InitButtons()
    {
        // _ButtonOk comes from Window and acts as the menu button here. UpdateWindow reads it
        // without a null check, so it must always be created.
        _ButtonOk = new Button(TextureInterface.TexButtonShop);
        AddChild(_ButtonOk);
        _ButtonOk.ScaleToWidth(_CanContinue ? 0.275f : 0.4f);
        _ButtonOk.SetText(Vocab.TextMenu[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);

        AddChild(_ButtonPlay = new Button(TextureInterface.TexButtonShop));
        _ButtonPlay.ScaleToWidth(_CanContinue ? 0.275f : 0.4f);
        _ButtonPlay.SetText(Vocab.TextTryAgain[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);

        // The continue options need a condition, because each continue path calls methods on
        // _Condition.
        if (_CanContinue && _Condition != null)
        {
            AddChild(_ButtonContinue = new Button(TextureInterface.TexButton));
            String continue_text = null;
            // The text shows 8, the same number of turns IncreaseValue(8) adds on a paid continue.
            // For any other condition type the text stays null.
            if (_Condition.GetType() == ConditionType.TYPE_TURNS) continue_text = Vocab.TextContinueTurns[Vocab.Lang].replace("%", "8");
            //установка надписи
            _ButtonContinue.ScaleToWidth(0.34f);
            _ButtonContinue.SetText(continue_text, Fonts.Font, 0.5f, 0.5f);
            _ButtonContinue.SetCenterCoef(0.5f, 0.5f);

            //цена
            Label label_cost = new Label(Fonts.Font, "200");
            // The displayed price "200" must match the coin check and the ChangeCoins(-200) call
            // in UpdateWindow.
            _ButtonContinue.AddChild(label_cost);
            label_cost.SetCenterCoef(0.4f, -0.2f);
            //монета
            DisplayObject img_coin = new DisplayObject(TextureInterface.TexCoin);
            _ButtonContinue.AddChild(img_coin);
            img_coin.ScaleToWidth(0.25f);
            // The coin sits just right of the price: the label's left offset plus 1.05 times its
            // width leaves a gap of 5% of the label width.
            img_coin.SetX(label_cost.GetOffsetX() + 1.05f * label_cost.GetW());
            img_coin.SetCenterCoefY(-0.2f);
            img_coin.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

            //Надпись о количестве золота
            AddChild(_LabelCoins = new Label(Fonts.FontSmall, Vocab.TextYourGold[Vocab.Lang]+" "+ PlayerData.Get().GetCoins()) );
            _LabelCoins.SetCenterCoef(0.5f, 0.68f);
            //монета
            DisplayObject img_coin1 = new DisplayObject(TextureInterface.TexCoin);
            AddChild(img_coin1);
            img_coin1.ScaleToWidth(0.075f);
            img_coin1.SetX(_LabelCoins.GetOffsetX() + 1.05f * _LabelCoins.GetW());
            img_coin1.SetCenterCoefY(0.68f);
            img_coin1.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
            //кнопка
            AddChild(_ButtonShop = new Button(TextureInterface.TexButtonShop));
            _ButtonShop.ScaleToWidth(0.275f);
            _ButtonShop.SetText(Vocab.TextShop[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
            _ButtonShop.SetCenterCoef(0.8f, 0.82f);
             _ButtonShop.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.05f, 5.0f));

            //продление кристальным пропуском(пропуск на время)
            if(PlayerData.Get().IsCrystalPassEnabled())
            {
                String crystalpass_continue_text = Vocab.TextContinueTurns[Vocab.Lang].replace("%", "6");
                _ButtonContinuePass = CreateButton(TextureInterface.TexButton, crystalpass_continue_text, Fonts.FontSmall, 0.325f, 0.7f, 0.48f);
                //сдвигаем обычную кнопку под это дело
                _ButtonContinue.SetCenterCoefX(0.3f);
            }
            else if (_Condition.GetType() == ConditionType.TYPE_TURNS)
            {
                //продление просмотром видео(если не активирован крситалтпасс)
                String video_continue_text = Vocab.TextContinueTurnsA[Vocab.Lang].replace("%", "4");
                // Wrapped to the continue button's width so the longer video text fits inside a
                // button of the same 0.34 width.
                LabelWrapped labelVideo = new LabelWrapped(Fonts.Font, video_continue_text, _ButtonContinue.GetW()*1.0f);
                AddChild(_ButtonVideo = new Button(TextureInterface.TexButton));
                _ButtonVideo.ScaleToWidth(0.34f);
                _ButtonVideo.AddChild(labelVideo);
                labelVideo.SetCenterCoef(0.5f,0.5f);
                _ButtonVideo.SetCenterCoef(0.725f,0.5f);

                _ButtonVideo.CreateLabel(Fonts.Font, Vocab.TextVideo[Vocab.Lang], 0.5f, -0.2f);

                //сдвигаем обычную кнопку под это дело
                _ButtonContinue.SetCenterCoefX(0.275f);
            }
        }

        // With continue options the bottom row is menu, retry and shop at y 0.82. Otherwise only
        // menu and retry sit side by side at y 0.7.
        if (_CanContinue && _Condition != null)
        {
           _ButtonPlay.SetCenterCoef(0.5f, 0.82f);
           _ButtonOk.SetCenterCoef(0.2f, 0.82f);
        }
        else
        {
             _ButtonPlay.SetCenterCoef(0.7f, 0.7f);
            _ButtonOk.SetCenterCoef(0.3f, 0.7f);
        }
        //Видеоролик за награду(обновление)
        InitButtonRewardVideo();

    }

    /**
     * Sends the event only in story mode, passing whether a continue was offered.
     */
    protected void CheckEvents(boolean can_continue)
    {
        //событие аналитики о проигрыше уровня
        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
            AnalyticsApi.Get().SendLevelFailedEvent(LevelSettings.LevelPackId, LevelSettings.LevelId, can_continue);
    }

    protected void OnButtonOkPressed()
    {
        // Closes this window before switching to level select. Retry, by contrast, only reloads
        // the game scene type.
        Disappear();
        SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
    }
    protected void OnButtonPlayPressed()
    {
        SceneManager.Get().SetScene(LevelSettings.GetGameSceneType());
    }

    @Override
    protected void UpdateWindow()
    {

        //Проверка просмотра видеоролика
        if (_ButtonVideo != null && _ButtonVideo.IsPressed())
        {
            // If no rewarded video is available, a text window explains the error instead of
            // playing one.
            if (AdHelper.CheckRewardedVideo()) AdHelper.ShowRewardedVideo(1);
            else WindowGui.Get().AddWindow(new WindowText(Vocab.TextRewardVideoError[Vocab.Lang]));
        }

        //Возвращается в сцену видео
        if (_ButtonVideo != null && LevelSettings.IsShowRewardTurns)
        {
            //обнуление переменной
            LevelSettings.IsShowRewardTurns = false;
            // Adds 4 turns, matching the "4" in the video button text.
            if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(4);

            AnalyticsApi.Get().SendEvent("Level Continued by Video: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);
            Disappear();
            // Returns right after closing so no other button is handled on the same frame.
            return;
        }
        if (_ButtonPlay != null)
        {
            if (_ButtonPlay.IsPressed()) OnButtonPlayPressed();
        }

        if (_ButtonOk.IsPressed()) OnButtonOkPressed();
        if (_ButtonContinue!=null && _ButtonContinue.IsPressed())
        {
            // With 250 coins, the balance drops to 50 and 8 turns are added. With 150 coins, the
            // shop and a not-enough-coins message open and the window stays.
            if (PlayerData.Get().GetCoins() >= 200)
            {
                GameSound.PlaySound(GameSound.SoundCoins);
                PlayerData.Get().AddStatistics(4);
                PlayerData.Get().ChangeCoins(-200);
                if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(8);

                if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
                    AnalyticsApi.Get().SendEvent("Level Continued by Gold: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

                Disappear();
            }
            else
            {
                WindowGui.Get().AddWindow(new WindowShop(1));
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
            }
        }

        // The pass continue costs nothing and has no coin check. It adds 6 turns, matching the "6"
        // in its text.
        if (_ButtonContinuePass!=null && _ButtonContinuePass.IsPressed())
        {
            //Продлеваем число ходов(кристальный пасс)
            if (_Condition.GetType() == ConditionType.TYPE_TURNS) _Condition.IncreaseValue(6);

            if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY)
                AnalyticsApi.Get().SendEvent("Level Continued by Pass: " + LevelSettings.LevelPackId + " " + LevelSettings.LevelId);

            Disappear();

        }

        // Opens the same shop window as the not-enough-coins branch, but shows no message.
        if (_ButtonShop != null && _ButtonShop.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowShop(1));
        }
        //редачим обновлённое число добытого золота
        if (_LabelCoins != null && __cached_coins != PlayerData.Get().GetCoins())
        {
            __cached_coins = PlayerData.Get().GetCoins();
            _LabelCoins.SetText(Vocab.TextYourGold[Vocab.Lang] + " " + PlayerData.Get().GetCoins());
            //перевыравниваем после изменения текстовки
            _LabelCoins.SetCenterCoefX(0.5f);
        }

    }
}

/*
 * Announces a treasure event read from TreasureData. Event 1 shows the treasure still being
 * collected, with an appearing effect and the part-found text. Event 2 shows the just-completed
 * treasure with a share button and, if its reward is unclaimed, a reward button in place of the
 * treasury button. The constructor reads the last event for the image, label and buttons, then
 * disposes it, so those Init calls must run before DisposeLastEvent. Treasure textures are loaded
 * on construction and released in OnDelete.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureImage;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

public class WindowTreasureFound extends Window {
    private TreasureImage _Image;
    private Button _ButtonTreasury;
    private Button _ButtonShare;

    private Button _ButtonReward;

    /**
     * Set in InitTreasureImage for event 1 and consumed on the first update, so the effect starts
     * once, after the window is fully built.
     */
    private boolean _NeedToStartAppearEffect = false;
    private boolean _SoundPlayed = false;
    /**
     * True only for event 2; together with _TreasureId it must be set by InitTreasureImage before
     * InitButtons reads it.
     */
    private boolean _GainTreasure = false;

    private int _TreasureId = 0;

    public WindowTreasureFound() {
        super(0.5F);

        ScaleToFit(0.8F, 0.8F);
        SetCenterCoef(0.5F, 0.5F);

        // Loaded before InitTreasureImage builds a TreasureImage; OnDelete releases them.
        Textures.InitializeTextureTreasures();

        InitTreasureImage();
        InitLabel();
        AddButtonOk(0.25f, 0.85f);
        InitButtons();
        TreasureData.Get().DisposeLastEvent();
    }

    private void InitButtons() {
        _ButtonOk.SetCenterCoefX(0.85F);
        AddChild(_ButtonTreasury = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonTreasury.ScaleToWidth(0.4f);
        _ButtonTreasury.SetText(Vocab.TextTreasuryButton[Vocab.Lang], Fonts.Font, 0.5F, 0.45F);
        _ButtonTreasury.SetCenterCoef(0.5F, 0.85F);
        // _ButtonTreasury stays referenced after removal so that UpdateWindow can re-add it once
        // the reward is taken.
        if (_GainTreasure && !PlayerData.Get().HasGotTreasureReward(_TreasureId)) {
            RemoveChild(_ButtonTreasury);
            AddChild(_ButtonReward = new Button(TextureInterface.TexButtonMenuLarge));
            _ButtonReward.ScaleToWidth(0.4f);
            _ButtonReward.SetText(Vocab.TextGetReward[Vocab.Lang], Fonts.FontSmall, 0.5F, 0.45F);
            _ButtonReward.SetCenterCoef(0.5F, 0.85F);
        }
        if (TreasureData.Get().GetLastEvent() == 2) {
            AddChild(_ButtonShare = new Button(TextureInterface.TexButtonMenuMedium));
            _ButtonShare.ScaleToWidth(0.25f);
            _ButtonShare.SetCenterCoef(0.15F, 0.85F);
            _ButtonShare.SetLabel(Fonts.FontSmall, Vocab.TextShare[Vocab.Lang], 0.5F, 0.45F);
        }
    }

    private void InitLabel() {
        String text = TreasureData.Get().GetLastEvent() == 1 ? Vocab.TextTreasurePartFound[Vocab.Lang] : Vocab.TextTreasureFound[Vocab.Lang];
        AddText(text, 0.09F);
    }

    private void InitTreasureImage() {
        // Any other event value leaves id 0, with no appearing effect and no reward.
        int treasureId = 0;
        switch (TreasureData.Get().GetLastEvent()) {
            case 1:
                treasureId = TreasureData.Get().GetCurrentCollectingTreasureId();
                _NeedToStartAppearEffect = true;
                break;
            case 2:
                treasureId = TreasureData.Get().GetLastCollectedTreasureId();
                _GainTreasure = true;
                _TreasureId = treasureId;
                break;
        }
        _Image = new TreasureImage(this, treasureId, 0.5F, 0.65F);
        _Image.SetCenterCoef(0.5F, 0.45F);
        if (_NeedToStartAppearEffect) _Image.AddAppearingEffect();
    }

    @Override
    public void OnDelete() {
        Textures.DisposeTextureTreasures();
    }

    @Override
    protected void UpdateWindow() {
        // The sound plays on the first update rather than in the constructor, and the flag keeps
        // it from repeating.
        if (!_SoundPlayed) {
            GameSound.PlaySound(GameSound.SoundTreasure);
            _SoundPlayed = true;
        }
        if (_NeedToStartAppearEffect) {
            _Image.StartAppearingEffect();
            _NeedToStartAppearEffect = false;
        }
        if (_ButtonShare != null && _ButtonShare.IsPressed())
            GoogleApi.Get().ShareTreasure();
        // ContainsChild is needed because _ButtonTreasury is never null but is detached while the
        // reward button takes its place.
        if (ContainsChild(_ButtonTreasury) && _ButtonTreasury.IsPressed()) {
            WindowTreasury window = new WindowTreasury();
            // Keeps the treasury window from disposing the treasure textures on delete, since this
            // window still uses them and disposes them in its own OnDelete.
            window.DisableDispose();
            WindowGui.Get().AddWindow(window);
        }
        if (_ButtonReward != null && ContainsChild(_ButtonReward) && _ButtonReward.IsPressed()) {
            // Grants 100 coins and records the claim so HasGotTreasureReward stops a new reward
            // button from appearing, then swaps the treasury button back in.
            int reward = 100;
            PlayerData.Get().ChangeCoins(reward);
            WindowGui.Get().AddWindow(new WindowReward(reward));
            PlayerData.Get().GainTreasureReward(_TreasureId);
            RemoveChild(_ButtonReward);
            _ButtonReward = null;
            AddChild(_ButtonTreasury);
        }
        if (_ButtonOk.IsPressed()) Disappear();
    }
}

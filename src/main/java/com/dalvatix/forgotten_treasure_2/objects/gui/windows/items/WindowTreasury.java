/*
 * Lets the player page through treasures with ids 0 to 8, showing each one's image and name and,
 * for a fully collected treasure, share and claim-reward buttons. All buttons and the reward layer
 * are created once. InitCurrentTreasure rebuilds the layout for the current id by detaching and
 * re-attaching them, so it must run after InitButtons and InitLabelReward. Claiming grants 100
 * coins, records the claim and rebuilds the layout. Treasure textures are loaded in the
 * constructor and disposed on delete unless DisableDispose was called.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureImage;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

public class WindowTreasury extends Window {
    private TreasureImage _CurrentTreasureImage;
    private Label _CurrentTreasureLabel;
    private Button _ButtonLeft;
    private Button _ButtonRight;
    private Button _ButtonShare;
    private Button _ButtonGetReward;
    private DisplayObject _LayerReward;
    /**
     * Kept within 0 to 8 by the arrow handlers in UpdateWindow.
     */
    private int _CurrentTreasureId = 0;

    /**
     * Set by a window that opens this one while it is still using the treasure textures, so that
     * OnDelete leaves them loaded.
     */
    private boolean _IsDisposeDisabled = false;

    public WindowTreasury() {
        super(0.65F, 0.95F);

        Textures.InitializeTextureTreasures();
        // Called before InitCurrentTreasure builds any TreasureImage.
        TreasureData.Get().UpdateCollectedStars();
        InitLabels();
        InitButtons();
        InitLabelReward();
        InitCurrentTreasure();
    }

    private void GetReward() {
        // Matches the fixed "100" text shown in the reward layer.
        int reward = 100;
        PlayerData.Get().ChangeCoins(reward);
        WindowGui.Get().AddWindow(new WindowReward(reward));
        PlayerData.Get().GainTreasureReward(_CurrentTreasureId);
        // Rebuilding after the claim is recorded takes the claimed branch, which hides the reward
        // button and the reward layer.
        InitCurrentTreasure();
    }

    private void InitButtons() {
        AddButtonOk(0.2F, 0.88F);
        AddChild(_ButtonLeft = new Button(TextureInterface.TexButtonArrow));
        _ButtonLeft.ScaleToWidth(0.16F);
        _ButtonLeft.SetCenterCoef(0.15F, 0.45F);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5F);
        AddChild(_ButtonRight = new Button(TextureInterface.TexButtonArrow));
        _ButtonRight.ScaleToWidth(0.16F);
        _ButtonRight.SetCenterCoef(0.85F, 0.45F);
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5F);
        AddChild(_ButtonShare = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonShare.ScaleToWidth(0.3f);
        _ButtonShare.SetCenterCoef(0.25F, 0.88F);
        _ButtonShare.SetLabel(Fonts.FontSmall, Vocab.TextShare[Vocab.Lang], 0.5F, 0.45F);
        AddChild(_ButtonGetReward = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonGetReward.ScaleToWidth(0.3f);
        _ButtonGetReward.SetCenterCoef(0.56F, 0.88F);
        _ButtonGetReward.SetLabel(Fonts.FontSmall, Vocab.TextGetReward[Vocab.Lang], 0.5F, 0.45F);
    }

    private void InitCurrentTreasure() {
        // Starts from a default layout: reward layer shown, share and reward buttons hidden, OK
        // centered. The full-treasure branch below then adjusts it, so a treasure that is not full
        // shows only OK and the reward layer.
        AddChild(_LayerReward);
        RemoveChild(_ButtonGetReward);
        RemoveChild(_ButtonShare);
        _ButtonOk.SetCenterCoefX(0.5F);
        if (_CurrentTreasureImage != null) {
            RemoveChild(_CurrentTreasureImage);
            _CurrentTreasureImage = null;
        }
        if (_CurrentTreasureLabel != null) {
            RemoveChild(_CurrentTreasureLabel);
            _CurrentTreasureLabel = null;
        }
        _CurrentTreasureImage = new TreasureImage(this, _CurrentTreasureId, 0.4F, 0.55F);
        _CurrentTreasureImage.SetCenterCoef(0.5F, 0.45F);
        // For a full, unclaimed treasure the bottom row is share at 0.25, reward at 0.56 and OK at
        // 0.825; once claimed it becomes share at 0.5 and OK at 0.825, without the reward layer.
        if (_CurrentTreasureImage.IsFull()) {
            AddChild(_ButtonShare);
            AddChild(_ButtonGetReward);
            _ButtonShare.SetCenterCoefX(0.25F);
            _ButtonGetReward.SetCenterCoefX(0.56F);
            _ButtonOk.SetCenterCoefX(0.825F);
            if (PlayerData.Get().HasGotTreasureReward(_CurrentTreasureId)) {
                _ButtonShare.SetCenterCoefX(0.5F);
                RemoveChild(_ButtonGetReward);
                RemoveChild(_LayerReward);
            }
        }
        AddChild(_CurrentTreasureLabel = new Label(Fonts.FontSmall, _CurrentTreasureImage.GetTreasureName()));
        // Places the name just below the image: the image's Y offset plus its height plus 1.5% of
        // the window height.
        _CurrentTreasureLabel.SetY(_CurrentTreasureImage.GetOffsetY() + _CurrentTreasureImage.GetH() + 0.015f * GetH());
        _CurrentTreasureLabel.SetCenterCoefX(0.5F);
    }

    private void InitLabelReward() {
        AddChild(_LayerReward = new DisplayObject());
        // The layer spans the whole window, so its children's center coefficients are relative to
        // the window.
        _LayerReward.SetSizeOfParent();
        Label text = new Label(Fonts.FontSmall, Vocab.TextReward[Vocab.Lang] + ":");
        _LayerReward.AddChild(text);
        text.SetCenterCoef(0.825F, 0.65F);
        // Hard-coded to match the 100 coins granted in GetReward and in WindowTreasureFound.
        Label number = new Label(Fonts.Font, "100");
        _LayerReward.AddChild(number);
        number.SetCenterCoef(0.815F, 0.71F);
        DisplayObject coin = new DisplayObject(TextureInterface.TexCoin);
        _LayerReward.AddChild(coin);
        coin.ScaleToWidth(0.07F);
        coin.SetCenterCoef(0.9F, 0.71F);
    }

    private void InitLabels() {
        AddText(Vocab.TextTreasury[Vocab.Lang], 0.08F);
    }

    /**
     * WindowTreasureFound calls this before opening the treasury over itself, because both windows
     * share the same treasure textures.
     */
    public void DisableDispose() {
        _IsDisposeDisabled = true;
    }

    @Override
    public void OnDelete() {
        if (!_IsDisposeDisabled) Textures.DisposeTextureTreasures();
    }

    @Override
    protected void UpdateWindow() {
        Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_TREASURE);
        // The bounds 0 and 8 keep the id in range; for example, at id 8 a right press does nothing
        // and the layout is not rebuilt.
        if (_ButtonLeft.IsPressed() && _CurrentTreasureId > 0) {
            _CurrentTreasureId--;
            InitCurrentTreasure();
        }
        if (_ButtonRight.IsPressed() && _CurrentTreasureId < 8) {
            _CurrentTreasureId++;
            InitCurrentTreasure();
        }
        if (_ButtonOk.IsPressed()) Disappear();
        // ContainsChild guards these checks because the share and reward buttons stay allocated
        // but are detached for treasures that are not full or whose reward was already claimed.
        if (ContainsChild(_ButtonShare) && _ButtonShare.IsPressed())
            GoogleApi.Get().ShareTreasure();
        if (ContainsChild(_ButtonGetReward) && _ButtonGetReward.IsPressed())
            GetReward();
    }
}

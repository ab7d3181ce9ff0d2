/*
 * Builds a window of five video rewards in two rows of frames, each with an icon, an amount, a
 * header and a video button, plus an OK button and, unless ad removal was bought, a bonus button.
 * Each reward button has an update listener that compares its index with PlayerData's current
 * video reward id. Earlier rewards show a tick, the current one stays clickable and later ones
 * show a lock. Clicking the current button asks AdHelper for a rewarded video. UpdateWindow later
 * reads the static IsWatchedVideo flag to grant the current reward, notify PlayerData and open a
 * reward window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.IUpdateListener;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowVideoRewards extends Window {


  /**
   * Read and cleared only in UpdateWindow; nothing in this class sets it to true, so granting a
   * reward depends on a write from elsewhere.
   */
  public static boolean IsWatchedVideo;

  /**
   * Loop bound for InitRewards; GetReward only has cases 0 to 4, so a larger count would reach its
   * null default and fail on pair.GetKey().
   */
  public static final int COUNT_OF_REWARDS = 5;

  public WindowVideoRewards(){
    super(0.9f, 0.9f);

    InitButtonOk();
    InitRewards();
    CreateLabelWrapped(Fonts.FontSmall, Vocab.TextRewardVideosWindowDescription[Vocab.Lang], 0.5f, 0.1f, GetW() * 0.75f);

    InitButtonBonus();
  }

  /**
   * Maps a reward index to a (key, value) pair: the key goes to ItemType.GetItemImage and
   * PlayerData.ChangeItemNum, and the value is the amount granted. Any index outside 0..4 yields
   * null.
   */
  private Pair GetReward(int state) {
    switch (state) {
      case 0:
        return new Pair(4, 50);
      case 1:
        return new Pair(4, 100);
      case 2:
        return new Pair(0, 1);
      case 3:
        return new Pair(1, 1);
      case 4:
        return new Pair(4, 200);
      default:
        return null;
    }
  }

  private void InitButtonBonus(){
    if (!PlayerData.Get().HasBoughtAdsDisable()){
      // The bonus button is built only when ad removal hasn't been bought; pressing it opens a
      // text window whose message depends on whether ads are temporarily disabled.
      CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextBonus[Vocab.Lang], Fonts.FontSmall, 0.2f, 0.85f, 0.65f).SetOnClickListener(() -> {
        if (PlayerData.Get().IsTempDisabledAds()) {
          // The remaining time is divided by 1000, 60 and 60, converting milliseconds to hours
          // before it is appended to the message.
          WindowGui.Get().AddWindow(new WindowText(Vocab.TextTemporaryDisabledAds[Vocab.Lang] + PlayerData.Get().GetTempDisableAdsTimeLeft() / 1000 / 60 / 60));
        }
        else {
          WindowGui.Get().AddWindow(new WindowText(Vocab.TextWatchVideosToDisableAds[Vocab.Lang]));
        }
      });
    }
  }

  private void InitButtonOk(){
    AddButtonOk(0.2f, 0.85f);
    _ButtonOk.SetCenterCoefX(0.85f);
    _ButtonOk.SetOnClickListener(()-> Disappear());
  }

  private void InitRewards() {
    // buttonId is a final copy of i so the click and update lambdas can capture it.
    for (int  i = 0; i < COUNT_OF_REWARDS; i++) {
      final int buttonId = i;
      //Frame
      DisplayObject frame = new DisplayObject(TextureInterface.TexShopItemFrame);
      AddChild(frame);

      frame.ScaleToWidth(0.2f);
      // Three frames fill the first row and two fill the second, shifted half a column to sit
      // centred: i = 0..2 gives x 0.25, 0.5, 0.75 at y 0.35, and i = 3, 4 gives x 0.375, 0.625 at
      // y 0.7.
      frame.SetCenterCoef(0.25f + 0.25f * (i % 3) + ((i > 2) ? 0.125f : 0f), 0.35f + 0.35f * (i / 3));

      //Icon
      Pair pair = GetReward(buttonId);
      TextureRegion icon = ItemType.GetItemImage(pair.GetKey());
      // The icon starts from the item key, then indices 0, 1 and 4 replace it with dedicated
      // textures.
      if (i == 0) icon = TextureInterface.TexInAppGold1;
      if (i == 1) icon = TextureInterface.TexInAppGold3;
      if (i == 4) icon = TextureInterface.TexInAppGold10;

      frame.CreateObject(icon, 0.7f, 0.5f, 0.45f);

      //Value
      if (pair.GetValue() > 1) frame.CreateLabel(Fonts.FontSmall, "x" + pair.GetValue(), 0.76f, 0.125f);

      //Header
      frame.CreateLabel(Fonts.FontSmall, Vocab.TextReward[Vocab.Lang] + " " + (i+1), 0.5f, -0.125f);

      //Button
      final Button button = frame.CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextVideo[Vocab.Lang], Fonts.FontSmall, 0.95f, 0.5f, 0.95f);
      button.SetOnClickListener(()  -> {
        if (AdHelper.CheckRewardedVideo()) {
          AdHelper.ShowRewardedVideo(5);
        }
        else {
          WindowGui.Get().AddWindow(new WindowText(Vocab.TextErrorWatchVideo[Vocab.Lang]));
        }
      });
      // Per-button state machine driven every update by the player's current reward id: below it
      // is watched, equal is watchable, above is locked.
      button.SetUpdateListener(new IUpdateListener() {
        final int STATE_CAN_WATCH = 0;
        final int STATE_WATCHED = 1;
        final int STATE_LOCKED = 2;

        // Starting in STATE_CAN_WATCH means the current reward's button needs no change on its
        // first update, while every other button switches on its first update.
        int state = STATE_CAN_WATCH;

        DisplayObject overlayImage;


        @Override
        public void Update() {

          int currentRewardId = PlayerData.Get().GetCurrentVideoRewardsId();

          // The state guard makes each branch run only on a transition, so the overlay is not
          // recreated every frame.
          if (buttonId < currentRewardId && state != STATE_WATCHED) {
            state = STATE_WATCHED;

            // The previous overlay is removed before a new one is created so overlays don't stack
            // when the state changes.
            button.GetParent().RemoveChild(overlayImage);
            overlayImage = button.GetParent().CreateObject(TextureInterface.TexIconOk, 0.25f, 0.5f, 0.95f);
            button.SetDisabled(true, true);
            button.SetAlpha(0);
          }

          // The newly current button drops its lock overlay and becomes clickable again.
          if (buttonId == currentRewardId && state != STATE_CAN_WATCH) {
            state = STATE_CAN_WATCH;

            button.GetParent().RemoveChild(overlayImage);
            button.SetDisabled(false);
          }

          if (buttonId > currentRewardId && state != STATE_LOCKED) {
            state = STATE_LOCKED;

            button.GetParent().RemoveChild(overlayImage);
            overlayImage = button.GetParent().CreateObject(TextureInterface.TexIconLock, 0.35f, 0.55f, 1.1f);
            button.SetDisabled(true, true);
            button.SetAlpha(0);
          }


        }
      });
    }
  }

  @Override
  protected void UpdateWindow() {
    if (IsWatchedVideo) {
      // The flag is cleared before granting so one set of the flag grants exactly one reward.
      IsWatchedVideo = false;

      // The pair is looked up from the current id before OnWatchedVideoReward is called, and the
      // same pair feeds both the item change and the WindowReward display.
      Pair pair = GetReward(PlayerData.Get().GetCurrentVideoRewardsId());
      PlayerData.Get().ChangeItemNum(pair.GetKey(), pair.GetValue());
      PlayerData.Get().OnWatchedVideoReward();
      WindowGui.Get().AddWindow(new WindowReward(ItemType.GetItemImage(pair.GetKey()), pair.GetValue()));
    }
  }
}

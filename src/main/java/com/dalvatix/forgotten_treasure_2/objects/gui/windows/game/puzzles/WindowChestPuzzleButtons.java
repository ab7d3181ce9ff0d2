/*
 * Chest puzzle window with four buttons, each carrying an indicator that toggles between red and
 * green; the chest unlocks once no indicator is red. A random solo index chosen at construction
 * decides which other indicators each button also flips. Clicks change indicators only while the
 * chest is locked, and UpdateWindow polls the indicators every frame, unlocking and opening the
 * chest once. When a rewarded video is available a video button is added, and the static
 * IsWatchedVideo flag, when true, makes its update listener turn every indicator green so the next
 * poll solves the puzzle.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles;

import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.OnClickListener;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.ChestPuzzle;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowChestPuzzleButtons extends Window
{
    private ArrayList<DisplayObject> _Indicators = new ArrayList<>();
    private ChestPuzzle _Chest;
    private Button _ButtonClose;
    /**
     * Index 0 to 3 of the button that flips only its own indicator; the other three buttons also
     * flip indicators at offsets from it.
     */
    private int _SoloIndex = 0;
    private boolean _Unlocked = false;

    /**
     * Static, so it is shared by every instance; the video listener consumes it by setting it back
     * to false, so one watched video is applied once.
     */
    public static boolean IsWatchedVideo = false;



    public WindowChestPuzzleButtons()
    {
        super(0.7f, 0.8f);

        _Chest = new ChestPuzzle(this, 0.4f, 0.25f);
        _Chest.SetCenterCoef(0.5f, 0.4f);

        // Math.random() is below 1, so the product is below 4 and the floor gives 0 to 3.
        _SoloIndex = (int)Math.floor(Math.random()*4);

        for (int i = 0; i < 4; i++)
        {
            Button button = new Button(TextureGridObjects.TexBarrierButtonBackground);
            AddChild(button);
            button.ScaleToWidth(0.175f);
            // Every indicator starts with the red texture, so the puzzle begins unsolved.
            DisplayObject indicator = button.CreateObject(TextureGridObjects.TexBarrierButtonRed, 1f, 0.5f, 0.5f);
            _Indicators.add(indicator);

            button.CreateObject(TextureGridObjects.TexBarrierButtonBorder, 1f, 0.5f, 0.5f);
            button.SetCenterCoef(0.22f + 0.19f * i, 0.72f);

            final int buttonIndex = i;
            button.SetOnClickListener(new OnClickListener() {
                @Override
                public void OnClick() {
                    if(!_Chest.IsUnlocked())
                    {
                        ChangeIndicatorColor(buttonIndex);
                        // Example with _SoloIndex 1: button 1 flips only itself, button 2 flips 2
                        // and 3, button 3 flips 3 and 1 (5 wraps to 1), and button 0 flips 0, 2
                        // and 1.
                        if(buttonIndex == (_SoloIndex+1)%4) ChangeIndicatorColor(_SoloIndex + 2);
                        if(buttonIndex == (_SoloIndex+2)%4) ChangeIndicatorColor(_SoloIndex + 4);
                        if(buttonIndex == (_SoloIndex+3)%4) { ChangeIndicatorColor(_SoloIndex + 1); ChangeIndicatorColor(_SoloIndex); }
                    }
                }
            });
        }

        DisplayObject object = CreateObject(TextureInterface.TexPanelGameQuad, 0.32f, -0.17f, 0.25f);
        object.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextUnlockChestPuzzleButtons[Vocab.Lang], 0.5f, 0.5f, object.GetW()*0.8f);

        _ButtonClose = CreateButton(TextureInterface.TexButton, Vocab.TextClose[Vocab.Lang], Fonts.FontSmall,
                0.2f, -0.17f, 0.55f);
        _ButtonClose.SetOnClickListener(() -> Disappear() );

        if(AdHelper.CheckRewardedVideo())
        {
            ButtonRewardVideo buttonVideo = new ButtonRewardVideo(this, 0.32f, 6);
            buttonVideo.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextUnlockForVideo[Vocab.Lang],
                    0.5f, 0.5f, buttonVideo.GetW());
            buttonVideo.SetCenterCoef(-0.17f, 0.55f);

            // The close button moves down to 0.7 so it does not overlap the video button, which
            // takes its old vertical position of 0.55.
            _ButtonClose.SetCenterCoefY(0.7f);

            buttonVideo.SetUpdateListener(() -> {
                if(IsWatchedVideo)
                {
                    IsWatchedVideo = false;
                    for (int i = 0; i < _Indicators.size(); i++)
                        _Indicators.get(i).SetTexture(TextureGridObjects.TexBarrierButtonGreen);
                    // Removing the button right after granting keeps the reward from being applied
                    // again.
                    RemoveChild(buttonVideo);
                }
                // The video button is also dropped once the chest has been unlocked by solving the
                // puzzle by hand.
                if(_Chest.IsUnlocked()) RemoveChild(buttonVideo);
            });
        }

    }

    private void ChangeIndicatorColor(int i)
    {
        // Wrapping lets callers pass _SoloIndex plus up to 4; with four indicators, 6 becomes 2
        // and 4 becomes 0.
        i%=_Indicators.size();
        // Red becomes green, and any other texture becomes red.
        _Indicators.get(i).SetTexture(_Indicators.get(i).GetTexture() == TextureGridObjects.TexBarrierButtonRed
                ? TextureGridObjects.TexBarrierButtonGreen : TextureGridObjects.TexBarrierButtonRed);
    }

    @Override
    protected void UpdateWindow()
    {
        if(!_Unlocked)
        {
            boolean solved = true;
            for (int i = 0; i < _Indicators.size(); i++)
                if(_Indicators.get(i).GetTexture() == TextureGridObjects.TexBarrierButtonRed) solved = false;

            // The _Unlocked flag set below makes this block run only once, so the cooldown reset
            // and the chest opening happen a single time.
            if(solved)
            {
                System.out.println("UNLOCKED");
                PlayerData.Get().ResetPuzzleChestCooldown();
                _Chest.Unlock();
                _Chest.Open();
                _Unlocked = true;
            }
        }
    }


}

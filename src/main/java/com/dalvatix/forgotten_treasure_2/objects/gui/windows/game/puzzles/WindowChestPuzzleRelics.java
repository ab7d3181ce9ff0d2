/*
 * Chest puzzle window whose lock is a relic game field, and the chest unlocks once the field
 * reports completion. UpdateWindow polls the field each frame and unlocks, opens and resets the
 * puzzle-chest cooldown a single time. When a rewarded video is available a video button is shown,
 * and when the static IsWatchedVideo flag is true its update listener makes all relics on the
 * field disappear and removes the button.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles;

import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.ChestPuzzle;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects.ReliqGameField;

public class WindowChestPuzzleRelics extends Window
{
    private ChestPuzzle _Chest;
    private Button _ButtonClose;
    private ReliqGameField _GameField;

    /**
     * Static and shared by every instance; the video listener sets it back to false after acting
     * on it, so one watched video is used once.
     */
    public static boolean IsWatchedVideo = false;

    private boolean _Unlocked = false;




    public WindowChestPuzzleRelics()
    {
        super(0.9f, 0.9f);

        CreateLabelWrapped(Fonts.Font, Vocab.TextUnlockChestPuzzleRelics[Vocab.Lang], 0.5f, 0.15f, GetW());

        _Chest = new ChestPuzzle(this, 0.2f, 0.5f);
        _Chest.SetCenterCoef(0.15f, 0.4f);

        // The field's size argument is a fifth of the window height.
        _GameField = new ReliqGameField(4, 3, GetH()*0.2f);
        AddChild(_GameField);
        _GameField.SetCenterCoef(0.6f, 0.55f);

        _ButtonClose = CreateButton(TextureInterface.TexButton, Vocab.TextClose[Vocab.Lang], Fonts.FontSmall,
                0.2f, 0.15f, 0.8f);
        _ButtonClose.SetOnClickListener(() -> Disappear() );

        if(AdHelper.CheckRewardedVideo())
        {
            ButtonRewardVideo buttonVideo = new ButtonRewardVideo(this, 0.22f, 7);
            buttonVideo.CreateLabelWrapped(Fonts.FontSmall, Vocab.TextUnlockForVideo[Vocab.Lang],
                    0.5f, 0.5f, buttonVideo.GetW());
            // Shares the chest's x coefficient of 0.15, placed just below the chest's centre at
            // 0.4.
            buttonVideo.SetCenterCoef(0.15f, 0.55f);

            buttonVideo.SetUpdateListener(() -> {
                if(IsWatchedVideo)
                {
                    IsWatchedVideo = false;
                    _GameField.DisappearAllRelics();
                    RemoveChild(buttonVideo);
                }
                // Also removed once the chest is unlocked, so it cannot be used after the puzzle
                // is solved.
                if(_Chest.IsUnlocked()) RemoveChild(buttonVideo);
            });
        }

    }

    @Override
    protected void UpdateWindow()
    {
        // _Unlocked makes the unlock block run only once; the null check keeps the field from
        // being queried when it is absent.
        if(!_Unlocked) if(_GameField != null) if(_GameField.HasCompleted())
        {
            System.out.println("UNLOCK");
            PlayerData.Get().ResetPuzzleChestCooldown();
            _Chest.Unlock();
            _Chest.Open();
            _Unlocked = true;
        }
    }


}

/*
 * Shows the pearl treasury scene, where progress depends on the stars collected in pack 6. That
 * star count is turned into a completion step from 0 to 6, and the step picks the pearl image, the
 * label, the dialog id and whether the chest can be opened. The constructor builds everything
 * once, and the step's dialog is queued automatically only the first time that step is reached.
 * Update accepts taps only while no GUI window is open: back, replaying the current dialog, and
 * the chest lock. Unlocking the chest grants coins once, and the lock then fades out and is
 * removed.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.christmas.Bamby;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class ScenePearlTreasury extends Scene
{
    /**
     * 750 stars split over 6 steps gives 125 stars per step, using integer division.
     */
    private static final int STARS_TO_COMPLETE = 750;
    private static final int COUNT_OF_COMPLETION_STEPS = 6;

    //Objects
    private Background _Background;
    private Bamby _Bamby;

    private Button _ButtonBack;
    private Button _ButtonSpeak;

    /**
     * Null when the chest was already unlocked when the scene opened, or after the lock has faded
     * out; Update checks for this.
     */
    private DisplayObject _ChestLock;
    /**
     * Stays null at step 0, because there is no pearl texture for that step.
     */
    private DisplayObject _Pearls;

    public ScenePearlTreasury()
    {
        Textures.InitializePearlTextures();

        InitBackground();
        InitButtons();
        InitBamby();
        InitChestLock();
        InitPearls();
        InitStarsLabel();
        InitDialogs();
    }

    //Properties: Steps of completion
    private int GetCompletionSteps()
    {
        // Example: 300 stars gives 300/125 = 2 steps; 900 stars gives 7, which is capped to 6.
        int steps = PlayerData.Get().GetStarsCollectedInPack(6) / (STARS_TO_COMPLETE / COUNT_OF_COMPLETION_STEPS);
        return steps > COUNT_OF_COMPLETION_STEPS ? COUNT_OF_COMPLETION_STEPS : steps;
    }

    /**
     * Returns null for step 0, and InitPearls relies on this to skip creating the pearls.
     */
    private TextureRegion GetPearlsTexture()
    {
        switch (GetCompletionSteps())
        {
            case 1: return TextureInterface.TexPearlsA;
            case 2: return TextureInterface.TexPearlsB;
            case 3: return TextureInterface.TexPearlsC;
            case 4: return TextureInterface.TexPearlsD;
            case 5: return TextureInterface.TexPearlsE;
            case 6: return TextureInterface.TexPearlsF;

            default: return null;
        }
    }

    /**
     * Steps 0 to 6 map to ids 18 to 24; the id serves both as the tutorial flag and as the key for
     * ShowDialog.
     */
    private int GetTutorialIdBySteps()
    {
        switch (GetCompletionSteps())
        {
            case 0: return 18;
            case 1: return 19;
            case 2: return 20;
            case 3: return 21;
            case 4: return 22;
            case 5: return 23;
            case 6: return 24;

            default: return 0;
        }
    }

    //*********************************************************************************
    //Creation
    //*********************************************************************************
    private void InitBackground()
    {
        AddChild(_Background = new Background("backgrounds/BackgroundPearl.jpg"));
    }

    private void InitBamby()
    {
        _Bamby = new Bamby(0.18f, 0.4f, 1);
        _Background.AddChild(_Bamby);
        _Bamby.SetCenterCoef(0.80f, 0.72f);

        //Add bamby a necklace
        _Bamby.AddNecklace();
    }

    private void InitButtons()
    {
        // Both buttons share texture, font and width and differ only in the last coordinate, 0.10
        // versus 0.25.
        _ButtonBack = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextLevels[Vocab.Lang], Fonts.FontSmall, 0.23f, 0.15f, 0.10f);
        _ButtonSpeak = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextSpeak[Vocab.Lang], Fonts.FontSmall, 0.23f, 0.15f, 0.25f);
    }

    private void InitChestLock()
    {
        if(!PlayerData.Get().IsPearlChestUnlocked())
            _ChestLock = _Background.CreateObject(TextureInterface.TexPearlChestLock, 0.13f, 0.54f, 0.695f);
    }

    private void InitDialogs()
    {
        int id = GetTutorialIdBySteps();

        // The step's dialog is marked completed right after queuing, so it opens automatically
        // only on the first visit at that step.
        if(!PlayerData.Get().IsTutorialCompleted(id))
        {
            ShowDialog(id);
            PlayerData.Get().SetTutorialCompleted(id);
        }
    }

    private void InitPearls()
    {
        TextureRegion tex = GetPearlsTexture();
        if(tex == null)
            return;

        AddChild(_Pearls = new DisplayObject(tex));
        _Pearls.ScaleToWidth(0.17f);
        _Pearls.SetCenterCoefX(0.490f);
        // Y is 64% of the scene height minus the pearls' own height, so every step's image ends at
        // the same line whatever its height.
        _Pearls.SetY(GetH()*0.64f - _Pearls.GetH());
    }

    private void InitStarsLabel()
    {
        if(IsCompleted())
        {
            CreateLabel(Fonts.Font, Vocab.TextCompleted[Vocab.Lang], 0.5f, 0.1f);
        }
        else
        {
            int starsCollected = PlayerData.Get().GetStarsCollectedInPack(6);
            // Shows the next step's threshold rather than the total; for example 300 stars gives
            // step 2, so the label reads "300/375".
            int starsToCompleteStep = (GetCompletionSteps() + 1) * (STARS_TO_COMPLETE / COUNT_OF_COMPLETION_STEPS);

            Label label = CreateLabel(Fonts.Font, starsCollected + "/" + starsToCompleteStep, 0.5f, 0.1f);

            DisplayObject star = CreateObject(TextureInterface.TexStarFill, 0.07f, 0, 0.1f);
            // The star icon is placed after the label, at 1.1 times the label width from the
            // label's offset.
            star.SetX(label.GetOffsetX() + label.GetW() * 1.1f);
        }
    }

    //*********************************************************************************
    //Buisness logic
    //*********************************************************************************
    private boolean IsCompleted()
    {
        return GetCompletionSteps() == COUNT_OF_COMPLETION_STEPS;
    }

    private void OnChestLockClicked()
    {
        // The guard means repeated taps can't grant the 500 coins again.
        if(!PlayerData.Get().IsPearlChestUnlocked())
        {
            PlayerData.Get().SetPearlChestUnlocked();

            //Reward with coins
            PlayerData.Get().AddCoins(500);
            GameSound.PlaySound(GameSound.SoundCoins);
            WindowGui.Get().AddWindowLast(new WindowReward(500));
            WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextPearlDialogChestUnlocked[Vocab.Lang]));
        }
    }

    private void ShowDialog(int dialogId)
    {
        ArrayList<String> dialogTexts = new ArrayList<>();
        // Any id outside 18 to 24 leaves the list empty, so no window is added.
        switch (dialogId)
        {
            case 18:
                dialogTexts.add(Vocab.TextPearlIntroA[Vocab.Lang]);
                dialogTexts.add(Vocab.TextPearlIntroB[Vocab.Lang]);
                dialogTexts.add(Vocab.TextPearlIntroC[Vocab.Lang]);
                break;

            case 19: dialogTexts.add(Vocab.TextPearlDialogA[Vocab.Lang]); break;
            case 20: dialogTexts.add(Vocab.TextPearlDialogB[Vocab.Lang]); break;
            case 21: dialogTexts.add(Vocab.TextPearlDialogC[Vocab.Lang]); break;
            case 22: dialogTexts.add(Vocab.TextPearlDialogD[Vocab.Lang]); break;
            case 23: dialogTexts.add(Vocab.TextPearlDialogE[Vocab.Lang]); break;
            case 24:
                // At the final step, the text depends on whether the chest has already been
                // opened.
                if(!PlayerData.Get().IsPearlChestUnlocked())
                    dialogTexts.add(Vocab.TextPearlCompletedA[Vocab.Lang]);
                else
                    dialogTexts.add(Vocab.TextPearlDialogChestUnlocked[Vocab.Lang]);
                break;
        }

        //Add windows
        for(int i = 0; i< dialogTexts.size(); i++)
        {
            WindowText window = new WindowText(dialogTexts.get(i));
            WindowGui.Get().AddWindowLast(window);
        }
    }

    //*********************************************************************************
    //Update
    //*********************************************************************************
    @Override public void Update()
    {
        super.Update();

        //Windows
        if(WindowGui.Get().IsEmpty())
        {
            //Buttons
            if (_ButtonBack.IsPressed())
                SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);

            //Bamby speak
            if (_ButtonSpeak.IsPressed() || _Bamby.IsJustTouched())
                ShowDialog(GetTutorialIdBySteps());

            //Chest
            if (_ChestLock != null)
            {
                // This fade runs only while no windows are open, so it starts after the reward
                // windows are dismissed; each frame subtracts DeltaTime*0.05 from the lock's own
                // alpha.
                if (PlayerData.Get().IsPearlChestUnlocked())
                {
                    _ChestLock.SetAlpha(_ChestLock.GetOwnAlpha() - Globals.DeltaTime * 0.05f);
                    if (_ChestLock.GetAlpha() == 0f)
                    {
                        _ChestLock.SetAlpha(0f);
                        _Background.RemoveChild(_ChestLock);
                        _ChestLock = null;
                        // Returning here skips the touch check below, which would otherwise run on
                        // the now-null lock.
                        return;
                    }
                }

                //Pressed
                if (_ChestLock.IsJustTouched())
                {
                    // The chest opens only at step 6; before that, a tap only shows the
                    // not-unlocked message.
                    if (IsCompleted())
                    {
                        OnChestLockClicked();
                    }
                    else //Show a message that prize still not unlocked
                    {
                        WindowGui.Get().AddWindow(new WindowText(Vocab.TextPearlStillNotUnlocked[Vocab.Lang]));
                    }
                }
            }
        }
    }
}

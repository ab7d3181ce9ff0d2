/*
 * Level-select screen for the daily levels: fifteen buttons with no page switching, a reward
 * button and a label showing the hours left in the day. Levels unlock in sequence, each needing a
 * nonzero rating on the one before it, and a locked level shows an error instead of launching. The
 * reward button is enabled only when the reward has not been taken and the last level, index 14,
 * has a rating. Pressing it grants the reward and disables the button.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.daily;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.daily.DailyLevels;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu.ButtonLevel;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;

import java.util.Calendar;

public class SceneLevelSelectDaily extends SceneLevelSelect
{
    private Button _ButtonGetReward;

    private DailyLevels _DailyLevels;

    public SceneLevelSelectDaily()
    {
        Tutorials.CheckTutorialWindowExpanded(Tutorials.TUTORIAL_DAILY);
    }
    private void InitLabelTimeLeft()
    {
        // Counts whole hours to midnight from the current local hour, so the value runs from 24
        // just after midnight down to 1 after 23:00; at 15:40 it shows 9.
        int hours_left = 24 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String text = Vocab.TextTimeLeft[Vocab.Lang].replace("%", "" + hours_left);

        Label timeLeft = new LabelWrapped(Fonts.Font, text, GetW() * 0.2f);
        AddChild(timeLeft);
        timeLeft.SetCenterCoef(0.5f, 0.87f);

        DisplayObject background = new DisplayObject(TextureInterface.TexButton);
        background.ScaleToWidth(0.2f);
        background.SetAlpha(0.6f);
        timeLeft.AddBackgroundChild(background);
        background.SetCenterCoef(0.5f, 0.53f);
    }

    protected void InitEvents()
    {
        _DailyLevels = PlayerData.Get().GetDailyLevels();
        _ButtonGetReward = CreateButton(TextureInterface.TexButtonMenuLarge, 0.26f, 0.83f, 0.87f);
        _ButtonGetReward.SetLabel(Fonts.FontSmall, Vocab.TextReward[Vocab.Lang], 0.45f);

        // Index 14 is the last of the 15 levels that GetCountOfLevels reports.
        if (_DailyLevels.HasGotReward() || _DailyLevels.GetRating(14) == 0) //reward already taken or last level not completed - disable reward button
            _ButtonGetReward.SetDisabled(true, true);

        InitLabelTimeLeft();
    }
    /**
     * Empty body: the daily screen has no page buttons and no pack type to set.
     */
    protected void InitPageButtons()
    {

    }
    protected void InitLevelPackType()
    {

    }

    protected int GetCountOfLevels()
    {
        return 15;
    }
    protected int GetFirstPageToShow()
    {
        return 0;
    }

    protected ButtonLevel GetLevelButton(int packId, int levelId)
    {
        // Level 0 is always open. Level n opens once level n-1 has a nonzero rating, so level 3
        // unlocks after level 2 is rated.
        boolean locked = true;

        if (levelId > 0)
        {
            if (_DailyLevels.GetRating(levelId - 1) != 0)
                locked = false;
        }
        else
            locked = false;

        // Pack id is passed as 0 for every daily button.
        return (new ButtonLevel(0, levelId, _DailyLevels.GetRating(levelId), locked));
    }
    protected void OnLevelButtonPressed(ButtonLevel pressedButton)
    {
        if (pressedButton.IsLocked())
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextLevelStartError[Vocab.Lang]));
        else
            LevelSettings.LaunchDaily(pressedButton.GetLevelId());
    }

    public void Update()
    {
        super.Update();

        // Relies on InitEvents having created the button before the first Update. Disabling it
        // after the grant keeps the reward from being claimed twice on this screen.
        if (_ButtonGetReward.IsPressed())
        {
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextDailyReturnTomorrow[Vocab.Lang]));
            PlayerData.Get().GetDailyLevelReward();
            _ButtonGetReward.SetDisabled(true, true);
        }
    }
}

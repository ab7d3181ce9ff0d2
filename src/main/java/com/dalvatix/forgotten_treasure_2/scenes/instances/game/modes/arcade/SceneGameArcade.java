/*
 * Runs an endless arcade variant of the base game scene. The constructor turns off continuing and
 * hides the score-fill bar, and the overrides replace the title, the bonus panel, the menu-button
 * label and the level goal. The game ends through OnLevelFailed, which the menu button also
 * reaches; it submits the score as the arcade record and shows a result window. EndGame then
 * returns to the arcade menu.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.arcade;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameArcade extends SceneGame
{
    /**
     * Used both as the turn limit of the single game condition and as the number put into the "%"
     * placeholder of the description text.
     */
    public static final int TURNS_PER_ARCADE = 20;

    public SceneGameArcade()
    {
        _CanContinue = false;

        _PanelStatus.RemoveChild(_PanelScoreFill);

        AnalyticsApi.Get().SendEvent("Arcade Started");
    }

    @Override
    protected void InitButtonMenu()
    {
        super.InitButtonMenu();

        _ButtonMenu.SetLabel(Fonts.FontSmall, Vocab.TextEndArcade[Vocab.Lang]);
    }

    @Override
    protected void InitLabelLevelTitle()
    {
        _PanelStatus.CreateLabel(Fonts.Font, Vocab.TextArcade[Vocab.Lang], 0.5f, 0.1f);
    }

    @Override
    protected void InitConditions()
    {
        _ConditionData = new ConditionData();
        // Assigns a fresh ConditionData, so whatever the base class set up is replaced by this one
        // condition built around the 20-turn limit.
        _ConditionData.AddCondition(new Condition(2, TURNS_PER_ARCADE));
    }

    @Override
    protected void InitLevelDescription()
    {
        WindowGui.Get().AddWindow(new WindowText(Vocab.TextDescriptionArcade[Vocab.Lang].replace("%", "" + TURNS_PER_ARCADE)));
    }

    @Override
    protected void UpdateButtonBack()
    {
        // Leaving mid-game goes through the failure path, so the score reached so far is still
        // submitted as a record.
        if (_ButtonMenu.IsPressed())
        {
            OnLevelFailed();
        }
    }

    @Override
    protected void OnLevelFailed()
    {
        // Guard keeps the record from being submitted twice, and the result window from being
        // stacked twice, if failure is signalled again.
        if (_IsGameEnded) return;
        _IsGameEnded = true;

        GoogleApi.Get().SetArcadeRecord(_Score);

        WindowGui.Get().AddWindow(new WindowText(Vocab.TextArcadeEnded[Vocab.Lang].replace("%", "" + _Score)));
    }

    @Override
    protected void EndGame()
    {
        SceneManager.Get().SetScene(SceneType.SCENE_MENU_ARCADE);
    }

    @Override
    protected void InitBonusButtons()
    {
        LabelWrapped temp = new LabelWrapped(Fonts.Font, Vocab.TextArcadeMode[Vocab.Lang], _PanelBonus.GetW() * 0.9f);
        _PanelBonus.AddChild(temp);
        temp.SetCenterCoef(0.5f, 0.5f);
    }

    /**
     * Empty override, so the base class's completion check does not run for arcade games.
     */
    @Override
    protected void CheckLevelCompleted()
    {

    }
}

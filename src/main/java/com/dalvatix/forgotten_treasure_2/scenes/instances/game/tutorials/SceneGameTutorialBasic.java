/*
 * First tutorial level. It sends first-level progression analytics at three points: 1 on
 * construction, 2 when the overlay ends and 3 from CheckAnalyticsEvents. The board is seeded with
 * fixed gems and an arrow hint on _GemA and _GemB, and one frame highlights the score panel
 * together with the target score.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionType;

public class SceneGameTutorialBasic extends SceneGameTutorial {

    //Objects
    private Gem _GemA;
    private Gem _GemB;

    public SceneGameTutorialBasic(){
        super(0);

        AnalyticsApi.Get().SendFirstLevelProgressionEvent(1);
    }

    //Initialization
    @Override
    protected void InitLevelDescription(){}

    @Override
    protected void CheckAnalyticsEvents(){
        AnalyticsApi.Get().SendFirstLevelProgressionEvent(3);
    }

    @Override
    protected void PreInitializeGem() {
        // Set before any of the fixed gems below are generated.
        _ChanceToGenNotMatchingGem = 0.25f;

        GenerateGemAt(4, 3, 0);

        GenerateGemAt(4, 5, 0);

        _GemA = GenerateGemAt(5, 4, 0);
        _GemB = GenerateGemAt(4, 4, 1);

        // Must be set before SetHint, or the base hint is used instead of the arrow.
        _UseArrowHint = true;
        SetHint(new GridObject[]{_GemA, _GemB});
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        int score_value = _ConditionData.GetConditionValue(ConditionType.TYPE_SCORE);

        TutorialFrame tf_score = new TutorialFrame();
        tf_score.AddHighlightedObject(_PanelScoreFill);
        // Each "%" in the text is replaced by the score target, so a target of 1000 turns "%" into
        // "1000".
        tf_score.SetTutorialText(Vocab.TextTutorialBasicD[Vocab.Lang].replace("%", score_value+""), 0.5f, 0.6f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf_score);
    }

    @Override
    protected void OnTutorialEnded(){
        super.OnTutorialEnded();

        AnalyticsApi.Get().SendFirstLevelProgressionEvent(2);
    }
}

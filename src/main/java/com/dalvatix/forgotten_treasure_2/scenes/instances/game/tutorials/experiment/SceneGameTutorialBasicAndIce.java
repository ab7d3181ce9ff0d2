package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.experiment;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialArrow;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorial;

/**
 * First-level variant that teaches the swap and ice together: the player taps _GemA, then _GemB,
 * and the swap breaks the ice under (4,3).
 */
public class SceneGameTutorialBasicAndIce extends SceneGameTutorial {

    //Objects
    private Gem _GemA;
    private Gem _GemB;

    /**
     * Marks both the swap tutorial (0) and the ice tutorial (7) completed, and its own flag, which
     * LevelSettings.GetGameSceneType checks.
     */
    public SceneGameTutorialBasicAndIce(){
        super(0);

        Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_BARRIER_ICE);
        Tutorials.SetTutorialCompleted(LevelSettings.TUTORIAL_BASIC_AND_ICE);
    }

    //Initialization
    @Override
    protected String GetLevelData(){
        // Five weak ice cells at (3,2), (5,2), (4,3), (3,4), (5,4); breaking all of them is the goal.
        return "3:000000000000000000000101000000010000000101000000000000000000000";
    }

    @Override
    protected void InitLevelDescription(){}

    @Override
    protected void PreInitializeGem() {
        // Same gems as the ice tutorial: swapping _GemA (type 0) into _GemB's cell (4,3) makes
        // three in column 4 on top of the middle ice.
        GenerateGemAt(4, 2, 0);

        GenerateGemAt(4, 4, 0);

        _GemA = GenerateGemAt(5, 3, 0);
        _GemB = GenerateGemAt(4, 3, 1);

        _UseArrowHint = true;
        SetHint(new GridObject[]{_GemA, _GemB});
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        AddTextFrame(Vocab.TextTutorialBasicA2[Vocab.Lang]);
        AddTextFrame(Vocab.TextTutorialBarrierIceA[Vocab.Lang]);
        AddTextFrame(Vocab.TextTutorialBarrierIceC[Vocab.Lang]);

        // Taps on the active gem reach the scene, so the two taps select _GemA and swap it with
        // _GemB.
        AddGemFrame(_GemA, Vocab.TextTutorialBasicB[Vocab.Lang]);
        AddGemFrame(_GemB, Vocab.TextTutorialBasicC[Vocab.Lang]);

        AddTextFrame(Vocab.TextTutorialBarrierExperimentSwapToDestroyIce[Vocab.Lang]);
    }

    private void AddTextFrame(String text){
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(text, 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf);
    }

    private void AddGemFrame(Gem gem, String text){
        // The text sits at the top of the screen, clear of the gems in rows 2 to 4.
        TutorialFrame tf = new TutorialFrame(gem);
        tf.SetTutorialText(text, 0.5f, 0.3f, 0.5f, 0.15f);
        tf.SetArrowType(TutorialArrow.ARROW_DOWN);
        _TutorialOverlay.AddTutorialFrame(tf);
    }
}

/*
 * Ice-barrier tutorial level. PreInitializeGem places fixed gems and puts an arrow hint on _GemA
 * and _GemB, and InitializeTutorial adds one text frame. Constructing it marks tutorial 7 complete
 * through the base class.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialBarrierIce extends SceneGameTutorial {

    //Objects
    private Gem _GemA;
    private Gem _GemB;

    public SceneGameTutorialBarrierIce(){
        super(7);
    }

    //Initialization
    @Override
    protected void InitLevelDescription(){}

    @Override
    protected void PreInitializeGem() {
        GenerateGemAt(4, 2, 0);

        GenerateGemAt(4, 4, 0);

        _GemA = GenerateGemAt(5, 3, 0);
        _GemB = GenerateGemAt(4, 3, 1);

        // Set before SetHint, so the arrow is used instead of the base hint.
        _UseArrowHint = true;
        SetHint(new GridObject[]{_GemA, _GemB});
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf_ice = new TutorialFrame();
        tf_ice.SetTutorialText(Vocab.TextTutorialBarrierIceB[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf_ice);
    }
}

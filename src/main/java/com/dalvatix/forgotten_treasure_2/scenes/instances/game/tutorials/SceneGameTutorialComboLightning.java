/*
 * A tutorial level in which one swap puts four gems of one type in a line and makes a lightning
 * bonus gem. It places fixed gems around the target cell, points the arrow hint at the two gems to
 * swap, and adds two text frames, the combo text and then the bonus text.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialComboLightning extends SceneGameTutorial {

    //Objects
    private Gem _GemA;
    private Gem _GemB;

    public SceneGameTutorialComboLightning(){
        super(1);
    }

    //Initialization
    @Override
    protected void InitLevelDescription(){}

    @Override
    protected void PreInitializeGem() {
        // Type-1 gems at (2,3), (3,3) and (5,3) surround _GemB (type 2) at (4,3). Swapping in
        // _GemA (type 1) makes four in a line, which gives a lightning bonus gem.
        _GemA = GenerateGemAt(4, 2, 1);

        GenerateGemAt(2, 3, 1);
        GenerateGemAt(3, 3, 1);
        _GemB = GenerateGemAt(4, 3, 2);
        GenerateGemAt(5, 3, 1);

        _UseArrowHint = true;
        // The hint pairs _GemA at (4,2) with _GemB at (4,3), so the arrow marks the only swap the
        // lesson needs.
        SetHint(new GridObject[]{_GemA, _GemB});
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf_combo = new TutorialFrame();
        tf_combo.SetTutorialText(Vocab.TextTutorialComboA[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        // Frames are added in the order they are shown, combo first, both with the same placement
        // values.
        _TutorialOverlay.AddTutorialFrame(tf_combo);

        TutorialFrame tf_bonus = new TutorialFrame();
        tf_bonus.SetTutorialText(Vocab.TextTutorialComboB[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf_bonus);
    }
}

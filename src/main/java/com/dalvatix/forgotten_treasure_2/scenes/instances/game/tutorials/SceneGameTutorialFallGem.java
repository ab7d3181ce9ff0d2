package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialFallGem extends SceneGameTutorial {

    /**
     * Tutorial id 17; a single text frame over the level's own falling relics ("v" cells).
     */
    public SceneGameTutorialFallGem(){
        super(17);
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(Vocab.TextTutorialBarrierFallGemA[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf);
    }
}

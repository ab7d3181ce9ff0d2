package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialPearl extends SceneGameTutorial {

    /**
     * Tutorial id 27; a single text frame over the level's own pearls ("p"/"b" cells).
     */
    public SceneGameTutorialPearl(){
        super(27);
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(Vocab.TextTutorialBarrierPearl[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.45f);
        _TutorialOverlay.AddTutorialFrame(tf);
    }
}

/*
 * Block-barrier tutorial. The base constructor marks tutorial 25 complete, and InitializeTutorial
 * adds one text frame to the overlay.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialBlock extends SceneGameTutorial {

    public SceneGameTutorialBlock(){
        super(25);
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(Vocab.TextTutorialBarrierBlock[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.45f);
        _TutorialOverlay.AddTutorialFrame(tf);
    }
}

/*
 * Chain-barrier tutorial. The base constructor marks tutorial 16 complete, and InitializeTutorial
 * adds a single text frame once no window is open.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialChain extends SceneGameTutorial {

    public SceneGameTutorialChain(){
        super(16);
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(Vocab.TextTutorialBarrierChainA[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf);
    }

}

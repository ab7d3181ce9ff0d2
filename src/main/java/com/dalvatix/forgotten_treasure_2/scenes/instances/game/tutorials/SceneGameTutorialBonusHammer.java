/*
 * Bonus-item tutorial that shows its frames only on a first play. The constructor checks whether
 * tutorial 2 is done; if not, it grants three of item 0 and marks the bonus tutorial complete.
 * InitializeTutorial then adds a text frame and a second frame anchored on the first bonus
 * button's item image.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialFrame;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class SceneGameTutorialBonusHammer extends SceneGameTutorial {

    //Data
    private boolean _IsAlreadyCompletedTutorial = false;

    /**
     * This constructor implicitly calls the no-arg base constructor, so the base marks nothing
     * complete; completion is recorded here instead.
     */
    public SceneGameTutorialBonusHammer(){
        _IsAlreadyCompletedTutorial = PlayerData.Get().IsTutorialCompleted(2);

        //Initialization
        if(!_IsAlreadyCompletedTutorial) {
            PlayerData.Get().ChangeItemNum(0, 3);
            Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_GAME_BONUS);
        }
    }

    //Tutorial
    @Override
    protected void InitializeTutorial(){

        //Skip tutorial if already completed
        if(_IsAlreadyCompletedTutorial)return;

        // Reached only when the tutorial had not been completed before; otherwise the overlay gets
        // no frames.
        TutorialFrame tf = new TutorialFrame();
        tf.SetTutorialText(Vocab.TextTutorialBonusCrashA2[Vocab.Lang], 0.5f, 0.8f, 0.5f, 0.4f);
        _TutorialOverlay.AddTutorialFrame(tf);

        TutorialFrame tfb = new TutorialFrame(_PanelBonus.GetBonusButton(0).GetItemImage());
        tfb.SetTutorialText(Vocab.TextTutorialBonusCrashB[Vocab.Lang], 0.4f, 0.65f, 0.45f, 0.65f);
        tfb.SetArrowType(2);
        _TutorialOverlay.AddTutorialFrame(tfb);
    }
}

/*
 * Base class for tutorial levels. It waits until no window is open, then builds a TutorialOverlay,
 * lets the subclass fill it in InitializeTutorial and hands it to WindowGui. Hints and gem
 * dragging stay off until the overlay reports it has ended; then they are re-enabled and
 * OnTutorialEnded fires once. A subclass can set _UseArrowHint to show the hint as a HintArrow on
 * chosen gems.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.HintArrow;
import com.dalvatix.forgotten_treasure_2.objects.gui.tutorials.TutorialOverlay;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

public class SceneGameTutorial extends SceneGame {

    //Data
    private int _TutorialType;

    //Variables
    private boolean _IsInitialized = false;
    private boolean _IsFixedTutorialEnd = false;
    protected TutorialOverlay _TutorialOverlay;
    protected boolean _UseArrowHint;

    //GUI
    private HintArrow _HintArrow;

    /**
     * This form leaves _TutorialType at 0 and marks no tutorial complete.
     */
    public SceneGameTutorial(){
        super();
    }
    public SceneGameTutorial(int tutorial_type){
        super();

        _TutorialType = tutorial_type;
        // The tutorial is marked complete as soon as the scene is constructed, before the player
        // sees any frame.
        Tutorials.SetTutorialCompleted(_TutorialType);
    }

    //Actions
    @Override
    protected void ResetHint(){
        super.ResetHint();

        // The arrow is removed as well, so a reset leaves no arrow on screen.
        if(_HintArrow != null){
            RemoveChild(_HintArrow);
            _HintArrow = null;
        }
    }
    @Override
    protected void SetHint(GridObject[] hind_gem) {

        // Subclasses must set _UseArrowHint before calling this method, or the base hint is used.
        if(!_UseArrowHint) {
            super.SetHint(hind_gem);
            return;
        }

        // Only the first gem becomes _GemHint, and an empty array throws here.
        _GemHint = hind_gem[0];

        // Any previous arrow is removed first, so only one arrow exists at a time.
        if(_HintArrow != null){
            RemoveChild(_HintArrow);
            _HintArrow = null;
        }

        _HintArrow = new HintArrow(this, 0.05f, hind_gem);
    }

    //Update
    @Override
    public void Update(){
        super.Update();


        //No windows on screen - start tutorial
        if(!_IsInitialized && WindowGui.Get().IsEmpty()) {
            _TutorialOverlay = new TutorialOverlay();

            // If InitializeTutorial throws, SetTutorial is skipped, but _IsInitialized is still
            // set, so the setup is never retried.
            try{InitializeTutorial();
                WindowGui.Get().SetTutorial(_TutorialOverlay);
            } catch(Exception e){e.printStackTrace();}

            _IsInitialized = true;
        }

        if(_IsInitialized)
        {
            // Both settings follow the overlay on every frame.
            SetHintEnabled(_TutorialOverlay.IsEnded());
            SetDragEnabled(_TutorialOverlay.IsEnded());

            // The flag ensures OnTutorialEnded runs only once.
            if(!_IsFixedTutorialEnd && _TutorialOverlay.IsEnded())
            {
                OnTutorialEnded();
                _IsFixedTutorialEnd = true;
            }
        }
    }

    //Override
    protected void InitializeTutorial(){}
    protected void OnTutorialEnded(){}
}

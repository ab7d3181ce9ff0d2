/*
 * Button-barrier level that extends SceneGame directly, so it has no tutorial overlay and marks
 * nothing complete. Its constructor only queues one explanatory text window after any windows
 * already waiting.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

//Special scene for "Button" barriers
public class SceneGameTutorialButtonBarrier extends SceneGame {

    public SceneGameTutorialButtonBarrier(){
        super();

        WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialButtonBarrier[Vocab.Lang]));
    }

}

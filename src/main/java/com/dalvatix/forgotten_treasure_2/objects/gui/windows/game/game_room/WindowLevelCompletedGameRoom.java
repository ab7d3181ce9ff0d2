/*
 * Window shown when a game-room level is won. It plays a sound and shows the victory title with
 * the found token icon and count. It credits the tokens to the player and switches to the
 * reliquary menu once OK is pressed.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.game_room;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class WindowLevelCompletedGameRoom extends WindowText
{
    public WindowLevelCompletedGameRoom(int tokens)
    {
        super(Vocab.TextVictory[Vocab.Lang].replace(" %",""), 0.15f);
        GameSound.PlaySound(GameSound.SoundStar3);

        CreateLabel(Fonts.Font, Vocab.TextFound[Vocab.Lang] + ":", 0.5f, 0.3f);

        CreateObject(TextureInterface.TexTokenGameRoom, 0.25f, 0.5f, 0.55f);
        // The count label is added only for more than one token, so a single token shows just the
        // icon.
        if(tokens > 1) CreateLabel(Fonts.Font, "x" + tokens, 0.7f, 0.55f);

        // Tokens are credited in the constructor, so each window created adds them once, whether
        // or not OK is ever pressed.
        PlayerData.Get().AddTokens(tokens);
    }


    @Override
    public void UpdateWindow()
    {
        if(_ButtonOk.IsPressed()) SceneManager.Get().SetScene(SceneType.SCENE_MENU_RELIQUARY);
    }


}

/*
 * Builds a menu tile for one adventure level pack. The tile shows the pack's texture scaled into a
 * box, the pack name wrapped near the top, and a status line near the bottom worked out from the
 * player's saved progress and star ratings. Labels are built once in the constructor, so progress
 * made after that is not shown until a new button is made. When pressed during Update, it writes
 * the pack into the static LevelSettings and switches to the level-select scene.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class ButtonAdventure extends Button
{
    /**
     * Pack id, used both to read settings and progress while building labels and to select the
     * pack on press.
     */
    private int _PackId;

    /**
     * This variant is not attached to any parent here and always uses Fonts.Font for its labels.
     */
    public ButtonAdventure(int packId, float bgWidth, float iconHeight)
    {
        _PackId = packId;

        SetTexture(LevelPackSettings.GetAdventurePackTexture(packId));
        ScaleToFit(bgWidth, iconHeight);

        InitLabels(Fonts.Font);
    }

    /**
     * This variant attaches itself to the given parent before texturing and scaling, and takes the
     * label font from the caller.
     */
    public ButtonAdventure(int packId, DisplayObject parent, float bgWidth, float iconHeight, BitmapFont font)
    {
        _PackId = packId;

        parent.AddChild(this);

        SetTexture(LevelPackSettings.GetAdventurePackTexture(_PackId));
        ScaleToFit(bgWidth, iconHeight);

        InitLabels(font);
    }

    private void InitLabels(BitmapFont font)
    {
        Label label = new LabelWrapped(font, LevelPackSettings.GetAdventurePackName(_PackId), GetW() * 0.9f);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.17f);

        int levelsNum = LevelPackSettings.GetLevelsNum(_PackId);
        int lastPlayedLevel = PlayerData.Get().GetLastCompletedLevelId(_PackId);
        // The pack counts as completed only when the last completed level id is exactly the final
        // index; for 10 levels that id must be 9.
        boolean isCompleted = (lastPlayedLevel + 1 == levelsNum);

        int totalStarNum = 0;
        for (int i=0;i<levelsNum;i++)
            totalStarNum += PlayerData.Get().GetLevelRating(_PackId, i);

        // Gold means the summed ratings equal three per level; with 10 levels a total of 30 is
        // gold, while 27 gives the ratio text 27/30.
        boolean gold = (totalStarNum == levelsNum * 3);
        String starInfo = totalStarNum + "/" + (levelsNum * 3);

        Label starsLabel = new Label(font, "");
        AddChild(starsLabel);

        // There are three outcomes: not completed shows the not-completed text, completed with
        // full stars shows the completed text, and any other completed pack shows the star ratio.
        if (isCompleted)
        {
            if (gold)
            {
                starsLabel.SetText(Vocab.TextCompleted[Vocab.Lang]);
                starsLabel.SetColor(-1426085121);
            }
            else
                starsLabel.SetText(starInfo);
        }
        else
        {
            starsLabel.SetText(Vocab.TextNotCompleted[Vocab.Lang]);
            starsLabel.SetColor(-5592321);
        }

        starsLabel.SetCenterCoef(0.5f, 0.875f);

        // Only the completed-but-not-gold case adds a star icon. The ratio label and the icon are
        // centered as one group: the label starts at (button width minus their combined width) /
        // 2, and the star sits at the label's right edge.
        if (isCompleted && !gold)
        {
            DisplayObject bonusStar = new DisplayObject(TextureInterface.TexStarFill);
            AddChild(bonusStar);
            bonusStar.ScaleToWidth(0.25f);
            bonusStar.SetCenterCoefY(0.8f);

            float width = starsLabel.GetW() + bonusStar.GetW();
            starsLabel.SetX((GetW() - width) / 2);
            bonusStar.SetX(starsLabel.GetOffsetX() + starsLabel.GetW() + bonusStar.GetW() * 0);
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        // Writes GameType 1 and this pack id into the shared LevelSettings before asking the scene
        // manager for the level-select scene.
        if (IsPressed())
        {
            LevelSettings.GameType = 1;
            LevelSettings.LevelPackId = _PackId;

            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }
    }
}

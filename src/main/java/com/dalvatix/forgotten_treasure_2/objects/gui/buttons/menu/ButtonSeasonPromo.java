/*
 * Promo tile for a level pack, showing the pack texture loaded on the spot, the pack name wrapped
 * near the top, and a red flag with a "new!" label. A press writes this pack into the shared
 * LevelSettings, with the pack type set from whether the pack is a season, and opens level select.
 * IsPackCompleted lets callers check the player's progress in the pack.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.graphics.Texture;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class ButtonSeasonPromo extends Button
{
    private int _LevelPackId;

    public ButtonSeasonPromo(int levelPackId, DisplayObject parent, float bgWidth)
    {
        _LevelPackId = levelPackId;

        parent.AddChild(this);

        SetTexture(GetPromoTexture(levelPackId));
        ScaleToWidth(bgWidth);

        CreateLabelWrapped(Fonts.FontSmall, LevelPackSettings.GetAdventurePackName(_LevelPackId), 0.5f, 0.2f, GetW() * 0.9f);

        DisplayObject flag = new DisplayObject(TextureInterface.TexRedFlag);
        AddChild(flag);
        flag.ScaleToWidth(0.7f);
        flag.SetCenterCoef(0.75f, 0.8f);

        Label flagLabel = new Label(Fonts.FontSmall, Vocab.TextNew[Vocab.Lang] + "!");
        flag.AddChild(flagLabel);
        // The label is a child of the flag, so its center coefficients are relative to the flag,
        // not the button.
        flagLabel.SetCenterCoef(0.5f, 0.85f / 2);
    }

    private Texture GetPromoTexture(int levelPackId)
    {
        // Uses LoadPackTextureImmediately, where ButtonAdventure calls GetAdventurePackTexture.
        return LevelPackSettings.LoadPackTextureImmediately(levelPackId);
    }

    public boolean IsPackCompleted()
    {
        // True once the last completed id reaches the final index; with 12 levels, that means id
        // 11 or above.
        return (PlayerData.Get().GetLastCompletedLevelId(_LevelPackId) >= LevelPackSettings.GetLevelsNum(_LevelPackId) - 1);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (IsPressed())
        {
            LevelSettings.GameType = 1;
            // LevelPackType becomes 0 for a season pack and 1 for any other pack.
            LevelSettings.LevelPackType = (LevelSettings.IsSeason(_LevelPackId)) ? 0 : 1;
            LevelSettings.LevelPackId = _LevelPackId;

            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }
    }
}

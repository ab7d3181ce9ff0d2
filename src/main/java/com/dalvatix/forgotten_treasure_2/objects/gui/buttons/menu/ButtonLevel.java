/*
 * Level-select tile: the button texture scaled to fit 0.175 by 0.2, the one-based level number,
 * and three stars filled up to the rating. When locked, the tile also gets a chain over the number
 * and is disabled and faded. Getters expose the level id, the pack id and the lock state.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.menu;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ButtonLevel extends Button
{
    private int     _LevelId;
    private int     _LevelPack;
    private boolean _IsLocked;

    public ButtonLevel(int levelPack, int levelId, int stars, boolean locked)
    {
        _IsLocked = false;

        Initialize(levelPack, levelId, stars, locked);
    }

    private void InitLevelLabel()
    {
        // Level ids start at 0, so id 0 is shown as 1.
        Label label = new Label(Fonts.Font, "" + (_LevelId + 1));
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.53f / 2);
    }

    private void InitStars(int stars)
    {
        for (int i = 0; i < 3; i++)
        {
            // Star i is filled when i+1 <= stars. A rating of 2 fills the first two stars and
            // leaves the third empty; 0 or less leaves all three empty, and more than 3 fills all
            // of them.
            boolean full = (i + 1 <= stars);

            TextureRegion tex = TextureInterface.TexStarEmpty;
            if (full)
                tex = TextureInterface.TexStarFill;

            DisplayObject obj = new DisplayObject(tex);
            AddChild(obj);
            obj.ScaleToHeight(0.3f);

            // The stars' centers fall at 0.27, 0.50 and 0.73 of the width.
            obj.SetCenterCoef(0.27f + i * 0.23f, 0.55f);
        }
    }

    private void Initialize(int levelPack, int levelId, int stars, boolean locked)
    {
        SetTexture(TextureInterface.TexButtonLevel);
        ScaleToFit(0.175f, 0.2f);

        _LevelPack = levelPack;
        _LevelId = levelId;

        InitLevelLabel();
        InitStars(stars);

        if (locked)
            SetLocked();
    }

    private void SetLocked()
    {
        SetDisabled(true);
        SetAlpha(0.75f);

        DisplayObject chain = new DisplayObject(TextureInterface.TexChainLevel);
        AddChild(chain);
        chain.ScaleToWidth(0.4f);
        // Uses the same center as the number label, so the chain is drawn over the number.
        chain.SetCenterCoef(0.5f, 0.53f / 2);

        _IsLocked = true;
    }

    public int     GetLevelId   ()  {return _LevelId;}
    public int     GetLevelPack ()  {return _LevelPack;}
    public boolean IsLocked     ()  {return _IsLocked;}
}

/*
 * Builds the window shown before a level: a title picked by game type, a conditions heading and
 * one row of requirements laid out left to right. The row holds the barrier panel when there are
 * barrier types, the score target when treasure is required or there are no barriers, and the turn
 * limit in every case. The row is a container whose width grows as each item is added at its
 * current right edge, and it is centered once complete.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.barriers.BarrierCounter;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.game_elements.PanelBarriers;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class WindowLevelDescription extends WindowText
{
    public WindowLevelDescription(BarrierCounter barriers, int healthPoints, boolean requiredTreasure, int turnsNum)
    {
        // Starts with empty text; every label is added afterwards.
        super(0.5f, "");

        if (LevelSettings.GameType == LevelSettings.GAME_TYPE_ABYSS)
        {
            CreateLabel(Fonts.Font,Vocab.TextAbyss[Vocab.Lang], 0.5f, 0.12f);
        }
        else if (LevelSettings.GameType == LevelSettings.GAME_TYPE_EXPEDITION)
        {
            CreateLabel(Fonts.Font,Vocab.TextExpedition[Vocab.Lang], 0.5f, 0.12f);
        }
        else
        {
            CreateLabel(Fonts.Font,Vocab.TextLevel[Vocab.Lang] + " "+ (LevelSettings.LevelId + 1), 0.5f, 0.12f);
        }

        CreateLabel(Fonts.Font,Vocab.TextConditions[Vocab.Lang], 0.5f, 0.3f);
        // Row container, 25% of the window's height; each item goes at its current width and then
        // widens it.
        DisplayObject requires = new DisplayObject();
        AddChild(requires);
        requires.SetH(GetH() * 0.25f);

        //Adding barriers
        if(barriers.GetBarrierTypesCount() > 0)
        {
            PanelBarriers panelBarriers = new PanelBarriers(barriers, this, 0.5f, 0.2f);
            // The panel is built with the window as parent, then moved under the row container.
            RemoveChild(panelBarriers);
            requires.AddChild(panelBarriers);
            panelBarriers.Pack();
            // Sizing the container to the packed panel makes the labels that follow start after
            // it.
            requires.SetSize(panelBarriers.GetW(), panelBarriers.GetH());
            panelBarriers.SetCenterCoefY(0.5f);
        }

        // At least one target besides turns is shown: the score appears when treasure is required
        // or there are no barriers.
        if(requiredTreasure || (barriers.GetBarrierTypesCount() == 0))
        {
            //Adding score requirement
            Label healthPointsLabel = new Label(Fonts.Font, Vocab.TextScore[Vocab.Lang]);
            requires.AddChild(healthPointsLabel);
            // Placed after a gap of 10% of its own width, then the row grows by 1.2 label widths,
            // e.g. row 100 and label 50 give X 105 and a new width of 160.
            healthPointsLabel.SetX(requires.GetW() + healthPointsLabel.GetW() * 0.1f);
            healthPointsLabel.SetCenterCoefY(0.35f);

            healthPointsLabel.CreateLabel(Fonts.FontSmall,healthPoints + "",0.5f, 2.0f);
            
            requires.SetW(requires.GetW() + healthPointsLabel.GetW() * 1.2f);
        }

        //Adding turns requirement
        Label turns = new Label(Fonts.Font, Vocab.TextTurns[Vocab.Lang]);
        requires.AddChild(turns);
        turns.SetX(requires.GetW() + turns.GetW() * 0.1f);
        turns.SetCenterCoefY(0.35f);

        turns.CreateLabel(Fonts.Font,turnsNum + "",0.5f, 2.0f);

        requires.SetW(requires.GetW() + turns.GetW() * 1.2f);

        // Centered only after all items have set the final width.
        requires.SetCenterCoef(0.5f, 0.55f);
    }
}

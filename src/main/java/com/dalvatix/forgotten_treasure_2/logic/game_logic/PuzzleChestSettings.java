/*
 * Opens the chest puzzle window for a puzzle type by adding it to the shared WindowGui.
 */
package com.dalvatix.forgotten_treasure_2.logic.game_logic;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleButtons;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleRelics;

public class PuzzleChestSettings 
{
	public static final int PUZZLE_BUTTONS = 0;
	public static final int PUZZLE_RELICS = 1;
	
	/**
	 * PUZZLE_BUTTONS opens the buttons puzzle; PUZZLE_RELICS and any other id fall through to the
	 * relics puzzle.
	 */
	public static void ShowPuzzleWindow(int id)
	{
		switch (id)
		{
		case PUZZLE_BUTTONS:
			WindowGui.Get().AddWindow(new WindowChestPuzzleButtons());
			break;
			
		case PUZZLE_RELICS:
		default:
			WindowGui.Get().AddWindow(new WindowChestPuzzleRelics());
			break;
		}
	}
}

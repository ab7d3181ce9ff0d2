/*
 * Quests window: passes 0.8, 0.8 to the Window base, adds a localized quests title label at 0.5,
 * 0.1, and does nothing in its per-frame update.
 */
package com.dalvatix.forgotten_treasure_2.modules.quests.objects;

import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;

public class WindowQuests extends Window
{
	public WindowQuests()
	{
		super(0.8f, 0.8f);
		
		CreateLabel(Fonts.Font, Vocab.TextQuests[Vocab.Lang], 0.5f, 0.1f);
	}
	
	@Override
	protected void UpdateWindow()
	{
		
	}
}

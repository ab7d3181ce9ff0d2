package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertTrue;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.tutorials.SceneGameTutorialBasic;

import org.junit.Test;

/**
 * The preload loads every asset; a new player lands in the first level, a returning player
 * in the main menu.
 */
public class StartJobTest extends JobTest
{
	@Test
	public void NewPlayerLandsInTheFirstLevel()
	{
		Start();
		assertTrue(Screen.Describe(), Screen.CurrentScene() instanceof SceneGameTutorialBasic);
	}

	@Test
	public void ReturningPlayerLandsInTheMenu()
	{
		Saved().edit().putBoolean("exists", true).putInt("level0_0", 3).apply();
		Start();
		assertTrue(Screen.Describe(), Screen.CurrentScene() instanceof SceneMenu);
	}
}

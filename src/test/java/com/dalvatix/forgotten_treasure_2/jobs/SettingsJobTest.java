/*
 * Tests of the settings and About windows that drive them by taps as a player would. Each test
 * first seeds a returning player with ReturningPlayer(...).commit(), then opens the main menu with
 * StartInMenu. Results are checked in two ways: saved preferences through Saved(), and intents the
 * activity starts, caught by WaitForStarted with a test on their action. The reset test also signs
 * in to Play Games, because the About window offers Reset only then.
 */
package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneMenu;

import org.junit.Test;

/**
 * Settings, reset all data, rate from the settings.
 */
public class SettingsJobTest extends PlatformJobBase
{
	private static final String PRIVACY_URL = "https://www.studio.example/privacy_policy/privacy_policy_forgotten_treasure_2.html";

	@Test
	public void EffectsAndVolumesSavedPrivacyLinkOpens()
	{
		// commit writes the seed at once, so it is in place before StartInMenu starts the game and
		// reads it.
		ReturningPlayer(1).commit();
		StartInMenu();
		Press("\"Settings\"");
		Press("WindowSettings: ButtonEffects \"Effects: on\"");
		WaitUntilShown("WindowSettings: ButtonEffects \"Effects: off\"");
		// The default of true makes a missing key fail the check, so only a saved false passes.
		assertFalse(Saved().getBoolean("effects", true));

		TapSoundSlider("WindowSettings");
		Press("WindowSettings: Button \"Privacy Policy\"");
		// The policy link leaves the game as a started ACTION_VIEW intent, and its data string
		// must be the address held in PRIVACY_URL.
		Intent privacy = WaitForStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
		assertEquals(PRIVACY_URL, privacy.getDataString());

		Press("WindowSettings: Button \"Close\"");
		WaitForNoWindow();
		// Each default is the opposite of the expected value, so a missing key fails. The slider
		// tap must leave the sound volume between 0.1 and 0.3, while music must stay saved at
		// exactly 1.
		assertEquals(0.2f, Saved().getFloat("soundvol", 1), 0.1f);
		assertEquals(1f, Saved().getFloat("musicvol", 0), 0f);
	}

	@Test
	public void AboutSendsSupportMailWithThePlayerId()
	{
		ReturningPlayer(1).commit();
		StartInMenu();
		Press("\"Settings\"");
		// The game's logo opens About.
		Press("WindowSettings: Button");
		WaitUntilShown("WindowAbout: Button \"Support\"");
		// Reset is offered only while signed in to Play Games.
		assertFalse(Shows("\"Reset\""));

		Press("WindowAbout: Button \"Support\"");
		Intent chooser = WaitForStarted(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction()));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// This test has no Play Games login, so the mail text carries the id as the word null.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Player ID: null"));
		WaitUntilShown("WindowText: LabelWrapped \"Player ID: null\"");
	}

	@Test
	public void ResetClearsAllDataAfterFivePresses()
	{
		ReturningPlayer(1).commit();
		StartInMenu();
		LogInToPlayGames();
		Press("\"Settings\"");
		Press("WindowSettings: Button");
		Press("WindowAbout: Button \"Reset\"");

		Press("WindowResetData: Button \"Reset\"");
		// The first press leaves four more. Cancel then closes the window and keeps the data, as
		// the next check on "exists" shows.
		WaitUntilShown("\"Click 4 more times!\"");
		Press("WindowResetData: Button \"Cancel\"");
		WaitFor(() -> !Shows("WindowResetData"), 5);
		assertTrue(Saved().getBoolean("exists", false));

		Press("WindowAbout: Button \"Reset\"");
		// After reopening, the first press shows "4 more" again, so Cancel restarted the count.
		// The loop sees 4, 3, 2 and 1, and the fifth press at 678 does the reset.
		for (int press = 4; press > 0; press--)
		{
			Press("WindowResetData: Button \"Reset\"");
			WaitUntilShown("\"Click " + press + " more times!\"");
		}
		Press("WindowResetData: Button \"Reset\"");
		WaitFor(() -> _Device.GetActivity().isFinishing(), 5);
		// The reset finishes the activity and leaves no saved key at all. The map's contents form
		// the failure message.
		assertTrue(Saved().getAll().toString(), Saved().getAll().isEmpty());
	}

	@Test
	public void RateInTheSettingsOpensTheStoreOnce()
	{
		ReturningPlayer(8).commit();
		StartInMenu();
		// Kept so that the later wait can tell a new menu scene from this one.
		Object menu = Screen.CurrentScene();
		Press("\"Settings\"");
		Press("WindowSettings: Button \"Rate\"");
		Intent market = WaitForStarted(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
		assertEquals(PlayerData.GAME_ANDROID_URL, market.getDataString());
		assertTrue(Saved().getBoolean("voted", false));

		// Back to a new main menu, where the Play Games prompt is not asked again this session.
		WaitFor(() -> Screen.CurrentScene() instanceof SceneMenu && Screen.CurrentScene() != menu, 5);
		WaitForNoWindow();
		Press("\"Settings\"");
		WaitUntilShown("WindowSettings: Button \"Close\"");
		// A vote saved by the Rate button hides that button in the settings. The screen
		// description is the failure message.
		assertFalse(Screen.Describe(), Shows("\"Rate\""));
	}
}

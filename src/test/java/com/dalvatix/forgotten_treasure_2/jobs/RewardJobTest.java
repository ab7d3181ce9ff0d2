package com.dalvatix.forgotten_treasure_2.jobs;

import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.Coins;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.Items;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.MatchPairs;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.PlayToWin;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.Returning;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.ShowsDisabled;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.StartAndPlay;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.StartInHub;
import static com.dalvatix.forgotten_treasure_2.jobs.ModeJobTest.WaitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleButtons;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.puzzles.WindowChestPuzzleRelics;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowStarFillChests;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects.ReliqGameField;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.List;

/**
 * Chests, video rewards, relics and treasures, each reached by taps from the start. A
 * level is won as in ModeJobTest.
 */
public class RewardJobTest extends JobTest
{
	private void StartInClassicLevels()
	{
		StartAndPlay(this, false);
		WaitForScreen(this, SceneLevelSelect.class);
	}

	// -- Star-fill chests and the puzzle chest (and the video that doubles the chests) -- //

	@Test
	public void AWinFillsTheStarsAndOpensThePuzzleChest()
	{
		// Ten Big Adventure levels done, 9 of 10 stars towards the chests, the puzzle chest due
		// after one more win.
		SharedPreferences.Editor seed = Returning().putInt("starfcol", 9).putInt("puzzlechestcd", 1);
		for (int i = 0; i < 10; i++)
			seed.putInt("level7_" + i, 3);
		seed.apply();
		StartInHub(this, false);
		Press("\"Big Adventure\"");
		WaitForScreen(this, SceneLevelSelect.class);
		Press("Label \"11\"");
		WaitForScreen(this, SceneGame.class);
		WaitFor(() -> _Device.GetActivity().IsRewardedVideoCached(), 30);
		PlayToWin(this);

		// The puzzle chest: match the relic pairs.
		WaitFor(() -> Shows("WindowChestPuzzleRelics"), 10);
		int items = Items();
		ReliqGameField field = (ReliqGameField) Screen.Read(WindowChestPuzzleRelics.class, WindowGui.Get().GetCurrentWindow(), "_GameField");
		MatchPairs(this, field);
		WaitFor(() -> Items() > items, 5);
		assertEquals(6, Saved().getInt("puzzlechestcd", -1));
		Press("\"Close\"");

		// The star-fill chests: all three opened, then doubled by a video.
		WaitFor(() -> Shows("WindowStarFillChests"), 10);
		assertEquals(0, Saved().getInt("starfcol", -1));
		WaitFor(JobTest::TakesTaps, 5);
		assertTrue(ShowsDisabled("WindowStarFillChests: Button \"Ok\""));
		@SuppressWarnings("unchecked")
		List<Chest> chests = (List<Chest>) Screen.Read(WindowStarFillChests.class, WindowGui.Get().GetCurrentWindow(), "_Chests");
		int before = Items();
		int gained = 0;
		for (Chest chest : chests)
		{
			_Device.Tap(chest.GetCenterX(), chest.GetCenterY());
			gained += chest.GetRewardCount();
		}
		WaitFor(() -> chests.stream().allMatch(Chest::IsOpened), 5);
		assertEquals(before + gained, Items());

		Press("WindowStarFillChests: ButtonRewardVideo");
		WaitFor(() -> Shows("WindowReward"), 10);
		assertEquals(before + 2 * gained, Items());
	}

	@Test
	public void TheNextPuzzleChestIsTheButtonsPuzzle()
	{
		// As the chest button of a won level does, once a relics puzzle was solved.
		Returning().apply();
		StartInHub(this, false);
		PlayerData.Get().ResetPuzzleChestCooldown();
		PlayerData.Get().ShowPuzzleChest();
		WaitFor(() -> Shows("WindowChestPuzzleButtons") && TakesTaps(), 5);

		// The button at the solo index turns only its own light; the others turn two or three.
		// Pressing solo, solo + 2 and solo + 3 turns all four green.
		WindowChestPuzzleButtons window = (WindowChestPuzzleButtons) WindowGui.Get().GetCurrentWindow();
		int solo = (Integer) Screen.Read(WindowChestPuzzleButtons.class, window, "_SoloIndex");
		@SuppressWarnings("unchecked")
		List<DisplayObject> lights = (List<DisplayObject>) Screen.Read(WindowChestPuzzleButtons.class, window, "_Indicators");
		int items = Items();
		for (int press : new int[] {solo, solo + 2, solo + 3})
		{
			DisplayObject button = lights.get(press % 4).GetParent();
			assertEquals(0, items - Items());
			_Device.Tap(button.GetCenterX(), button.GetCenterY());
		}
		WaitFor(() -> Items() > items, 5);
		assertEquals(6, Saved().getInt("puzzlechestcd", -1));
	}

	// -- Video rewards -- //

	@Test
	public void VideosPayCoinsAndClimbTheDailyLadder()
	{
		// Three of today's five ladder videos already watched.
		Returning().putInt("lastlvlpack", 0).putInt("item4", 0).putInt("item1", 0)
				.putInt("vrd", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).putInt("vrid", 3).apply();
		StartInClassicLevels();
		Press("\"Shop\"");

		WaitFor(() -> _Device.GetActivity().IsRewardedVideoCached(), 30);
		Press("WindowShop: ButtonRewardVideo");
		WaitFor(() -> Shows("WindowReward"), 10);
		long shown = System.nanoTime();
		assertEquals(100, Coins());
		Press("WindowReward: Button \"Ok\"");

		// The ladder. Within 3 s of the last video the next one is refused with a message.
		WaitFor(JobTest::TakesTaps, 5);
		PressButtonWithImage(TextureInterface.TexTokenGameRoom);
		Press("WindowVideoRewards: Button \"Video\"");
		assertTrue(System.nanoTime() - shown < 3_000_000_000L);
		WaitFor(() -> Shows("The reward video is not ready yet, wait"), 5);
		Press("\"Ok\"");

		// The fourth video gives a swap, the fifth 200 coins and a day without interstitials.
		WatchLadderVideo();
		assertEquals(1, Saved().getInt("item1", -1));
		assertEquals(4, Saved().getInt("vrid", -1));
		WatchLadderVideo();
		assertEquals(300, Coins());
		assertEquals(5, Saved().getInt("vrid", -1));
		WaitFor(() -> !Shows("\"Video\""), 2);
		Press("\"Bonus\"");
		WaitFor(() -> Shows("Ads between levels are temporarily disabled!\\nHours to go: 23"), 5);
	}

	private void WatchLadderVideo()
	{
		// A rewarded video can follow another only after 3 s.
		_Device.Wait(3.2f);
		WaitFor(() -> _Device.GetActivity().IsRewardedVideoCached(), 30);
		Press("WindowVideoRewards: Button \"Video\"");
		WaitFor(() -> Shows("WindowReward"), 10);
		Press("WindowReward: Button \"Ok\"");
		WaitFor(() -> !Shows("WindowReward"), 5);
	}

	/**
	 * Taps the button of the top window that shows the picture, such as the shop's button to the
	 * video rewards.
	 */
	private void PressButtonWithImage(Object texture)
	{
		for (Object child : (List<?>) Screen.Read(DisplayObject.class, WindowGui.Get().GetCurrentWindow(), "_Childs"))
			if (child instanceof Button)
			{
				DisplayObject image = (DisplayObject) Screen.Read(Button.class, child, "_Image");
				if (image != null && Screen.Read(DisplayObject.class, image, "_Texture") == texture)
				{
					Button button = (Button) child;
					_Device.Tap(button.GetCenterX(), button.GetCenterY());
					return;
				}
			}
		throw new AssertionError("no such button; the screen:\n" + Screen.Describe());
	}

	// -- Relics -- //

	@Test
	public void RelicIsBuiltFromPartsAndItsRewardClaimedOnce()
	{
		// Just the parts of the vase (4, 2, 2, 2) and ten more of the first kind.
		Returning().putBoolean("tutor9", true).putBoolean("tutor10", true).putInt("item4", 0)
				.putInt("relictpart0", 14).putInt("relictpart1", 2).putInt("relictpart2", 2).putInt("relictpart3", 2).apply();
		StartInHub(this, false);
		Press("ButtonAdventure");
		WaitForScreen(this, SceneLevelSelect.class);
		Press("\"Relics\"");
		WaitFor(() -> Shows("WindowCollectionRelics"), 5);
		Press("\"Build\"");
		WaitFor(() -> Shows("WindowShowRelic"), 5);
		assertTrue(Shows("WindowShowRelic: Label \"???\""));

		Press("WindowShowRelic: Button \"Build\"");
		WaitFor(() -> Shows("Antic Vase"), 5);
		assertTrue(Saved().getBoolean("relic0", false));
		assertEquals(10, Saved().getInt("relictpart0", -1));
		assertEquals(0, Saved().getInt("relictpart3", -1));

		Press("WindowShowRelic: Button \"Get Reward!\"");
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(100 + 2 * 10, Coins());
		assertTrue(Saved().getBoolean("relicrewards0", false));
		Press("WindowReward: Button \"Ok\"");
		WaitFor(() -> !Shows("WindowReward") && TakesTaps(), 5);
		assertFalse(Shows("Get Reward!"));
		Press("WindowShowRelic: Button \"Close\"");

		// The vase is built and paid; what is left doesn't build the shell.
		WaitFor(() -> Shows("WindowCollectionRelics: Button \"View\""), 5);
		Press("WindowCollectionRelics: Button \"Build\"");
		WaitFor(() -> Shows("WindowShowRelic") && TakesTaps(), 5);
		assertTrue(ShowsDisabled("WindowShowRelic: Button \"Build\""));
		Press("WindowShowRelic: Button \"Close\"");
		Press("WindowCollectionRelics: Button \"Close\"");

		// A first win in a season pack with three stars always finds parts.
		int parts = 0;
		for (int i = 0; i < 4; i++)
			parts += Saved().getInt("relictpart" + i, 0);
		Press("Label \"1\"");
		WaitForScreen(this, SceneGame.class);
		PlayToWin(this);
		WaitFor(() -> Shows("WindowRelicPartFound"), 10);
		int found = 0;
		for (int i = 0; i < 4; i++)
			found += Saved().getInt("relictpart" + i, 0);
		assertTrue(found > parts);
	}

	// -- Classic treasures, the treasury, sharing -- //

	@Test
	public void ClassicStarsRevealATreasureToClaimAndShare()
	{
		// 60 Classic stars, 57 of them already counted: the first treasure is one win away, as
		// after a win.
		SharedPreferences.Editor seed = Returning().putInt("lastlvlpack", 0).putInt("collectedstars", 57)
				.putBoolean("tutor3", true).putInt("item4", 0);
		for (int i = 0; i < 20; i++)
			seed.putInt("level0_" + i, 3);
		seed.apply();
		StartInClassicLevels();

		WaitFor(() -> Shows("WindowTreasureFound"), 5);
		Press("WindowTreasureFound: Button \"Get Reward!\"");
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(100, Coins());
		assertTrue(Saved().getBoolean("trrewards0", false));
		Press("WindowReward: Button \"Ok\"");

		Press("WindowTreasureFound: Button \"Share!\"");
		ShadowActivity activity = shadowOf(_Device.GetActivity());
		WaitFor(() -> activity.peekNextStartedActivityForResult() != null, 5);
		ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
		Intent sent = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		activity.receiveResult(share.intent, Activity.RESULT_OK, null);
		WaitFor(() -> Shows("Thanks for sharing!"), 5);
		Press("WindowText: Button \"Ok\"");

		// The treasury shows it claimed: no second reward.
		Press("WindowTreasureFound: Button \"Treasury\"");
		WaitFor(() -> Shows("WindowTreasury") && TakesTaps(), 5);
		assertFalse(Shows("Get Reward!"));
		assertTrue(Shows("WindowTreasury: Button \"Share!\""));
	}
}

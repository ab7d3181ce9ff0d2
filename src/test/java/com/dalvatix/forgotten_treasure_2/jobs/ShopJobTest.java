/*
 * Tests of the shop window, which buys boosters for coins, gold for money, the remove-ads offer
 * and the gem sets. Each test seeds a returning player through the private Returning(coins) and
 * then opens the menu with StartInMenu. From there it reaches the window by labelled presses or by
 * taps at fixed coordinates. Outcomes are read from saved keys: item4 for coins, item0 to item3
 * for booster counts, ads, and the gem-set keys. BillingClient.MarkBoughtForTest makes the store
 * hold a paid product, so that Buy or Restore finds it.
 */
package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShopGemSet;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.instances.SceneLevelSelect;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

/**
 * The shop for coins, gold for money, the remove-ads offer and the gem sets.
 */
public class ShopJobTest extends JobTest
{
	// ---- Shop with coins ----

	@Test
	public void ShopSellsABoosterForCoins()
	{
		Returning(1000).apply();
		OpenShopFromLevelSelect();
		assertTrue(Shows("WindowShop: Label \"100\""));

		Press("WindowShop: Button \"Buy!\"");
		// 1000 coins less the price of 100 shown above leaves 900, and item0 goes from none to
		// one.
		assertEquals(900, Saved().getInt("item4", 0));
		assertEquals(1, Saved().getInt("item0", 0));
		assertTrue(Shows("You have: 1\""));
	}

	@Test
	public void ShopBundleOfFiveGivesFiveOfEachBooster()
	{
		Returning(3000).apply();
		OpenShopFromLevelSelect();
		// Overshooting the arrow still leaves the last offer, 5000, on show, and one tap left
		// reaches the 2800 bundle.
		for (int i = 0; i < 7; i++) // past the end of the six
			_Device.Tap(RIGHT_X, ARROW_Y);
		assertTrue(Shows("WindowShop: Label \"5000\""));
		_Device.Tap(LEFT_X, ARROW_Y);
		assertTrue(Shows("WindowShop: Label \"2800\""));

		Press("WindowShop: Button \"Buy!\"");
		// 3000 − 2800 = 200 coins left, and each of item0 to item3 now holds five.
		assertEquals(200, Saved().getInt("item4", 0));
		for (int item = 0; item <= 3; item++)
			assertEquals(5, Saved().getInt("item" + item, 0));
	}

	@Test
	public void TooFewCoinsShowsTheMessageAndTheGoldTab()
	{
		Returning(50).apply();
		OpenShopFromLevelSelect();

		Press("WindowShop: Button \"Buy!\"");
		// The described window stack must end with WindowText above the shop.
		WaitFor(() -> Shows("windows WindowShop WindowText\n"), 5);
		// The message is matched with its newlines written as backslash-n, the way the screen
		// description shows them.
		assertTrue(Shows("WindowText: LabelWrapped \"" + Vocab.TextNotEnoughCoins[Vocab.Lang].replace("\n", "\\n") + "\""));
		assertTrue(Shows("$\"")); // the gold tab's price
		// Nothing is spent and no booster is given when coins fall short.
		assertEquals(50, Saved().getInt("item4", 0));
		assertEquals(0, Saved().getInt("item0", 0));
	}

	// ---- Gold for money ----

	@Test
	public void GoldPurchaseEndsWithTheCancelledMessage()
	{
		Returning(1000).apply();
		OpenShopFromLevelSelect();
		// The unlabelled tab button switches the shop to gold for money, priced in dollars.
		_Device.Tap(SWITCH_X, SWITCH_Y);
		assertTrue(Shows("WindowShop: Label \"2.99$\""));

		Press("WindowShop: Button \"Buy!\"");
		// In this test the purchase ends as cancelled, and coins and the ads flag stay as seeded.
		WaitFor(() -> Shows("WindowText: LabelWrapped \"Purchase canceled\""), 5);
		assertEquals(1000, Saved().getInt("item4", 0));
		assertFalse(Saved().getBoolean("ads", false));
	}

	@Test
	public void RestoreFindsNothingUntilTheStoreHoldsAPaidPurchase()
	{
		Returning(1000).apply();
		StartInMenu();
		Press("\"Settings\"");
		WaitFor(JobTest::TakesTaps, 5);
		// The logo in the settings opens the About window, stacked over the settings.
		_Device.Tap(448, 166); // the logo
		WaitFor(() -> Shows("windows WindowSettings WindowAbout\n"), 5);

		Press("\"Restore purchases\"");
		_Device.Wait(0.5f);
		// With nothing bought, no reward window appears and the coins stay at 1000.
		assertTrue(Shows("windows WindowSettings WindowAbout\n"));
		assertEquals(1000, Saved().getInt("item4", 0));

		BillingClient.MarkBoughtForTest("gold_per_5_dollars");
		Press("\"Restore purchases\"");
		WaitFor(() -> Shows("WindowReward"), 5);
		// Restoring the five-dollar gold pays 3250 coins and sets the ads flag.
		assertEquals(1000 + 3250, Saved().getInt("item4", 0));
		assertTrue(Saved().getBoolean("ads", false));
	}

	// ---- Remove ads ----

	@Test
	public void RemoveAdsOfferOpensTheGoldShopAndClosesOnceAPurchaseIsMade()
	{
		Returning(1000).apply();
		StartInMenu();
		Press("\"Disable Ads\"");
		Press("WindowRemoveAds: Button \"Shop\"");
		WaitFor(() -> Shows("windows WindowRemoveAds WindowShop\n"), 5);
		assertTrue(Shows("WindowShop: Label \"2.99$\""));

		// Already paid in the store: buying again restores it.
		BillingClient.MarkBoughtForTest("gold_per_3_dollars");
		Press("WindowShop: Button \"Buy!\"");
		WaitFor(() -> Shows("WindowReward"), 5);
		assertEquals(1000 + 1800, Saved().getInt("item4", 0));
		assertTrue(Saved().getBoolean("ads", false));

		Press("WindowReward: Button \"Ok\"");
		Press("WindowShop: Button \"Ok\"");
		// Both OKs close the reward and the shop, and the remove-ads window closes too, leaving no
		// window at all.
		WaitFor(() -> WindowGui.Get().IsEmpty(), 5);
	}

	// ---- Gem sets ----

	@Test
	@SuppressWarnings("unchecked")
	public void GemSetIsBoughtActivatedAndPreviewed()
	{
		Returning(1500).apply();
		StartInMenu();
		WaitFor(JobTest::TakesTaps, 5);
		// The owl at fixed coordinates opens the gem-set shop.
		_Device.Tap(538, 626); // the owl
		WaitFor(() -> Shows("windows WindowShopGemSet\n"), 5);

		Press("WindowShopGemSet: Button \"1000\"");
		// 1500 − 1000 = 500 coins. The bought set 1 is saved as owned and made the selected set
		// (sgset).
		assertEquals(500, Saved().getInt("item4", 0));
		assertTrue(Saved().getBoolean("gemsets1", false));
		assertEquals(1, Saved().getInt("sgset", 0));
		// Once the new set is active, the default set's button reads Activate, and pressing it
		// selects set 0 again.
		WaitFor(() -> Shows("WindowShopGemSet: Button \"" + Vocab.TextActivate[Vocab.Lang] + "\""), 5); // the default set

		Press("WindowShopGemSet: Button \"" + Vocab.TextActivate[Vocab.Lang] + "\"");
		assertEquals(0, Saved().getInt("sgset", -1));

		// Entry 1 of the window's set list is the set just bought. Tapping the centre of its box,
		// not its button, opens the preview.
		DisplayObject owls = ((List<DisplayObject>) Screen.Read(WindowShopGemSet.class, WindowGui.Get().GetCurrentWindow(), "_GemSets")).get(1);
		_Device.Tap(owls.GetCenterX(), owls.GetCenterY()); // the box, not its button
		WaitFor(() -> Shows("windows WindowShopGemSet WindowGemSetPreview\n"), 5);
	}

	@Test
	public void GemSetWithTooFewCoinsOpensTheGoldShop()
	{
		Returning(500).apply();
		StartInMenu();
		WaitFor(JobTest::TakesTaps, 5);
		_Device.Tap(538, 626);
		WaitFor(() -> Shows("windows WindowShopGemSet\n"), 5);

		Press("WindowShopGemSet: Button \"2000\"");
		// 500 coins fall short of 2000, so the not-enough message opens over a shop stacked above
		// the gem-set window.
		WaitFor(() -> Shows("windows WindowShopGemSet WindowShop WindowText\n"), 5);
		Press("WindowText: Button \"Ok\"");
		WaitFor(() -> Shows("WindowShop: Label \"2.99$\""), 5); // the gold tab
		assertEquals(500, Saved().getInt("item4", 0));
		// Nothing is spent and set 2 stays unowned.
		assertFalse(Saved().getBoolean("gemsets2", false));
	}

	// ---- helpers ----

	// The shop window's arrow and tab buttons (no label of their own).
	private static final int LEFT_X = 175, RIGHT_X = 1105, ARROW_Y = 373, SWITCH_X = 1105, SWITCH_Y = 113;

	private void OpenShopFromLevelSelect()
	{
		StartInMenu();
		Press("\"Play\"");
		// Waits for the level-select scene, so that the next press finds its Shop button.
		WaitForScene(SceneLevelSelect.class);
		Press("Button \"Shop\"");
		WaitFor(() -> Shows("windows WindowShop\n"), 5);
		// The window must be listed and also take taps; a press made while it fades in could be
		// lost.
		WaitFor(JobTest::TakesTaps, 5);
	}

	/**
	 * A returning player with the first five levels of Classic won, today's daily reward taken
	 * and the hub's tutorial text seen.
	 */
	private static SharedPreferences.Editor Returning(int coins)
	{
		// Five levels at three stars each gives the 15 collected stars saved below. Setting
		// dailyday to today's date marks the daily reward as taken.
		SharedPreferences.Editor saved = Saved().edit().putBoolean("exists", true);
		for (int i = 0; i < 5; i++)
			saved.putInt("level0_" + i, 3);
		Calendar today = Calendar.getInstance();
		return saved.putInt("collectedstars", 15).putInt("item4", coins).putInt("dailyday", today.get(Calendar.DATE))
				.putBoolean("tutor8", true);
	}

	/**
	 * The menu asks once a process to log in to Play Games, as soon as the sign-in check is done.
	 */
	private void StartInMenu()
	{
		Start();
		// The login prompt can appear only after the sign-in check, so the test waits for it and
		// then runs one frame before looking.
		WaitFor(() -> GoogleApi.Get().IsInitialized(), 10);
		_Device.Frame();
		// Later is pressed only if the prompt showed. Either way, the wait after it ensures that
		// no prompt is left over the menu.
		if (Shows("WindowLoginPlayServices"))
			Press("WindowLoginPlayServices: Button \"Later\"");
		WaitFor(() -> !Shows("WindowLoginPlayServices"), 5);
	}


}

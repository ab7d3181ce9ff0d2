/*
 * Interstitial ads are checked through the log that PlatformJobBase copies from System.out,
 * looking for the ad_shown event line. Each test sets the remote ad delay, seeds a returning
 * player's saved preferences and starts in the menu; the interstitial tests then open level 9. The
 * skip test runs several cases in one method. Each case clears the saved state, starts a new
 * device, searches the log only from the offset taken before its start, and destroys the device at
 * the end. A further test checks the analytics events and that the remote ad delay reaches
 * RemoteConfigApi.
 */
package com.dalvatix.forgotten_treasure_2.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.logic.api.RemoteConfigApi;

import org.junit.Test;

import java.util.function.Consumer;

/**
 * Interstitials when a game scene opens, with their rules; analytics and remote config.
 */
public class PlatformAdsJobTest extends PlatformJobBase
{
	/**
	 * Only the opening of the event line, up to the ad type, so the match holds whatever fields
	 * are printed after it.
	 */
	private static final String INTERSTITIAL_SHOWN = "AppMetrica event ad_shown {ad_type=interstitial";

	@Test
	public void InterstitialShownWhenALevelOpens()
	{
		SetRemoteAdDelay(2);
		ReturningPlayer(9).commit();
		StartInMenu();
		// Waiting for the load before pressing Play means the ad is ready when level 9 opens.
		WaitFor(() -> Log().contains("Loaded yandex interstitial"), 10);
		Press("\"Play\"");
		PlayLevel(9);

		WaitFor(() -> Log().contains(INTERSTITIAL_SHOWN), 5);
		// The ad revenue line must be logged along with the shown event.
		assertTrue(Log().contains("AppMetrica ad revenue"));
	}

	@Test
	public void InterstitialSkippedByItsRules()
	{
		SetRemoteAdDelay(2);
		AssertNoInterstitial("ads bought", saved -> saved.putBoolean("ads", true), true);
		AssertNoInterstitial("ads off for a day after the video ladder", saved -> saved.putLong("tempdisableads", System.currentTimeMillis()), true);
		// With adLoads false the rule stops the ad from loading, so the helper waits a fixed time
		// instead of waiting for the load line.
		AssertNoInterstitial("interstitials off since the first start", saved -> saved.putBoolean("disabledintexp2", true), false);
		AssertNoInterstitial("an ANR two days ago", saved -> saved.putBoolean("ANR_DETECTED_5", true).putLong("ANR_DETECTED_5_TIME", System.currentTimeMillis() - 2 * 86400000L), false);
		// A 600-second delay means that, of all the rules, only the interval since the start
		// applies in this last case.
		SetRemoteAdDelay(600);
		AssertNoInterstitial("less than the interval since the start", saved -> { }, true);
	}

	/**
	 * A returning player with this saved state opens level 9; the interstitial loaded (where the
	 * rule lets it load) and is not shown.
	 */
	private void AssertNoInterstitial(String rule, Consumer<SharedPreferences.Editor> seed, boolean adLoads)
	{
		// Clearing first keeps an earlier case's seeded key from adding its rule to this case.
		Saved().edit().clear().commit();
		SharedPreferences.Editor saved = ReturningPlayer(9);
		seed.accept(saved);
		saved.commit();
		// Searches start here, so lines from earlier cases in the same test don't count.
		int logStart = Log().length();

		StartInMenu();
		if (adLoads)
			WaitFor(() -> Log().indexOf("Loaded yandex interstitial", logStart) >= 0, 10);
		else
			_Device.Wait(6);
		Press("\"Play\"");
		PlayLevel(9);
		// One second after the level opens, for a shown line to appear if the rule failed.
		_Device.Wait(1);

		assertFalse(rule, Log().indexOf(INTERSTITIAL_SHOWN, logStart) >= 0);
		try
		{
			// FinishAndDestroy declares a checked Exception, which the helper wraps in an
			// AssertionError because it declares none.
			_Device.FinishAndDestroy();
		}
		catch (Exception e)
		{
			throw new AssertionError(e);
		}
		_Device = null;
	}

	@Test
	public void EventsReachAnalyticsAndRemoteConfigIsRead()
	{
		SetRemoteAdDelay(7);
		ReturningPlayer(1).putInt("item4", 500).commit();
		StartInMenu();
		// The test blocks until the value 7 set above reaches RemoteConfigApi.
		WaitFor(() -> RemoteConfigApi.Get().GetAdDelaySec() == 7, 5);

		Press("\"Play\"");
		Press("\"Shop\"");
		Press("WindowShop: Button \"Buy!\"");
		WaitFor(() -> Log().contains("AppMetrica event in_game_event {desc=Buy: 0}"), 5);

		// One snapshot of the log is taken after the buy event arrives, so every following check
		// reads the same text.
		String log = Log();
		assertTrue(log.contains("FirebaseAnalytics user property experiments=notrestads"));
		assertTrue(log.contains("FirebaseAnalytics event screen_view Bundle[{screen_class=MainActivity, screen_name=menu}]"));
		// Today's reward: 100 coins earned.
		assertTrue(log.contains("AppMetrica event earn_virtual_currency {game_mode=100}"));
		assertTrue(log.contains("FirebaseAnalytics event spend_virtual_currency"));
		assertTrue(log.contains("AppMetrica event spend_virtual_currency {item_name=item_0, value=100}"));
		assertTrue(log.contains("FirebaseAnalytics event in_game_event Bundle[{desc=Buy: 0}]"));
	}
}

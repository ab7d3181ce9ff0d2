package com.dalvatix.forgotten_treasure_2.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.dalvatix.forgotten_treasure_2.device.Screen;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.Condition;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shared by the platform and settings job tests: a phone's memory (Robolectric reports none, and
 * the game loads no ads on a device low on memory), the log that the game and the analytics
 * stand-ins print to, a returning player's saved progress, presses that wait until the screen takes
 * input, and, after each test, the Play Games account and the remote config put back as on a new
 * device (both stand-ins keep their state for the whole JVM).
 */
public abstract class PlatformJobBase extends JobTest
{
	// The achievements button: a cup icon without a label at (0.58, 0.87) of the menu.
	private static final int ACHIEVEMENTS_X = 742;
	private static final int ACHIEVEMENTS_Y = 626;

	private final ByteArrayOutputStream _Log = new ByteArrayOutputStream();
	private PrintStream _Out;

	@Before
	public void SetUpDevice()
	{
		_Out = System.out;
		System.setOut(new PrintStream(new OutputStream()
		{
			@Override
			public void write(int b)
			{
				_Out.write(b);
				_Log.write(b);
			}

			@Override
			public void write(byte[] b, int off, int len)
			{
				_Out.write(b, off, len);
				_Log.write(b, off, len);
			}
		}, true));
	}

	@After
	public void ResetAccounts() throws Exception
	{
		System.setOut(_Out);
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<>());

		Field client = PlayGames.class.getDeclaredField("_SignInClient");
		client.setAccessible(true);
		Field signedIn = GamesSignInClient.class.getDeclaredField("_SignedIn");
		signedIn.setAccessible(true);
		signedIn.setBoolean(client.get(null), false);
	}

	/**
	 * Everything printed since the test began.
	 */
	protected String Log()
	{
		return _Log.toString();
	}

	protected static void SetRemoteAdDelay(long seconds)
	{
		HashMap<String, Object> values = new HashMap<>();
		values.put("ad_delay", seconds);
		FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
	}

	/**
	 * A player who has beaten the first levels of the Classic pack with one star each.
	 */
	protected static SharedPreferences.Editor ReturningPlayer(int levelsDone)
	{
		SharedPreferences.Editor saved = Saved().edit().putBoolean("exists", true);
		for (int i = 0; i < levelsDone; i++)
			saved.putInt("level0_" + i, 1);
		return saved;
	}

	/**
	 * Starts a returning player and closes what the menu shows first: the Play Games prompt and
	 * today's reward.
	 */
	protected void StartInMenu()
	{
		Start();
		Press("WindowLoginPlayServices: Button \"Later\"");
		Press("WindowDailyReward: Button \"Ok\"");
		WaitForNoWindow();
	}

	protected void WaitForNoWindow()
	{
		WaitFor(() -> WindowGui.Get().IsEmpty() && !Screen.IsFading(), 10);
	}

	protected void TapAchievements()
	{
		WaitForNoWindow();
		_Device.Tap(ACHIEVEMENTS_X, ACHIEVEMENTS_Y);
	}

	/**
	 * In the menu: Achievements, then Log in in the window it opens.
	 */
	protected void LogInToPlayGames()
	{
		TapAchievements();
		Press("WindowLoginPlayServices: Button \"Log in\"");
		WaitFor(() -> Saved().getBoolean("isconnps", false), 5);
		WaitForNoWindow();
	}

	/**
	 * From the Classic level select: opens the level with this number and closes its goals window.
	 */
	protected void PlayLevel(int number)
	{
		Pattern level = Pattern.compile("ButtonLevel at (\\d+) (\\d+)[^\n]*\n  Label \"" + number + "\" at");
		WaitFor(() -> WindowGui.Get().IsEmpty() && !Screen.IsFading() && level.matcher(Screen.Describe()).find(), 10);
		Matcher at = level.matcher(Screen.Describe());
		at.find();
		_Device.Tap(Integer.parseInt(at.group(1)), Integer.parseInt(at.group(2)));
		WaitFor(() -> Screen.CurrentScene() instanceof SceneGame, 10);
		Press("WindowLevelDescription: Button \"Ok\"");
		WaitForNoWindow();
	}

	/**
	 * Wins the level on its last turn: every goal and the turns left are set to zero, and the game
	 * finds the win at its next check.
	 */
	protected void WinLevel() throws Exception
	{
		Field conditions = SceneGame.class.getDeclaredField("_ConditionData");
		conditions.setAccessible(true);
		for (Condition condition : ((ConditionData) conditions.get(Screen.CurrentScene())).GetConditions())
			condition.SetValue(0);
		WaitFor(() -> Shows("WindowLevelCompleted"), 10);
	}

	/**
	 * Taps the sound slider at a fifth of its length. The slider lies left of the sound icon, in the
	 * panel whose "Sound" label marks its middle.
	 */
	protected void TapSoundSlider(String window)
	{
		Matcher label = Pattern.compile(window + ": Label \"Sound\" at (\\d+) (\\d+)").matcher(Screen.Describe());
		Matcher icon = Pattern.compile(window + ": ButtonSound at (\\d+) (\\d+)").matcher(Screen.Describe());
		if (!label.find() || !icon.find())
			throw new AssertionError("no sound slider; the screen:\n" + Screen.Describe());
		float middle = Integer.parseInt(label.group(1));
		float panelWidth = (Integer.parseInt(icon.group(1)) - middle) / 0.35f;
		_Device.Tap(middle - 0.31f * panelWidth, Integer.parseInt(icon.group(2)));
	}

	/**
	 * The next activity the game started that matches, waiting for it.
	 */
	protected Intent WaitForStarted(Predicate<Intent> matches)
	{
		Intent[] found = new Intent[1];
		WaitFor(() ->
		{
			for (Intent intent; (intent = shadowOf(_Device.GetActivity()).getNextStartedActivity()) != null; )
				if (matches.test(intent))
					found[0] = intent;
			return found[0] != null;
		}, 5);
		return found[0];
	}
}

package com.dalvatix.forgotten_treasure_2.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dalvatix.forgotten_treasure_2.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Plays the device's part for MainActivity under Robolectric, which has no GL surface: it starts the
 * surface with StubGL, draws frames at about 60 a second of real time (the main looper runs after
 * each, its clock kept in step with real time), and delivers touches and the back key.
 */
public final class Device
{
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;

	private static final long FRAME_NS = 1_000_000_000L / 60;
	private static final int DRAG_STEPS = 10;

	private final ActivityController<MainActivity> _Controller;
	private final AndroidGraphics _Graphics;
	private final StubGL _Gl = new StubGL();

	private long _NextFrameNs;
	private long _LastIdleNs;
	private long _DownTime;

	/**
	 * Builds and starts MainActivity (onCreate, onStart, onResume), then its surface: the game's
	 * create() and resize(1280, 720) run here.
	 */
	public Device()
	{
		// Robolectric decodes no audio: each music file plays as a minute of silence.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
		// A device with 4 GB of memory, 2 GB of it free (Robolectric reports none).
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = 4L << 30;
		memory.availMem = 2L << 30;
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setMemoryInfo(memory);

		_Controller = Robolectric.buildActivity(MainActivity.class).setup();
		_Graphics = (AndroidGraphics) _Controller.get().getGraphics();

		StartSurface();
	}

	private void StartSurface()
	{
		// Set before onSurfaceCreated: setupGL keeps a GL it already has.
		_Graphics.setGL20(_Gl.Gl);
		_Graphics.onSurfaceCreated(_Gl.Gl10, null);
		_Graphics.onSurfaceChanged(_Gl.Gl10, WIDTH, HEIGHT);

		_LastIdleNs = System.nanoTime();
		IdleMainLooper();
		_NextFrameNs = System.nanoTime();
	}

	private void IdleMainLooper()
	{
		long now = System.nanoTime();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - _LastIdleNs));
		_LastIdleNs = now;
	}

	public MainActivity GetActivity()
	{
		return _Controller.get();
	}

	/**
	 * One frame at its time: runnables posted to the game, queued input, then render().
	 */
	public void Frame()
	{
		long early = _NextFrameNs - System.nanoTime();
		if (early > 0)
			Sleep(early);
		// After a long frame the next ones are not hurried to catch up.
		_NextFrameNs = Math.max(_NextFrameNs, System.nanoTime() - FRAME_NS) + FRAME_NS;

		_Graphics.onDrawFrame(_Gl.Gl10);
		IdleMainLooper();
	}

	public void Wait(float seconds)
	{
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end)
			Frame();
	}

	public void Tap(float x, float y)
	{
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Frame();
		Touch(MotionEvent.ACTION_UP, x, y);
		Frame();
	}

	/**
	 * Finger down, moved over DRAG_STEPS frames, lifted.
	 */
	public void Drag(float x1, float y1, float x2, float y2)
	{
		Touch(MotionEvent.ACTION_DOWN, x1, y1);
		Frame();
		for (int i = 1; i <= DRAG_STEPS; i++)
		{
			float t = (float) i / DRAG_STEPS;
			Touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
			Frame();
		}
		Touch(MotionEvent.ACTION_UP, x2, y2);
		Frame();
	}

	/**
	 * The back key goes through the activity's window, as on a device: the focused graphics view
	 * first, then the activity's onBackPressed.
	 */
	public void Back()
	{
		GetActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		GetActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Frame();
	}

	/**
	 * Touches go to the graphics view (view pixels = the 1280x720 surface, y down); the game sees
	 * them at the next frame.
	 */
	private void Touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			_DownTime = now;

		MotionEvent event = MotionEvent.obtain(_DownTime, now, action, x, y, 0);
		try
		{
			_Graphics.getView().dispatchTouchEvent(event);
		}
		finally
		{
			event.recycle();
		}
	}

	/**
	 * The app leaves the screen and comes back: the game is paused, then resumed at the next frame.
	 */
	public void PauseAndResume()
	{
		long pauses = Pauses();
		_Controller.pause();
		WaitForPause(pauses);
		_Controller.resume();
		Frame();
	}

	/**
	 * AndroidGraphics.pause() has the view's own GL thread run the game's pause(), and returns as
	 * that begins: this waits until it is done (logged "paused"), so that nothing else runs in the
	 * game meanwhile, as on a device where one thread does both.
	 */
	private static void WaitForPause(long pausesBefore)
	{
		long end = System.nanoTime() + 10_000_000_000L;
		while (Pauses() == pausesBefore && System.nanoTime() < end)
			Sleep(1_000_000);
	}

	private static long Pauses()
	{
		return ShadowLog.getLogsForTag("AndroidGraphics").stream().filter(log -> "paused".equals(log.msg)).count();
	}

	/**
	 * finish(), then pause, stop, destroy. AndroidGraphics.destroy() (from onPause) waits with no
	 * timeout for the GL thread's next frame, which never comes here: a helper thread waits for
	 * that flag and for the game's pause, and draws the frame, in which the game is disposed.
	 */
	public void FinishAndDestroy() throws Exception
	{
		Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
		destroy.setAccessible(true);

		long pauses = Pauses();
		Thread glThread = new Thread(() ->
		{
			try
			{
				while (!destroy.getBoolean(_Graphics))
					Sleep(1_000_000);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			WaitForPause(pauses);
			_Graphics.onDrawFrame(_Gl.Gl10);
		}, "device-gl-destroy");
		glThread.setDaemon(true);
		glThread.start();

		GetActivity().finish();
		_Controller.pause().stop().destroy();
		glThread.join(10_000);
	}

	private static void Sleep(long ns)
	{
		try
		{
			Thread.sleep(ns / 1_000_000, (int) (ns % 1_000_000));
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}

/*
 * A lazily created singleton that wraps one analytics tracker. It gets its context from the
 * activity held by GoogleApi, so that activity must be available on the first Get. It reports
 * screen views by scene id and named events.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

// Singleton
public class GoogleAnalyticsApi
{
	private static GoogleAnalyticsApi _Instance = null;
	
	private GoogleAnalytics _Analytics = null;
	private Tracker _Tracker = null;
	
	public static GoogleAnalyticsApi Get()
	{
		if(_Instance == null)
			_Instance = new GoogleAnalyticsApi();
		
		return _Instance;
	}

	private GoogleAnalyticsApi()
	{
		_Analytics = GoogleAnalytics.getInstance(GoogleApi.Get().GetActivity());
		_Tracker = _Analytics.newTracker("UA-00000000-0");
		// Turns on advertising-ID collection for every hit this tracker sends.
		_Tracker.enableAdvertisingIdCollection(true);
	}
	
	// Maps a scene id to the screen name reported to analytics
	public void SendScene(int scene)
	{
		String name;
		
		switch(scene)
		{
			case 1:
			case 9:
				name = "menu";
				break;
				
			case 2:
			case 5:
			case 6:
			case 7:
				name = "game";
				break;
				
			case 3:
				name = "level_select";
				break;
				
			case 4:
				name = "more_games";
				break;
				
			case 8:
				name = "arcade";
				break;
				
			default:
				name = "error_screen";
				break;
		}

		_Tracker.setScreenName(name);
		_Tracker.send(new HitBuilders.AppViewBuilder().build());
	}
	
	public void SendEvent(String name)
	{
		// Every event shares the category "game", and the name passed in becomes the action.
		_Tracker.send(new HitBuilders.EventBuilder()
			.setCategory("game")
		    .setAction(name)
		    .build());
	}
}

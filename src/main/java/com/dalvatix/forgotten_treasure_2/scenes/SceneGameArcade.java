/*
 * Arcade variant of the game scene. Ending the game switches to scene 9, submits the score as the
 * arcade record and logs an analytics event, while the back button routes through OnGameOver.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;

public class SceneGameArcade extends SceneGame 
{
	
	@Override
	protected void EndGame() 
	{
		SceneManager.Get().SetScene(9);
		
		GoogleApi.Get().SetArcadeRecord(_Score);
		GoogleAnalyticsApi.Get().SendEvent("ARCADE_ENDED");
	}

	@Override
	protected void UpdateButtonBack() 
	{
		if(_ButtonBack.IsPressed())
		{
			 OnGameOver();
		}
	}
}

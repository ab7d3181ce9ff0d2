/*
 * Requests from game logic to the hosting activity about ads.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

public interface IActivityRequestH
{
	public void SetLoadAdVisivility(boolean isVisible);
	public void SetMenuAdVisibility(boolean isVisible);
	public void ShowInterstitial();
}

/*
 * Abstract base for screens: a DisplayObject sized to its parent, with no-op database-connect and
 * back-press hooks.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

abstract public class Scene extends DisplayObject {
	
	public Scene() 
	{
		super();
		SetSizeOfParent();

	}
	
	public void OnConnectedDB()
	{

	}

	public boolean OnBackPressed()
	{
		return false;
	}

}

package com.dalvatix.forgotten_treasure_2.objects;

/**
 * Invoked once per DisplayObject.Update, before its children are updated.
 */
public interface IUpdateListener 
{
	//called in DisplayObject update method
	public void Update();
}

/*
 * A barrier that only marks its cell as a cave, so crashing it has no effect.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

public class BarrierCave extends Barrier
{
	public BarrierCave()
	{
		_IsCave = true; 
	}
	
	public void Crash()
	{
		//do nothing
	}
}

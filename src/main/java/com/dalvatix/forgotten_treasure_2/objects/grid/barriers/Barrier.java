/*
 * Base type for grid obstacles. Subclasses set the protected flags in their constructors, and the
 * getters report them. Each subclass must define Crash, while OnFall does nothing unless a
 * subclass overrides it.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;

public abstract class Barrier extends GridObject
{
	protected boolean _AllowMove = true;
	protected boolean _IsCave = false;
	protected boolean _IsBlock = false;
	protected boolean _CanFall = false;
	protected boolean _IsCrashedBySplash = false;
	
	protected int _Value = 1; //на сколько усложняет уровень
	
	public boolean AllowMove(){ return _AllowMove; }
	public boolean IsCave(){ return _IsCave; }
	public int GetDifficultValue(){ return _Value; }
	public boolean IsBlock(){ return _IsBlock; }
	public boolean IsCrashedBySplash(){ return _IsCrashedBySplash; }

	public boolean CanFall(){ return _CanFall; }
	
	public abstract void Crash();
	public void OnFall(){}
}

/*
 * A chain barrier that blocks movement and may wrap an ice layer. The first Crash starts fading
 * the chain and unblocks movement. Later crashes are passed to the ice. Each Update lowers the
 * chain's alpha, drops the chain sprite when it reaches zero, and then flags the whole object for
 * deletion once the ice is absent or itself flagged.
 */
package com.dalvatix.forgotten_treasure_2.objects.grid.barriers;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;

public class Chain extends Barrier
{
	private static final float ALPHA_SPEED = 0.04f;
	
	public static final int TYPE_CHAIN = 0;
	public static final int TYPE_CHAIN_WITH_ICE = 1;
	public static final int TYPE_CHAIN_WITH_HARD_ICE = 2;
	
	private Ice _Ice = null;
	private DisplayObject _Chain = null;
	private boolean _IsChainDisappeared = false;
	
	public Chain(int x, int y, int type)
	{
		_AllowMove = false;
		
		SetSize(LevelSettings.GemSize, LevelSettings.GemSize);
		// The grid position must be set before InitIce, because the ice is built from _GridX and
		// _GridY.
		PlaceAtGrid(x, y);
		
		InitIce(type);
		InitChain();
		InitValue(type);
	}
	
	/**
	 * Difficulty grows with the layers: a bare chain is 1, with ice 2, with hard ice 3. Any other
	 * type keeps the default of 1 from Barrier.
	 */
	private void InitValue(int type)
	{
		if(type == TYPE_CHAIN)
			_Value = 1;
		if(type == TYPE_CHAIN_WITH_ICE)
			_Value = 2;
		if(type == TYPE_CHAIN_WITH_HARD_ICE)
			_Value = 3;
	}
	
	private void InitChain()
	{
		_Chain = new DisplayObject(TextureGridObjects.TexChain);
		AddChild(_Chain);
		_Chain.ScaleToWidth(1);
	}
	
	private void InitIce(int type)
	{
		int iceHardness = 0;
		switch(type)
		{
		   case TYPE_CHAIN: return;
		   case TYPE_CHAIN_WITH_ICE: iceHardness = 0; break;
		   case TYPE_CHAIN_WITH_HARD_ICE: iceHardness = 1; break;
		}
		 
		_Ice = new Ice(_GridX, _GridY, iceHardness);
		AddChild(_Ice);
		_Ice.SetPosition(0, 0);
		
		_Ice.SetDestination(_Ice.GetX(), _Ice.GetY());
		
	}
	@Override
	public void Update()
	{
		super.Update();
		
		if(_IsChainDisappeared && _Chain != null)
			UpdateDisappearing();
			
		// This runs after the fade, so deletion can be flagged in the same update that removes the
		// chain sprite.
		CheckState();
	}
	
	private void CheckState()
	{
		if(_IsChainDisappeared && _Chain == null)
			if(_Ice == null || _Ice.IsToDelete()) 
				_IsToDelete = true;
	}
	
	private void UpdateDisappearing()
	{
		if(_Chain.GetAlpha() > 0)
		{
			// With DeltaTime at 1 per update, an alpha of 1 reaches zero after 25 updates.
			_Chain.SetAlpha(_Chain.GetAlpha() - ALPHA_SPEED * Globals.DeltaTime);
			if(_Chain.GetAlpha() <= 0)
			{
				RemoveChild(_Chain);
				_Chain = null;
			}
		}
	}
	
	@Override
	public void Crash()
	{
		if(_IsChainDisappeared == false)
		{
			_IsChainDisappeared = true;
			_AllowMove = true; //если был лед, то появлюящаяся клетка должна быть двигабельной
		}
		else if(_Ice != null)
		{
			_Ice.Crash();
		}
	}
}

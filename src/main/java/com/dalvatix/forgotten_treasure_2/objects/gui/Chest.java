/*
 * A chest sprite built from a body, a lower lock and a lid. The upper lock is a child of the lid,
 * so it moves with it. Open gives the lid a starting step of 4% of its height. Each Update then
 * moves the lid up by that step and cuts the step by 10%.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class Chest extends DisplayObject
{
	private DisplayObject _LockDown; //замок на сундуке
	private DisplayObject _Cap; //крышка
	
	private DisplayObject _LockUp; //замок на крышке
	
	private boolean _IsOpening = false;
	private float _CapMoveY = 0; //способность крышки двигаться
	
	public Chest(float w)
	{
		SetTexture(TextureInterface.TexChest);
		ScaleToWidth(w);
		
			_LockDown = new DisplayObject(TextureInterface.TexChestLockDown);
			AddChild(_LockDown);
			_LockDown.ScaleToWidth(0.55f);
			_LockDown.SetCenterCoef(0.5f, 0.1f); //центр посередине
		
		_Cap = new DisplayObject(TextureInterface.TexChestCap);
		AddChild(_Cap);
		_Cap.ScaleToWidth(1);
		_Cap.SetPosition(0, -_Cap.GetH()*0.9f); //чуть подняли, чтобы закрыть 
		
			_LockUp = new DisplayObject(TextureInterface.TexChestLockUp);
			_Cap.AddChild(_LockUp);
			_LockUp.ScaleToWidth(0.55f);
			_LockUp.SetCenterCoef(0.5f, 1);
	}
	
	public void Open()
	{
		_IsOpening = true;
		_CapMoveY = _Cap.GetH() * 0.04f;
	}
	
	public void Update()
	{
		super.Update();
		
		if(_IsOpening)
		{
			_Cap.Move(0, -_CapMoveY);
			// The steps form a decaying series of 0.04/(1-0.9), so the lid eases to a stop about
			// 0.4 lid heights above its closed place.
			_CapMoveY *= 0.9f;
		}
	}
}

/*
 * A timer bar: a border attached to the given parent, with a fill background and a fill held as
 * background children of the border. SetTimerCoef shows part of the fill by moving the start V of
 * its texture region, then rescales and re-places it against the border.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Timer extends DisplayObject
{
	private DisplayObject _FillBackground;
	private DisplayObject _Fill;
	
	private float _v, _v2, _dv;
	
	public Timer(DisplayObject parent)
	{
		//загрузить рамку, прикрепить ее в parent
		//загрузить BackgroundFill и Fill, прикрепить их фоном к рамке
		
		SetTexture(TextureInterface.TexTimerBorder);
		parent.AddChild(this);
		ScaleToWidth(0.65f);
			
			_FillBackground = new DisplayObject(TextureInterface.TexTimerFillBack);
			AddBackgroundChild(_FillBackground);
			_FillBackground.ScaleToWidth(1);
			_FillBackground.SetCenterCoef(0.5f, 0.5f);
			
				// The fill gets its own TextureRegion copy, because SetTimerCoef changes its V.
				// This leaves TextureInterface.TexTimerFill unchanged.
				_Fill = new DisplayObject(new TextureRegion(TextureInterface.TexTimerFill));
				AddBackgroundChild(_Fill);
				_Fill.ScaleToWidth(0.605f);
				
				// The full V range is saved once, so every call crops from the whole texture and
				// not from the last crop.
				_v = _Fill.GetTexture().getV();
				_v2 = _Fill.GetTexture().getV2();
				_dv = _v2 - _v;
	}

	public void SetTimerCoef(float coef)
	{
		//изменить видимую область таймера
		//coef - коеффициент заполнения (0 - пусто, 1 - заполнено)
		
		_Fill.GetTexture().setV(_v + (1 - coef) *_dv);
		// Example: coef 0.25 sets V to _v + 0.75*_dv, so only the last quarter of the texture
		// stays visible. The fill is then rescaled to its width and re-anchored.
		_Fill.ScaleToWidth(0.605f);
		_Fill.SetCenterCoefX(0.51f);
		// The far edge of the fill stays at 88% of the border height while its own height changes.
		_Fill.SetY(GetH() * 0.88f - _Fill.GetH());
	}
}

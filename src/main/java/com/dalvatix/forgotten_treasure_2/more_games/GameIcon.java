/*
 * A tappable carousel tile that stores a description and a link. Every frame it rescales and
 * repositions itself by how far its center is from the screen middle. The scene shifts icons
 * sideways, Update derives size and height from the new position, and IsFocused tells the scene
 * whether this icon sits in the middle band.
 */
package com.dalvatix.forgotten_treasure_2.more_games;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class GameIcon extends DisplayObject
{
	private String _Description;
	private String _Link;
	
	public GameIcon(Texture texture, String description, String link)
	{
		SetTexture(texture);
		ScaleToWidth(0.1f);
		
		_Description = description;
		_Link = link;
	}
	
	public String GetDescription()
	{
		return _Description;
	}
	
	public String GetLink()
	{
		return _Link;
	}
	
	public void Update()
	{
		super.Update();
		
		UpdateSize();		
	}
	
	private void UpdateSize()
	{
		// At xCoef 0.5, sizeDist is 0.2 and the width is 0.075 + 0.3² = 0.165 of the screen; from
		// 0.2 off center outward it bottoms out at 0.075.
		float xCoef = GetCenterX() / Gdx.graphics.getWidth();
		
		float distCenter = Math.abs(0.5f - xCoef);
		float sizeDist = 0.2f - distCenter;
		if (sizeDist < 0)
			sizeDist = 0;
		float size = (float)(0.075f + Math.pow(sizeDist * 1.5, 2));
		ScaleToWidth(size);
		
		// Restores the center fraction measured before the resize, so scaling does not shift the
		// icon sideways.
		SetCenterCoefX(xCoef);
		
		// The offset grows with the square of the distance from center, e.g. 0.3 off center adds
		// 0.0324 of screen height.
		SetY((float) (Gdx.graphics.getHeight() * 0.375f - GetH() + Math.pow(distCenter * 0.6f, 2) * Gdx.graphics.getHeight()));
	}
	
	public boolean IsFocused()
	{
		float xCoef = GetCenterX() / Gdx.graphics.getWidth();
		// The band is 10% of the width, narrower than the 0.165 spacing the icons share, so two
		// icons moving together cannot both be in it.
		return xCoef >= 0.45f && xCoef <= 0.55f;
	}
}

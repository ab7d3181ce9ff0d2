/*
 * Shows a bar that fills one tenth per star and animates the shown fill toward the star count.
 * AddStarsCount raises the target. Each Update moves the fill toward the target, crops the fill
 * texture to match and refreshes the label. NeedToWait is true while the fill trails the target.
 * Once the bar is full, NeedShowWindowReward turns true until ShowWindowReward opens the chest
 * window.
 */
package com.dalvatix.forgotten_treasure_2.modules.star_fill.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowStarFillChests;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PanelStarFill extends DisplayObject
{
	/**
	 * The shown fill fraction at one tenth per star; Update moves it toward the target fraction.
	 */
	private float _CurrentFillCoef;
	private static final float FILL_SPEED = 0.01f;
	
	private DisplayObject _Fill;
	private Label _LabelCount;
	private TextureRegion _FillTexture;
	
	private boolean _NeedShowWindowReward = false;
	private boolean _IsFilled = false;
	
	private int _StarsCount;
	
	/**
	 * The last star count written to the label; -1 makes the first UpdateLabelCount always set the
	 * text.
	 */
	private int __cached_stars = -1;
	
	public PanelStarFill(DisplayObject container, float width, int starsCount)
	{
		container.AddChild(this);
		
		SetTexture(TextureInterface.TexPanelStarFillBorder);
		ScaleToWidth(width);
		
		CreateObject(TextureInterface.TexStarFill, 0.15f, 0.05f, 0.5f);
		CreateObject(TextureInterface.TexInAppGold3, 0.2f, 0.925f, 0.5f);
		
		_Fill = new DisplayObject(TextureInterface.TexPanelStarFill);
		AddBackgroundChild(_Fill);
		_Fill.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
		
		_StarsCount = starsCount;
		
		// The display starts at the given count, so only stars added later are animated.
		SetStarsCount(starsCount);
		
		_LabelCount = CreateLabel(Fonts.FontSmall, "", 0.5f, 0.5f);
		
		UpdateLabelCount();
	}
	
	private float GetCurrentTargetFillCoef()
	{
		// Ten stars fill the bar: 4 stars give 0.4, and 15 stars are capped at 1.
		float result = ((float)_StarsCount / 10);
		
		if (result < 0)
			result = 0;
		
		if (result > 1)
			return 1.0f;
		
		return result;
	}
	
	private void SetStarsCount(int count)
	{
		_CurrentFillCoef = (float)count / 10;
		
		SetTextureFillCoef(_CurrentFillCoef);
	}
	
	private void SetTextureFillCoef(float coef)
	{
		if (coef < 0)
			coef = 0;
		
		if (coef > 1)
			coef = 1;
		
		int width = TextureInterface.TexPanelStarFill.getRegionWidth();
		int height = TextureInterface.TexPanelStarFill.getRegionHeight();
		
		// The region is created once, and afterwards only its width changes; for example, a
		// 200-pixel texture at 0.35 shows its left 70 pixels.
		if (_FillTexture == null)
			_FillTexture = new TextureRegion(TextureInterface.TexPanelStarFill, 0, 0, (int)(width * coef), height);
		
		_FillTexture.setRegionWidth((int)(width * coef));
		
		_Fill.SetTexture(_FillTexture);
		// Scale and placement are set again after each texture swap, keeping the cropped fill
		// centred vertically and anchored at the left.
		_Fill.ScaleToHeight(0.88f);
		_Fill.SetCenterCoefY(0.5f);
		_Fill.SetX(0);
	}
	
	private void UpdateLabelCount()
	{
		// Flooring turns the fill into whole stars, so 0.37 shows 3/10; at 10 stars the reward
		// text replaces the count.
		int stars = (int)Math.floor(_CurrentFillCoef * 10);
		
		// Update calls this every frame while animating, so the text is set only when the whole
		// star count changes.
		if (__cached_stars == stars)
			return;
		
		__cached_stars = stars;
		
		if (stars < 10)
			_LabelCount.SetText(stars + "/10");
		else
			_LabelCount.SetText(Vocab.TextReward[Vocab.Lang] + "!");
		
		_LabelCount.SetCenterCoef(0.5f, 0.5f);
	}
	
	/**
	 * This only raises the target; Update then animates the fill toward it.
	 */
	public void AddStarsCount(int count)
	{
		_StarsCount += count;
	}
	
	public boolean NeedShowWindowReward()
	{
		return _NeedShowWindowReward;
	}
	
	public boolean NeedToWait()
	{
		return _CurrentFillCoef < GetCurrentTargetFillCoef();
	}
	
	public void ShowWindowReward()
	{
		WindowGui.Get().AddWindow(new WindowStarFillChests());
		
		_NeedShowWindowReward = false;
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		if (!_IsFilled)
		{
			if (_CurrentFillCoef <= GetCurrentTargetFillCoef())
			{
				// The fill moves by DeltaTime times FILL_SPEED and is clamped at the target; for
				// example, DeltaTime 5 adds 0.05, half a star.
				_CurrentFillCoef += Globals.DeltaTime * FILL_SPEED;
				
				if (_CurrentFillCoef > GetCurrentTargetFillCoef())
					_CurrentFillCoef = GetCurrentTargetFillCoef();
				
				SetTextureFillCoef(_CurrentFillCoef);
				
				UpdateLabelCount();
			}
			
			// A full bar raises the reward flag, and _IsFilled then stops all further fill
			// updates, so this happens once.
			if (_CurrentFillCoef >= 1)
			{
				_NeedShowWindowReward = true;
				_IsFilled = true;
			}
		}
	}
}

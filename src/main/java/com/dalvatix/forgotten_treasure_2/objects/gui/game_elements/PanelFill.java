/*
 * A horizontal slider made of a bordered panel over a fill image, whose texture region is cut to
 * the fill fraction. Once EnableControls is called, touching the panel sets the fraction from the
 * touch X, snapped to 0 or 1 near the ends. GetFillCoef reads the fraction back.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PanelFill extends DisplayObject
{
	private DisplayObject _Fill;
	private TextureRegion _FillTexture;

	/**
	 * Starting at 0.001 rather than 0 keeps the constructor's SetFillCoef(0f) from being skipped
	 * by the equality check, so the fill texture gets built.
	 */
	private float _FillCoef = 0.001f;
	private boolean _CanControl = false;

	public PanelFill(DisplayObject parent, float width)
	{
		super();
		parent.AddChild(this);/* 添加到面板 */
		SetTexture(TextureInterface.TexPanelStarFillBorder);
		ScaleToWidth(width);

		_Fill = new DisplayObject(TextureInterface.TexPanelStarFill);
		AddBackgroundChild(_Fill);
		_Fill.ScaleToWidth(0.95f);/* 留个边 */
		_Fill.SetCenterCoef(0.5f, 0.5f);

		SetFillCoef(0f);
	}

	private void SetTextureFillCoef(float coef)
	{/* 设置纹理性填充 */
		if (coef < 0f)
			coef = 0f;
		if (coef > 1f)
			coef = 1f;

		int width = TextureInterface.TexPanelStarFill.getRegionWidth();
		int height = TextureInterface.TexPanelStarFill.getRegionHeight();

		// The region is created once, and after that only its width changes.
		if (_FillTexture == null)
			_FillTexture = new TextureRegion(TextureInterface.TexPanelStarFill, 0, 0, (int) (width * coef), height);
		// The width is truncated to whole pixels. For example, a 200-pixel texture at 0.5 shows
		// 100 pixels.
		_FillTexture.setRegionWidth((int) (width * coef));

		_Fill.SetTexture(_FillTexture);
		// Rescaling after the width change keeps the fill's height fixed. Setting X to 0 pins it
		// to the left edge so it grows to the right.
		_Fill.ScaleToHeight(0.88f);/* 留个边 */
		_Fill.SetCenterCoefY(0.5f);
		_Fill.SetX(0f);
	}
	
	/* 启用控制 更改控制标记 */
	public void EnableControls()
	{
		_CanControl = true;
	}
	
	/* get 实际填充率 */
	public float GetFillCoef()
	{
		return _FillCoef;
	}
	
	public void SetFillCoef(float coef)
	{/* 设置填充效果 */
		if (_FillCoef == coef)
			return; /* 值相同 返回 */

		/* 值过小不显示 过大全填充 */
		if (coef < 0.025f)
			coef = 0f;
		if (coef > 0.975f)
			coef = 1f;

		_FillCoef = coef;
		SetTextureFillCoef(_FillCoef);
	}

	@Override public void Update()
	{
		super.Update();
		
		if (_CanControl && IsTouched())
		{
			
			// For example, a panel at X 100 with width 200 touched at 150 gives 0.25. A touch at
			// 102 gives 0.01, which snaps to 0.
			SetFillCoef((Input.GetTouchX() - GetX()) / GetW());
		}
	}
}

/*
 * Shows one barrier type as an icon with a count label underneath, reading the type from the
 * pair's key and the count from its value on every Update. When the count changes from a positive
 * value, the icon plays a short grow-and-shrink pulse. SetDrawState lets a parent draw the icon or
 * the label on its own.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObjectType;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;

public class BarrierImage extends DisplayObject
{
	private int _CachedValue = -1; /* 数量标签 上次记录的值 用于实现数值改变时的缩放动画 */
	private boolean _ScaleEffectLaunched = false;
	private float _ScaleSpeed = 0;

	private Label _LabelCount;

	private Pair _BarrierData;

	public BarrierImage(float parentHeight, Pair barrierData)
	{
		super();
		_BarrierData = barrierData;
		SetTexture(GridObjectType.GetTypeTexture(_BarrierData.GetKey()));
		ScaleToSquareSize(parentHeight);

		InitLabelCount();
	}

	private void InitLabelCount()
	{
		_LabelCount = new Label(Fonts.FontSmall, "");
		AddChild(_LabelCount);
	}

	private void UpdateLabel()
	{
		int value = _BarrierData.GetValue();
		// The first Update always gets past this check because the cache starts at -1, which sets
		// the initial text without a pulse.
		if (_CachedValue == value) return;

		if (_CachedValue > 0)
		{ /* 旧值大于0时才有缩放效果 */
			_ScaleSpeed = 0.05f;
			_ScaleEffectLaunched = true;
			SetScale(1); /* 缩放效果 重置大小以便加速放大 */
		}

		_CachedValue = value;
		_LabelCount.SetText(value + "");/* 加个空值将数字转成字符串 */
		_LabelCount.SetY(GetH() * 1.05f);
		_LabelCount.SetCenterCoefX(0.5f);
	}

	private void UpdateScaleEffect()
	{
		if (_ScaleEffectLaunched)
		{
			// Speed starts at 0.05 and drops 0.005 per Update, so the scale climbs to about 1.225
			// over ten steps and then shrinks back. Once speed is negative and scale is at or
			// below 1, the pulse ends at exactly 1.
			_ScaleSpeed -= 0.005f;
			SetScale(GetScale() + _ScaleSpeed);

			if (_ScaleSpeed < 0 && GetScale() <= 1)
			{
				SetScale(1);
				_ScaleSpeed = 0;
				_ScaleEffectLaunched = false;
			}
		}
	}

	/**
	 * True shows the icon and detaches the label, and false does the reverse. PanelBarriers
	 * switches between the two states for its two draw passes.
	 */
	public void SetDrawState(boolean state)
	{ /* 设置绘制效果 */
		if (state)
		{
			SetTexture(GridObjectType.GetTypeTexture(_BarrierData.GetKey()));
			RemoveChild(_LabelCount);
		}
		else
		{
			AddChild(_LabelCount);
			RemoveTexture();
		}
	}

	@Override public void Update()
	{
		super.Update();
		UpdateLabel();
		UpdateScaleEffect();
	}
	
}

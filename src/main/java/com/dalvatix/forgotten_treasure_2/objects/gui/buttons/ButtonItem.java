/*
 * Item button: a panel scaled to a given width with the item's picture centred on it. While
 * activated, the picture rocks back and forth. The three-argument constructor also adds a count
 * label that tracks PlayerData's quantity for the item. Update runs the base button logic, then
 * the rocking, then rewrites and repositions the label only when the count changes.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

//кнопка предмета, скейлится до нужной ширины и ровняет высоту автоматически
public class ButtonItem extends Button
{
	/**
	 * The label is placed at x = 97% of the button width when on the right, or at y = 101.5% of
	 * its height otherwise.
	 */
	private static final float RIGHT_COEF = 0.97f; //позиция индикатора количества под или справа
	private static final float BOTTOM_COEF = 1.015f;

	private int _ItemType; //номер предмета
	private boolean _IsActivated; //выбран ли этот предмет в данный момент

	private DisplayObject _ItemImage; //картинка предмета

	private Label _LabelItemNum; //подпись на кнопке (количество предметов)
	private boolean _IndicatorAtRight; //расположение индикатора количсетва

	private float _RotationSpeed; //скорость вращения

	/**
	 * Starts at -1 so the first Update that reads a count of zero or more sets the label text.
	 */
	private int __cachedItemNum;

	//////////////////////////////////////////////////////////////////////

	//конструктор без индикатора количества
	public ButtonItem(float width, int item_num)
	{
		super();
		_RotationSpeed = 1;
		_IsActivated = false;
		__cachedItemNum = -1;

		Initialize(width, item_num);
	}

	//конструктор с индикатором количества
	public ButtonItem(float width, int item_num, boolean indicator_at_right)
	{
		super();
		_RotationSpeed = 1;
		_IsActivated = false;
		__cachedItemNum = -1;

		Initialize(width, item_num);

		//числовой индикатор количества

		_LabelItemNum = new Label(Fonts.FontSmall, "0");
		AddChild(_LabelItemNum);

		// Placement uses GetW and GetH, so it must come after Initialize has scaled the button.
		if(indicator_at_right)
		{
			_LabelItemNum.SetCenterCoefY(0.5f);
			_LabelItemNum.SetX(GetW() * RIGHT_COEF);
		}
		else
		{
			_LabelItemNum.SetCenterCoefX(0.5f);
			_LabelItemNum.SetY(GetH() * BOTTOM_COEF);
		}

		_IndicatorAtRight = indicator_at_right;
	}

	private void Initialize(float width, int item_num)
	{
		_ItemType = item_num;
		SetTexture(TextureInterface.TexPanelItem);
		ScaleToWidth(width);

		_ItemImage = new DisplayObject(ItemType.GetItemImage(_ItemType));
		AddChild(_ItemImage);
		_ItemImage.ScaleToWidth(0.9f);
		_ItemImage.SetCenterCoef(0.5f, 0.5f);
	}

	//////////////////////////////////////////////////////////////////////

	private void UpdateRotation()
	{
		// The picture turns _RotationSpeed degrees per update and reverses once past ±20, so it
		// swings within about ±21 degrees. Deactivation snaps it back to 0 but keeps the speed's
		// sign.
		if(_IsActivated)
		{
			_ItemImage.Rotate(_RotationSpeed);

			//покачивание в пределах ±20 градусов
			if(_ItemImage.GetRotation() > 20 && _RotationSpeed > 0) _RotationSpeed = -_RotationSpeed;
			if(_ItemImage.GetRotation() < -20 && _RotationSpeed < 0) _RotationSpeed = -_RotationSpeed;
		} else
			_ItemImage.SetRotation(0);
	}

	//////////////////////////////////////////////////////////////////////

	public int GetItemType()
	{
		return _ItemType;
	}

	public void SetActive(boolean active)
	{
		_IsActivated = active;
	}

	//////////////////////////////////////////////////////////////////////
	
	@Override
	public void Update()
	{
		super.Update();

		UpdateRotation();

		// Buttons built without the indicator skip count tracking entirely.
		if(_LabelItemNum == null) return;

		// The count is read every update. The label is rewritten only when the count changes, then
		// placed again because the new text can change its size.
		final int ITEM_NUM = PlayerData.Get().GetItemNum(_ItemType);
		//если количество изменилось
		if(__cachedItemNum != ITEM_NUM)
		{
			__cachedItemNum = ITEM_NUM;
			_LabelItemNum.SetText(ITEM_NUM+""); //обновление текста
			
			if(_IndicatorAtRight) //если надо, обновляем расположение текста
					{
						_LabelItemNum.SetCenterCoefY(0.5f);
						_LabelItemNum.SetX(GetW() * RIGHT_COEF);
					}
					else
					{
						_LabelItemNum.SetCenterCoefX(0.5f);
						_LabelItemNum.SetY(GetH() * BOTTOM_COEF);
					}
		}
	}
}

package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffect;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//кнопка
public class Button extends DisplayObject
{
	/**
	 * UpdateAlpha brings the alpha back to 1. At DeltaTime 1, going from 0.4 to 1 takes 12 updates
	 * (0.6 / 0.05).
	 */
	final static private float ALPHA_AFTER_PRESS = 0.4f; //альфа после нажатия
	final static private float ALPHA_SPEED = 0.05f; //скорость перехода обратно к полной непрозрачности

	private OnClickListener _OnClickListener;

	private DisplayObject _Image; //дочерняя картинка
	private Label _Label; //дочерняя подпись
	private boolean _IsDisabled; //отключена ли кнопка

	/**
	 * The sound plays once per touch. The flag is cleared on the first update that sees no press.
	 */
	private boolean _IsSoundPlayed;

	//////////////////////////////////////////////////////////////////////

	public Button(TextureRegion tex)
	{
		super();
		_Label = null;
		_IsDisabled = false; //кнопка по умолчанию включена
		_IsSoundPlayed = false;
		SetTexture(tex);
	}

	public Button()
	{
		super();
		_Label = null;
		_IsDisabled = false; //кнопка по умолчанию включена
		_IsSoundPlayed = false;
	}

	//////////////////////////////////////////////////////////////////////

	private void UpdateAlpha() //возврат к полной непрозрачности после нажатия
	{
		if(GetOwnAlpha() < 1)
		{
			SetAlpha(GetOwnAlpha() + Globals.DeltaTime * ALPHA_SPEED);
			if(GetOwnAlpha() > 1) SetAlpha(1);
		}
	}

	///////////////////////////////////////////////////////////////////////
	
	private void UpdateTouchEffect()
	{
		//обработка прикосновения
		if(IsPressed())
		{
			if(_OnClickListener != null)
			{
				// The listener fires only when no window is open or this button belongs to the top
				// window, so buttons under a window do not react.
				if(WindowGui.Get().IsEmpty() || WindowGui.Get().GetCurrentWindow().ContainsChildInHierarchy(this))
					_OnClickListener.OnClick();
			}

			// Alpha drops even when the click was blocked by the window check.
			SetAlpha(ALPHA_AFTER_PRESS); //пропадание
		}
		else if(_IsSoundPlayed) //уведомление кнопке к повторному звуку
			_IsSoundPlayed = false;
	}
	
	///////////////////////////////////////////////////////////////////////

	public void AddLock()
	{
		CreateObject(TextureInterface.TexIconLock, 0.25f, 0.55f, 0.5f);
	}
	
	//////////////////////////////////////////////////////////////////////

	public boolean IsPressed() //кнопка была нажата
	{
		// A disabled button never reports a press and never plays the sound.
		if(!_IsDisabled)
			if(IsJustTouched())
			{
				//если не проиграли звук ранее
				if(!_IsSoundPlayed)
				{
					GameSound.PlaySound(GameSound.SoundButton, 0.5f);
					_IsSoundPlayed = true;
				}

				return true;
			}

		return false;
	}

	//////////////////////////////////////////////////////////////////////////

	public void SetDisabled(boolean disable) //задает состояние кнопке
	{
		_IsDisabled = disable;
	}

	/**
	 * Disabling with changeAlpha sets alpha to 0.4, and enabling leaves alpha as it is. Update skips UpdateAlpha
	 * while disabled, so the button stays at 0.4 until re-enabled.
	 */
	public void SetDisabled(boolean disable, boolean changeAlpha) //задает состояние кнопке, при отключении кнопка становится полупрозрачной
	{ 
		SetDisabled(disable);
		if(disable && changeAlpha) SetAlpha(ALPHA_AFTER_PRESS);
	}

	//задаем картинку кнопке
	public void SetImage(TextureRegion tex, float size)
	{
		SetImage(tex, size, 0.5f, 0.5f, null);
	}

	//задаем картинку кнопке
	public void SetImage(TextureRegion tex, float size, ShaderEffect eff)
	{
		SetImage(tex, size, 0.5f, 0.5f, eff);
	}

	//задаем картинку кнопке в любое место в зависимости от выравнивания
	public void SetImage(TextureRegion tex, float size, float left_right_coef, float down_up_coef, ShaderEffect effect)
	{
		// The old image is taken out of the children first, so the button never holds more than
		// one image child.
		if(_Image != null)
		{
			RemoveChild(_Image);
			_Image = null;
		}

		_Image = new DisplayObject();
		AddChild(_Image);

		_Image.SetTexture(tex);
		_Image.ScaleToSquare(size);
		_Image.SetCenterCoef(left_right_coef, down_up_coef);

		if(effect != null)
			_Image.SetShaderEffect(effect);
	}

	//////////////////////////////////////////////////////////////////////////
	//подпись кнопки
	public void SetLabel(BitmapFont font, String text)
	{
		SetLabel(font, text, 0.5f, 0.45f);
	}

	//подпись кнопки с указанием расстояния по Y
	public void SetLabel(BitmapFont font, String text, float centerY)
	{
		SetLabel(font, text, 0.5f, centerY);
	}

	//подпись кнопки с указанием расстояния через коэфиициент
	public void SetLabel(BitmapFont font, String text, float centerX, float centerY)
	{
		// Only one label child is kept; later calls reuse it.
		if(_Label == null) //если еще не создан объект
		{
			_Label = new Label(font, text);
			AddChild(_Label);
			_Label.SetCenterCoef(centerX, centerY);
		}
		else //просто меняем текст
		{
			_Label.SetFont(font);
			_Label.SetText(text);
			_Label.SetCenterCoef(centerX, centerY);
		}
	}

	//задание функции-слушателя нажатия
	public Button SetOnClickListener(OnClickListener listener)
	{
		// Returns this for chaining; passing null removes the listener.
		_OnClickListener = listener;
		return this;
	}

	//устанавливает подпись текста кнопки (псевдоним)
	public void SetText(String text, BitmapFont font, float centerX, float centerY)
	{
		SetLabel(font, text, centerX, centerY);
	}

	//////////////////////////////////////////////////////////////////////////

	@Override
	public void Update()
	{
		super.Update();

		// While disabled there is no touch handling and no alpha recovery.
		if(_IsDisabled) return; //не работаем при отключенном состоянии

		UpdateTouchEffect();
		UpdateAlpha();
	}
}

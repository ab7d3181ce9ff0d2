/*
 * Base for modal popup windows that fade in, run subclass logic, then fade out and remove
 * themselves. Update drives a three-state machine: appearing raises alpha each frame, update calls
 * the subclass's UpdateWindow, and disappearing lowers alpha until the window is marked for
 * deletion. Subclasses build their content in their constructors with AddText and AddButtonOk,
 * then call Disappear from UpdateWindow to close. Because UpdateWindow runs only in the update
 * state, button presses during either fade are never checked.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class Window extends DisplayObject
{
	/**
	 * Alpha change per unit of Globals.DeltaTime; at a delta of 1, fading from 0 to 1 takes 23
	 * updates (1 / 0.045 ≈ 22.2, rounded up).
	 */
	private static final float		ALPHA_SPEED = 0.045f;
	private static final int		STATE_APPEARING = 0;
	private static final int		STATE_UPDATE = 1;
	private static final int		STATE_DISAPPEARING = 2;

	protected Button _ButtonOk;
	private int _State;

	/**
	 * Size is a fraction of the screen, so WCoef 0.45 on a screen 1280 wide gives a window 576
	 * wide. Alpha starts at 0 so the first updates fade the window in.
	 */
	public Window(float WCoef, float HCoef)
	{
		_State = STATE_APPEARING;

		SetTexture(TextureInterface.TexWindow);
		SetSize(Globals.Width*WCoef, Globals.Height*HCoef);
		SetCenterCoef(0.5f, 0.475f);
		SetAlpha(0.0f);
	}

	@Override
	public void Update()
	{
		// Base update runs first, then the state-specific step.
		super.Update();

		switch (_State)
		{
		case STATE_APPEARING:
			UpdateAppearing();
			break;
		case STATE_UPDATE:
			UpdateWindow();
			break;
		case STATE_DISAPPEARING:
			UpdateDisappearing();
			break;
		default:
			break;
		}
	}

	/**
	 * Leaves the appearing state only when the alpha reads exactly 1.0f after a step. Until then,
	 * UpdateWindow is not called.
	 */
	private void UpdateAppearing()
	{
		if (this.GetAlpha() < 1.0f)
		{
			this.SetAlpha(this.GetAlpha() + ALPHA_SPEED*Globals.DeltaTime);

			if (this.GetAlpha() == 1.0f)
			{
				_State = STATE_UPDATE;
			}
		}
	}

	/**
	 * The window is handed to SetToDelete only once the alpha reads exactly 0.0f after a step.
	 */
	private void UpdateDisappearing()
	{
		if (this.GetAlpha() > 0.0f)
		{
			this.SetAlpha(this.GetAlpha() - ALPHA_SPEED*Globals.DeltaTime);

			if (this.GetAlpha() == 0.0f)
			{			
				this.SetToDelete();
			}
		}
	}

	protected abstract void UpdateWindow();
	
	/**
	 * Only switches state. The fade-out and deletion happen over the following updates in
	 * UpdateDisappearing.
	 */
	protected void Disappear()
	{
		_State = STATE_DISAPPEARING;
	}
	
	/**
	 * Text wraps at 90% of the window width and is centered horizontally. CoefY is the vertical
	 * centre as a fraction of the window.
	 */
	protected void AddText(String Text, float CoefY)
	{
		LabelWrapped Title = new LabelWrapped(Fonts.Font, Text, this.GetW()*0.9f);
		this.AddChild(Title);
		Title.SetCenterCoef(0.5f, CoefY);
	}
	
	/**
	 * Same as the other AddText overload, but with a caller-chosen font.
	 */
	protected void AddText(String Text, float CoefY, BitmapFont Font)
	{
		LabelWrapped Title = new LabelWrapped(Font, Text, this.GetW()*0.9f);
		this.AddChild(Title);
		Title.SetCenterCoef(0.5f, CoefY);
	}
	
	/**
	 * Sets _ButtonOk, which subclasses read in UpdateWindow. It must therefore be called in the
	 * constructor before the window reaches its update state.
	 */
	protected void AddButtonOk(float Width, float CoefY)
	{
		_ButtonOk = new Button(TextureInterface.TexButtonMenuMedium);
		this.AddChild(_ButtonOk);
		_ButtonOk.ScaleToWidth(Width);
		_ButtonOk.SetText(Vocab.TextOk[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonOk.SetCenterCoef(0.5f, CoefY);
	}
}

/*
 * Holds the in-game bonus buttons and switches between two modes. In normal mode, Update reports a
 * pressed button's item type to SceneGame.OnBonusButtonPressed. ActivateBonus hides every button,
 * shows the bonus description and a cancel button, and marks the matching button active. After
 * that, any touch on the panel or a cancel press calls SceneGame.OnBonusCancelled, and
 * DeactivateBonus restores normal mode. The hidden flag picks the update path, and whether the
 * description is a child picks the draw path.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonBonus;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class PanelBonuses extends DisplayObject
{
	private SceneGame _SceneGame;
	private LabelWrapped _LabelBonusDescription;
	private ArrayList<ButtonBonus> _BonusButtons = new ArrayList<ButtonBonus>();
	private Button _ButtonCancel;
	private boolean _IsBonusButtonsHided = false;

	/* 默认创建面板 使用外部传入的纹理 */
	public PanelBonuses(SceneGame sceneGame, TextureRegion tex)
	{
		super(tex);
		_SceneGame = sceneGame;
		// The wrap width given here is replaced by 90% of the panel width each time the
		// description is shown.
		_LabelBonusDescription = new LabelWrapped(Fonts.FontSmall, "", GetW());
	}

	private void ShowBonusDescription(int bonusID)
	{
		AddChild(_LabelBonusDescription);
		_LabelBonusDescription.SetWrapWidth(GetW() * 0.9f);
		_LabelBonusDescription.SetText(ItemType.GetBonusShortDescription(bonusID));/* 添加功能描述 */
		_LabelBonusDescription.SetCenterCoef(0.5f, 0.35f);

		// The cancel button is created on the first activation and reused afterwards, being
		// re-added as a child each time.
		if (_ButtonCancel == null)
		{
			_ButtonCancel = CreateButton(TextureInterface.TexButtonShop, Vocab.TextCancel[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.5f, 0.8f);
		}
		AddChild(_ButtonCancel);
	}

	/**
	 * All buttons are detached first, so while a bonus is active only the description and the
	 * cancel button remain of these controls.
	 */
	public void ActivateBonus(int bonusID)
	{ /* 使用道具 激活按钮 */
		for (int n = 0; n < _BonusButtons.size(); n++)
		{
			RemoveChild(_BonusButtons.get(n));
		}
		_IsBonusButtonsHided = true;
		
		ShowBonusDescription(bonusID);
		
		for (int n = 0; n < _BonusButtons.size(); n++)
		{
			// Every button whose item type matches is set active, not just the first one.
			if (_BonusButtons.get(n).GetItemType() == bonusID)
			{
				_BonusButtons.get(n).SetActive(true);
			}
		}
	}
	
	public void AddBonusButton(ButtonBonus btn)
	{
		// This only records the button. DeactivateBonus attaches every recorded button as a child.
		_BonusButtons.add(btn);
	}
	
	public void DeactivateBonus(int bonusID)
	{
		for (int n = 0; n < _BonusButtons.size(); n++)
		{
			AddChild(_BonusButtons.get(n));
		}
		_IsBonusButtonsHided = false;

		RemoveChild(_LabelBonusDescription);
		RemoveChild(_ButtonCancel);
		
		for (int n = 0; n < _BonusButtons.size(); n++)
		{
			if (_BonusButtons.get(n).GetItemType() == bonusID)
			{
				_BonusButtons.get(n).SetActive(false);
			}
		}
	}

	@Override public void Draw(SpriteBatch sb)
	{
		// Whether the description is attached decides between one pass and two.
		if (ContainsChild(_LabelBonusDescription))
		{ /* 激活状态 按钮已隐藏 正常绘制 */
			super.Draw(sb);
		}
		else
		{ /* 正常状态 按两种绘制状态分两次绘制 第二次去掉面板纹理 */
			for (int n = 0; n < _BonusButtons.size(); n++)
				_BonusButtons.get(n).SetDrawState(1);
			super.Draw(sb);
			for (int n = 0; n < _BonusButtons.size(); n++)
				_BonusButtons.get(n).SetDrawState(2);
			// The panel texture is removed for the second pass so the panel is not drawn twice.
			// Afterwards the panel holds TexPanelGameQuad, whatever texture was passed to the
			// constructor.
			RemoveTexture();
			super.Draw(sb);
			SetTexture(TextureInterface.TexPanelGameQuad);
		}
	}
	
	public ButtonBonus GetBonusButton(int index)
	{
		// ArrayList.get throws IndexOutOfBoundsException for an index outside the list.
		return _BonusButtons.get(index);
	}

	@Override public void Update()
	{
		super.Update();
		UpdateBonusButtons();
	}

	protected void UpdateBonusButtons()
	{
		if (_IsBonusButtonsHided)
		{ /* 激活状态 取消按钮 */
			// _ButtonCancel is set by this point because ActivateBonus creates it in the same call
			// that raises the flag.
			if (IsJustTouched() || _ButtonCancel.IsPressed())
			{
				_SceneGame.OnBonusCancelled();
			}
		}
		else
		{ /* 正常状态 检测按钮触发 */
			for (int n = 0; n < _BonusButtons.size(); n++)
			{
				// If several buttons are pressed in one Update, each one produces its own
				// callback.
				if (_BonusButtons.get(n).IsPressed())
				{
					_SceneGame.OnBonusButtonPressed(_BonusButtons.get(n).GetItemType());
				}
			}
		}
	}
}

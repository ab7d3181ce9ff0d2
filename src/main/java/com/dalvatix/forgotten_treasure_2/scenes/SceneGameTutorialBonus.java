/*
 * Tutorial that teaches bonus items. Construction grants one item of type 3 and queues an
 * explanation. The last bonus button then pulses above a fade until it is tapped. Next, a tap on
 * any gem sets that gem's bonus type to 4, takes the item back and collects the gem. Bonus buttons
 * update only in the first and last states, base controls only in the last, and the base
 * bonus-button logic runs only after completion.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneGameTutorialBonus extends SceneGame
{
	private static final int STATE_ACTIVATE_BONUS = 0;
	private static final int STATE_CLICK_ON_GEM = 1;
	private static final int STATE_TUTORIAL_COMPLETED = 2;
	
	private ButtonItem _ButtonBonus;
	
	private DisplayObject _Fade;
	
	private int _State = STATE_ACTIVATE_BONUS;
	
	private float _ScaleSpeed = 0.005f;
	
	public SceneGameTutorialBonus()
	{
		// The item added here is taken back with -1 when a gem is chosen.
		PlayerData.Get().ChangeItemNum(3, 1);
		
		// Takes the last button in _ButtonsBonus, so that list must be non-empty or get throws.
		_ButtonBonus = _ButtonsBonus.get(_ButtonsBonus.size() - 1);
		
		InitFade();
		
		WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialBonuses[Vocab.Lang], Fonts.FontSmall));
	}
	
	private void InitFade()
	{
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.5f);
	}

	@Override
	protected void UpdateBonusButtons()
	{
		switch(_State)
		{
		case STATE_ACTIVATE_BONUS:
		{
			// The scale grows by 0.005 per update and reverses above 1.075 and again below 1. The
			// sign checks stop a second flip while the scale is still out of range. Starting at 1,
			// about 16 updates reach 1.08, which sets the direction downward.
			_ButtonBonus.SetScale(_ButtonBonus.GetScale() + _ScaleSpeed);
			if(_ButtonBonus.GetScale() > 1.075f && _ScaleSpeed > 0)
				_ScaleSpeed = -_ScaleSpeed;
			if(_ButtonBonus.GetScale() < 1f && _ScaleSpeed < 0)
				_ScaleSpeed = -_ScaleSpeed;
			
			if(_ButtonBonus.IsJustTouched())
			{
				_State = STATE_CLICK_ON_GEM;
				// The pulse is reset so the button is left at normal size.
				_ButtonBonus.SetScale(1f);
				
				WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialSetGemAsBonus[Vocab.Lang], Fonts.FontSmall));
			}
		}
		break;
		case STATE_TUTORIAL_COMPLETED:
		{
			super.UpdateBonusButtons();
		}
		break;
		}
	}
	
	@Override
	protected void UpdateControls() 
	{
		switch(_State)
		{
		case STATE_CLICK_ON_GEM:
		{
			// Scans the 9 by 7 grid and skips empty cells. There is no break, so the scan finishes
			// even after a gem has been converted.
			for(int y = 0; y < 7; y++)
			{
				for(int x = 0; x < 9; x++)
				{
					if(_Gems[x][y] == null)
						continue;
					
					if(_Gems[x][y].IsTouched())
					{
						_Gems[x][y].SetBonusType(4);
						PlayerData.Get().ChangeItemNum(3, -1);
						ForceCollectGem(_Gems[x][y]);
						_State = STATE_TUTORIAL_COMPLETED;
					}
				}
			}
		}
		break;
		case STATE_TUTORIAL_COMPLETED:
		{
			super.UpdateControls(); 
		}
		break;
		}
	}
	
	@Override
	public void Draw(SpriteBatch spr) 
	{
		// While the bonus button is being taught, only the fade and that button are redrawn over
		// the board. The later states add nothing on top.
		super.Draw(spr);
		
		switch(_State)
		{
		case STATE_ACTIVATE_BONUS:
			_Fade.Draw(spr);
			_ButtonBonus.Draw(spr);
			break;
		case STATE_CLICK_ON_GEM:
			break;
		case STATE_TUTORIAL_COMPLETED:
			break;
		}
	}

}

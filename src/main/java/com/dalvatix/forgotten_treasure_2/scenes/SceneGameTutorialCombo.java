/*
 * Tutorial that teaches combos. It builds a board where swapping one highlighted gem down
 * completes a four-in-a-row. The first touch activates the upper gem and highlights the lower one.
 * Touching the lower gem while the upper one is active starts the swap, shows the next tip and
 * hands control to the base scene. Until then, both gems are redrawn over a fade.
 */
package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneGameTutorialCombo extends SceneGame 
{
	private static final int STATE_GEM_MOVE = 0;
	private static final int STATE_TUTORIAL_COMPLETED = 1;
	
	private Gem _GemA;
	private Gem _GemB;
	private int _State = STATE_GEM_MOVE;
	private DisplayObject _Fade;
	
	public SceneGameTutorialCombo()
	{
		InitGems();
		InitFade();
		
		WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialMoveForCombo[Vocab.Lang], Fonts.FontSmall));
	}
	
	private void InitFade()
	{
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.5f);
	}
	
	private void InitGems()
	{
		// Row 3 gets type 1 at x = 2, 3 and 5 with type 2 at x = 4, and another type 1 sits at
		// (4,2). Swapping (4,2) with (4,3) therefore fills x = 2 to 5 with type 1. The loop
		// regenerates the board while either match list holds more than two entries.
		do
		{
			GenerateGridWithoutMatches();
			
			_Gems[4][2].SetType(1);
			_Gems[2][3].SetType(1);
			_Gems[3][3].SetType(1);
			_Gems[4][3].SetType(2);
			_Gems[5][3].SetType(1);
			
			_GemA = _Gems[4][2];
			_GemA.SetShader(Shaders.ShaderColorBonus);
			
			_GemB = _Gems[4][3];
			
		}while(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
	}

	@Override
	protected void UpdateControls() 
	{
		switch(_State)
		{
		case STATE_GEM_MOVE:
		{
			// _GemB counts only once _GemA is active, which enforces the touch order.
			if(_GemA.IsTouched())
			{
				_GemA.Activate();
				_GemB.SetShader(Shaders.ShaderColorBonus);
			}
			if(_GemB.IsTouched() && _GemA.IsActive())
			{
				_GemB.SetShader(Shaders.ShaderDefault);
				InitiateSwapGems(_GemA, _GemB);
				
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialBonusGem[Vocab.Lang], Fonts.FontSmall));
				
				_State = STATE_TUTORIAL_COMPLETED;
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
		// The fade and both tutorial gems stay on top only until the swap starts.
		super.Draw(spr);
		
		switch(_State)
		{
		case STATE_GEM_MOVE:
			_Fade.Draw(spr);
			_GemA.Draw(spr);
			_GemB.Draw(spr);
			break;
		}
	}

}

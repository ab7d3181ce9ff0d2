/*
 * Tutorial game scene that walks the player through a single swap. It takes a matchable pair of
 * gems from the board, highlights the first over a dimming overlay, and waits for a touch on it.
 * It then highlights the second gem and starts the swap when that gem is touched. _State gates
 * both input and drawing, and normal controls take over only after completion.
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

public class SceneGameTutorialBasic extends SceneGame 
{
	private static final int STATE_GEM_A = 0;
	private static final int STATE_GEM_B = 1;
	private static final int STATE_TUTORIAL_COMPLETED = 2;
	
	private Gem _GemA;
	private Gem _GemB;
	private DisplayObject _Fade;
	
	private int _State = STATE_GEM_A;
	
	public SceneGameTutorialBasic()
	{
		InitFade();
		InitGems();
	}
	
	private void InitFade()
	{
		_Fade = new DisplayObject(TextureInterface.TexFade);
		_Fade.SetSizeOfParent();
		_Fade.SetAlpha(0.5f);
	}
	
	private void InitGems()
	{
		// When no pair is returned, both gem fields stay null and the welcome window is not
		// queued.
		Gem[] gems = GetPairOfGemsForMatch();
		
		if(gems != null)
		{
			_GemA = gems[0];
			_GemB = gems[1];
			
			_GemA.SetShader(Shaders.ShaderColorBonus);
	
			WindowGui.Get().AddWindowLast(new WindowText(Vocab.TextTutorialWelcome[Vocab.Lang], Fonts.FontSmall));
		}
	}

	@Override
	protected void UpdateControls() 
	{
	
		// Base controls run only in the completed state, so touches elsewhere on the grid are
		// ignored while the tutorial is running.
		switch(_State)
		{
		case STATE_GEM_A:
			if(_GemA.IsTouched())
			{
				_GemA.SetShader(Shaders.ShaderDefault);
				_GemA.Activate();
				_State = STATE_GEM_B;
				_GemB.SetShader(Shaders.ShaderColorBonus);
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialBaseSwap[Vocab.Lang], Fonts.FontSmall));
			}
			
			break;
		case STATE_GEM_B:
			if(_GemB.IsTouched())
			{
				_GemB.SetShader(Shaders.ShaderDefault);
				// The selection made in the first step is cleared before the swap starts.
				_GemA.Deactivate();
				InitiateSwapGems(_GemA, _GemB);
				_State = STATE_TUTORIAL_COMPLETED;
				WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialGoodWork[Vocab.Lang], Fonts.FontSmall));
			}
			
			break;
		case STATE_TUTORIAL_COMPLETED:
			super.UpdateControls();
		}
	}

	@Override
	public void Draw(SpriteBatch spr) 
	{
		// The base scene is drawn first, so the fade and the redrawn tutorial gems sit on top of
		// the board.
		super.Draw(spr);
		
		switch(_State)
		{
		case STATE_GEM_A:
			_Fade.Draw(spr);
			_GemA.Draw(spr);
			break;
		case STATE_GEM_B:
			_Fade.Draw(spr);
			_GemA.Draw(spr);
			_GemB.Draw(spr);
			break;
		case STATE_TUTORIAL_COMPLETED:
			break;
		}
	}

}

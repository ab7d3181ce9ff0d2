/*
 * Animates a vertically flipped down-arrow that slides from the first of two gems toward the
 * second. On each Update it holds at the end for a while and then starts over.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.grid.GridObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HintArrow extends DisplayObject
{
	private float _DeltaTime = 0f;
	private float _Pause = 60f;
	private GridObject[] _Gems;

	public HintArrow(DisplayObject parent, float selectionSize, GridObject[] gems)
	{
		super();
		parent.AddChild(this);
		TextureRegion texArrow = new TextureRegion(TextureInterface.TexArrowDown);
		texArrow.flip(false, true);
		SetTexture(texArrow);
		ScaleToWidth(selectionSize);

		_Gems = gems;
		// Calling this here places the arrow before its first draw, and it also advances the timer
		// once.
		UpdatePosition();
	}
	
	private void UpdatePosition()
	{ /* 从第一个宝石移向第二个宝石 */
		// This is the interpolation factor from 0 to 1. With Globals.DeltaTime at 1 per Update, it
		// reaches 1 after 40 Updates.
		_DeltaTime += Globals.DeltaTime * 0.025f;/*(60 / 2400)*/

		if (_DeltaTime >= 1f)
		{ /* 到达终点后暂停 再从头开始 */
			// The factor is held at 1 until 60 units of DeltaTime have passed, then reset to 0.
			_Pause -= Globals.DeltaTime;
			if (_Pause <= 0)
			{
				_DeltaTime = 0;
				_Pause = 60f;
			}
			else
			{
				_DeltaTime = 1;
			}
		}

		/* 宝石数组可能无效 捕获异常 */
		try
		{
			// The arrow starts inside the first gem, offset by 20% of its width and 80% of its
			// height, then adds the gem-to-gem distance times the factor. For example, gems at X
			// 100 and 200 with factor 0.5 give 100 + 0.2W + 50.
			SetPosition(
					_Gems[0].GetX() + _Gems[0].GetW() * 0.2f + (_Gems[1].GetX() - _Gems[0].GetX()) * _DeltaTime,
					_Gems[0].GetY() + _Gems[0].GetH() * 0.8f + (_Gems[1].GetY() - _Gems[0].GetY()) * _DeltaTime
			);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override public void Update()
	{
		super.Update();
		UpdatePosition();
	}
}

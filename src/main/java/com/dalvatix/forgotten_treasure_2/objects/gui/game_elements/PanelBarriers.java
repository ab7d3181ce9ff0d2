/*
 * Lays out a centred row of BarrierImage icons, one for each barrier with a nonzero count, sized
 * to fit the panel. InitBarrierSize must run before InitBarrierImages, because the layer size and
 * icon spacing both use the computed size. Drawing runs in two passes, so all count labels are
 * drawn first and all icons after them.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.logic.levels.barriers.BarrierCounter;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class PanelBarriers extends DisplayObject
{
	private ArrayList<BarrierImage> imageList = new ArrayList<>();

	private BarrierCounter _BarriersCounter;

	private DisplayObject _BarriersLayer;
	private float _BarrierSize = 0;
	private int _BarrierTypesCount = 0;

	public PanelBarriers(BarrierCounter counter, DisplayObject parent, float w_c, float h_c)
	{
		super();

		_BarriersCounter = counter;
		parent.AddChild(this);
		SetSize(parent.GetW() * w_c, parent.GetH() * h_c);
		
		InitBarrierSize();
		InitBarrierImages();
	}
	
	private void InitBarrierImages()
	{
		_BarriersLayer = new DisplayObject();
		AddChild(_BarriersLayer);
		// The layer width is based on the type count, not on the number of icons actually placed
		// below.
		_BarriersLayer.SetSize(_BarrierSize * _BarrierTypesCount, _BarrierSize);
		_BarriersLayer.SetCenterCoef(0.5f, 0.5f);

		// i counts only the placed icons, so barriers skipped for a zero count leave no gap in the
		// row.
		int i = 0;
		for(int n = 0; n < _BarriersCounter.GetBarriers().size(); n++)
		{
			Pair barrier = _BarriersCounter.GetBarriers().get(n);
			if(barrier.GetValue() != 0)
			{
				BarrierImage barrierImage = new BarrierImage(_BarrierSize, barrier);
				_BarriersLayer.AddChild(barrierImage);
				barrierImage.SetX(_BarrierSize * i);
				barrierImage.SetCenterCoefY(0.5f);
				imageList.add(barrierImage);/* 添加到数组 用于修改绘制效果 */

				i++;
			}
		}
	}
	
	private void InitBarrierSize()
	{
		_BarrierTypesCount = _BarriersCounter.GetBarrierTypesCount();
		// For example, a 300×60 panel with 4 types gives 75 per type, so the icon size is 60, the
		// height.
		float w_s = GetW()/_BarrierTypesCount;/* 每种障碍可用的宽度 */
		/* 取高度与可用宽度中较小者 */
		_BarrierSize = (GetH() < w_s)?GetH() : w_s;
	}

	@Override public void Draw(SpriteBatch sb)
	{
		// Ending on state true leaves every icon textured and without its label between draws.
		for(int n = 0; n < imageList.size(); n++) imageList.get(n).SetDrawState(false);
		super.Draw(sb);
		for(int n = 0; n < imageList.size(); n++) imageList.get(n).SetDrawState(true);
		super.Draw(sb);
	}

	public void Pack()
	{ /* 面板大小适配障碍层 */
		// The panel shrinks to the layer's size and the layer moves to the origin so the two line
		// up.
		SetSize(_BarriersLayer.GetW(), _BarriersLayer.GetH());
		_BarriersLayer.SetPosition(0, 0);
	}

}

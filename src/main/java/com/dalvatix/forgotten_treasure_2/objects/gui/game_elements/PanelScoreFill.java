/*
 * A score progress bar with three star markers. SetScorePerStars must be called first: it sets the
 * thresholds, makes the full bar 15% longer than the three-star score, and creates the stars that
 * SetCurrentScore indexes. SetCurrentScore only sets a target fraction and fills any star whose
 * threshold is met. Update then moves the shown fraction toward the target a step at a time.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class PanelScoreFill extends DisplayObject
{
	private int _ScoreFullFill; /* 进度条填满所需分数 */
	private int _ScoreOneStar;
	private int _ScoreTwoStars;
	private int _ScoreThreeStars;

	private DisplayObject _ScoreFill;/* 进度条本体 */
	private TextureRegion _FillTexture;

	private ArrayList<DisplayObject> _StarImages = new ArrayList<DisplayObject>();/* 星星 */

	private float _CurrentFillCoef = 0f;
	private float _TargetFillCoef = 0f;

	public PanelScoreFill(DisplayObject parent, float width)
	{
		super();
		parent.AddChild(this);
		SetTexture(TextureInterface.TexPanelStarFillBorder);
		ScaleToWidth(width);

		// InitScoreFill must run before SetTextureFillCoef, which assigns a texture to the fill
		// object created here.
		InitScoreFill();
		InitPanelScore();
		SetTextureFillCoef(0f);
	}

	private void InitPanelScore()
	{
	}

	private void InitScoreFill()
	{
		_ScoreFill = new DisplayObject(TextureInterface.TexPanelStarFill);
		AddBackgroundChild(_ScoreFill);/* 作为背景子对象 绘制在边框之下 */
		_ScoreFill.ScaleToWidth(0.95f);
		_ScoreFill.SetCenterCoef(0.5f, 0.5f);
	}

	private void InitStars()
	{/* 初始化星星 */
		float starPosX;
		// Each star sits at its threshold as a fraction of the full bar. For example, thresholds
		// 300, 600 and 1000 give a full score of 1150 and positions of about 0.26, 0.52 and 0.87.
		for (int n = 0; n < 3; n++)
		{

			if (n == 0)
				starPosX = (float) _ScoreOneStar / _ScoreFullFill;
			else
				starPosX = 1f;
			if (n == 1)
				starPosX = (float) _ScoreTwoStars / _ScoreFullFill;
			if (n == 2)
				starPosX = (float) _ScoreThreeStars / _ScoreFullFill;

			DisplayObject star = new DisplayObject(TextureInterface.TexStarEmpty);
			AddChild(star);
			star.ScaleToHeight(0.75f);
			star.SetCenterCoef(starPosX, 0.5f);
			star.SetCenterCoefX(starPosX);
			_StarImages.add(star);
		}
	}

	private void SetTextureFillCoef(float coef)
	{
		if (coef < 0f)
			coef = 0f;
		if (coef > 1f)
			coef = 1f;

		int width = TextureInterface.TexPanelStarFill.getRegionWidth();
		int height = TextureInterface.TexPanelStarFill.getRegionHeight();

		if (_FillTexture == null)
			_FillTexture = new TextureRegion(TextureInterface.TexPanelStarFill, 0, 0,
					(int) (width * coef), height);
		// The width is truncated to whole pixels, and the same region object is reused on every
		// call.
		_FillTexture.setRegionWidth((int) (width * coef));
		_ScoreFill.SetTexture(_FillTexture);
		_ScoreFill.ScaleToHeight(0.88f); /* 留个边 */
		_ScoreFill.SetCenterCoefY(0.5f);
		_ScoreFill.SetX(0f);
	}

	public void SetCurrentScore(int score)
	{
		// The float cast keeps integer division from truncating the fraction to 0 or 1.
		_TargetFillCoef = (float) score / _ScoreFullFill;
		if (_TargetFillCoef > 1f)
			_TargetFillCoef = 1f;/* 上限 */

		/* 判断分数 更换星星素材 */
		if (score >= _ScoreOneStar)
		{
			if (_StarImages.get(0).GetTexture() == TextureInterface.TexStarEmpty)
			{
				_StarImages.get(0).SetTexture(TextureInterface.TexStarFill);
			}
		}
		if (score >= _ScoreTwoStars)
		{
			if (_StarImages.get(1).GetTexture() == TextureInterface.TexStarEmpty)
			{
				_StarImages.get(1).SetTexture(TextureInterface.TexStarFill);
			}
		}
		if (score >= _ScoreThreeStars)
		{
			if (_StarImages.get(2).GetTexture() == TextureInterface.TexStarEmpty)
			{
				_StarImages.get(2).SetTexture(TextureInterface.TexStarFill);
			}
		}
	}

	public void SetScorePerStars(int scoreOneStar, int scoreTwoStars, int scoreThreeStars)
	{
		_ScoreOneStar = scoreOneStar;
		_ScoreTwoStars = scoreTwoStars;
		_ScoreThreeStars = scoreThreeStars;

		// The result is truncated to an int. For example, 1000 becomes 1150.
		_ScoreFullFill = (int) ((float) scoreThreeStars * 1.15f);/* 扩大进度条 */
		InitStars();
	}

	
	@Override public void Update()
	{
		super.Update();
		
		/* 进度条动画 */
		if (_CurrentFillCoef < _TargetFillCoef)
		{
			// Each step is 3% of the remaining gap but at least 0.003. Going from 0 toward 0.5,
			// the first step is 0.015, and once the gap is under 0.1 the bar moves 0.003 per
			// Update until it is clamped to the target.
			_CurrentFillCoef += ((_TargetFillCoef - _CurrentFillCoef) * 0.03f < 0.003f) ? 0.003f : (_TargetFillCoef - _CurrentFillCoef) * 0.03f;
			if (_CurrentFillCoef > _TargetFillCoef)
				_CurrentFillCoef = _TargetFillCoef;
			SetTextureFillCoef(_CurrentFillCoef);
		}
	}
}

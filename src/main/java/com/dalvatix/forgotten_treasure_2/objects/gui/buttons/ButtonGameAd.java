/*
 * Ad button that keeps wobbling and pulsing, and when pressed sends an analytics event and opens
 * its link through Gdx.net.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class ButtonGameAd extends Button
{
	private float _Dt = 0;
	private float _DtSpeed = 0.025f;
	private String _Link;

	public ButtonGameAd(Texture img, String link)
	{
		super();
		SetTexture(img);
		ScaleToWidth(0.13f);
		SetCenterCoef(0.2f, 0.45f);

		_Link = link;
	}

	@Override
	public void Update()
	{
		super.Update();

		//покачивание и пульсация
		_Dt += _DtSpeed;
		// _Dt swings between about -1 and 1 in steps of 0.025. This keeps rotation within about ±5
		// degrees and scale between 1 and 1.04.
		if((_Dt >= 1 && _DtSpeed > 0) || (_Dt <= -1 && _DtSpeed < 0))
			_DtSpeed *= -1;
		SetRotation(_Dt * 5);
		SetScale(Math.abs(_Dt) * 0.04f + 1);


		if(IsPressed())
		{
			//аналитика
			AnalyticsApi.Get().SendEvent("Button Ad Clicked");

			//обрбатываем нажатие
			Gdx.net.openURI(_Link);
		}
	}
}

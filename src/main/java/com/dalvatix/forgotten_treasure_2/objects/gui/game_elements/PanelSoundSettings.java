/*
 * A small panel with sound and music toggle buttons, a PanelFill slider for each volume, and
 * labels from Vocab in the current language. On the first Update, the sliders take the current
 * GameSound volumes. After that, whenever a slider's fraction differs from its cached value, the
 * new value is sent to GameSound.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.game_elements;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonMusic;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.settings.ButtonSound;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class PanelSoundSettings extends DisplayObject
{
	/**
	 * Both caches start at -1, outside any slider value, so the first Update always sends both
	 * volumes.
	 */
	float _CachedMusicVolume = -1;
	float _CachedSoundVolume = -1;
	
	private boolean _Initialized = false;
	
	private PanelFill _PanelSoundFill, _PanelMusicFill;

	public PanelSoundSettings(DisplayObject parent, float width)
	{ /* 构造方法 需指定父对象和宽度 */
		super();
		parent.AddChild(this);
		SetTexture(TextureInterface.TexPanelSmall);/* 配置纹理 */
		ScaleToWidth(width);/* 保持比例 */

		new ButtonSound(this, 0.2f).SetCenterCoef(0.85f, 0.35f);
		
		new ButtonMusic(this, 0.2f).SetCenterCoef(0.85f, 0.75f);
		
		_PanelSoundFill = new PanelFill(this, 0.7f);
		_PanelSoundFill.SetCenterCoef(0.4f, 0.35f);
		_PanelSoundFill.EnableControls();
		
		_PanelMusicFill = new PanelFill(this, 0.7f);
		_PanelMusicFill.SetCenterCoef(0.4f, 0.75f);
		_PanelMusicFill.EnableControls();

		CreateLabel(Fonts.Font, Vocab.TextSound[Vocab.Lang], 0.5f, 0.2f);
		CreateLabel(Fonts.Font, Vocab.TextMusic[Vocab.Lang], 0.5f, 0.6f);
	}
	
	@Override public void Update()
	{ /* 只需判断音量大小 更新音量 */
		super.Update();
		
		// This runs before the comparisons below, so the first values sent are the loaded ones
		// after slider snapping. For example, a volume of 0.01 is sent back as 0.
		if (!_Initialized)
		{
			_Initialized = true;
			_PanelSoundFill.SetFillCoef(GameSound.SoundVolume);
			_PanelMusicFill.SetFillCoef(GameSound.MusicVolume);
		}
		
		
		// Comparing against the cache sends a volume only when the slider's stored fraction has
		// actually changed, not on every Update.
		if (_PanelMusicFill.GetFillCoef() != _CachedMusicVolume)
		{
			_CachedMusicVolume = _PanelMusicFill.GetFillCoef();
			GameSound.SetMusicVolume(_PanelMusicFill.GetFillCoef());
		}
		
		if (_PanelSoundFill.GetFillCoef() != _CachedSoundVolume)
		{
			_CachedSoundVolume = _PanelSoundFill.GetFillCoef();
			GameSound.SetSoundVolume(_PanelSoundFill.GetFillCoef());
		}
	}
}

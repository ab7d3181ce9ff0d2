/*
 * Text object that renders its string through a libGDX BitmapFontCache and rebuilds that cache
 * only when the text, font or position changes. SetText stores the text, refreshes the cache and
 * sets the object's size from the first glyph layout. Update and DrawObject both call UpdateCache,
 * which either returns early, shifts the existing glyphs for a pure move, or clears them and lays
 * the text out again. The number overloads remember the last number, so repeated calls with the
 * same value skip building a string.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

public class Label extends DisplayObject
{
	private static Pool<GlyphLayout> _GlyphLayoutPool;

	protected float _WrapWidth = 0;
	
	private String _Text = "";
	protected Color _Color = new Color(1f, 1f, 1f, 1f);
	
	/**
	 * Text and font of the last accepted SetText call, used only to skip repeats; the _Cached
	 * fields below track what UpdateCache last laid out instead.
	 */
	private BitmapFont _CurrentDrawFont = null;
	private String _CurrentDrawText = null;

	private BitmapFont _CachedFont;
	private String _CachedText;
	private float _CachedX;
	private float _CachedY;
	/**
	 * Position where the glyphs were last fully laid out; later moves are applied as offsets from
	 * it.
	 */
	private float _OriginCacheX;
	private float _OriginCacheY;
	private BitmapFontCache _Cache = null;

	private BitmapFont _Font;

	/**
	 * Set by OnDelete; from then on UpdateCache returns at once, so the cleared cache is never
	 * filled again.
	 */
	private boolean _IsDeleted = false;

	//---------------------------|     PUBLIC     |---------------------------	
	//CONSTRUCTOR
	public Label(BitmapFont p_font, String p_text)
	{
		SetFont(p_font);
		SetText(p_text);
	}
	public Label(BitmapFont p_font){SetFont(p_font); SetText("");}
	public Label(String p_text, BitmapFont p_font){SetFont(p_font); SetText(p_text);}
	//---------------------------|     PRIVATE     |---------------------------
	public static void Dispose()
	{
		_GlyphLayoutPool = null;
	}
	//--------------------------------------------------
	private void UpdateCache()
	{
		if (_IsDeleted)
		{
			return;
		}

		if (_Cache != null && _CachedX == GetX() && _CachedY == GetY()
				&& _CachedFont == _Font && _CachedText.equals(_Text))
		{
			return;
		}

		// Same text and font, only the position changed: shift the existing cache
		if (_Cache != null && _CachedFont != null && _CachedFont == _Font
				&& _CachedText != null && _CachedText.equals(_Text)
				&& (_CachedX != GetX() || _CachedY != GetY()))
		{
			// Offset from the layout origin, with y flipped: laid out at (100, 50) and now at
			// (130, 70), the offset is (130 - 100, 50 - 70) = (30, -20).
			_Cache.setPosition(
					GetX() - _OriginCacheX,
					_OriginCacheY - GetY());
			_CachedX = GetX();
			_CachedY = GetY();
			return;
		}

		// A BitmapFontCache is tied to one font, so a new one is made on first use and after
		// SetFont switches fonts.
		if (_Cache == null || _Cache.getFont() != _Font)
		{
			if (_Cache != null)
			{
				_Cache.clear();
			}
			_Cache = new BitmapFontCache(_Font);
		}

		if (_Cache != null)
		{
			_Cache.clear();
			// With a wrap width, the text wraps within that width and each line is centered in it;
			// a width of 0 gives one unwrapped run.
			if (_WrapWidth != 0)
			{
				// The y is turned into Globals.Height - y, so with Height 800 a label at y = 100
				// is laid out at 700.
				_Cache.setText(_Text, GetX(), Globals.Height-GetY(), _WrapWidth, Align.center, true);
			}
			else
			{
				_Cache.setText(_Text, GetX(), Globals.Height-GetY());
			}
		}

		_CachedX = GetX();
		_CachedY = GetY();
		_OriginCacheX = GetX();
		_OriginCacheY = GetY();
		_CachedFont = _Font;
		_CachedText = _Text;
	}
	//--------------------------------------------------
	@Override protected void DrawObject(SpriteBatch p_sb)
	{
		UpdateCache();
		if (_Cache == null)
		{
			return;
		}
		// The label color's alpha is multiplied by GetAlpha; the cache colors are then reset to
		// white, because setColors changes the colors stored in the cache.
		_Cache.setColors(_Color.r, _Color.g, _Color.b, _Color.a * GetAlpha());
		_Cache.draw(p_sb);
		_Cache.setColors(1f, 1f, 1f, 1f);
	}
	//--------------------------------------------------
	protected float GetCacheHeight()
	{
		// Height of the first glyph layout only; 0 before a cache exists or while it holds no
		// layouts.
		if (_Cache==null || _Cache.getLayouts().size<=0){return 0;}
		GlyphLayout layout = _Cache.getLayouts().first();
		return layout.height;
	}
	//--------------------------------------------------
	protected float GetCacheWidth()
	{
		if (_Cache==null || _Cache.getLayouts().size<=0){return 0;}
		return _Cache.getLayouts().first().width;
	}
	//--------------------------------------------------
	public BitmapFont GetFont()
	{
		return _Font;
	}
	//--------------------------------------------------
	public String GetText()
	{
		return _Text;
	}
	//--------------------------------------------------
	@Override public void OnDelete()
	{
		super.OnDelete();
		_IsDeleted = true;
		if (_Cache != null)
		{
			_Cache.clear();
		}
	}
	//--------------------------------------------------
	@Override public void SetColor(int p_color)
	{
		// The packed int is read as RGBA8888, which is how libGDX's Color(int) works.
		_Color = new Color(p_color);
	}
	//--------------------------------------------------
	public void SetFont(BitmapFont p_font)
	{
		_Font = p_font;
		// Applies the current text again; SetText sees that the font differs from
		// _CurrentDrawFont, so it rebuilds the cache and the size.
		SetText(_Text);
	}
	//--------------------------------------------------
	private int __cached_number = -12345;
	public void SetText(int p_number)
	{
		if(__cached_number==p_number){return;}
		SetText(""+p_number);
		// Assigned after the string call, because that call resets the field.
		__cached_number=p_number;
	}
	//--------------------------------------------------
	public void SetText(String p_text)
	{
		if (p_text == null) p_text = "";
		__cached_number = -12345;
		// Skips only when the text is the same and the font is the same and not null.
		if (p_text.equals(_CurrentDrawText) && _Font!=null && _Font == _CurrentDrawFont){return;}

		_Text = p_text;
		_CurrentDrawText = _Text;
		_CurrentDrawFont = _Font;
		UpdateCache();

		SetW(GetCacheWidth());
		SetH(GetCacheHeight());
	}
	//--------------------------------------------------
	public void SetText(String p_text, int p_number)
	{
		// The number and the full text must both match, since the prefix can change while the
		// number stays the same, e.g. ("Score ", 5) followed by ("Moves ", 5).
		if(__cached_number==p_number && (p_text + p_number).equals(_Text)){return;}
		SetText(p_text + p_number);
		__cached_number=p_number;
	}
	//--------------------------------------------------
	@Override public void Update()
	{
		super.Update();
		
		UpdateCache();
	}
	//--------------------------------------------------
}

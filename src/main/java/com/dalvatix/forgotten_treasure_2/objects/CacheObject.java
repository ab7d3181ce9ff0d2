/*
 * Collects texture regions into a libGDX SpriteCache between BeginCache and EndCache, keeps the
 * cache id, and Draw renders that cache in place of the sprite batch.
 */
package com.dalvatix.forgotten_treasure_2.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CacheObject extends DisplayObject
{
	private SpriteCache _SpriteCache = new SpriteCache();
	private int _CacheId = -1;
	
	public void AddTexture(DisplayObject obj)
	{
		AddTexture(obj.GetTexture(), obj.GetX(), obj.GetY(), obj.GetW(), obj.GetH());
	}
	
	/**
	 * Converts top-down y to the cache's axis: with Globals.Height 800, y 100 and height 50, the
	 * sprite is added at 650.
	 */
	public void AddTexture(TextureRegion texture, float x, float y, float width, float height)
	{
		// SpriteCache uses a bottom-up Y axis
		_SpriteCache.add(texture, x, Globals.Height - (y + height), width, height);
	}
	
	public void BeginCache()
	{
		_SpriteCache.beginCache();
	}
	
	public void Clear()
	{
		_SpriteCache.clear();
	}
	
	public void Dispose()
	{
		if (_SpriteCache != null)
			_SpriteCache.dispose();
		
		_SpriteCache = null;
	}
	
	@Override
	public void Draw(SpriteBatch spriteBatch)
	{
		if (_SpriteCache == null)
			return;
		
		// SpriteBatch and SpriteCache cannot be active together, so the batch is ended first and
		// restarted even if the cache draw throws.
		spriteBatch.end();
		
		try
		{
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			_SpriteCache.begin();
			_SpriteCache.draw(_CacheId);
			_SpriteCache.end();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		spriteBatch.begin();
	}
	
	public void EndCache()
	{
		_CacheId = _SpriteCache.endCache();
	}
}

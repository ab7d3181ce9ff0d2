/*
 * Cuts a texture into a grid of equal frames, row by row, and moves a fractional frame index by a
 * speed on each Update. At the end, the animation holds the last frame and reports ended, bounces
 * back in ping-pong mode, or wraps to frame 0. Frames can be removed or flipped in place, and
 * GetCurrentFrame returns the frame at the floored index.
 */
package com.dalvatix.forgotten_treasure_2.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class Animation
{
	private Texture _Texture;
	private ArrayList<TextureRegion> _Frames;
	
	private int _Cols, _Rows;
	/**
	 * A fractional position that GetFrame floors, so speed 0.25 shows each frame for four updates.
	 */
	private float _CurrentFrame;
	private float _FrameSpeed;
	
	private boolean _CanBeEnded = false;
	private boolean _IsEnded = false;
	private boolean _IsPingPong = false;
	private boolean _FlippedX = false;
	private boolean _FlippedY = false;
	
	public Animation(Texture texture, int cols, int rows, float frameSpeed)
	{
		_Cols = cols;
		_Rows = rows;
		_FrameSpeed = frameSpeed;
		
		Initialize(texture, cols, rows, frameSpeed);
	}
	
	private void Initialize(Texture texture, int cols, int rows, float frameSpeed)
	{
		_Texture = texture;
		
		_Frames = new ArrayList<TextureRegion>();
		
		for(int y = 0; y < rows; y++)
		{
			// Integer division sizes each cell; a 256x128 texture with 4 columns and 2 rows gives
			// 64x64 frames, with row 1 starting at y 64.
			for(int x = 0; x < cols; x++)
				_Frames.add(new TextureRegion(texture, (texture.getWidth() / cols) * x, (texture.getHeight() / rows) * y, texture.getWidth() / cols, texture.getHeight() / rows));
		}
		
		_FrameSpeed = frameSpeed;
	}
	
	private void SetFlipX(boolean flip)
	{
		_FlippedX = flip;
		
		// flip toggles each region, so SetFlip calls this only when the requested state differs
		// from the stored one.
		for (int n = 0; n < _Frames.size(); n++)
			_Frames.get(n).flip(true, false);
	}
	
	private void SetFlipY(boolean flip)
	{
		_FlippedY = flip;
		
		for (int n = 0; n < _Frames.size(); n++)
			_Frames.get(n).flip(false, true);
	}
	
	public TextureRegion GetCurrentFrame()
	{
		return _Frames.get(GetFrame());
	}
	
	public TextureRegion GetFirstFrame()
	{
		return _Frames.get(0);
	}
	
	public int GetFrame()
	{
		return (int)Math.floor(_CurrentFrame);
	}
	
	public TextureRegion GetMiddleFrame()
	{
		return _Frames.get((int)Math.floor(_Frames.size() / 2));
	}
	
	public Texture GetTexture()
	{
		return _Texture;
	}
	
	public boolean IsEnded()
	{
		return _IsEnded;
	}
	
	public void RemoveFrames(int frameNumber, int count)
	{
		// The count is clamped to the frames left from frameNumber; removing at the same index
		// each time deletes consecutive frames.
		if (frameNumber + count > _Frames.size())
			count = _Frames.size() - frameNumber;
		
		for (int n = 0; n < count; n++)
			_Frames.remove(frameNumber);
	}
	
	public void RemoveLastFrames(int count)
	{
		for (int n = 0; n < count; n++)
			_Frames.remove(_Frames.size() - 1);
	}
	
	public void SetCanBeEndedState(boolean state)
	{
		_CanBeEnded = state;
	}
	
	public void SetFlip(boolean flipX, boolean flipY)
	{
		if (_FlippedX != flipX)
			SetFlipX(flipX);
		
		if (_FlippedY != flipY)
			SetFlipY(flipY);
	}
	
	public void SetFrame(int frame)
	{
		_CurrentFrame = frame;
		
		// This only clears the ended flag; setting the last frame leaves the flag as it was.
		if (_CurrentFrame < _Frames.size() - 1)
			_IsEnded = false;
	}
	
	public void SetFrameSpeed(float speed)
	{
		_FrameSpeed = speed;
	}
	
	public void SetPingPong()
	{
		_IsPingPong = true;
	}
	
	public void Update()
	{
		_CurrentFrame += _FrameSpeed;
		
		if (_CurrentFrame >= _Frames.size())
		{
			// Ending takes priority over ping-pong and wrapping.
			if (_CanBeEnded)
			{
				_CurrentFrame = _Frames.size() - 1;
				_IsEnded = true;
			}
			else
			{
				if (_IsPingPong == true)
				{
					// Ping-pong pins the index at the last frame and reverses the speed; the check
					// below turns it forward again at frame 0.
					_CurrentFrame = _Frames.size() - 1;
					
					if (_FrameSpeed > 0)
						_FrameSpeed = -_FrameSpeed;
				}
				else
					_CurrentFrame = 0;
			}
		}
		
		// Ping-pong: turn forward again once the backward run reaches the first frame
		if (_IsPingPong == true && _FrameSpeed < 0)
		{
			if (_CurrentFrame <= 0)
			{
				_CurrentFrame = 0;
				
				_FrameSpeed = -_FrameSpeed;
			}
		}
	}
}

/*
 * A display object whose texture follows an Animation; SetAnimation must come before Update or
 * SetFrame, which both use the stored animation.
 */
package com.dalvatix.forgotten_treasure_2.objects;

public class AnimatedObject extends DisplayObject
{
	private Animation _Animation;

	public void SetAnimation(Animation animation)
	{
		_Animation = animation;
		SetTexture(animation.GetCurrentFrame());
	}
	
	public void SetFrame(int frame)
	{
		_Animation.SetFrame(frame);
	}
	
	@Override
	public void Update()
	{
		super.Update();
		_Animation.Update();
		SetTexture(_Animation.GetCurrentFrame());
	}
}

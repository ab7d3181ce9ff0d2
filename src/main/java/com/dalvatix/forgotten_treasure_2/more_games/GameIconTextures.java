/*
 * Loads one linearly filtered texture per carousel game from internal PNG files under
 * graphics/more_games and exposes them as static fields. Initialize must run before GameIcon
 * objects are built, because the icons read these fields in their constructors.
 */
package com.dalvatix.forgotten_treasure_2.more_games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

public class GameIconTextures
{	
	public static Texture TexFeedTheCat;
	public static Texture TexForgottenTreasure;
	public static Texture TexForgottenTreasure2;
	public static Texture TexFunBubbleJump;
	public static Texture TexAvoid;
		
	public static void Initialize()
	{
		TexFeedTheCat = LoadTexture("feed_the_cat");
		TexForgottenTreasure = LoadTexture("forgotten_treasure");
		TexForgottenTreasure2 = LoadTexture("forgotten_treasure_2");
		TexFunBubbleJump = LoadTexture("fun_bubble_jump");
		TexAvoid = LoadTexture("avoid");
	}
	
	private static Texture LoadTexture(String name)
	{
		Texture texture = new Texture(Gdx.files.internal("graphics/more_games/" + name + ".png"));
		// Linear filtering keeps the icons smooth, since GameIcon rescales them every frame.
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		return texture;
	}
}

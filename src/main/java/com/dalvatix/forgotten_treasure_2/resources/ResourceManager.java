/*
 * Loads every resource group in one call, in a fixed order: textures, then texture atlases, fonts,
 * music, sounds, shaders and particles.
 */
package com.dalvatix.forgotten_treasure_2.resources;

import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

public class ResourceManager 
{
	public static void LoadResources()
	{
		Textures.LoadTextures();
		Textures.InitializeTextureAtlases();
		
		Fonts.LoadFonts();
		
		GameSound.LoadMusic();
		GameSound.LoadSound();
		
		Shaders.LoadShaders();
		
		Particles.LoadParticles();
	}
}

/*
 * Splits three regions of the barrier-cuts texture into eight fragment textures each, building
 * each list lazily and caching it in a static field. Initialize releases earlier results, records
 * the three regions and takes the source pixmap. GetCuts or a Check method then builds a type's
 * list from that pixmap on first request. Initialize must run after Textures.TexBarrierCuts is
 * set, and Dispose releases the pixmap and every built fragment texture.
 */
package com.dalvatix.forgotten_treasure_2.resources.effects;

import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class TextureCuts {
	/**
	 * Type codes accepted by GetCuts; any other value makes it return null.
	 */
	public static final int ICE_CUTS = 0;
	public static final int BLOCK_CUTS = 1;
	public static final int PEARL_CUTS = 2;

	public static ArrayList<Texture>IceCuts;
	public static ArrayList<Texture>BlockCuts;
	public static ArrayList<Texture>PearlCuts;

	/**
	 * Pixel source for every split. It is null before Initialize or after Dispose, and then
	 * InitializeCuts returns null, so the list stays unbuilt and a later Check call tries again.
	 */
	private static Pixmap _Texture;

	private static TextureRegion TexIce;
	private static TextureRegion TexBlock;
	private static TextureRegion TexPearl;

	public static void CheckBlockCuts()
	{
		if(BlockCuts == null)
			BlockCuts = InitializeCuts(TexBlock);
	}
	public static void CheckIceCuts()
	{
		if(IceCuts == null)
			IceCuts = InitializeCuts(TexIce);
	}
	public static void CheckPearlCuts()
	{
		if(PearlCuts == null)
			PearlCuts = InitializeCuts(TexPearl);
	}
	public static void Dispose()
	{
		try
		{
			if(_Texture!=null)_Texture.dispose();

			if(IceCuts!=null)
				for (Texture tex : IceCuts)
					tex.dispose();
			if(BlockCuts!=null)
				for (Texture tex : BlockCuts)
					tex.dispose();
			if(PearlCuts!=null)
				for (Texture tex : PearlCuts)
					tex.dispose();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Cleared even when a dispose call threw, so the next Check call rebuilds the lists
		// instead of handing out disposed textures.
		_Texture = null;
		IceCuts = null;
		BlockCuts = null;
		PearlCuts = null;
	}
	public static ArrayList<Texture> GetCuts(int type)
	{
		switch(type)
		{
			case ICE_CUTS:
				CheckIceCuts();
				return IceCuts;
			case BLOCK_CUTS:
				CheckBlockCuts();
				return BlockCuts;
			case PEARL_CUTS:
				CheckPearlCuts();
				return PearlCuts;
			default: return null;
		}
	}
	public static void Initialize()
	{
		Dispose();

		TexIce = new TextureRegion(Textures.TexBarrierCuts,0,0,104,105);
		TexBlock = new TextureRegion(Textures.TexBarrierCuts,110,0,110,111);
		TexPearl = new TextureRegion(Textures.TexBarrierCuts,0,110,110,110);

		PrepareTexture();
	}
	/**
	 * Divide square texture onto 8 non-overlapping cuts
	 * @param texture region of the source texture
	 * @return list of 8 cut textures, or null if the source pixmap is missing
	 */
	private static ArrayList<Texture> InitializeCuts(TextureRegion texture)
	{
		if(_Texture == null)
			return null;

		//Create pixmaps
		Pixmap[] pixmaps = new Pixmap[8];
		for(int i=0;i<8;++i)
		{
			pixmaps[i] = new Pixmap(texture.getRegionWidth(),texture.getRegionHeight(), Pixmap.Format.RGBA8888);
			pixmaps[i].setColor(0,0,0,0);
			// Each pixmap starts fully transparent, so it keeps only the pixels routed to it.
			pixmaps[i].fill();
		}

		//Assign source texture
		for(int i=texture.getRegionX(); i < (texture.getRegionX() + texture.getRegionWidth()); ++i)
		{
			for(int j=texture.getRegionY(); j < (texture.getRegionY() + texture.getRegionHeight()); ++j)
			{
				int pixel = _Texture.getPixel(i,j);

				int x = i - texture.getRegionX();
				int y = j - texture.getRegionY();

				// The index gets 2 for the right half, 4 for the lower half and 1 from the
				// diagonal test, so every pixel lands in exactly one of eight pieces. For the
				// 110x111 block region, x=10,y=20 gives 0+0+1=1 because 10<20 and 10<91, while
				// x=30,y=10 stays at 0.
				int index = 0;
				if(x >= texture.getRegionWidth()/2)index+=2;
				if(y >= texture.getRegionHeight()/2)index+=4;

				if( (x < texture.getRegionWidth()/2)
						? ((x < y) && (x < (texture.getRegionHeight() - y)))
						: ((x < y) || (x < (texture.getRegionHeight() - y))) )
					index++;

				pixmaps[index].setColor(pixel);
				pixmaps[index].drawPixel(x,y);
			}
		}

		//Create cuts
		ArrayList<Texture> cuts = new ArrayList<Texture>();
		for(int i=0;i<8;++i)
		{
			cuts.add(new Texture(pixmaps[i]));
			// The pixmap is freed once the Texture has been created from it.
			pixmaps[i].dispose();
		}

		return cuts;
	}
	public static void PrepareTexture()
	{
		TextureData textureData = Textures.TexBarrierCuts.getTextureData();
		if (!textureData.isPrepared())
			textureData.prepare();
		// The pixmap is kept in _Texture because InitializeCuts reads individual pixels from it
		// with getPixel.
		_Texture =  textureData.consumePixmap();
	}
}

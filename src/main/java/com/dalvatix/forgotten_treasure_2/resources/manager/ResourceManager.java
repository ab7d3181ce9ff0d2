/*
 * Wraps one lazily created libGDX AssetManager that queues and loads the game's textures, sounds,
 * music and FreeType fonts, and runs the setup that turns loaded assets into ready resources.
 * Initialize must run first to create the manager and register the .ttf font loaders. Load methods
 * then queue assets, which Update advances in short slices and FinishLoad completes at once.
 * InitResources queues four setup steps that UpdateResourceInitialization runs one per call, while
 * InitResourcesFast does the same setup in a single call. Texture names are relative to graphics/.
 */
package com.dalvatix.forgotten_treasure_2.resources.manager;

import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Particles;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.effects.TextureCuts;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

import java.util.ArrayList;

public class ResourceManager {
	/**
	 * Singleton created on demand by Get.
	 */
	private static ResourceManager _Instance;
	private AssetManager _AssetManager;
	/**
	 * Pending setup steps, run front first; null until InitResources is called and empty once
	 * every step has run.
	 */
	private ArrayList<Runnable> _ResourceInitializers;

	public static void Dispose()
	{
		try
		{
			if(_Instance!=null)
				if(_Instance._AssetManager!=null)
					_Instance._AssetManager.dispose();
			_Instance = null;
		}
		catch (Exception e)
		{
			// Cleared here too, so a failed dispose still lets Get create a new instance.
			_Instance = null;
			e.printStackTrace();
		}
	}
	public static void DisposeInstanceOnly()
	{
		// Drops the singleton without disposing its AssetManager; the next Get returns a new
		// instance that needs Initialize again.
		_Instance = null;
	}
	public static ResourceManager Get()
	{
		if(_Instance == null)
			_Instance = new ResourceManager();
		return _Instance;
	}
	private void LoadFont(String name, String font, int size, int shadowSize)
	{
		String file = "fonts/" + font + ".ttf";
		// The guard tests the font file path, not the asset name passed to load, so the three
		// fonts built from fonts/Font.ttf all depend on the same check.
		if(_AssetManager.isLoaded(file))
			return;

		FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		params.fontFileName = file;
		FreeTypeFontGenerator.FreeTypeFontParameter pars = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// The glyph set is fixed here, and characters outside it have no glyphs in this font. When
		// Vocab.Lang is 1, Cyrillic letters are appended.
		pars.characters ="\0ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!?.',:(%)$/+-_";
		if(Vocab.Lang == 1)pars.characters += "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюя";
		pars.size = size;
		pars.shadowOffsetX = shadowSize;
		pars.shadowOffsetY = shadowSize;
		pars.color = new Color(-388658433);
		// No mipmaps and Nearest filtering in both directions, so glyphs are sampled without
		// smoothing.
		pars.genMipMaps = false;
		pars.minFilter = Texture.TextureFilter.Nearest;
		pars.magFilter = Texture.TextureFilter.Nearest;
		params.fontParameters = pars;
		_AssetManager.load(name, BitmapFont.class, params);
	}
	private void LoadFontDigits(String name, String font, int size, int shadowSize)
	{
		String file = "fonts/" + font + ".ttf";
		if(_AssetManager.isLoaded(file))
			return;

		FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		params.fontFileName = file;
		FreeTypeFontGenerator.FreeTypeFontParameter pars = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Digits only, so this font can render numbers and nothing else.
		pars.characters ="0123456789";
		pars.size = size;
		pars.shadowOffsetX = shadowSize;
		pars.shadowOffsetY = shadowSize;
		pars.color = new Color(-388658433);
		pars.genMipMaps = false;
		pars.minFilter = Texture.TextureFilter.Nearest;
		pars.magFilter = Texture.TextureFilter.Nearest;
		params.fontParameters = pars;
		_AssetManager.load(name, BitmapFont.class, params);
	}
	private void LoadMusic(String name)
	{
		_AssetManager.load(name, Music.class);
	}
	private void LoadPreloadFont(String name, String font, int size)
	{
		String file = "fonts/" + font + ".ttf";
		if(_AssetManager.isLoaded(file))
			return;

		FreetypeFontLoader.FreeTypeFontLoaderParameter params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		params.fontFileName = file;
		FreeTypeFontGenerator.FreeTypeFontParameter pars = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// Only the glyphs of the loading caption plus digits and %, picked by the same Vocab.Lang
		// switch as LoadFont; unlike the other fonts, it sets no shadow.
		if(Vocab.Lang == 1)pars.characters = "Загрузка0123456789%";
		else pars.characters = "Loading0123456789%";
		pars.size = size;
		pars.color = new Color(-388658433);
		pars.genMipMaps = false;
		pars.minFilter = Texture.TextureFilter.Nearest;
		pars.magFilter = Texture.TextureFilter.Nearest;
		params.fontParameters = pars;
		_AssetManager.load(name, BitmapFont.class, params);
	}
	private void LoadSound(String name)
	{
		_AssetManager.load(name, Sound.class);
	}
	private void LoadSounds()
	{
		LoadSound("sound/Button.mp3");
		LoadSound("sound/Coins.mp3");
		LoadSound("sound/Ice.mp3");
		LoadSound("sound/Star1.mp3");
		LoadSound("sound/Star2.mp3");
		LoadSound("sound/Star3.mp3");

		LoadSound("sound/GemSwap.mp3");
		LoadSound("sound/GemFall.mp3");
		LoadSound("sound/Crate.mp3");
		LoadSound("sound/Treasure.mp3");

		LoadSound("sound/CollectGem1.mp3");
		LoadSound("sound/CollectGem2.mp3");
		LoadSound("sound/CollectGem3.mp3");
		LoadSound("sound/CollectGem4.mp3");
	}
	private void LoadTextureMipmap(String name)
	{
		String path = "graphics/" + name;
		if (_AssetManager.isLoaded(path))
			return;

		TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
		prop.genMipMaps = true;
		// Differs from the two-argument overload, which uses MipMapLinearLinear and lets the
		// caller choose the mag filter.
		prop.minFilter = Texture.TextureFilter.MipMapLinearNearest;
		prop.magFilter = Texture.TextureFilter.Nearest;
		_AssetManager.load(path, Texture.class, prop);
	}
	private void LoadTextureMipmap(String name, Texture.TextureFilter filter)
	{
		String path = "graphics/" + name;
		if (_AssetManager.isLoaded(path))
			return;

		TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
		prop.genMipMaps = true;
		prop.minFilter = Texture.TextureFilter.MipMapLinearLinear;
		prop.magFilter = filter;
		_AssetManager.load(path, Texture.class, prop);
	}
	private void LoadTextureMipmap(String name, Texture.TextureFilter minFilter, Texture.TextureFilter magFilter)
	{
		// Unlike the other overloads, this one has no isLoaded check and always calls load.
		TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
		prop.genMipMaps = true;
		prop.minFilter = minFilter;
		prop.magFilter = magFilter;
		_AssetManager.load("graphics/" + name, Texture.class, prop);
	}
	private void LoadTextures()
	{
		// Backgrounds go through LoadTextureBackground, which loads them as RGB888 with no alpha
		// channel.
		LoadTextureBackground("backgrounds/BackgroundWinter.jpg", Texture.TextureFilter.Linear);

		LoadTexture("Gems.png", Texture.TextureFilter.Linear);

		LoadTexture("InterfaceA.png", Texture.TextureFilter.Linear);
		LoadTexture("InterfaceB.png", Texture.TextureFilter.Linear);
		LoadTexture("InterfaceC.png", Texture.TextureFilter.Linear);
		LoadTexture("BarrierCuts.png", Texture.TextureFilter.Linear);
		LoadTexture("InterfaceD.png", Texture.TextureFilter.Linear);
		LoadTexture("InterfaceF.png", Texture.TextureFilter.Linear);
		LoadTexture("InterfaceH.png", Texture.TextureFilter.Linear);
		LoadTexture("Displacement.jpg");
	}
	private void UnloadTexture(String name)
	{
		// Unloads only textures that are loaded, so DisposeTextureRelics does no harm when the
		// relic textures are absent.
		if (_AssetManager.isLoaded("graphics/" + name))
			_AssetManager.unload("graphics/" + name);
	}
	public boolean ContainsTexture(String fileName)
	{
		return _AssetManager.isLoaded("graphics/" + fileName);
	}
	public void DisposeTextureRelics()
	{
		UnloadTexture("RelicsA.png");
		UnloadTexture("RelicsB.png");
		UnloadTexture("RelicsC.png");
	}
	public void FinishLoad()
	{
		try
		{
			// Blocks until every queued asset is loaded. Failures are printed and swallowed, so
			// the caller carries on without knowing that an asset failed.
			_AssetManager.finishLoading();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public BitmapFont GetFont(String name)
	{
		// Returns null for a font that isn't loaded, whereas the music, sound and texture getters
		// call get directly, which throws in that case.
		return _AssetManager.isLoaded(name)?(BitmapFont)_AssetManager.get(name):null;
	}
	public Music GetMusic(String name)
	{
		return _AssetManager.get(name, Music.class);
	}
	public BitmapFont GetPreloadFont()
	{
		// Uses the same key that LoadPreloadFont queues, so it returns null until that font has
		// finished loading.
		return GetFont("FontPreload.ttf");
	}
	public float GetProgress()
	{
		// Returns 0 before Initialize has created the manager, so it can be polled that early.
		return _AssetManager == null ? 0 : _AssetManager.getProgress();
	}
	public Sound GetSound(String name)
	{
		return _AssetManager.get(name, Sound.class);
	}
	public Texture GetTexture(String name)
	{
		return _AssetManager.get("graphics/" + name, Texture.class);
	}
	public void InitResources()
	{
		// Each call replaces the queue with a fresh one, and the order of the steps matters. The
		// first step sets up Textures before TextureCuts.Initialize, which reads
		// Textures.TexBarrierCuts. The last step builds the ice cuts from the pixmap that the
		// first step prepared.
		_ResourceInitializers = new ArrayList<Runnable>();
		_ResourceInitializers.add(new Runnable() {
			@Override
			public void run() {
				Textures.InitializeTextures();
				Textures.InitializeTextureAtlases();
				TextureCuts.Initialize();

				GameSound.InitializeSounds();
				Fonts.InitializeFonts();
			}
		});
		_ResourceInitializers.add(new Runnable() {
			@Override
			public void run() {
				Shaders.LoadShaders();
				Particles.LoadParticles();
			}
		});
		_ResourceInitializers.add(new Runnable() {
			@Override
			public void run() {
				SceneManager.Get().InitializeFadeTexture();
				WindowGui.Get().InitFadeTexture();
			}
		});
		_ResourceInitializers.add(new Runnable() {
			@Override
			public void run() {
				// Prebuilds the ice fragments, so the first GetCuts(ICE_CUTS) call doesn't have to
				// split the texture.
				TextureCuts.CheckIceCuts();
			}
		});
	}
	public void InitResourcesFast()
	{
		// Does the same work as the InitResources steps in one call, except that
		// TextureCuts.Initialize comes last and the ice cuts are not prebuilt; it leaves the step
		// queue untouched.
		Textures.InitializeTextures();
		Textures.InitializeTextureAtlases();
		GameSound.InitializeSounds();
		Fonts.InitializeFonts();
		Shaders.LoadShaders();
		Particles.LoadParticles();
		SceneManager.Get().InitializeFadeTexture();
		WindowGui.Get().InitFadeTexture();
		TextureCuts.Initialize();
	}
	public void Initialize()
	{
		_AssetManager = new AssetManager();
		InternalFileHandleResolver resolver = new InternalFileHandleResolver();
		// Registers the FreeType loaders, so BitmapFont assets whose names end in .ttf are
		// generated from font files. This is why font keys such as Font.ttf end in .ttf even
		// though they are not file paths.
		_AssetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
		_AssetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

	}
	public boolean InitializedResources()
	{
		// True both before InitResources is called and after every step has run.
		return (_ResourceInitializers==null) || (_ResourceInitializers.size() == 0);
	}
	public boolean IsAdventureTexturesLoaded()
	{
		// True only when all six adventure textures are loaded.
		return ContainsTexture("adventures/NewYear.png") &&
				ContainsTexture("adventures/Pearl.png") &&
				ContainsTexture("adventures/Summer.png") &&
				ContainsTexture("adventures/Spring.png") &&
				ContainsTexture("adventures/Classic.png") &&
				ContainsTexture("adventures/Autumn.png");
	}
	public boolean IsChristmasTexturesLoaded()
	{
		return ContainsTexture("InterfaceChristmas.png");
	}
	public boolean IsExpeditionTexturesLoaded()
	{
		return ContainsTexture("expeditions/ExpeditionTreasures.png");
	}
	public boolean IsGemsTexturesLoaded()
	{
		return ContainsTexture("GemsB.png") &&
				ContainsTexture("GemsC.png");
	}
	public boolean IsPearlTexturesLoaded()
	{
		return ContainsTexture("InterfacePearls.png");
	}
	public boolean IsRelicsTexturesLoaded()
	{
		return ContainsTexture("RelicsA.png") &&
				ContainsTexture("RelicsB.png") &&
				ContainsTexture("RelicsC.png");
	}
	public boolean IsTreasuresTexturesLoaded()
	{
		return ContainsTexture("TreasuresA.png") &&
				ContainsTexture("TreasuresB.png") &&
				ContainsTexture("TreasuresPartsA.png") &&
				ContainsTexture("TreasuresPartsB.png");
	}
	public void LoadChristmasTextures()
	{
		// Loads synchronously on the first call only; later calls find the texture present and
		// return at once.
		if(!ContainsTexture("InterfaceChristmas.png"))
		{
			LoadTexture("InterfaceChristmas.png");
			FinishLoad();
		}
	}
	public void LoadExpeditionTextures()
	{
		if(!ContainsTexture("expeditions/ExpeditionTreasures.png"))
		{
			LoadTextureMipmap("expeditions/ExpeditionTreasures.png", Texture.TextureFilter.Linear);
			FinishLoad();
		}
	}
	public void LoadFonts()
	{
		float modifier = Fonts.GetFontSizeModifier();
		// Sizes scale by the modifier and are truncated to whole numbers; the small font's shadow
		// rounds up while the other shadows are truncated. With a modifier of 1.5, the small font
		// is 42 with shadow 3, the main font 63 with shadow 4, and the score font 82 with shadow
		// 4.
		LoadFont("FontSmall.ttf", "Font", (int)(28 * modifier), (int)Math.ceil(2 * modifier));
		int shadowSize = (int)(3 * modifier);
		LoadFont("Font.ttf", "Font", (int)(42 * modifier), shadowSize);
		LoadFontDigits("FontScore.ttf", "Font", (int)(55 * modifier), shadowSize);
	}
	public void LoadGameBackgroundMusic()
	{
		// No loaded check: this queues the track and blocks until it and anything else queued has
		// loaded.
		LoadMusic("music/GameTheme.mp3");
		FinishLoad();
	}
	public void LoadMenuBackgroundMusic()
	{
		LoadMusic("music/MenuTheme.mp3");
		FinishLoad();
	}
	public void LoadPearlTextures()
	{
		if(!ContainsTexture("InterfacePearls.png"))
		{
			LoadTexture("InterfacePearls.png");
			FinishLoad();
		}
	}
	public void LoadPreloadFont()
	{
		LoadPreloadFont("FontPreload.ttf", "Font",(int)(42 * Fonts.GetFontSizeModifier()));
	}
	public void LoadResources()
	{
		LoadTextures();
		LoadSounds();
		LoadFonts();
	}
	public void LoadTexture(String fileName)
	{
		if(!_AssetManager.isLoaded("graphics/" + fileName))
		{
			TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
			prop.minFilter = Texture.TextureFilter.Linear;
			prop.magFilter = Texture.TextureFilter.Nearest;
			_AssetManager.load("graphics/" + fileName, Texture.class, prop);
		}
	}
	public void LoadTexture(String fileName, Texture.TextureFilter filter)
	{
		if(!_AssetManager.isLoaded("graphics/" + fileName))
		{
			TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
			prop.minFilter = Texture.TextureFilter.Linear;
			prop.magFilter = filter;
			_AssetManager.load("graphics/" + fileName, Texture.class, prop);
		}
	}
	public void LoadTextureAdventures()
	{
		LoadTexture("adventures/Autumn.png", Texture.TextureFilter.Linear);
		LoadTexture("adventures/Classic.png", Texture.TextureFilter.Linear);
		LoadTexture("adventures/Spring.png", Texture.TextureFilter.Linear);
		LoadTexture("adventures/Summer.png", Texture.TextureFilter.Linear);
		LoadTexture("adventures/NewYear.png", Texture.TextureFilter.Linear);
		LoadTexture("adventures/Pearl.png", Texture.TextureFilter.Linear);
		FinishLoad();
	}
	public void LoadTextureBackground(String fileName, Texture.TextureFilter filter)
	{
		if(!_AssetManager.isLoaded("graphics/" + fileName))
		{
			TextureLoader.TextureParameter prop = new TextureLoader.TextureParameter();
			// RGB888 drops the alpha channel, so the background loads without transparency.
			prop.format = Pixmap.Format.RGB888;
			prop.minFilter = Texture.TextureFilter.Linear;
			prop.magFilter = filter;
			_AssetManager.load("graphics/" + fileName, Texture.class, prop);
		}
	}
	public void LoadTextureGems()
	{
		LoadTextureMipmap("GemsB.png", Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
		LoadTextureMipmap("GemsC.png", Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
		// Calls finishLoading directly rather than FinishLoad, so a loading failure propagates to
		// the caller instead of being printed.
		_AssetManager.finishLoading();
	}
	public void LoadTextureRelics()
	{
		LoadTexture("RelicsA.png", Texture.TextureFilter.Linear);
		LoadTexture("RelicsB.png", Texture.TextureFilter.Linear);
		LoadTexture("RelicsC.png", Texture.TextureFilter.Linear);
		_AssetManager.finishLoading();
	}
	public void LoadTextureTreasures()
	{
		LoadTexture("TreasuresA.png", Texture.TextureFilter.Linear);
		LoadTexture("TreasuresB.png", Texture.TextureFilter.Linear);
		LoadTexture("TreasuresPartsA.png", Texture.TextureFilter.Linear);
		LoadTexture("TreasuresPartsB.png", Texture.TextureFilter.Linear);
		_AssetManager.finishLoading();
	}
	public void Update()
	{
		try
		{
			// Gives the manager a 10 ms budget per call to load queued assets. Unlike FinishLoad,
			// this rethrows failures wrapped in a RuntimeException after printing them.
			if (_AssetManager != null)
				_AssetManager.update(10);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	public void UpdateResourceInitialization()
	{
		if((_ResourceInitializers!=null) && (_ResourceInitializers.size() > 0))
		{
			// Runs the first pending step and removes it only afterwards, so a step that throws
			// stays at the front and runs again on the next call.
			_ResourceInitializers.get(0).run();
			_ResourceInitializers.remove(0);
		}
	}
}

/*
 * Shows the Christmas tree scene, where each Christmas decoration the player has collected appears
 * on the tree. The constructor loads the Christmas textures and ChristmasData, then builds the
 * background, an invisible decoration layer holding one sprite per collected item, the levels
 * button, Bamby and the queued dialog windows. Each Update handles Bamby taps and the levels
 * button, fades the decoration layer in while the scene fades, and then reveals the star with a
 * sound and a burst of sparkle effects. The star reveal runs only after the decoration layer has
 * fully appeared.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.adventures;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.christmas.Bamby;
import com.dalvatix.forgotten_treasure_2.objects.christmas.ChristmasData;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.decorate.StarEffect;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneChristmasTree extends Scene
{
    //Objects
    private Background _Background;
    private Button _ButtonLevels;
    private Bamby _Bamby;

    /**
     * Container for every collected decoration, sized to the background; its alpha starts at 0 and
     * doubles as the gate for the star reveal in Update.
     */
    private DisplayObject _SpriteDecorations;
    /**
     * Non-null only when the star was collected; Update relies on null to skip the star reveal.
     */
    private DisplayObject _Star;

    /**
     * Sparkles spawned during the star reveal; they are also children of the decoration layer and
     * stay in this list until they report IsToDelete.
     */
    private ArrayList<StarEffect> _Stars = new ArrayList<>();

    public SceneChristmasTree()
    {
        // Textures and ChristmasData must be ready before InitDecorations reads the collected
        // flags and texture handles.
        Textures.InitializeChristmasTextures();
        ChristmasData.Get().Initialize();

        // InitBackground must run first because it creates _Background and _SpriteDecorations,
        // which the decorations and Bamby attach to.
        InitBackground();
        InitDecorations();
        InitButtonLevels();
        InitBamby();
        InitTutorial();
    }

    private void InitBackground()
    {
        AddChild(_Background = new Background("backgrounds/BackgroundChristmas.jpg"));

        _SpriteDecorations = new DisplayObject();
        _Background.AddChild(_SpriteDecorations);
        _SpriteDecorations.SetSizeOfParent();
        // Hidden at start so Update can fade the whole layer in at once.
        _SpriteDecorations.SetAlpha(0);
    }

    private void InitBamby()
    {
        _Bamby = new Bamby(0.17f, 0.3f);
        _Background.AddChild(_Bamby);
        _Bamby.SetCenterCoef(0.30f, 0.74f);
    }

    private void InitButtonLevels()
    {
        AddChild(_ButtonLevels = new Button(TextureInterface.TexButtonMenuLarge));
        _ButtonLevels.ScaleToWidth(0.24f);
        _ButtonLevels.SetCenterCoef(0.15f, 0.10f);
        _ButtonLevels.SetLabel(Fonts.Font, Vocab.TextLevels[Vocab.Lang], 0.45f);
    }

    private void InitDecorations()
    {
        // Each collected item adds one sprite; the width and center values are fractions of the
        // decoration layer, which matches the background size.
        if(ChristmasData.Get().IsBallsCollected())
        {
            DisplayObject spriteBalls = new DisplayObject(TextureInterface.TexChristmasBalls);
            _SpriteDecorations.AddChild(spriteBalls);
            spriteBalls.ScaleToWidth(0.25f);
            spriteBalls.SetCenterCoef(0.52f, 0.48f);
            spriteBalls.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
        }
        if(ChristmasData.Get().IsLollipopsCollected())
        {
            DisplayObject spriteLollipops = new DisplayObject(TextureInterface.TexChristmasLollipops);
            _SpriteDecorations.AddChild(spriteLollipops);
            spriteLollipops.ScaleToWidth(0.265f);
            spriteLollipops.SetCenterCoef(0.505f, 0.482f);
        }
        if(ChristmasData.Get().IsGarlandsCollected())
        {
            DisplayObject spriteGarlands = new DisplayObject(TextureInterface.TexChristmasGarlands);
            _SpriteDecorations.AddChild(spriteGarlands);
            spriteGarlands.ScaleToWidth(0.275f);
            spriteGarlands.SetCenterCoef(0.51f, 0.48f);
            spriteGarlands.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
        }
        if(ChristmasData.Get().IsStarCollected())
        {
            _Star  = new DisplayObject(TextureInterface.TexChristmasStar);
            _SpriteDecorations.AddChild(_Star);
            _Star.ScaleToWidth(0.09f);
            _Star.SetCenterCoef(0.515f, 0.18f);
            _Star.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
            // Kept invisible even after its parent layer appears, so Update can reveal it
            // separately.
            _Star.SetAlpha(0);
        }
        if(ChristmasData.Get().IsSnowmanCollected())
        {
            DisplayObject spriteSnowman = new DisplayObject(TextureInterface.TexChristmasSnowman);
            _SpriteDecorations.AddChild(spriteSnowman);
            spriteSnowman.ScaleToWidth(0.25f);
            spriteSnowman.SetCenterCoef(0.70f, 0.55f);
        }
        if(ChristmasData.Get().IsGiftsCollected())
        {
            DisplayObject spriteGifts = new DisplayObject(TextureInterface.TexChristmasGifts);
            _SpriteDecorations.AddChild(spriteGifts);
            spriteGifts.ScaleToWidth(0.40f);
            spriteGifts.SetCenterCoef(0.55f, 0.775f);
        }
    }

    /**
     * The completed message is queued every time the scene opens once the star is collected, while
     * the three intro windows are queued only once, because tutorial 4 is marked done right after.
     */
    private void InitTutorial()
    {
        //Bamby
        if(ChristmasData.Get().IsStarCollected())
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasCompleted[Vocab.Lang]));

        //Dialogs
        if(!PlayerData.Get().IsTutorialCompleted(4))
        {
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasLevels[Vocab.Lang]));
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasCosmosB[Vocab.Lang]));
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasCosmosA[Vocab.Lang]));

            PlayerData.Get().SetTutorialCompleted(4);
        }
    }

    //*********************************************************************************
    //Updating
    //*********************************************************************************
    @Override public void Update()
    {
        // Runs the base scene update before this scene reads touches and alphas.
        super.Update();

        //Bamby click
        if(_Bamby.IsJustTouched())
        {
            //Dialog
            if(ChristmasData.Get().IsStarCollected())
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasCompleted[Vocab.Lang]));
            else
                WindowGui.Get().AddWindow(new WindowText(Vocab.TextTutorialChristmasLevels[Vocab.Lang]));
        }

        //Buttons
        if(_ButtonLevels.IsPressed())
        {
            // The pack id is set before the switch so the level select scene opens pack 1.
            LevelSettings.LevelPackId = 1;
            SceneManager.Get().SetScene(SceneType.SCENE_LEVEL_SELECT);
        }

        //Decorations appear
        if(SceneManager.Get().IsFadeOut() && _SpriteDecorations.GetAlpha() < 1.0f)
        {
            // Adds DeltaTime*0.025 to the layer's own alpha, and only while SceneManager reports
            // the fade-out.
            _SpriteDecorations.SetAlpha(_SpriteDecorations.GetOwnAlpha() + Globals.DeltaTime*0.025f);
        }

        // The reveal starts only once the decoration layer reports alpha 1 and stops when the star
        // reaches 1; at 0.05 per frame this takes about twenty frames.
        if(_Star != null && _SpriteDecorations.GetAlpha() == 1.0f && _Star.GetAlpha() < 1.0f)
        {
            // The treasure sound plays only on the first step, while the star's alpha is still 0.
            if(_Star.GetAlpha() == 0.0f)
                GameSound.PlaySound(GameSound.SoundTreasure);

            _Star.SetAlpha(_Star.GetAlpha() + 0.05f);

            StarEffect star = new StarEffect();
            _SpriteDecorations.AddChild(star);
            // Width is random in [0.015, 0.04) and the center matches the star's, so the sparkles
            // burst from the star.
            star.ScaleToWidth((float) Math .random()*0.025f + 0.015f);
            star.SetCenterCoef(0.515f, 0.18f);

            _Stars.add(star);
        }

        for(int i = 0; i< _Stars.size(); i++)
        {
            if(_Stars.get(i).IsToDelete())
            {
                // Stepping i back makes the next loop pass check the element that shifted into
                // index i.
                _Stars.remove(i);
                i--;
            }
        }
    }
}

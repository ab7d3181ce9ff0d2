/*
 * Keeps asset file names and static Texture handles that other code reads, all filled from the
 * ResourceManager singleton. Each optional group (Christmas, expedition, pearl, adventures, gems,
 * relics, treasures) follows the same sequence. It asks the manager whether the group is loaded,
 * and if not it requests the group load, fetches each texture by name into its static field, and
 * then calls that group's helper initializer. InitializeTextures fills the base set with plain
 * lookups and no load request. The two LoadAndGet methods load one named texture on demand and
 * return it instead of storing it.
 */
package com.dalvatix.forgotten_treasure_2.resources.textures;

import com.dalvatix.forgotten_treasure_2.resources.manager.ResourceManager;
import com.badlogic.gdx.graphics.Texture;

public class Textures {

    //interface
    public static final String TEX_INTERFACE_A = "InterfaceA.png";
    public static final String TEX_INTERFACE_B = "InterfaceB.png";
    public static final String TEX_INTERFACE_C = "InterfaceC.png";
    public static final String TEX_INTERFACE_CHRISTMAS = "InterfaceChristmas.png";
    public static final String TEX_INTERFACE_D = "InterfaceD.png";
    public static final String TEX_INTERFACE_F = "InterfaceF.png";
    public static final String TEX_INTERFACE_PEARLS = "InterfacePearls.png";
    public static final String TEX_RELICS_A = "RelicsA.png";
    public static final String TEX_RELICS_B = "RelicsB.png";
    public static final String TEX_RELICS_C = "RelicsC.png";
    public static final String TEX_TREASURES_A = "TreasuresA.png";
    public static final String TEX_TREASURES_B = "TreasuresB.png";
    public static final String TEX_GEMS_B = "GemsB.png";
    public static final String TEX_GEMS_C = "GemsC.png";

    public static Texture TexRelicsA,TexRelicsB,TexRelicsC,TexGemsB,TexGemsC,TexInterfacePearls;

    public static Texture TexInterfaceChristmas;

    //backgrounds
    public static Texture TexBackgroundWinter;

    //gems
    public static Texture TexGems;
    public static Texture TexDisplacement;


    //barriers
    public static Texture TexBarrierCuts;

    //animations
    public static Texture TexExpeditionTreasures;

    public static Texture TexSweetDreams;

    //treasures
    public static Texture TexTreasuresA,TexTreasuresB,TexTreasuresPartsA,TexTreasuresPartsB;

    //interface
    public static Texture TexInterfaceA,TexInterfaceB,TexInterfaceC,TexInterfaceD,TexInterfaceF,TexInterfaceH;


    //texture names

    public static final String TEX_GEMS = "Gems.png";
    public static final String TEX_DISPLACEMENT = "Displacement.jpg";

    //backgrounds
    public static final String TEX_BACKGROUND_WINTER = "backgrounds/BackgroundWinter.jpg";
    public static final String TEX_BACKGROUND_PEARL = "backgrounds/BackgroundPearl.jpg";
    public static final String TEX_BACKGROUND_AUTUMN = "backgrounds/BackgroundAutumn.jpg";
    public static final String TEX_BACKGROUND_CHRISTMAS = "backgrounds/BackgroundChristmas.jpg";
    public static final String TEX_BACKGROUND_SUMMER = "backgrounds/BackgroundSummer.jpg";
    public static final String TEX_BACKGROUND_SPRING = "backgrounds/BackgroundSpring.jpg";
    public static final String TEX_BACKGROUND_RELAX = "backgrounds/BackgroundRelax.jpg";

    //barriers
    public static final String TEX_BARRIER_CUTS = "BarrierCuts.png";

    //animations
    public static final String TEX_EXPEDITION_TREASURES = "expeditions/ExpeditionTreasures.png";

    //treasures
    public static final String TEX_TREASURES_PARTS_A = "TreasuresPartsA.png";
    public static final String TEX_TREASURES_PARTS_B = "TreasuresPartsB.png";

    public static final String TEX_INTERFACE_H = "InterfaceH.png";

    //adventures
    public static final String TEX_ADVENTURE_CLASSIC = "adventures/Classic.png";
    public static final String TEX_ADVENTURE_NEW_YEAR = "adventures/NewYear.png";
    public static final String TEX_ADVENTURE_PEARL = "adventures/Pearl.png";
    public static final String TEX_ADVENTURE_SPRING = "adventures/Spring.png";
    public static final String TEX_ADVENTURE_SUMMER = "adventures/Summer.png";
    public static final String TEX_ADVENTURE_AUTUMN = "adventures/Autumn.png";

    public static Texture TexAdventureClassic,TexAdventureNewYear,TexAdventurePearl, TexAdventureSpring, TexAdventureSummer, TexAdventureAutumn;


    public static void DisposeTextureRelics()
    {

    }

    public static void DisposeTextureTreasures()
    {

    }

    /**
     * The manager's loaded flag is checked first, so repeated calls skip the whole block while the
     * manager reports the group as loaded. The handle is assigned after LoadChristmasTextures and
     * before TextureInterface.InitializeTextureChristmas runs, and that order is kept in every
     * group method below.
     */
    public static void InitializeChristmasTextures()
    {
        if(!ResourceManager.Get().IsChristmasTexturesLoaded()) {
            ResourceManager.Get().LoadChristmasTextures();
            TexInterfaceChristmas = InitializeTexture(TEX_INTERFACE_CHRISTMAS);

            TextureInterface.InitializeTextureChristmas();
            System.out.println("Initialized christmas textures");

        }
    }

    /**
     * Follows the same guard-load-fetch-initialize sequence with one texture. The helper called
     * here is TextureExpeditionTreasures rather than TextureInterface.
     */
    public static void InitializeExpeditionTextures()
    {
        if(!ResourceManager.Get().IsExpeditionTexturesLoaded()) {
            ResourceManager.Get().LoadExpeditionTextures();

            TexExpeditionTreasures = InitializeTexture(TEX_EXPEDITION_TREASURES);

            TextureExpeditionTreasures.Initialize();
            System.out.println("Initialized expedition textures");

        }
    }

    /**
     * Follows the same guarded sequence for the pearl interface texture, unlike the Christmas and
     * expedition methods it prints nothing.
     */
    public static void InitializePearlTextures()
    {
        if (!ResourceManager.Get().IsPearlTexturesLoaded()) {
            ResourceManager.Get().LoadPearlTextures();

            TexInterfacePearls = InitializeTexture(TEX_INTERFACE_PEARLS);

            TextureInterface.InitializePearlTextures();
        }
    }


    public static void InitializeSeasonBarriersTextures()
    {

    }

    /**
     * Every handle stored by this class comes from this thin lookup by file name. It does not
     * request a load itself, so the group methods call their Load step before using it.
     */
    private static Texture InitializeTexture(String strName)
    {
        return ResourceManager.Get().GetTexture(strName);
    }

    /**
     * Fetches all six adventure textures under one loaded-flag check, then runs
     * TextureAdventures.Initialize once after the last one is assigned.
     */
    public static void InitializeTextureAdventures()
    {
        if(!ResourceManager.Get().IsAdventureTexturesLoaded()) {
            ResourceManager.Get().LoadTextureAdventures();

            TexAdventureClassic = InitializeTexture(TEX_ADVENTURE_CLASSIC);
            TexAdventurePearl = InitializeTexture(TEX_ADVENTURE_PEARL);
            TexAdventureNewYear = InitializeTexture(TEX_ADVENTURE_NEW_YEAR);
            TexAdventureSpring= InitializeTexture(TEX_ADVENTURE_SPRING);
            TexAdventureSummer = InitializeTexture(TEX_ADVENTURE_SUMMER);
            TexAdventureAutumn = InitializeTexture(TEX_ADVENTURE_AUTUMN);

            TextureAdventures.Initialize();
        }
    }

    /**
     * Has no loaded-flag guard, so each call runs both helper initializers again, first
     * TextureInterface and then TextureGridObjects.
     */
    public static void InitializeTextureAtlases()
    {
        TextureInterface.Initialize();
        TextureGridObjects.Initialize();
    }

    /**
     * Only the B and C gem sheets belong to this guarded group. TexGems comes from
     * InitializeTextures instead.
     */
    public static void InitializeTextureGems()
    {

        if(!ResourceManager.Get().IsGemsTexturesLoaded()) {
            ResourceManager.Get().LoadTextureGems();

            TexGemsB = InitializeTexture(TEX_GEMS_B);
            TexGemsC = InitializeTexture(TEX_GEMS_C);

            TextureGridObjects.InitializeGemSets();
        }
    }

    /**
     * Fetches the three relic sheets under one loaded-flag check before TextureRelics.Initialize.
     */
    public static void InitializeTextureRelics()
    {

        if(!ResourceManager.Get().IsRelicsTexturesLoaded()) {
            ResourceManager.Get().LoadTextureRelics();

            TexRelicsA = InitializeTexture(TEX_RELICS_A);
            TexRelicsB = InitializeTexture(TEX_RELICS_B);
            TexRelicsC = InitializeTexture(TEX_RELICS_C);

            TextureRelics.Initialize();
        }

    }

    /**
     * Fetches the two treasure sheets and the two parts sheets before TextureTreasures.Initialize
     * runs, and logs only when the group is actually loaded.
     */
    public static void InitializeTextureTreasures()
    {

        if (!ResourceManager.Get().IsTreasuresTexturesLoaded()) {

            System.out.println("LOAD TREASURES");
            ResourceManager.Get().LoadTextureTreasures();

            TexTreasuresA = InitializeTexture(TEX_TREASURES_A);
            TexTreasuresB = InitializeTexture(TEX_TREASURES_B);
            TexTreasuresPartsA = InitializeTexture(TEX_TREASURES_PARTS_A);
            TexTreasuresPartsB = InitializeTexture(TEX_TREASURES_PARTS_B);

            TextureTreasures.Initialize();
        }

    }

    /**
     * Fetches the base set with no loaded-flag check or load request. Winter is the only
     * background fetched here, and the other background names are left to the immediate-load
     * methods.
     */
    public static void InitializeTextures()
    {
        //backgrounds

        TexBackgroundWinter = InitializeTexture(TEX_BACKGROUND_WINTER);

        //gems
        TexGems = InitializeTexture(TEX_GEMS);

        //interface
        TexInterfaceA = InitializeTexture(TEX_INTERFACE_A);
        TexInterfaceB = InitializeTexture(TEX_INTERFACE_B);
        TexInterfaceC = InitializeTexture(TEX_INTERFACE_C);
        TexInterfaceD = InitializeTexture(TEX_INTERFACE_D);
        TexInterfaceF = InitializeTexture(TEX_INTERFACE_F);
        TexInterfaceH = InitializeTexture(TEX_INTERFACE_H);

        //others
        TexDisplacement = InitializeTexture(TEX_DISPLACEMENT);
        TexBarrierCuts = InitializeTexture(TEX_BARRIER_CUTS);

    }

    /**
     * A null or empty name returns null, for example "" fails the length check. A name the manager
     * already contains skips straight to the lookup. Otherwise it requests the texture through the
     * background loader with linear filtering and calls FinishLoad before the lookup on the return
     * line.
     */
    public static Texture LoadAndGetBackgroundTextureImmediately(String textureName)
    {
        if(textureName != null && textureName.length() >= 1) {

            if (!ResourceManager.Get().ContainsTexture(textureName)) {
                ResourceManager.Get().LoadTextureBackground(textureName, Texture.TextureFilter.Linear);
                ResourceManager.Get().FinishLoad();
            }
            return ResourceManager.Get().GetTexture(textureName);
        }
        return null;
    }

    /**
     * Works the same as the background variant but requests the texture through LoadTexture, and
     * null or empty names again return null.
     */
    public static Texture LoadAndGetTextureImmediately(String textureName)
    {

        if(textureName != null && textureName.length() >= 1) {

            if (!ResourceManager.Get().ContainsTexture(textureName)) {
                ResourceManager.Get().LoadTexture(textureName, Texture.TextureFilter.Linear);
                ResourceManager.Get().FinishLoad();
            }
            return ResourceManager.Get().GetTexture(textureName);
        }
        return null;
    }

}

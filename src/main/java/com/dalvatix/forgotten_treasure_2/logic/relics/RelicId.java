/*
 * Maps the integer relic ids 0 to 47 to their fixed data: a cost list of integer pairs, a display
 * name in the language chosen by Vocab.Lang, and a TextureRegion. Each of the three lookups is a
 * switch on the id with one case per constant, so the constants, NUM_OF_RELICS and all three
 * switches must be kept in step when a relic is added or removed. An id that matches no constant
 * falls through every switch and yields an empty list, an empty string or null. Only the texture
 * lookup needs a call made first: it runs Textures.InitializeTextureRelics before it reads any
 * TextureRelics field.
 */
package com.dalvatix.forgotten_treasure_2.logic.relics;

import com.dalvatix.forgotten_treasure_2.logic.helpers.Pair;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureRelics;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

/**
 * Holds only static members, so every lookup is a static call keyed by one of the ID_ constants
 * below.
 */
public class RelicId {

    /**
     * The ids run without gaps from 0 upward, so the range 0 to NUM_OF_RELICS - 1 covers each
     * relic exactly once and an id can serve as an array index. They must stay distinct
     * compile-time constants, because the switches use them as case labels and Java rejects
     * duplicate labels.
     */
    public static final int ID_VASE = 0;
    public static final int ID_SHELL = 1;
    public static final int ID_SCROLL = 2;
    public static final int ID_EGG = 3;
    public static final int ID_SCARAB = 4;
    public static final int ID_FEATHER = 5;
    public static final int ID_FRUITS = 6;
    public static final int ID_MIRROR = 7;
    public static final int ID_TRIDENT = 8;
    public static final int ID_BOW = 9;
    public static final int ID_LAMP = 10;
    public static final int ID_GORGON = 11;
    public static final int ID_RING = 12;
    public static final int ID_FLOWER = 13;
    public static final int ID_CLAW = 14;
    public static final int ID_CHEST = 15;
    public static final int ID_COIN = 16;
    public static final int ID_MASK = 17;
    public static final int ID_GEMS = 18;
    public static final int ID_AXE = 19;
    public static final int ID_CROSS = 20;
    public static final int ID_APPLE = 21;
    public static final int ID_POTION = 22;
    public static final int ID_SKULL = 23;
    public static final int ID_CHEST_MONSTER = 24;
    public static final int ID_HORSESHOE = 25;
    public static final int ID_KITTY = 26;
    public static final int ID_CANDLE = 27;
    public static final int ID_BAT = 28;
    public static final int ID_HAT = 29;
    public static final int ID_FEATHER_WRITE = 30;
    public static final int ID_SPHERE = 31;
    public static final int ID_DRAGON_COLUMN = 32;
    public static final int ID_ROSE = 33;
    public static final int ID_SANDGLASS = 34;
    public static final int ID_MAGIC_BOOK = 35;
    public static final int ID_SEALED_SCROLL = 36;
    public static final int ID_SCULL_CANDLE = 37;
    public static final int ID_RED_POTION = 38;
    public static final int ID_CURSED_KNIFE = 39;
    public static final int ID_GOLDEN_CAT = 40;
    public static final int ID_ANCIENT_CAKE = 41;
    public static final int ID_DRAGON_PIPE = 42;
    public static final int ID_RUBY_TREE = 43;
    public static final int ID_ANCHOR = 44;
    public static final int ID_COMB = 45;
    public static final int ID_PEARL = 46;
    public static final int ID_BOTTLE = 47;

    /**
     * Not derived from the constants above; it equals their count (ids 0 to 47 give 48). A new id
     * added without raising this value would fall outside any 0 to NUM_OF_RELICS - 1 range.
     */
    public static final int NUM_OF_RELICS = 48;

    /**
     * Builds the cost of one relic as a list of Pair objects, each made from two ints: a first
     * value from 0 to 3, used once per relic, and a positive amount.
     */
    public static ArrayList<Pair> GetRelicCost(int relicId){
        // A new list is made on each call, so a caller that changes the returned list does not
        // affect later calls for the same id.
        ArrayList<Pair> res = new ArrayList<Pair>();

        // There is no default case, so an unknown id, negative or 48 and above, leaves the list
        // empty rather than throwing.
        switch (relicId){
            // The first three relics list their pairs in the order 0, 3, 2, 1, while every later
            // relic uses 3, 2, 1, 0. A pair's position therefore does not tell which first value
            // it carries; match on the value itself. The amounts here total 4 + 2 + 2 + 2 = 10,
            // the smallest of all relics.
            case ID_VASE:            {res.add(new Pair(0,4 )); res.add(new Pair(3,2 )); res.add(new Pair(2,2 )); res.add(new Pair(1,2 )); break;}
            case ID_SHELL:           {res.add(new Pair(0,2 )); res.add(new Pair(3,4 )); res.add(new Pair(2,4 )); res.add(new Pair(1,4 )); break;}
            case ID_SCROLL:          {res.add(new Pair(0,2 )); res.add(new Pair(3,10)); res.add(new Pair(2,4 )); res.add(new Pair(1,4 )); break;}
            // Worked example: GetRelicCost(ID_EGG), with ID_EGG = 3, lands on this case and
            // returns four pairs, (3,5), (2,4), (1,6) and (0,5), whose amounts total 20, the same
            // as ID_SCROLL.
            case ID_EGG:             {res.add(new Pair(3,5 )); res.add(new Pair(2,4 )); res.add(new Pair(1,6 )); res.add(new Pair(0,5 )); break;}
            case ID_SCARAB:          {res.add(new Pair(3,4 )); res.add(new Pair(2,12)); res.add(new Pair(1,8 )); res.add(new Pair(0,6 )); break;}
            case ID_FEATHER:         {res.add(new Pair(3,10)); res.add(new Pair(2,10)); res.add(new Pair(1,5 )); res.add(new Pair(0,5 )); break;}
            case ID_FRUITS:          {res.add(new Pair(3,5 )); res.add(new Pair(2,5 )); res.add(new Pair(1,10)); res.add(new Pair(0,10)); break;}
            case ID_MIRROR:          {res.add(new Pair(3,8 )); res.add(new Pair(2,2 )); res.add(new Pair(1,6 )); res.add(new Pair(0,14)); break;}
            // From here to ID_AXE every relic's amounts total 50, for example 10 + 18 + 12 + 10
            // here. Before this the totals are 10, 14, 20, 20 and then 30 for four relics, so
            // across the whole table the total never drops as the id rises.
            case ID_TRIDENT:         {res.add(new Pair(3,10)); res.add(new Pair(2,18)); res.add(new Pair(1,12)); res.add(new Pair(0,10)); break;}
            case ID_BOW:             {res.add(new Pair(3,20)); res.add(new Pair(2,8 )); res.add(new Pair(1,8 )); res.add(new Pair(0,14)); break;}
            case ID_LAMP:            {res.add(new Pair(3,18)); res.add(new Pair(2,12)); res.add(new Pair(1,8 )); res.add(new Pair(0,12)); break;}
            case ID_GORGON:          {res.add(new Pair(3,12)); res.add(new Pair(2,10)); res.add(new Pair(1,10)); res.add(new Pair(0,18)); break;}
            case ID_RING:            {res.add(new Pair(3,18)); res.add(new Pair(2,4 )); res.add(new Pair(1,14)); res.add(new Pair(0,14)); break;}
            case ID_FLOWER:          {res.add(new Pair(3,15)); res.add(new Pair(2,10)); res.add(new Pair(1,5 )); res.add(new Pair(0,20)); break;}
            case ID_CLAW:            {res.add(new Pair(3,8 )); res.add(new Pair(2,12)); res.add(new Pair(1,12)); res.add(new Pair(0,18)); break;}
            case ID_CHEST:           {res.add(new Pair(3,10)); res.add(new Pair(2,15)); res.add(new Pair(1,15)); res.add(new Pair(0,10)); break;}
            case ID_COIN:            {res.add(new Pair(3,10)); res.add(new Pair(2,20)); res.add(new Pair(1,10)); res.add(new Pair(0,10)); break;}
            case ID_MASK:            {res.add(new Pair(3,15)); res.add(new Pair(2,7 )); res.add(new Pair(1,10)); res.add(new Pair(0,18)); break;}
            case ID_GEMS:            {res.add(new Pair(3,7 )); res.add(new Pair(2,14)); res.add(new Pair(1,22)); res.add(new Pair(0,7 )); break;}
            case ID_AXE:             {res.add(new Pair(3,6 )); res.add(new Pair(2,13)); res.add(new Pair(1,7 )); res.add(new Pair(0,24)); break;}
            // The four relics from ID_CROSS to ID_SKULL each total 60, and the five from
            // ID_CHEST_MONSTER to ID_BAT each total 70, for example 25 + 10 + 10 + 25 for ID_BAT.
            case ID_CROSS:           {res.add(new Pair(3,10)); res.add(new Pair(2,20)); res.add(new Pair(1,20)); res.add(new Pair(0,10)); break;}
            case ID_APPLE:           {res.add(new Pair(3,10)); res.add(new Pair(2,10)); res.add(new Pair(1,25)); res.add(new Pair(0,15)); break;}
            case ID_POTION:          {res.add(new Pair(3,20)); res.add(new Pair(2,10)); res.add(new Pair(1,10)); res.add(new Pair(0,20)); break;}
            case ID_SKULL:           {res.add(new Pair(3,20)); res.add(new Pair(2,5 )); res.add(new Pair(1,10)); res.add(new Pair(0,25)); break;}
            case ID_CHEST_MONSTER:   {res.add(new Pair(3,20)); res.add(new Pair(2,15)); res.add(new Pair(1,15)); res.add(new Pair(0,20)); break;}
            case ID_HORSESHOE:       {res.add(new Pair(3,10)); res.add(new Pair(2,25)); res.add(new Pair(1,20)); res.add(new Pair(0,15)); break;}
            case ID_KITTY:           {res.add(new Pair(3,20)); res.add(new Pair(2,15)); res.add(new Pair(1,15)); res.add(new Pair(0,20)); break;}
            case ID_CANDLE:          {res.add(new Pair(3,15)); res.add(new Pair(2,20)); res.add(new Pair(1,20)); res.add(new Pair(0,15)); break;}
            case ID_BAT:             {res.add(new Pair(3,25)); res.add(new Pair(2,10)); res.add(new Pair(1,10)); res.add(new Pair(0,25)); break;}
            // Here every amount is the same, 20 each. From ID_HAT to ID_CURSED_KNIFE all eleven
            // relics total 80, though the split varies, for example 10 + 25 + 15 + 30 for
            // ID_RED_POTION.
            case ID_HAT:             {res.add(new Pair(3,20)); res.add(new Pair(2,20)); res.add(new Pair(1,20)); res.add(new Pair(0,20)); break;}
            case ID_FEATHER_WRITE:   {res.add(new Pair(3,15)); res.add(new Pair(2,25)); res.add(new Pair(1,25)); res.add(new Pair(0,15)); break;}
            case ID_SPHERE:          {res.add(new Pair(3,25)); res.add(new Pair(2,15)); res.add(new Pair(1,15)); res.add(new Pair(0,25)); break;}
            case ID_DRAGON_COLUMN:   {res.add(new Pair(3,20)); res.add(new Pair(2,25)); res.add(new Pair(1,10)); res.add(new Pair(0,25)); break;}
            case ID_ROSE:            {res.add(new Pair(3,25)); res.add(new Pair(2,15)); res.add(new Pair(1,25)); res.add(new Pair(0,15)); break;}
            case ID_SANDGLASS:       {res.add(new Pair(3,15)); res.add(new Pair(2,25)); res.add(new Pair(1,15)); res.add(new Pair(0,25)); break;}
            case ID_MAGIC_BOOK:      {res.add(new Pair(3,30)); res.add(new Pair(2,15)); res.add(new Pair(1,15)); res.add(new Pair(0,20)); break;}
            case ID_SEALED_SCROLL:   {res.add(new Pair(3,20)); res.add(new Pair(2,20)); res.add(new Pair(1,20)); res.add(new Pair(0,20)); break;}
            case ID_SCULL_CANDLE:    {res.add(new Pair(3,20)); res.add(new Pair(2,15)); res.add(new Pair(1,20)); res.add(new Pair(0,25)); break;}
            case ID_RED_POTION:      {res.add(new Pair(3,10)); res.add(new Pair(2,25)); res.add(new Pair(1,15)); res.add(new Pair(0,30)); break;}
            case ID_CURSED_KNIFE:    {res.add(new Pair(3,15)); res.add(new Pair(2,25)); res.add(new Pair(1,15)); res.add(new Pair(0,25)); break;}
            // The four relics from ID_GOLDEN_CAT to ID_RUBY_TREE total 100, and the last four,
            // ID_ANCHOR to ID_BOTTLE, total 120, the largest in the table.
            case ID_GOLDEN_CAT:      {res.add(new Pair(3,25)); res.add(new Pair(2,25)); res.add(new Pair(1,25)); res.add(new Pair(0,25)); break;}
            case ID_ANCIENT_CAKE:    {res.add(new Pair(3,35)); res.add(new Pair(2,15)); res.add(new Pair(1,35)); res.add(new Pair(0,15)); break;}
            case ID_DRAGON_PIPE:     {res.add(new Pair(3,15)); res.add(new Pair(2,35)); res.add(new Pair(1,35)); res.add(new Pair(0,15)); break;}
            case ID_RUBY_TREE:       {res.add(new Pair(3,10)); res.add(new Pair(2,30)); res.add(new Pair(1,40)); res.add(new Pair(0,20)); break;}
            case ID_ANCHOR:          {res.add(new Pair(3,30)); res.add(new Pair(2,30)); res.add(new Pair(1,40)); res.add(new Pair(0,20)); break;}
            case ID_COMB:            {res.add(new Pair(3,40)); res.add(new Pair(2,30)); res.add(new Pair(1,20)); res.add(new Pair(0,30)); break;}
            case ID_PEARL:           {res.add(new Pair(3,30)); res.add(new Pair(2,30)); res.add(new Pair(1,30)); res.add(new Pair(0,30)); break;}
            // ID_BOTTLE has the same four pairs as ID_COMB: (3,40), (2,30), (1,20), (0,30).
            case ID_BOTTLE:          {res.add(new Pair(3,40)); res.add(new Pair(2,30)); res.add(new Pair(1,20)); res.add(new Pair(0,30)); break;}
        }

        // The list holds four pairs for any id from 0 to 47 and none otherwise, so a caller can
        // test isEmpty() to spot an unknown id.
        return res;
    }

    /**
     * Returns the relic's display name by picking, for each id, one Vocab text array and reading
     * its entry at Vocab.Lang.
     */
    public static String GetRelicName(int relicId){
        switch (relicId){
            // Every branch indexes with Vocab.Lang at the moment of the call, so a later change to
            // Vocab.Lang changes what the next call returns. A Vocab.Lang outside an array's
            // bounds throws ArrayIndexOutOfBoundsException.
            case ID_VASE:            return Vocab.TextRelicVase[Vocab.Lang];
            case ID_SHELL:           return Vocab.TextRelicShell[Vocab.Lang];
            case ID_SCROLL:          return Vocab.TextRelicScroll[Vocab.Lang];
            case ID_EGG:             return Vocab.TextRelicEgg[Vocab.Lang];
            case ID_SCARAB:          return Vocab.TextRelicScarab[Vocab.Lang];
            case ID_FEATHER:         return Vocab.TextRelicFeather[Vocab.Lang];
            case ID_FRUITS:          return Vocab.TextRelicFruits[Vocab.Lang];
            case ID_MIRROR:          return Vocab.TextRelicMirror[Vocab.Lang];
            case ID_TRIDENT:         return Vocab.TextRelicTrident[Vocab.Lang];
            case ID_BOW:             return Vocab.TextRelicBow[Vocab.Lang];
            case ID_LAMP:            return Vocab.TextRelicLamp[Vocab.Lang];
            case ID_GORGON:          return Vocab.TextRelicGorgon[Vocab.Lang];
            case ID_RING:            return Vocab.TextRelicRing[Vocab.Lang];
            case ID_FLOWER:          return Vocab.TextRelicFlower[Vocab.Lang];
            case ID_CLAW:            return Vocab.TextRelicClaw[Vocab.Lang];
            case ID_CHEST:           return Vocab.TextRelicChest[Vocab.Lang];
            case ID_COIN:            return Vocab.TextRelicCoin[Vocab.Lang];
            case ID_MASK:            return Vocab.TextRelicMask[Vocab.Lang];
            case ID_GEMS:            return Vocab.TextRelicGems[Vocab.Lang];
            case ID_AXE:             return Vocab.TextRelicAxe[Vocab.Lang];
            case ID_CROSS:           return Vocab.TextRelicCross[Vocab.Lang];
            case ID_APPLE:           return Vocab.TextRelicApple[Vocab.Lang];
            case ID_POTION:          return Vocab.TextRelicPotion[Vocab.Lang];
            case ID_SKULL:           return Vocab.TextRelicSkull[Vocab.Lang];
            // The Vocab field for this id is TextRelicMonsterChest, with the words in the opposite
            // order from the constant's name, so a search by the constant's wording will not find
            // it.
            case ID_CHEST_MONSTER:   return Vocab.TextRelicMonsterChest[Vocab.Lang];
            case ID_HORSESHOE:       return Vocab.TextRelicHorseshoe[Vocab.Lang];
            case ID_KITTY:           return Vocab.TextRelicKitty[Vocab.Lang];
            case ID_CANDLE:          return Vocab.TextRelicCandle[Vocab.Lang];
            case ID_BAT:             return Vocab.TextRelicBat[Vocab.Lang];
            case ID_HAT:             return Vocab.TextRelicHat[Vocab.Lang];
            case ID_FEATHER_WRITE:   return Vocab.TextRelicFeatherWrite[Vocab.Lang];
            case ID_SPHERE:          return Vocab.TextRelicSphere[Vocab.Lang];
            case ID_DRAGON_COLUMN:   return Vocab.TextRelicDragonColumn[Vocab.Lang];
            case ID_ROSE:            return Vocab.TextRelicRose[Vocab.Lang];
            case ID_SANDGLASS:       return Vocab.TextRelicSandglass[Vocab.Lang];
            case ID_MAGIC_BOOK:      return Vocab.TextRelicMagicBook[Vocab.Lang];
            case ID_SEALED_SCROLL:   return Vocab.TextRelicSealedScroll[Vocab.Lang];
            case ID_SCULL_CANDLE:    return Vocab.TextRelicScullCandle[Vocab.Lang];
            case ID_RED_POTION:      return Vocab.TextRelicRedPotion[Vocab.Lang];
            case ID_CURSED_KNIFE:    return Vocab.TextRelicCursedKnife[Vocab.Lang];
            case ID_GOLDEN_CAT:      return Vocab.TextRelicGoldenCat[Vocab.Lang];
            case ID_ANCIENT_CAKE:    return Vocab.TextRelicAncientCake[Vocab.Lang];
            case ID_DRAGON_PIPE:     return Vocab.TextRelicDragonPipe[Vocab.Lang];
            case ID_RUBY_TREE:       return Vocab.TextRelicRubyTree[Vocab.Lang];
            case ID_ANCHOR:          return Vocab.TextRelicAnchor[Vocab.Lang];
            case ID_COMB:            return Vocab.TextRelicComb[Vocab.Lang];
            case ID_PEARL:           return Vocab.TextRelicPearl[Vocab.Lang];
            case ID_BOTTLE:          return Vocab.TextRelicBottle[Vocab.Lang];
        }
        // Reached only when the id matches no case. Callers get a non-null String even for an
        // unknown id.
        return "";
    }

    /**
     * Returns the relic's image region from the static fields of TextureRelics, one field per id.
     */
    public static TextureRegion GetRelicTexture(int relicId){
        // Runs on every lookup, before any TextureRelics field is read. The switch returns those
        // static fields directly, so this call has to come first for them to hold the regions it
        // sets up.
        Textures.InitializeTextureRelics();

        // Six Java field names differ from the ids they serve: ID_RING reads
        // TexRelicEnchantedRing, ID_FLOWER reads TexRelicStoneFlower, ID_CLAW reads
        // TexRelicDragonClaw, ID_CHEST reads TexRelicFloodedChest, ID_MASK reads
        // TexRelicVoodooMask and ID_CHEST_MONSTER reads TexRelicChestMonster. Check this mapping
        // when renaming or adding textures.
        switch (relicId){
            case ID_VASE:            return TextureRelics.TexRelicVase;
            case ID_SHELL:           return TextureRelics.TexRelicShell;
            case ID_SCROLL:          return TextureRelics.TexRelicScroll;
            case ID_EGG:             return TextureRelics.TexRelicEgg;
            case ID_SCARAB:          return TextureRelics.TexRelicScarab;
            case ID_FEATHER:         return TextureRelics.TexRelicFeather;
            case ID_FRUITS:          return TextureRelics.TexRelicFruits;
            case ID_MIRROR:          return TextureRelics.TexRelicMirror;
            case ID_TRIDENT:         return TextureRelics.TexRelicTrident;
            case ID_BOW:             return TextureRelics.TexRelicBow;
            case ID_LAMP:            return TextureRelics.TexRelicLamp;
            case ID_GORGON:          return TextureRelics.TexRelicGorgon;
            case ID_RING:            return TextureRelics.TexRelicEnchantedRing;
            case ID_FLOWER:          return TextureRelics.TexRelicStoneFlower;
            case ID_CLAW:            return TextureRelics.TexRelicDragonClaw;
            case ID_CHEST:           return TextureRelics.TexRelicFloodedChest;
            case ID_COIN:            return TextureRelics.TexRelicCoin;
            case ID_MASK:            return TextureRelics.TexRelicVoodooMask;
            case ID_GEMS:            return TextureRelics.TexRelicGems;
            case ID_AXE:             return TextureRelics.TexRelicAxe;
            case ID_CROSS:           return TextureRelics.TexRelicCross;
            case ID_APPLE:           return TextureRelics.TexRelicApple;
            case ID_POTION:          return TextureRelics.TexRelicPotion;
            case ID_SKULL:           return TextureRelics.TexRelicSkull;
            case ID_CHEST_MONSTER:   return TextureRelics.TexRelicChestMonster;
            case ID_HORSESHOE:       return TextureRelics.TexRelicHorseshoe;
            case ID_KITTY:           return TextureRelics.TexRelicKitty;
            case ID_CANDLE:          return TextureRelics.TexRelicCandle;
            case ID_BAT:             return TextureRelics.TexRelicBat;
            case ID_HAT:             return TextureRelics.TexRelicHat;
            case ID_FEATHER_WRITE:   return TextureRelics.TexRelicFeatherWrite;
            case ID_SPHERE:          return TextureRelics.TexRelicSphere;
            case ID_DRAGON_COLUMN:   return TextureRelics.TexRelicDragonColumn;
            case ID_ROSE:            return TextureRelics.TexRelicRose;
            case ID_SANDGLASS:       return TextureRelics.TexRelicSandglass;
            case ID_MAGIC_BOOK:      return TextureRelics.TexRelicMagicBook;
            case ID_SEALED_SCROLL:   return TextureRelics.TexRelicSealedScroll;
            case ID_SCULL_CANDLE:    return TextureRelics.TexRelicScullCandle;
            case ID_RED_POTION:      return TextureRelics.TexRelicRedPotion;
            case ID_CURSED_KNIFE:    return TextureRelics.TexRelicCursedKnife;
            case ID_GOLDEN_CAT:      return TextureRelics.TexRelicGoldenCat;
            case ID_ANCIENT_CAKE:    return TextureRelics.TexRelicAncientCake;
            case ID_DRAGON_PIPE:     return TextureRelics.TexRelicDragonPipe;
            case ID_RUBY_TREE:       return TextureRelics.TexRelicRubyTree;
            case ID_ANCHOR:          return TextureRelics.TexRelicAnchor;
            case ID_COMB:            return TextureRelics.TexRelicComb;
            case ID_PEARL:           return TextureRelics.TexRelicPearl;
            case ID_BOTTLE:          return TextureRelics.TexRelicBottle;
        }
        // Unlike the other two lookups, an unknown id here gives null, so a caller that draws the
        // result without checking it will fail on an id outside 0 to 47.
        return null;
    }

}

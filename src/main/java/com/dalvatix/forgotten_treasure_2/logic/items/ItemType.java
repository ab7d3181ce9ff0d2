/*
 * Maps integer item ids to localized text, images, prices and rewards for bonuses, coins, bonus
 * bundles and gold packs. Ids sit in separate ranges: bonuses 0–3, coins 4, expedition bonuses
 * 5–8, gold packs 100–105 and bundles 200–201, with FIRST/LAST constants marking the ranges that
 * IsBonus and IsBundle test. Each lookup is a static switch on the id, and ids it does not handle
 * fall back to an empty string, 0 or null. Text lookups index the Vocab arrays by Vocab.Lang, so
 * that index must be set to a valid language first.
 */
package com.dalvatix.forgotten_treasure_2.logic.items;

import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ItemType {
    /**
     * -1 is outside every range, so IsBonus and IsBundle return false for it and every lookup
     * takes its fallback branch, for example a null image.
     */
    public static final int ITEM_NULL = -1;
    //бонусы
    public static final int ITEM_FIRST_BONUS = 0;
    /**
     * Same value as ITEM_FIRST_BONUS; GetItemCost matches crash through that alias, so crash costs
     * 100.
     */
    public static final int ITEM_BONUS_CRASH = 0;
    public static final int ITEM_BONUS_SWAP = 1;
    public static final int ITEM_BONUS_LIGHTNING = 2;
    public static final int ITEM_BONUS_COLOR = 3;
    /**
     * Inclusive upper bound; the expedition bonuses 5–8 fall outside it, so IsBonus rejects them.
     */
    public static final int ITEM_LAST_BONUS = 3;

    //бандлы
    public static final int ITEM_FIRST_BUNDLE = 200;
    public static final int ITEM_BONUS_BUNDLE_5 = 200;
    public static final int ITEM_BONUS_BUNDLE_10 = 201;
    public static final int ITEM_LAST_BUNDLE = 201;

    //прочее
    public static final int ITEM_COINS = 4;

    //покупки за бабло
    public static final int ITEM_FIRST_IN_APP = 100;
    /**
     * Consecutive ids 100–105; the number in each name equals what GetItemCost returns for it and
     * the figure in its store id.
     */
    public static final int ITEM_IN_APP_GOLD_1 = 100;
    public static final int ITEM_IN_APP_GOLD_2 = 101;
    public static final int ITEM_IN_APP_GOLD_3 = 102;
    public static final int ITEM_IN_APP_GOLD_5 = 103;
    public static final int ITEM_IN_APP_GOLD_10 = 104;
    public static final int ITEM_IN_APP_GOLD_15 = 105;
    public static final int ITEM_LAST_IN_APP = 105;

    //бонусы экспедиции
    public static final int ITEM_EXPEDITION_FIRST_BONUS = 5;

    /**
     * Same order as the regular bonuses shifted by 5 (crash 0→5, color 3→8);
     * GetExpeditionBonusTypeByBonusType follows this pairing, and GetItemImage gives each pair one
     * texture.
     */
    public static final int ITEM_EXPEDITION_BONUS_CRASH = 5;
    public static final int ITEM_EXPEDITION_BONUS_SWAP = 6;
    public static final int ITEM_EXPEDITION_BONUS_LIGHTNING = 7;
    public static final int ITEM_EXPEDITION_BONUS_COLOR = 8;

    public static final int ITEM_EXPEDITION_LAST_BONUS = 8;

    /**
     * Nine matches the contiguous ids 0 to 8; the in-app count of 6 matches 100–105 and the bonus
     * count of 4 matches 0–3.
     */
    public static final int NUM_OF_ITEMS = 9;
    public static final int NUM_OF_IN_APPS = 6;
    public static final int NUM_OF_BONUSES = 4;

    /**
     * Coins get the spend-gold text; expedition bonuses, gold packs and unknown ids get "".
     */
    public static String GetItemDescription(int itemType)
    {

        switch (itemType)
        {
            case ItemType.ITEM_BONUS_SWAP:
                return Vocab.TextBonusSwapDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_LIGHTNING:
                return Vocab.TextBonusLightningDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_COLOR:
                return Vocab.TextBonusColorDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_CRASH:
                return Vocab.TextBonusCrashDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_BUNDLE_5:
                // replace swaps every "%" in the shared bundle text for the bundle size, the same
                // number GetBundleValue returns.
                return Vocab.TextDescriptionBonusBundle[Vocab.Lang].replace("%","5");
            case ItemType.ITEM_BONUS_BUNDLE_10:
                return Vocab.TextDescriptionBonusBundle[Vocab.Lang].replace("%","10");
            case ItemType.ITEM_COINS:
                return Vocab.TextSpendGold[Vocab.Lang];
            default:
                return "";
        }
    }

    /**
     * Only the four regular bonuses have short texts; any other id gives "".
     */
    public static String GetBonusShortDescription(int itemType)
    {
        switch (itemType)
        {
            case ItemType.ITEM_BONUS_SWAP:
                return Vocab.TextBonusSwapShortDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_LIGHTNING:
                return Vocab.TextBonusLightningShortDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_COLOR:
                return Vocab.TextBonusColorShortDescription[Vocab.Lang];
            case ItemType.ITEM_BONUS_CRASH:
                return Vocab.TextBonusCrashShortDescription[Vocab.Lang];
            default:
                return "";
        }
    }

    /**
     * Inclusive range check: 3 (color) is a bonus, while 4 (coins) and the expedition ids are not.
     */
    public static boolean IsBonus(int itemType)
    {
        if (itemType >= ITEM_FIRST_BONUS && itemType <= ITEM_LAST_BONUS)
            return true;
        return false;
    }

    public static boolean IsBundle(int itemType)
    {
        return itemType >= ITEM_FIRST_BUNDLE && itemType <= ITEM_LAST_BUNDLE;
    }

    /**
     * Gives 5 or 10 for the two bundles and 0 for any other id.
     */
    public static int GetBundleValue(int itemType)
    {
        int res;
        switch (itemType)
        {
            case ITEM_BONUS_BUNDLE_5:
                res = 5;
                break;
            case ITEM_BONUS_BUNDLE_10:
                res = 10;
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }

    /**
     * Returns null for ids with no case, such as ITEM_NULL or any value outside the listed ids, so
     * code that draws the result has to handle null.
     */
    public static TextureRegion GetItemImage(int itemType)
    {
        TextureRegion tex = null;

        switch (itemType)
        {
            case ItemType.ITEM_BONUS_SWAP:
            case ITEM_EXPEDITION_BONUS_SWAP:
                tex = TextureInterface.TexBonusSwap;
                break;
            case ItemType.ITEM_BONUS_LIGHTNING:
            case ITEM_EXPEDITION_BONUS_LIGHTNING:
                tex = TextureInterface.TexBonusGemLightning;
                break;
            case ItemType.ITEM_BONUS_CRASH:
            case ITEM_EXPEDITION_BONUS_CRASH:
                tex = TextureInterface.TexBonusCrash;
                break;
            case ItemType.ITEM_BONUS_COLOR:
            case ITEM_EXPEDITION_BONUS_COLOR:
                tex = TextureInterface.TexBonusGemColor;
                break;
            case ItemType.ITEM_COINS:
                tex = TextureInterface.TexCoin;
                break;
            case ItemType.ITEM_BONUS_BUNDLE_5:
            case ItemType.ITEM_BONUS_BUNDLE_10:
                tex = TextureInterface.TexBonusBundle;
                break;
            case ItemType.ITEM_IN_APP_GOLD_1:
                tex = TextureInterface.TexInAppGold1;
                break;
            case ITEM_IN_APP_GOLD_2:
                tex = TextureInterface.TexInAppGold2;
                break;
            case ITEM_IN_APP_GOLD_3:
                tex = TextureInterface.TexInAppGold3;
                break;
            case ITEM_IN_APP_GOLD_5:
                tex = TextureInterface.TexInAppGold5;
                break;
            case ITEM_IN_APP_GOLD_10:
                tex = TextureInterface.TexInAppGold10;
                break;
            case ITEM_IN_APP_GOLD_15:
                tex = TextureInterface.TexInAppGold15;
                break;
        }
        return  tex;
    }

    /**
     * The bonus and bundle prices are paired here with the gold-pack values 1–15; coins,
     * expedition bonuses and unknown ids return 0.
     */
    public static int GetItemCost(int itemType)
    {
        int res;
        switch (itemType)
        {
            case ITEM_FIRST_BONUS:
                res = 100;
                break;
            case ITEM_BONUS_SWAP:
                res = 120;
                break;
            case ITEM_BONUS_LIGHTNING:
            case ITEM_BONUS_COLOR:
                res = 200;
                break;
            case ITEM_BONUS_BUNDLE_5:
                res = 2800;
                break;
            case ITEM_BONUS_BUNDLE_10:
                res = 5000;
                break;
            case ITEM_IN_APP_GOLD_1:
                res = 1;
                break;
            case ITEM_IN_APP_GOLD_2:
                res = 2;
                break;
            case ITEM_IN_APP_GOLD_3:
                res = 3;
                break;
            case ITEM_IN_APP_GOLD_5:
                res = 5;
                break;
            case ITEM_IN_APP_GOLD_10:
                res = 10;
                break;
            case ITEM_IN_APP_GOLD_15:
                res = 15;
                break;
            default:
                res = 0;
                break;
        }
        return res;
    }

    /**
     * A second price table for the gold packs only, for example GOLD_5 gives 329; every other id
     * gives 0.
     */
    public static int GetItemCostRu(int itemType)
    {
        switch (itemType)
        {
            case ITEM_IN_APP_GOLD_1:
                return 59;
            case ITEM_IN_APP_GOLD_2:
                return 119;
            case ITEM_IN_APP_GOLD_3:
                return 199;
            case ITEM_IN_APP_GOLD_5:
                return 329;
            case ITEM_IN_APP_GOLD_10:
                return 690;
            case ITEM_IN_APP_GOLD_15:
                return 999;
            default:
                return 0;
        }
    }

    /**
     * Input must be a regular bonus id 0–3; anything else returns 0, which is also the value of
     * ITEM_BONUS_CRASH.
     */
    public static int GetExpeditionBonusTypeByBonusType(int bonusType)
    {
        int res;

        switch (bonusType)
        {
            case ITEM_BONUS_CRASH:
                res = ITEM_EXPEDITION_BONUS_CRASH;
                break;
            case ITEM_BONUS_SWAP:
                res = ITEM_EXPEDITION_BONUS_SWAP;
                break;
            case ITEM_BONUS_COLOR:
                res = ITEM_EXPEDITION_BONUS_COLOR;
                break;
            case ITEM_BONUS_LIGHTNING:
                res = ITEM_EXPEDITION_BONUS_LIGHTNING;
                break;
            default:
                res = 0; //cant be
                break;
        }

        return res;
    }


    /**
     * Gold per unit of GetItemCost rises by 50 each tier: 500/1 = 500, 1100/2 = 550, up to
     * 11250/15 = 750.
     */
    public static int GetGoldRewardForInApp(int inAppId)
    {
        switch (inAppId)
        {
            case ItemType.ITEM_IN_APP_GOLD_1:
                return 500;
            case ITEM_IN_APP_GOLD_2:
                return 1100;
            case ITEM_IN_APP_GOLD_3:
                return 1800;
            case ITEM_IN_APP_GOLD_5:
                return 3250;
            case ITEM_IN_APP_GOLD_10:
                return 7000;
            case ITEM_IN_APP_GOLD_15:
                return 11250;
        }
        return 0;
    }

    /**
     * Store product id for each gold pack; any other id gets "".
     */
    public static String GetInAppGoldId(int inApp)
    {
        switch (inApp) {
            case ITEM_IN_APP_GOLD_1:
                return "gold_per_1_dollar";
            case ITEM_IN_APP_GOLD_2:
                return "gold_per_2_dollars";
            case ITEM_IN_APP_GOLD_3:
                return "gold_per_3_dollars";
            case ITEM_IN_APP_GOLD_5:
                return "gold_per_5_dollars";
            case ITEM_IN_APP_GOLD_10:
                return "gold_per_10_dollars";
            case ITEM_IN_APP_GOLD_15:
                return "gold_per_15_dollars";
        }
        return "";
    }
}

/*
 * Picks the display object for a shop item type: 200 and 201 become bundle boxes with 4 and 6
 * images, and any other type becomes a plain ShopItem.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.shop_items;

public class ShopItemFactory
{
    public static ShopItem GetShopItem(final int itemType)
    {
        // Stays 0 for every type outside 200 and 201, and those types never use it.
        int size = 0;

        switch (itemType)
        {
            case 201: size = 6; break;
            case 200: size = 4; break;
        }

        switch (itemType)
        {
            case 201:
            case 200:
                return new ShopItemBundleBox(itemType, size);

            default: return new ShopItem(itemType);
        }
    }
}

/*
 * Display object for one shop item type. The constructor stores the type, takes the texture from
 * ItemType.GetItemImage and adds a Shine child, and subclasses may replace that texture
 * afterwards.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.shop_items;

import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Shine;

public class ShopItem extends DisplayObject
{
    protected int _ItemType;

    public ShopItem(final int itemType)
    {
        _ItemType = itemType;
        SetTexture(ItemType.GetItemImage(itemType));
        AddChild(new Shine());
    }

    public int GetItemType() {
        return  _ItemType;
    }
}

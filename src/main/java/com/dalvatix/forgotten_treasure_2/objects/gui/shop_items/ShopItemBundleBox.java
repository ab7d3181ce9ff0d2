/*
 * Shop item drawn as a box holding several randomly placed jumping item images. The constructor
 * swaps the inherited item image for the box texture and adds a cap behind it. ScaleToFit then
 * sizes the cap and rebuilds the jumping images, so their layout follows the latest fit.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.shop_items;

import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.elements.BonusJumping;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class ShopItemBundleBox extends ShopItem
{
    protected ArrayList<BonusJumping> _Bonuses = new ArrayList<BonusJumping>();
    protected int _Size;

    private DisplayObject _Cap;

    public ShopItemBundleBox(final int type, final int size)
    {
        super(type);
        SetTexture(TextureInterface.TexBonusBox);
        _Cap = new DisplayObject(TextureInterface.TexBonusBoxCap); AddBackgroundChild(_Cap);

        _Size = size;
    }

    /**
     * Rebuilds from scratch: it first removes the previous images so repeated ScaleToFit calls do
     * not stack them, then creates _Size new ones. With size 6 the image types are 0, 1, 2, 3, 0,
     * 1 and the horizontal center coefficients are 0.25, 0.40, 0.55, 0.70, 0.25, 0.40.
     */
    protected void InitBonuses()
    {
        for(int i = 0; i < _Bonuses.size(); i++) RemoveChild(_Bonuses.get(i));
        _Bonuses.clear();

        for(int i = 0; i < _Size; i++)
        {
            int type = i%4;
            BonusJumping bonus = new BonusJumping();
            AddBackgroundChild(bonus);
            bonus.SetTexture(ItemType.GetItemImage(type));
            // The width coefficient is random in 0.25–0.40 and the vertical coefficient is random
            // in 0.05–0.20, so each rebuild lays the images out differently.
            bonus.ScaleToWidth((float)(0.25 + Math.random()*0.15f));
            bonus.SetCenterCoef(0.25f + 0.15f*type, (float)(0.05f + Math.random()*0.15f));
            _Bonuses.add(bonus);
        }
    }

    @Override
    public void ScaleToFit(float w, float h)
    {
        super.ScaleToFit(w, h);
        _Cap.ScaleToWidth(0.9f);
        _Cap.SetCenterCoef(0.5f, 0.07f);
        InitBonuses();
    }

    @Override
    public void SetCenterCoef(float cx, float cy)
    {
        // Every requested vertical center coefficient is shifted by 0.05 before it is passed on.
        super.SetCenterCoef(cx, cy + 0.05f);
    }
}

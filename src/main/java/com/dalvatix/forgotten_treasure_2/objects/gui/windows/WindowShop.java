/*
 * Shows the in-game shop as a window that can hold one of two item lists. The switch button
 * toggles between a bonus list paid in coins and a gold list bought as in-app purchases. _State
 * selects the list in _CurrentItemList, and _CurrentItemId points into that list. Every change to
 * either one goes through InitCurrentItem, which clears the carousel and rebuilds the centred item
 * with its left and right neighbours, description and cost. The constructor runs InitItems before
 * SetState so the lists are filled before the first item is shown.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows;

import com.dalvatix.forgotten_treasure_2.logic.api.DBHelper;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleAnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.ShopItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.ShopItemFactory;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowShop extends Window
{
    public static final int STATE_BONUSES = 0;
    public static final int STATE_GOLD    = 1;

    /**
     * Starts at -1, matching neither constant, so the constructor's SetState with either constant
     * passes the inequality check and builds the first view.
     */
    private int _State = -1;

    private Button _ButtonLeft;
    private Button _ButtonRight;
    private Button _ButtonSwitchState;

    private DisplayObject _FrameCurrentItem;
    private DisplayObject _FrameCost;

    private LabelWrapped _LabelPlayerGold;
    private LabelWrapped _LabelDescription;
    private Label _LabelCost;
    private Label _LabelCostValue;

    private Button _ButtonBuy;

    private int _CurrentItemId = 0;
    /**
     * The neighbours on screen, or null at a list end or while nothing is shown. UpdateWindow
     * reads them to turn a tap on a side item into navigation.
     */
    private ShopItem _Prev;
    private ShopItem _Current;
    private ShopItem _Next;

    private ArrayList<ShopItem> _Bonuses = new ArrayList<ShopItem>();
    private ArrayList<ShopItem> _Gold = new ArrayList<ShopItem>();

    /**
     * Points at _Bonuses or _Gold itself rather than a copy, so index checks in MoveLeft and
     * MoveRight follow the real list size.
     */
    private ArrayList<ShopItem> _CurrentItemList = null;

    public WindowShop(int state)
    {
        super(0.7f, 0.85f);

        // InitFrames must run before InitLabels, because the cost labels are added as children of
        // _FrameCost.
        InitButtons();
        InitFrames();
        InitLabels();
        InitItems();

        SetState(state);
    }

    private void InitLabels()
    {
        _LabelDescription = new LabelWrapped(Fonts.FontSmall, "", GetW() * 0.8f);
        AddChild(_LabelDescription);
        _LabelDescription.SetCenterCoef(0.5f, 0.65f);

        _LabelPlayerGold = new LabelWrapped(Fonts.FontSmall, Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins(), GetW() * 0.35f);
        AddChild(_LabelPlayerGold);
        _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);

        _LabelCostValue = new Label(Fonts.Font, "");
        _FrameCost.AddChild(_LabelCostValue);
        _LabelCostValue.SetCenterCoef(0.5f, 0.5f);

        _LabelCost = new Label(Fonts.FontSmall, Vocab.TextCost[Vocab.Lang] + ":");
        _FrameCost.AddChild(_LabelCost);
        _LabelCost.SetCenterCoef(0.5f, -0.25f);
    }

    private void InitItems()
    {
        // Fills both lists once at construction: six bonus entries from ids 0 to 3 and 200 to 201,
        // then six gold entries from ids 100 to 105. The order added is the order the carousel
        // walks.
        for(int i = 0; i <= 3; ++i)
        {
            _Bonuses.add(ShopItemFactory.GetShopItem(i));
        }

        for(int i = 200; i <= 201; ++i)
        {
            _Bonuses.add(ShopItemFactory.GetShopItem(i));
        }

        for(int i = 100; i <= 105; ++i)
        {
            _Gold.add(ShopItemFactory.GetShopItem(i));
        }
    }

    /**
     * Detaches every item of both lists, not only the three on screen, so switching lists leaves
     * nothing from the other state attached. It then re-points _CurrentItemList for the current
     * _State and blanks the text.
     */
    private void Reset()
    {
        for(ShopItem item : _Bonuses)
        {
            RemoveChild(item);
        }

        for(ShopItem item : _Gold)
        {
            RemoveChild(item);
        }

        InitCurrentItemList();

        _LabelDescription.SetText("");
        _LabelCostValue.SetText("");

        _Prev = null;
        _Next = null;
        _Current = null;
    }

    /**
     * Rebuilds the carousel around _CurrentItemId. For example, in a six-item list, id 0 gives no
     * prev and next at index 1, and id 5 gives prev at index 4 and no next.
     */
    private void InitCurrentItem()
    {
        Reset();

        if(_CurrentItemList.size() == 0) return;

        ShopItem prev = null;
        ShopItem next = null;
        ShopItem curr = _CurrentItemList.get(_CurrentItemId);

        if(_CurrentItemId > 0)
        {
            prev = _CurrentItemList.get(_CurrentItemId - 1);
        }

        if(_CurrentItemId < _CurrentItemList.size() - 1)
        {
            next = _CurrentItemList.get(_CurrentItemId + 1);
        }

        if(curr != null)
        {
            AddChild(curr);
            curr.ScaleToFit(0.25f, 0.35f);
            curr.SetCenterCoef(0.5f, 0.35f);
            // Only the centred item gets the lightning effect.
            curr.SetShaderEffect(new ShaderEffectLightning(0.03f));
            InitDescription(curr);
            InitCost(curr);
            _Current = curr;
        }
        if(prev != null)
        {
            AddChild(prev);
            prev.ScaleToFit(0.17f, 0.24f);
            prev.SetCenterCoef(0.22f, 0.45f);
            // The same ShopItem may have been the centred item before, so its lightning effect is
            // cleared here when it moves to a side slot.
            prev.SetShaderEffect(null);
            _Prev = prev;
        }
        if(next != null)
        {
            AddChild(next);
            next.ScaleToFit(0.17f, 0.24f);
            next.SetCenterCoef(0.78f, 0.45f);
            next.SetShaderEffect(null);
            _Next = next;
        }
    }

    /**
     * Bonus-type items also show how many the player owns. For gold packs, the reward times the
     * sale coefficient is truncated to int and put in place of "%" in the template. For example,
     * reward 1000 with coefficient 1.5 gives 1500.
     */
    private void InitDescription(ShopItem item)
    {
        switch (_State)
        {
            case STATE_BONUSES:
                if(ItemType.IsBonus(item.GetItemType()))
                {
                    _LabelDescription.SetText(ItemType.GetItemDescription(item.GetItemType()) + "\n" + Vocab.TextYouHave[Vocab.Lang] + PlayerData.Get().GetItemNum(item.GetItemType()));
                }
                else
                {
                    _LabelDescription.SetText(ItemType.GetItemDescription(item.GetItemType()));
                }
                break;
            case STATE_GOLD:
                int value = (int)(ItemType.GetGoldRewardForInApp(item.GetItemType()) * DBHelper.GetSaleCoef(item.GetItemType()));
                _LabelDescription.SetText(Vocab.TextDescriptionInAppGold[Vocab.Lang].replace("%", "" + value));
                break;
        }

        // Centring is reapplied after the text changes, as with the other labels in this window.
        _LabelDescription.SetCenterCoef(0.5f, 0.65f);
    }

    /**
     * Bonus costs are shown as a plain number of coins. Gold costs subtract 0.01 from the integer
     * cost and append "$", so a cost of 2 is displayed as "1.99$".
     */
    private void InitCost(ShopItem item)
    {
        String cost = "";

        switch (_State)
        {
            case STATE_BONUSES:
                cost += ItemType.GetItemCost(item.GetItemType());
                break;
            case STATE_GOLD:
                cost += (ItemType.GetItemCost(item.GetItemType()) - 0.01f) + "$";
                break;
        }

        _LabelCostValue.SetText(cost);
        _LabelCostValue.SetCenterCoef(0.5f, 0.5f);
    }

    private void InitFrames()
    {
        _FrameCost = new DisplayObject();
        AddChild(_FrameCost);
        _FrameCost.SetTexture(TextureInterface.TexShopItemFrame);
        _FrameCost.SetSize(GetW() * 0.17f, GetH() * 0.1f);
        _FrameCost.SetCenterCoef(0.2f, 0.85f);

        _FrameCurrentItem = new DisplayObject();
        AddChild(_FrameCurrentItem);
        _FrameCurrentItem.SetTexture(TextureInterface.TexShopItemFrame);
        // The frame sits at the same centre, 0.5 by 0.35, as the centred item placed in
        // InitCurrentItem, so it surrounds that item.
        _FrameCurrentItem.ScaleToWidth(0.3f);
        _FrameCurrentItem.SetCenterCoef(0.5f, 0.35f);
    }

    private void InitButtons()
    {
        AddButtonOk(0.2f, 0.85f);
        // The OK button is created at x 0.2 and then moved to 0.8. The cost frame takes the left
        // slot, and the buy button sits between them at 0.5.
        _ButtonOk.SetCenterCoefX(0.8f);

        _ButtonLeft = new Button();
        AddChild(_ButtonLeft);
        _ButtonLeft.SetTexture(TextureInterface.TexButtonArrow);
        _ButtonLeft.ScaleToWidth(0.17f);
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
        // The coefficients -0.1 here and 1.1 on the right button put the arrows beyond the
        // window's left and right edges.
        _ButtonLeft.SetCenterCoef(-0.1f, 0.5f);
        _ButtonLeft.SetShaderEffect(new ShaderEffectHorizontalLight(0.15f, 0.05f, 4.0f));

        _ButtonRight = new Button();
        AddChild(_ButtonRight);
        _ButtonRight.SetTexture(TextureInterface.TexButtonArrow);
        _ButtonRight.ScaleToWidth(0.17f);
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
        _ButtonRight.SetCenterCoef(1.1f, 0.5f);
        _ButtonRight.SetShaderEffect(new ShaderEffectHorizontalLight(0.15f, 0.05f, 4.0f));

        _ButtonSwitchState = new Button();
        AddChild(_ButtonSwitchState);
        _ButtonSwitchState.SetTexture(TextureInterface.TexButtonQuad);
        _ButtonSwitchState.ScaleToWidth(0.175f);
        // This initial icon is replaced by InitCurrentButtonShopTexture when the constructor calls
        // SetState.
        _ButtonSwitchState.SetImage(TextureInterface.TexIconShopBonuses, 0.75f, new ShaderEffectLightning(0.02f));
        _ButtonSwitchState.SetCenterCoef(1.1f, 0.125f);

        _ButtonBuy = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonBuy);
        _ButtonBuy.ScaleToWidth(0.32f);
        _ButtonBuy.SetCenterCoef(0.5f, 0.85f);
        _ButtonBuy.SetLabel(Fonts.Font, Vocab.TextBuy[Vocab.Lang] + "!", 0.5f, 0.45f);
        _ButtonBuy.SetShaderEffect(new ShaderEffectHorizontalLight(0.2f, 0.04f, 4.0f));
    }

    /**
     * A _State other than the two constants leaves _CurrentItemList unchanged.
     */
    private void InitCurrentItemList()
    {
        switch (_State)
        {
            case STATE_BONUSES:
                _CurrentItemList = _Bonuses;
                break;
            case STATE_GOLD:
                _CurrentItemList = _Gold;
                break;
        }
    }

    @Override
    protected void UpdateWindow()
    {
        // Rebuilt every frame, so the coin count follows purchases made in this window.
        _LabelPlayerGold.SetText(Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins());
        _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);

        // The state switch is handled before navigation, so arrow presses in the same frame act on
        // the new list at index 0.
        if(_ButtonSwitchState.IsPressed())
        {
            SetState(_State == STATE_BONUSES ? STATE_GOLD : STATE_BONUSES);
        }

        if(_ButtonRight.IsPressed()) MoveRight();
        if(_ButtonLeft.IsPressed()) MoveLeft();

        // Tapping a side item moves the carousel toward it, the same as its arrow.
        if(_Prev != null && _Prev.IsJustTouched()) MoveLeft();
        if(_Next != null && _Next.IsJustTouched()) MoveRight();

        if(_ButtonOk.IsPressed()) Disappear();

        if(_ButtonBuy.IsPressed()) Buy();
    }

    /**
     * Acts on _Current, the centred item. In the bonus state, coins are checked and deducted
     * before the item is granted: a bundle is unpacked, and anything else adds one to the count.
     * The description is then rebuilt so the owned count updates. If coins are short, a message
     * window opens and the shop switches to the gold list. The gold state sends an analytics event
     * and starts the in-app purchase, and this method changes no coins itself.
     */
    private void Buy()
    {
        switch (_State)
        {
            case STATE_BONUSES:
                int cost = ItemType.GetItemCost(_Current.GetItemType());

                if(PlayerData.Get().GetCoins() >= cost)
                {
                    PlayerData.Get().ChangeCoins(-cost);

                    if(ItemType.IsBundle(_Current.GetItemType()))
                    {
                        PlayerData.Get().UnpackBonusesBundle(_Current.GetItemType());
                    }
                    else
                    {
                        PlayerData.Get().ChangeItemNum(_Current.GetItemType(), 1);
                    }

                    InitDescription(_Current);
                    GoogleAnalyticsApi.Get().SendEvent("BUY: " + _Current.GetItemType());
                }
                else
                {
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
                    SetState(STATE_GOLD);
                }

                break;

            case STATE_GOLD:
                GoogleAnalyticsApi.Get().SendEvent("BUY GOLD: " + _Current.GetItemType());
                GoogleApi.Get().BuyInApp(ItemType.GetInAppGoldId(_Current.GetItemType()));
                break;
        }
    }

    /**
     * Requesting the current state does nothing, so the position is kept. A real change restarts
     * at the first item.
     */
    private void SetState(int state)
    {
        if(_State != state)
        {
            _State = state;
            _CurrentItemId = 0;

            InitCurrentButtonShopTexture();
            InitCurrentItem();
        }
    }

    /**
     * The icon shows the other state, the one the button switches to. The bonus list shows the
     * shop icon, and the gold list shows the bonuses icon.
     */
    private void InitCurrentButtonShopTexture()
    {
        switch (_State)
        {
            case STATE_BONUSES:
                _ButtonSwitchState.SetImage(TextureInterface.TexIconShop, 0.75f, new ShaderEffectLightning(0.02f));
                break;
            case STATE_GOLD:
                _ButtonSwitchState.SetImage(TextureInterface.TexIconShopBonuses, 0.75f, new ShaderEffectLightning(0.02f));
                break;
        }
    }

    /**
     * Stops at the last index, so presses at either end leave the carousel unchanged.
     */
    private void MoveRight()
    {
        if(_CurrentItemId < _CurrentItemList.size() - 1)
        {
            ++_CurrentItemId;
            InitCurrentItem();
        }
    }

    private void MoveLeft()
    {
        if(_CurrentItemId > 0)
        {
            --_CurrentItemId;
            InitCurrentItem();
        }
    }
}

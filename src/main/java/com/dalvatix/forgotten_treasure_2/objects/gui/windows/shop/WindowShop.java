/*
 * A shop window with two item lists: bonuses bought with in-game coins and in-app gold purchases
 * through GoogleApi. A single _State picks the active list, and _CurrentItemId selects an item in
 * it. InitCurrentItem rebuilds a carousel of previous, current and next items and refreshes the
 * description and cost labels for the current one. UpdateWindow polls the buttons each update to
 * switch state, move left or right, buy, close or open the gem set shop, and refreshes the coin
 * label when the coin count changes.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game.ButtonRewardVideo;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.ShopItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.ShopItemFactory;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu.WindowVideoRewards;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemHorizontalLight;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class WindowShop extends Window {
  public static final int STATE_BONUSES = 0;
  public static final int STATE_GOLD = 1;

  /**
   * -1 matches neither state, so the first SetState call from a constructor always runs its full
   * setup.
   */
  private int _State = -1;
  private int _CurrentItemId = 0;

  private ArrayList<ShopItem> _Bonuses = new ArrayList<>();
  private ArrayList<ShopItem> _Gold = new ArrayList<>();
  /**
   * Points at either _Bonuses or _Gold; Reset reassigns it from _State before each carousel
   * rebuild.
   */
  private ArrayList<ShopItem> _CurrentItemList = null;

  private ShopItem _Prev;
  private ShopItem _Current;
  private ShopItem _Next;

  private Button _ButtonLeft;
  private Button _ButtonRight;
  private Button _ButtonBuy;
  private Button _ButtonShopGemSet;
  private Button _ButtonSwitchState;

  private DisplayObject _FrameCurrentItem;
  private DisplayObject _FrameCost;

  private LabelWrapped _LabelDescription;
  private LabelWrapped _LabelPlayerGold;
  private Label _LabelCost;
  private Label _LabelCostValue;

  /**
   * Order matters: frames must exist before InitLabels adds cost labels to _FrameCost, and labels
   * and items must exist before SetState triggers InitCurrentItem.
   */
  public WindowShop(int state) {
    super(0.65f, 0.85f);

    InitButtons();
    InitFrames();

    InitLabels();

    InitItems();
    SetState(state);
  }
  public WindowShop(int state, int itemId) {
    super(0.7f, 0.85f);

    InitButtons();
    InitFrames();

    InitLabels();

    InitItems();
    SetState(state);

    // SetState first applies its default index, then this overrides it and rebuilds the carousel
    // on the requested item.
    _CurrentItemId = itemId;
    InitCurrentItem();
  }

  /**
   * In the bonus state, Buy spends coins only if there are enough; otherwise it shows a message
   * and switches to the gold list. In the gold state, the purchase is handed to GoogleApi by the
   * item's in-app id.
   */
  private void Buy(){
    switch (_State){
      case STATE_BONUSES:
        final int COST = ItemType.GetItemCost(_Current.GetItemType());
        if (PlayerData.Get().GetCoins() >= COST){
          PlayerData.Get().ChangeCoins(-COST);
          GameSound.PlaySound(GameSound.SoundCoins, 0.8f);

          // Bundles are unpacked through PlayerData, and any other bonus adds one unit of that
          // item.
          if (ItemType.IsBundle(_Current.GetItemType())){
            PlayerData.Get().UnpackBonusesBundle(_Current.GetItemType());
          }
          else{
            PlayerData.Get().ChangeItemNum(_Current.GetItemType(), 1);
          }

          // Redraws the description so its "you have" count shows the new amount.
          InitDescription(_Current);

          // Analytics is wrapped so a failure there only prints a stack trace; coins and items are
          // already changed at this point.
          try {
            AnalyticsApi.Get().SendSpendVirtualCurrencyEvent(COST, "item_" + _Current.GetItemType());
            AnalyticsApi.Get().SendEvent("Buy: " + _Current.GetItemType());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        else{
          WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
          SetState(STATE_GOLD);
        }
        break;

      case STATE_GOLD:
        GoogleApi.Get().BuyInApp(ItemType.GetInAppGoldId(_Current.GetItemType()));
        break;
    }
  }
  private void InitButtons(){
    //OK button
    AddButtonOk(0.2f, 0.85f);
    _ButtonOk.SetCenterCoefX(0.8f);

    //Left button
    AddChild(_ButtonLeft = new Button());
    _ButtonLeft.SetTexture(TextureInterface.TexButtonArrow);
    _ButtonLeft.ScaleToWidth(0.17f);
    _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
    _ButtonLeft.SetCenterCoef(-0.1f, 0.55f);

    //Right button
    AddChild(_ButtonRight = new Button());
    _ButtonRight.SetTexture(TextureInterface.TexButtonArrow);
    _ButtonRight.ScaleToWidth(0.17f);
    _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
    _ButtonRight.SetCenterCoef(1.1f, 0.55f);

    //State switching button
    AddChild(_ButtonSwitchState = new Button());
    _ButtonSwitchState.SetTexture(TextureInterface.TexButtonQuad);
    _ButtonSwitchState.ScaleToWidth(0.175f);
    _ButtonSwitchState.SetImage(TextureInterface.TexIconShopBonuses, 0.75f, new ShaderEffectGemLightning(0.02f));
    _ButtonSwitchState.SetCenterCoef(1.1f, 0.125f);

    AddChild(_ButtonShopGemSet = new Button(TextureInterface.TexButtonQuad));
    _ButtonShopGemSet.ScaleToWidth(0.175f);
    _ButtonShopGemSet.SetImage(TextureInterface.TexIconShopBonuses , 0.75f, new ShaderEffectGemLightning(0.02f));
    _ButtonShopGemSet.SetImage(TextureGridObjects.TexRedOwl , 0.7f);
    _ButtonShopGemSet.SetCenterCoef(1.1f, 0.325f);

    //BuyButton
    AddChild(_ButtonBuy = new Button(TextureInterface.TexButtonMenuLarge));
    _ButtonBuy.ScaleToWidth(0.32f);
    _ButtonBuy.SetCenterCoef(0.5f, 0.85f);

    _ButtonBuy.SetLabel(Fonts.Font, Vocab.TextBuy[Vocab.Lang] + "!", 0.5f, 0.45f);
    _ButtonBuy.SetShaderEffect(new ShaderEffectGemHorizontalLight(0.2f, 0.04f, 4f));

    // The video reward button is given this window as its parent argument and positioned just
    // outside the right edge.
    ButtonRewardVideo videoButton = new ButtonRewardVideo(this, 0.22f, 0);
    videoButton.SetCenterCoef(1.11f, 0.95f);

    Button buttonVideoPurchases = CreateButton(TextureInterface.TexButtonQuad, 0.175f, 1.1f, 0.75f);
    buttonVideoPurchases.SetOnClickListener(() -> WindowGui.Get().AddWindow(new WindowVideoRewards()));
    buttonVideoPurchases.SetImage(TextureInterface.TexTokenGameRoom, 0.6f);
  }
  /**
   * Formats the price for the current state. Bonuses show the plain coin cost. Gold shows
   * GetItemCostRu with its suffix when Vocab.Lang is 1, otherwise the cost minus 0.01 with a "$"
   * suffix, so a cost of 5 becomes "4.99$".
   */
  private void InitCost(ShopItem item){
    String text = "";

    switch (_State){
      case STATE_BONUSES:
        text += ItemType.GetItemCost(item.GetItemType());
        break;

      case STATE_GOLD:
        if (Vocab.Lang == 1)
          text += ItemType.GetItemCostRu(item.GetItemType()) + "Р";
        else
          text += ItemType.GetItemCost(item.GetItemType()) - 0.01f + "$";
        break;
    }

    _LabelCostValue.SetText(text);
    // Re-centres the label after the text change so it stays centred in the cost frame.
    _LabelCostValue.SetCenterCoef(0.5f, 0.5f);
  }
  /**
   * The switch button always shows the icon of the other state, the one a press switches to.
   */
  private void InitCurrentButtonShopTexture(){
    switch (_State){
      case STATE_BONUSES:
        _ButtonSwitchState.SetImage(TextureInterface.TexIconShop, 0.75f, new ShaderEffectGemLightning(0.02f));
        break;

      case STATE_GOLD:
        _ButtonSwitchState.SetImage(TextureInterface.TexIconShopBonuses, 0.75f, new ShaderEffectGemLightning(0.02f));
        break;
    }
  }
  /**
   * Clears the carousel and rebuilds it around _CurrentItemId: the current item sits large in the
   * centre, and its neighbours sit smaller on either side. At the ends, prev or next is null and
   * left empty; for example index 0 shows only the current item and item 1.
   */
  private void InitCurrentItem(){
    Reset();

    // Returns early on an empty list, leaving labels blank and _Prev, _Current and _Next null.
    if (_CurrentItemList.size() == 0) return;

    ShopItem prev, current, next;
    current = _CurrentItemList.get(_CurrentItemId);
    prev = (_CurrentItemId > 0) ? _CurrentItemList.get(_CurrentItemId - 1) : null;
    next = (_CurrentItemId < _CurrentItemList.size() - 1) ? _CurrentItemList.get(_CurrentItemId + 1) : null;

    if (current != null){
      AddChild(current);
      current.ScaleToFit(0.25f, 0.35f);
      current.SetCenterCoef(0.5f, 0.35f);

      InitDescription(current);
      InitCost(current);

      _Current = current;
    }

    if (prev != null){
      AddChild(prev);
      prev.ScaleToFit(0.17f, 0.24f);
      prev.SetCenterCoef(0.22f, 0.45f);

      _Prev = prev;
    }

    if (next != null){
      AddChild(next);
      next.ScaleToFit(0.17f, 0.24f);
      next.SetCenterCoef(0.78f, 0.45f);

      _Next = next;
    }
  }
  private void InitCurrentItemList(){
    switch (_State){
      case STATE_BONUSES:
        _CurrentItemList = _Bonuses;
        break;

      case STATE_GOLD:
        _CurrentItemList = _Gold;
        break;
    }
  }
  /**
   * Bonus items add a "you have" line with the player's count; gold items substitute the gold
   * reward for the "%" in the localized text.
   */
  private void InitDescription(ShopItem item){
    switch (_State){
      case STATE_BONUSES:
        if (ItemType.IsBonus(item.GetItemType())){
          _LabelDescription.SetText(ItemType.GetItemDescription(item.GetItemType()) + "\n" + Vocab.TextYouHave[Vocab.Lang] + PlayerData.Get().GetItemNum(item.GetItemType()));
        }
        else
          _LabelDescription.SetText(ItemType.GetItemDescription(item.GetItemType()));
        break;

      case STATE_GOLD:
        final int GOLD_REWARD = ItemType.GetGoldRewardForInApp(item.GetItemType());
        _LabelDescription.SetText(Vocab.TextDescriptionInAppGold[Vocab.Lang].replace("%", "" + GOLD_REWARD));
        break;
    }
    _LabelDescription.SetCenterCoef(0.5f, 0.65f);
  }
  private void InitFrames(){
    //Cost frame (left)
    AddChild(_FrameCost = new DisplayObject());
    _FrameCost.SetTexture(TextureInterface.TexShopItemFrame);
    _FrameCost.SetSize(GetW() * 0.17f, GetH() * 0.1f);
    _FrameCost.SetCenterCoef(0.2f, 0.85f);

    //Current item frame
    AddChild(_FrameCurrentItem = new DisplayObject());
    _FrameCurrentItem.SetTexture(TextureInterface.TexShopItemFrame);
    _FrameCurrentItem.ScaleToWidth(0.3f);
    _FrameCurrentItem.SetCenterCoef(0.5f, 0.35f);
  }
  private void InitItems(){
    // Bonuses are shop ids 0 to 3 and 200 to 201, six items in total; gold is ids 100 to 105, also
    // six.
    for (int i = 0; i <= 3; i++){
      _Bonuses.add(ShopItemFactory.GetShopItem(i));
    }

    for (int i = 200; i <= 201; i++){
      _Bonuses.add(ShopItemFactory.GetShopItem(i));
    }

    for (int i = 100; i <= 105; i++){
      _Gold.add(ShopItemFactory.GetShopItem(i));
    }

  }
  private void InitLabels(){
    //Description label (under current item)
    AddChild(_LabelDescription = new LabelWrapped(Fonts.FontSmall, "", GetW() * 0.8f));
    _LabelDescription.SetCenterCoef(0.5f, 0.65f);

    //Player's gold
    AddChild(_LabelPlayerGold = new LabelWrapped(Fonts.FontSmall, Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins(), GetW() * 0.35f));
    _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);

    //Label cost
    _LabelCostValue = new Label(Fonts.Font, "");
    // The cost labels are children of _FrameCost, so their coefficients are relative to that
    // frame, not the window.
    _FrameCost.AddChild(_LabelCostValue);
    _LabelCostValue.SetCenterCoef(0.5f, 0.5f);

    //Label cost header
    _LabelCost = new Label(Fonts.FontSmall, Vocab.TextCost[Vocab.Lang] + ":");
    _FrameCost.AddChild(_LabelCost);
    _LabelCost.SetCenterCoef(0.5f, -0.25f);
  }

  /**
   * MoveLeft and MoveRight stop at the list ends, so _CurrentItemId stays a valid index.
   */
  private void MoveLeft(){
    if (_CurrentItemId > 0){
      _CurrentItemId--;
      InitCurrentItem();
    }
  }
  private void MoveRight(){
    if (_CurrentItemId < _CurrentItemList.size() - 1){
      _CurrentItemId++;
      InitCurrentItem();
    }
  }

  /**
   * Items from both lists are removed so that nothing from the previous state stays on screen
   * after a switch.
   */
  private void Reset(){
    for (ShopItem item : _Bonuses)
      RemoveChild(item);

    for (ShopItem item : _Gold)
      RemoveChild(item);

    // Re-selecting the list here keeps _CurrentItemList in step with _State before InitCurrentItem
    // indexes into it.
    InitCurrentItemList();
    _LabelDescription.SetText("");
    _LabelCostValue.SetText("");

    _Prev = null;
    _Next = null;
    _Current = null;
  }
  /**
   * Switching state resets the index to 0 for bonuses and 2 for gold, so the gold list opens on
   * its third item.
   */
  private void SetState(int state){
    if (_State == state) return;
    _State = state;
    _CurrentItemId = 0;

    if (state == STATE_GOLD) _CurrentItemId = 2;
    InitCurrentButtonShopTexture();
    InitCurrentItem();
  }


  /**
   * Starts at -1 so the first update always refreshes the coin label.
   */
  private int __cachedCoins = -1;
  @Override
  protected void UpdateWindow() {
    //Player's gold label
    if (PlayerData.Get().GetCoins() != __cachedCoins){
      __cachedCoins = PlayerData.Get().GetCoins();

      _LabelPlayerGold.SetText(Vocab.TextYourGold[Vocab.Lang] + "\n" + PlayerData.Get().GetCoins());
      _LabelPlayerGold.SetCenterCoef(0.2f, 0.175f);
    }

    //State switching
    if (_ButtonSwitchState.IsPressed()){
      // Toggles between the two states; SetState rebuilds the carousel from the new list.
      SetState(_State == STATE_BONUSES ? STATE_GOLD : STATE_BONUSES);
    }

    //Moving
    if (_ButtonRight.IsPressed())
      MoveRight();

    if (_ButtonLeft.IsPressed())
      MoveLeft();

    //Moving on touch
    if (_Prev != null && _Prev.IsJustTouched())
      MoveLeft();

    if (_Next != null && _Next.IsJustTouched())
      MoveRight();

    if (_ButtonOk.IsPressed())
      Disappear();

    if (_ButtonBuy.IsPressed())
      Buy();

    if (_ButtonShopGemSet.IsPressed())
      WindowGui.Get().AddWindow(new WindowShopGemSet());
  }
}

/*
 * Shop tile for one gem set: a box showing six jumping gems of that set, a cap behind it, and a
 * button whose label has three states. Each Update first handles a button press, which either
 * activates an owned set or buys it with coins. It then resyncs the label with
 * GemSettings.SelectedGemSet. Finally it opens a preview window if the box itself was just
 * touched. The constructor attaches the tile to the given parent itself.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.shop_items;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.GemSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.shop_items.elements.BonusJumping;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowGemSetPreview;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop.WindowShop;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class ShopItemGemBox extends DisplayObject
{
    private ArrayList<DisplayObject> _Gems = new ArrayList<DisplayObject>();
    private DisplayObject _Cap;
    private DisplayObject _Coin;
    private Button _Button;

    private static final int STATE_BUY = 0;
    private static final int STATE_AVAILABLE = 1;
    private static final int STATE_SELECTED = 2;

    /**
     * Stays -1 until InitButtonState, run from the constructor, sets one of the three states.
     * UpdateButton and UpdateState branch on it.
     */
    private int _State = -1;
    private int _GemSet;

    public ShopItemGemBox(DisplayObject parent, float w, int gemSet)
    {
        _GemSet = gemSet;
        parent.AddChild(this);

        SetTexture(TextureInterface.TexBonusBox);
        ScaleToWidth(w);

        InitCap();
        InitGems();
        InitButton();
    }

    private void InitButton()
    {
        _Button = new Button(TextureInterface.TexButtonMenuLarge); AddChild(_Button);
        _Button.ScaleToWidth(1.1f);
        _Button.SetCenterCoef(0.5f, 1.4f);

        _Coin = new DisplayObject(TextureInterface.TexCoin); _Button.AddChild(_Coin);
        _Coin.ScaleToHeight(0.7f);
        _Coin.SetCenterCoef(0.8f, 0.45f);

        InitButtonState();
    }

    /**
     * The label and _State come from ownership and selection. An owned and selected set shows the
     * active text, an owned set shows the activate text, and otherwise the set cost appears with
     * the coin icon. The coin is removed first, so it is re-added only in the buy state and never
     * twice.
     */
    private void InitButtonState()
    {
        _Button.RemoveChild(_Coin);

        if(PlayerData.Get().HasGemSet(_GemSet))
        {
            if(GemSettings.SelectedGemSet == _GemSet)
            {
                _Button.SetText(Vocab.TextActive[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
                _State = STATE_SELECTED;
            }
            else
            {
                _Button.SetText(Vocab.TextActivate[Vocab.Lang], Fonts.FontSmall, 0.5f, 0.45f);
                _State = STATE_AVAILABLE;
            }
        }
        else
        {
            _Button.SetText("" + GemSettings.GetGemSetCost(_GemSet), Fonts.FontSmall, 0.5f, 0.45f);
            _Button.AddChild(_Coin);
            _State = STATE_BUY;
        }
    }

    private void InitCap()
    {
        _Cap = new DisplayObject(TextureInterface.TexBonusBoxCap);
        AddBackgroundChild(_Cap);
        _Cap.ScaleToWidth(0.9f);
        _Cap.SetCenterCoef(0.5f, 0.07f);
    }

    /**
     * Always exactly six gems, indexes 0–5 into the set's textures. Horizontal position uses i%4,
     * so gems 4 and 5 share the columns of gems 0 and 1 (0.25 and 0.40). Width and vertical
     * position are random.
     */
    private void InitGems()
    {
        for(int i = 0; i < 6; i++)
        {
            BonusJumping gem = new BonusJumping();
            AddBackgroundChild(gem);
            gem.SetTexture(GemSettings.GetGemTexture(_GemSet, i));
            gem.ScaleToWidth((float)(0.25 + Math.random()*0.15f));
            gem.SetCenterCoef(0.25f + 0.15f*(i%4), (float)(0.05f + Math.random()*0.15f));
            _Gems.add(gem);
        }
    }

    private void UpdateButton()
    {
        if(_Button.IsPressed())
        {
            // The activate branch does not rebuild the label itself. UpdateState does that once
            // GemSettings.SelectedGemSet equals this set.
            if(_State == STATE_AVAILABLE)
            {
                PlayerData.Get().SetSelectedGemSet(_GemSet);
                AnalyticsApi.Get().SendEvent("Gem Set Activated: " + _GemSet);
            }

            if(_State == STATE_BUY)
            {
                // The cost is read again at each use. On success the coins are taken, the set is
                // unlocked and selected, and the label is rebuilt from the new ownership.
                if(PlayerData.Get().GetCoins() >= GemSettings.GetGemSetCost(_GemSet))
                {
                    GameSound.PlaySound(GameSound.SoundTreasure);

                    PlayerData.Get().ChangeCoins(-GemSettings.GetGemSetCost(_GemSet));
                    PlayerData.Get().UnlockGemSet(_GemSet);
                    PlayerData.Get().SetSelectedGemSet(_GemSet);

                    // Analytics failures are caught and printed, so the label rebuild below still
                    // runs.
                    try
                    {
                        AnalyticsApi.Get().SendEvent("Gem Set Bought: " + _GemSet);
                        AnalyticsApi.Get().SendSpendVirtualCurrencyEvent(GemSettings.GetGemSetCost(_GemSet), "gem_set_" + _GemSet);
                    }catch(Exception e) {e.printStackTrace();}
                    InitButtonState();
                }
                else
                {
                    // When coins are short, the shop window opens and a not-enough-coins text
                    // window is added after it.
                    WindowGui.Get().AddWindow(new WindowShop(1));
                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextNotEnoughCoins[Vocab.Lang]));
                }
            }
        }
    }

    /**
     * Keeps the label in step when the selection changes elsewhere, for example when another tile
     * activates its set. A selected tile falls back to the activate label, and an available tile
     * whose set became selected shows the active label.
     */
    private void UpdateState()
    {
        if(_State == STATE_AVAILABLE && GemSettings.SelectedGemSet == _GemSet) InitButtonState();
        if(_State == STATE_SELECTED && GemSettings.SelectedGemSet != _GemSet) InitButtonState();
    }

    @Override
    public void Update()
    {
        super.Update();
        UpdateButton();
        UpdateState();

        // A touch on this object opens the preview of this set, checked after the button so both
        // can react in one update.
        if(IsJustTouched()) WindowGui.Get().AddWindow(new WindowGemSetPreview(_GemSet));
    }

}

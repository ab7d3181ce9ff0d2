/*
 * Panel showing the player's gold with a count-up animation. The shown value starts at the current
 * coins minus a given cost, and on each Update it climbs toward PlayerData's coin total. The label
 * is rewritten and repositioned only when that value changes. The constructor attaches and sizes
 * the panel before creating its children.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.elements;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class PanelPlayerCoins extends DisplayObject
{
    private DisplayObject _CoinImage;
    private Label _LabelPlayerCoins;

    /**
     * Value currently displayed, moved toward PlayerData's coin total on each frame.
     */
    private int _CurrentCoins;


    public PanelPlayerCoins(DisplayObject parent, float widthOnScreen, int coinsCost)
    {
        // Attach and scale first, because the wrapped label below uses GetW() as its width.
        InitPanel(parent, widthOnScreen);

        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextYourGold[Vocab.Lang], 0.5f, 0.3f, GetW());

        InitCoins(coinsCost);
    }

    private void InitCoins(int coinsCost)
    {
        _CurrentCoins = PlayerData.Get().GetCoins() - coinsCost;
        _CoinImage = CreateObject(TextureInterface.TexCoin, 0.35f, 0.75f, 0.7f);
        // Totals above 99999 (six or more digits) use the small font; the x of 0 is replaced when
        // UpdatePlayerCoins right-aligns the label.
        _LabelPlayerCoins = CreateLabel(_CurrentCoins > 99999 ? Fonts.FontSmall : Fonts.Font, "" + _CurrentCoins, 0f, 0.5f);


        UpdatePlayerCoins();
    }

    private void InitPanel(DisplayObject parent, float widthOnScreen)
    {
        parent.AddChild(this);
        SetTexture(TextureInterface.TexPanelSmall);
        ScaleToWidth(widthOnScreen);
    }

    private void UpdatePlayerCoins()
    {
        if(_CurrentCoins < PlayerData.Get().GetCoins())
        {
            // Adds 5% of the remaining gap, rounded up, so at least 1 per frame without
            // overshooting: a gap of 1000 adds 50, a gap of 10 adds ceil(0.5) = 1.
            _CurrentCoins += (int)Math.ceil((float)(PlayerData.Get().GetCoins() - _CurrentCoins) * 0.05f);
        }

        if(_CurrentCoins != _ShownCoins)
        {
            _ShownCoins = _CurrentCoins;

            _LabelPlayerCoins.SetText("" + _CurrentCoins);
            // Right-aligns the label so that its end sits at the coin image's offset x.
            _LabelPlayerCoins.SetX(_CoinImage.GetOffsetX() - _LabelPlayerCoins.GetW());
            _LabelPlayerCoins.SetCenterCoefY(0.7f);
        }
    }
    /**
     * Starts at -1 so that the first update normally differs and lays out the label.
     */
    int _ShownCoins = -1;

    @Override
    public void Update()
    {
        super.Update();
        UpdatePlayerCoins();
    }
}

/*
 * Shows one relic part inside a shop-style frame, with an optional "x N" count label below it. The
 * count comes either from a number fixed by the caller or from the player's owned amount of that
 * part. The player's amount is read again from PlayerData on every Update, so the label follows
 * changes.
 */
package com.dalvatix.forgotten_treasure_2.objects.relics;

import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.logic.relics.RelicPartId;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class RelicPartFrame extends DisplayObject
{
    private Label _LabelCount;

    /**
     * Selects which count source Update writes into the label.
     */
    private boolean _PlayerCount = false;
    private int _FixedCount;
    private int _Id;

    public RelicPartFrame(DisplayObject parent, float width, int id)
    {
        _Id = id;
        parent.AddChild(this);

        SetTexture(TextureInterface.TexShopItemFrame);
        ScaleToWidth(width);

        InitRelicPartImage();
    }

    private void InitRelicPartImage()
    {
        DisplayObject image = new DisplayObject(RelicPartId.GetRelicPartTexture(_Id));
        AddChild(image);
        image.ScaleToFit(0.9f, 0.9f);
        image.SetCenterCoef(0.5f, 0.5f);
    }

    /**
     * The label is centred under the frame, at 1.15 of its height.
     */
    public void AddLabelFixedCount(int count)
    {
        _FixedCount = count;
        AddChild(_LabelCount = new Label(Fonts.FontSmall, "x" + count));
        _LabelCount.SetCenterCoef(0.5f, 1.15f);
    }

    public void AddLabelPlayerCount()
    {
        _PlayerCount = true;
        AddChild(_LabelCount = new Label(Fonts.FontSmall, "x" + PlayerData.Get().GetRelicParts(_Id)));
        _LabelCount.SetCenterCoef(0.5f, 1.15f);
    }

    /**
     * One of the AddLabel methods must be called first, or _LabelCount is null.
     */
    public void SetLabelColor(int color)
    {
        _LabelCount.SetColor(color);
    }

    @Override
    public void Update()
    {
        super.Update();

        if (_LabelCount != null)
        {
            if (_PlayerCount)
            {
                _LabelCount.SetText("x" + PlayerData.Get().GetRelicParts(_Id));
                // The text width changes with the number, so the label is recentred after each
                // SetText.
                _LabelCount.SetCenterCoefX(0.5f);
            }
            else
            {
                _LabelCount.SetText("x" + _FixedCount);
                _LabelCount.SetCenterCoefX(0.5f);
            }
        }
    }
}

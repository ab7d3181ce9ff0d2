/*
 * Shows an item slot made of a panel texture, the item's image and a count label. Each Update runs
 * the base button logic, then wobbles the image while the slot is active. It also refreshes the
 * count from PlayerData, reading the expedition variant of the item while an expedition is being
 * played. SetDrawState switches between showing the panel with the image and showing the count
 * label alone.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.buttons.game;

import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ButtonBonus extends Button
{
    /**
     * These are the values SetDrawState accepts; any other value leaves the button with no texture
     * and neither child.
     */
    public static final int STATE_DRAW_IMAGE = 1;
    public static final int STATE_DRAW_LABEL = 2;

    private DisplayObject _ItemImage;
    private Label _LabelItemNum;

    private int _ItemType;
    private float _RotationSpeed;
    private boolean _IsActivated;

    /**
     * Last count shown. Starting at -1 makes it differ from any count of zero or more, so the
     * first UpdateLabel call always sets the text and position.
     */
    private int _CachedBonusCount;

    public ButtonBonus(DisplayObject parent, float bgWidth, float iconHeight, int itemType)
    {
        _ItemType = 0;
        _RotationSpeed = 1.0f;
        _IsActivated = false;

        _CachedBonusCount = -1;

        // Initialize must run before the label is placed, because it sets the size that
        // UpdateLabel reads through GetW and GetH.
        Initialize(parent, bgWidth, iconHeight, itemType);

        _LabelItemNum = new Label(Fonts.FontSmall, "");
        AddChild(_LabelItemNum);

        UpdateLabel();
    }

    private void Initialize(DisplayObject parent, float bgWidth, float iconHeight, int itemType)
    {
        _ItemType = itemType;

        parent.AddChild(this);

        SetTexture(TextureInterface.TexPanelItem);
        ScaleToFit(bgWidth, iconHeight);

        _ItemImage = new DisplayObject(ItemType.GetItemImage(_ItemType));
        AddChild(_ItemImage);

        _ItemImage.ScaleToWidth(0.8f);
        _ItemImage.SetCenterCoef(0.45f, 0.45f);
    }

    private void UpdateLabel()
    {
        // Returns early while the count label has not been created yet.
        if (_LabelItemNum == null)
            return;

        int bonusCount = PlayerData.Get().GetItemNum(_ItemType);

        if (LevelSettings.IsPlayingExpedition())
            bonusCount = PlayerData.Get().GetItemNum(ItemType.GetExpeditionBonusTypeByBonusType(_ItemType));

        // Text and position are recomputed only when the count changes, so frames with a steady
        // count do no label work.
        if (_CachedBonusCount != bonusCount) {
            _CachedBonusCount = bonusCount;

            // A zero count shows a plus sign; any other count is prefixed with x, so 3 becomes x3.
            if (bonusCount == 0) {
                _LabelItemNum.SetFont(Fonts.FontSmall);
                _LabelItemNum.SetText("+");
            } else {
                _LabelItemNum.SetFont(Fonts.FontSmall);
                _LabelItemNum.SetText("x" + bonusCount);
            }

            // Anchors the label's right edge at 95% of the button width and its bottom at 90% of
            // the height, so longer text grows to the left.
            _LabelItemNum.SetPosition(GetW() * 0.95f - _LabelItemNum.GetW(), GetH() * 0.90f - _LabelItemNum.GetH());
        }
    }

    private void UpdateRotation()
    {
        // While active, the image turns by _RotationSpeed on each Update and reverses once its
        // rotation passes 20 or drops below -20. While inactive it snaps back to 0, keeping the
        // current direction of the speed.
        if (_IsActivated)
        {
            _ItemImage.Rotate(_RotationSpeed);

            if (_ItemImage.GetRotation() > 20 && _RotationSpeed > 0)
                _RotationSpeed = -_RotationSpeed;
            if (_ItemImage.GetRotation() < -20 && _RotationSpeed < 0)
                _RotationSpeed = -_RotationSpeed;
        }
        else
            _ItemImage.SetRotation(0);
    }

    public  DisplayObject   GetItemImage    () {return _ItemImage;}
    public  int             GetItemType     () {return _ItemType;}

    public  void            SetActive       (boolean isActive) {_IsActivated = isActive;}

    /**
     * Clears the texture and both children first, then re-adds only the parts for the requested
     * state; the label state shows the count without the panel texture or the image.
     */
    public void SetDrawState (int state)
    {
        RemoveTexture();
        RemoveChild(_ItemImage);
        RemoveChild(_LabelItemNum);

        switch (state)
        {
            case STATE_DRAW_IMAGE:
                SetTexture(TextureInterface.TexPanelItem);
                AddChild(_ItemImage);
                break;

            case STATE_DRAW_LABEL:
                AddChild(_LabelItemNum);
                break;
        }
    }

    @Override
    public void Update()
    {
        super.Update();

        UpdateRotation();
        // UpdateLabel also runs while SetDrawState has detached the label, so its text stays
        // current for when it is shown again.
        UpdateLabel();
    }
}

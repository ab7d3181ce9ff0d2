package com.dalvatix.forgotten_treasure_2.objects.gui.buttons;

/**
 * Callback that Button invokes from its update when it is pressed.
 */
public interface OnClickListener
{
    void OnClick();
}

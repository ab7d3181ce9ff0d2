/*
 * Sends a burst of vertical lightning down one grid column. It builds a holder the size of the
 * column and fills it with four full-height Light children at slightly different horizontal
 * offsets. The holder flags itself for deletion after TIMER_DEFAULT units of DeltaTime.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

public class EffectVerticalLightning extends DisplayObject {
    private static final int NUM_OF_LIGHT = 4;
    private static final int TIMER_DEFAULT = 20;

    private int _CountOfLight = NUM_OF_LIGHT;

    private float _Timer = TIMER_DEFAULT;

    public EffectVerticalLightning(int column) {
        SetSize(LevelSettings.GemSize, LevelSettings.GemSize * LevelSettings.GridHeight);
        // The holder is placed at the grid origin, moved right by column × GemSize.
        SetPosition(LevelSettings.OffsetX + column * LevelSettings.GemSize, LevelSettings.OffsetY);

        for (int i = 0; i< _CountOfLight; i++) {
            Light light = new Light(false);
            AddChild(light);
            // The horizontal centres are 0.5, 0.7, 0.6 and about 0.567 for i = 0 to 3, so the
            // bolts overlap near the middle of the column.
            light.SetCenterCoefX(i == 0 ? 0.5f : 0.5f + 0.2f / i);
            // Each vertical bolt is half a gem taller than the column, and this shifts it half a
            // gem toward smaller Y.
            light.MoveY(-LevelSettings.GemSize / 2.0f);
        }
    }

    @Override
    public void Update() {
        super.Update();

        if ((_Timer -= Globals.DeltaTime) <= 0) SetToDelete();
    }
}

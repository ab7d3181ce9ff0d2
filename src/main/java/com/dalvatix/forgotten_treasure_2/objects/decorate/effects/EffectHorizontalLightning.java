/*
 * Sends a burst of horizontal lightning across one grid row. It builds a holder the size of the
 * row and fills it with four full-width Light children at slightly different heights. The holder
 * flags itself for deletion after TIMER_DEFAULT units of DeltaTime.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

public class EffectHorizontalLightning extends DisplayObject {
    private static final int NUM_OF_LIGHT = 4;
    private static final int TIMER_DEFAULT = 20;

    private int _CountOfLight = NUM_OF_LIGHT;

    private float _Timer = TIMER_DEFAULT;

    public EffectHorizontalLightning(int row) {
        SetSize(LevelSettings.GemSize * LevelSettings.GridWidth, LevelSettings.GemSize);
        // The holder is placed at the grid origin, moved down by row × GemSize.
        SetPosition(LevelSettings.OffsetX, LevelSettings.OffsetY + row * LevelSettings.GemSize);

        for (int i = 0; i< _CountOfLight; i++) {
            Light light = new Light(true);
            AddChild(light);
            // The vertical centres are 0.5, 0.7, 0.6 and about 0.567 for i = 0 to 3, so the bolts
            // overlap near the middle of the row.
            light.SetCenterCoefY(i == 0 ? 0.5f : 0.5f + 0.2f / i);
        }
    }

    @Override
    public void Update() {
        super.Update();

        if ((_Timer -= Globals.DeltaTime) <= 0) SetToDelete();
    }
}

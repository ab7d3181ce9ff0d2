/*
 * Draws a short-lived lightning bolt between two display objects. A 1×1 holder sits at the
 * midpoint between their centres and carries four Light children. Each child is stretched to the
 * distance between the centres and rotated along the line joining them. The holder flags itself
 * for deletion after TIMER_DEFAULT units of DeltaTime.
 */
package com.dalvatix.forgotten_treasure_2.objects.decorate.effects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;

public class EffectColorLightning extends DisplayObject {
    private static final int NUM_OF_LIGHT = 4;
    private static final int TIMER_DEFAULT = 20;

    private float _Timer = TIMER_DEFAULT;

    public EffectColorLightning(DisplayObject g1, DisplayObject g2) {
        float distance = Tools.GetDistance(g1.GetCenterX(), g1.GetCenterY(), g2.GetCenterX(), g2.GetCenterY());

        SetSize(1, 1);
        SetPosition(g1.GetCenterX() + (g2.GetCenterX() - g1.GetCenterX()) / 2, g1.GetCenterY() + (g2.GetCenterY() - g1.GetCenterY()) / 2);

        // The atan2 result is converted to degrees, using 3.14 for pi. For example, g2 level to
        // the right of g1 gives 0, and g2 straight below it (greater Y) gives about 90.
        float angle = (float) Math.atan2(g2.GetCenterY() - g1.GetCenterY(), g2.GetCenterX() - g1.GetCenterX()) * 180 / 3.14f;

        for (int i = 0; i<NUM_OF_LIGHT; i++) {
            Light light = new Light(distance);
            AddChild(light);
            // The four bolts get vertical centre coefficients of 0.25, 0.30, 0.35 and 0.40, which
            // fans them slightly apart.
            light.SetCenterCoef(0.5f, 0.25f + i * 0.05f);
            light.SetRotation(angle);
        }
    }

    @Override
    public void Update() {
        super.Update();

        if ((_Timer -= Globals.DeltaTime) <= 0) SetToDelete();
    }
}

/*
 * Displays a reward that has already been granted: an image with a lightning shader and a
 * localized count line. It credits nothing itself, so callers grant the reward separately. The
 * count-only constructor uses a gold image. The treasure sound plays on the first update rather
 * than at construction, and OK closes the window.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowReward extends Window
{
    /**
     * Makes the sound play on the first update only, although UpdateWindow runs every frame.
     */
    private boolean _IsPlayedSound = false;

    /**
     * WindowShowRelic uses this form to show the coin payout of a relic.
     */
    public WindowReward(int count)
    {
        super(0.55f, 0.7f);

        AddButtonOk(0.25f, 0.875f);

        InitLabelTitle();
        InitReward(TextureInterface.TexInAppGold3, count);
    }

    public WindowReward(TextureRegion texture, int count)
    {
        super(0.55f, 0.7f);

        AddButtonOk(0.25f, 0.875f);

        InitLabelTitle();
        InitReward(texture, count);
    }

    private void InitLabelTitle()
    {
        Label labelTitle = new Label(Fonts.Font, Vocab.TextRewardGain[Vocab.Lang]);
        AddChild(labelTitle);
        labelTitle.SetCenterCoef(0.5f, 0.125f);
    }

    private void InitReward(TextureRegion texture, int count)
    {
        DisplayObject reward = new DisplayObject(texture);
        AddChild(reward);
        reward.ScaleToWidth(0.35f);
        reward.SetCenterCoef(0.5f, 0.425f);

        //эффект молний на награде
        ShaderEffectGemLightning shader = new ShaderEffectGemLightning(0.02f);
        reward.SetShaderEffect(shader);

        // The count replaces the template's "%" marker, so a count of 150 turns "%" into "150".
        Label labelCount = new Label(Fonts.Font, Vocab.TextRewardXGain[Vocab.Lang].replace("%", "" + count));
        AddChild(labelCount);
        labelCount.SetCenterCoef(0.5f, 0.725f);
    }

    @Override
    protected void UpdateWindow()
    {
        //воспроизведение звука получения награды
        if (!_IsPlayedSound)
        {
            GameSound.PlaySound(GameSound.SoundTreasure);
            _IsPlayedSound = true;
        }

        if (_ButtonOk.IsPressed())
            Disappear();
    }
}

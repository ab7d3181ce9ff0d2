/*
 * Text window with an image, the inherited OK button turned into a Close button, and a Play button
 * that opens a market URI.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WindowSweetDreams extends WindowText
{
    private Button _ButtonPlay;

    public WindowSweetDreams()
    {
        super(0.6f, Vocab.TextSweetDreams[Vocab.Lang],  0.55f);

        CreateObject(new TextureRegion(Textures.TexSweetDreams),0.25f, 0.5f, 0.21f);

        // The inherited button is re-textured and rescaled before it is centered, so it matches
        // the Play button: both are 0.35 wide on row 0.85, at X 0.3 and 0.7.
        _ButtonOk.SetTexture(TextureInterface.TexButtonMenuLarge);
        _ButtonOk.ScaleToWidth(0.35f);
        _ButtonOk.SetLabel(Fonts.Font, Vocab.TextClose[Vocab.Lang]);
        _ButtonOk.SetCenterCoef(0.3f, 0.85f);

        _ButtonPlay = CreateButton(TextureInterface.TexButtonMenuLarge, 0.35f, 0.7f, 0.85f);
        _ButtonPlay.SetLabel(Fonts.Font, Vocab.TextPlay[Vocab.Lang]);
    }

    protected void UpdateWindow()
    {
        // The base update runs first; only the Play button is polled here.
        super.UpdateWindow();

        if(_ButtonPlay.IsPressed())
        {
            Gdx.net.openURI("market://details?id=com.dalvatix.catsweetdreams");
        }
    }
}

/*
 * Shows a login prompt with two buttons. The large login button starts a connection through the
 * shared GoogleApi and fades the window out. The smaller later button only fades the window out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

//Window for unlogged users. Invites to login to Google Play.
public class WindowLoginPlayServices extends Window
{
    private Button _ButtonLogin;
    private Button _ButtonLater;

    public WindowLoginPlayServices()
    {
        super(0.65f, 0.65f);

        AddText(Vocab.TextLoginPlayServices[Vocab.Lang], 0.35f);

        _ButtonLogin = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonLogin);
        _ButtonLogin.ScaleToWidth(0.45f);
        _ButtonLogin.SetText(Vocab.TextLogin[Vocab.Lang], Fonts.Font, 0.50f, 0.45f);
        _ButtonLogin.SetCenterCoef(0.5f, 0.80f);

        _ButtonLater = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonLater);
        _ButtonLater.ScaleToWidth(0.3f);
        _ButtonLater.SetText(Vocab.TextLater[Vocab.Lang], Fonts.FontSmall, 0.50f, 0.45f);
        // Uses a negative X coefficient and a Y of 0.05, the only placement below zero among these
        // windows.
        _ButtonLater.SetCenterCoef(-0.15f, 0.05f);
    }


    @Override
    protected void UpdateWindow()
    {
        if(_ButtonLogin.IsPressed())
        {
            // Connect is called before Disappear, and the window fades out whatever the connection
            // later does.
            GoogleApi.Get().Connect();
            Disappear();
        }

        if(_ButtonLater.IsPressed())
        {
            Disappear();
        }
    }
}

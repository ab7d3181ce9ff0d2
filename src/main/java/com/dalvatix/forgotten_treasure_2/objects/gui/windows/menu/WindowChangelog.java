/*
 * Shows a title and wrapped changelog text, with a Close button and a review button that logs an
 * analytics event and opens a market URI through Gdx.net.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.menu;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.badlogic.gdx.Gdx;

public class WindowChangelog extends Window
{
    private Button _ButtonClose;
    private Button _ButtonReview;

    public WindowChangelog()
    {
        super(0.95f, 0.95f);

        _ButtonClose  = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextClose[Vocab.Lang], Fonts.FontSmall, 0.175f, 0.15f, 0.87f);
        _ButtonReview  = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextChangelogReview[Vocab.Lang], Fonts.FontSmall, 0.25f, 0.5f, 0.87f);

        CreateLabel(Fonts.Font, Vocab.TextLastChanges[Vocab.Lang], 0.5f, 0.1f);

        // The wrap width is 90% of the window width, read after the super constructor has sized
        // the window.
        CreateLabelWrapped(Fonts.FontSmall, Vocab.TextChangelogContent[Vocab.Lang], 0.5f, 0.45f, GetW() * 0.9f);
    }

    protected void UpdateWindow()
    {
        // Both buttons are polled directly on each update, and no base update is called. A review
        // press records the analytics event first and then hands the URI to Gdx.net.openURI.
        if(_ButtonReview.IsPressed()){
            AnalyticsApi.Get().SendEvent("Click Review Changelog");
            Gdx.net.openURI("market://details?id=com.dalvatix.forgotten_treasure_2");
        }

        // Close only calls Disappear; nothing is saved or logged.
        if(_ButtonClose.IsPressed()){
            Disappear();
        }
    }
}

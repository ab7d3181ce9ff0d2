/*
 * Relic collection window that pages through relics four at a time in a 2 by 2 grid, next to four
 * relic-part frames showing player counts. Relic textures are loaded in the constructor and
 * disposed in OnDelete, so those two calls must stay paired. It opens on the page holding the
 * first relic the player lacks. The arrow buttons rebuild the page, held between pages 0 and 11,
 * and each frame also checks the relic-build tutorial.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.items;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.objects.relics.RelicFrame;
import com.dalvatix.forgotten_treasure_2.objects.relics.RelicPartFrame;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;

import java.util.ArrayList;

public class WindowCollectionRelics extends Window
{
    private static final int NUM_OF_RELICS_AT_PAGE = 4;
    private ArrayList<RelicFrame> _CurrentRelics = new ArrayList<>();
    private int _Page = 0;

    private Button _ButtonClose;
    private Button _ButtonLeft, _ButtonRight;

    private boolean _NeedRefreshPage = false;

    public WindowCollectionRelics()
    {
        super(0.95f, 0.95f);
        ScaleToFit(0.7f , 0.95f);
        // Width is stretched by 1.4 after fitting, for example a fitted width of 0.5 becomes 0.7,
        // and the window is then re-centred.
        SetW(GetW()*1.4f);
        SetCenterCoef(0.5f, 0.5f);

        Textures.InitializeTextureRelics();
        AddText(Vocab.TextRelics[Vocab.Lang], 0.075f, Fonts.Font);

        InitButtons();
        InitRelicsPage(GetLastNotOpenedRelicPage());
        InitRelicParts();
    }

    private int GetLastNotOpenedRelicPage()
    {
        // Scans relic ids 0 to 47 and returns the page of the first one not owned, for example id
        // 9 gives page 9/4 = 2; if all are owned it falls back to page 0.
        for (int i = 0; i < 12*4; i++)
        {
            if(!PlayerData.Get().HasRelic(i)) return i/NUM_OF_RELICS_AT_PAGE;
        }

        return 0;
    }

    private void InitButtons()
    {
        _ButtonClose = new Button(TextureInterface.TexButtonMenuMedium);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.2f);
        _ButtonClose.SetCenterCoef(0.2f, 0.85f);
        _ButtonClose.SetLabel(Fonts.FontSmall, Vocab.TextClose[Vocab.Lang], 0.45f);

        _ButtonLeft = new Button(TextureInterface.TexButtonArrow);
        AddChild(_ButtonLeft);
        _ButtonLeft.ScaleToWidth(0.1f);;
        _ButtonLeft.SetImage(TextureInterface.TexArrowLeft, 0.5f);
        _ButtonLeft.SetCenterCoef(0.39f, 0.5f);

        _ButtonRight = new Button(TextureInterface.TexButtonArrow);
        AddChild(_ButtonRight);
        _ButtonRight.ScaleToWidth(0.1f);;
        _ButtonRight.SetImage(TextureInterface.TexArrowRight, 0.5f);
        _ButtonRight.SetCenterCoef(0.9f, 0.5f);

    }

    private void InitRelicParts()
    {
        Label label = new Label(Fonts.FontSmall, Vocab.TextIngredients[Vocab.Lang]);
        AddChild(label);
        label.SetCenterCoef(0.2f, 0.15f);

        for (int i = 0; i < 4; i++)
        {
            RelicPartFrame part = new RelicPartFrame(this, 0.1f, i);
            // i%2 picks column x 0.14 or 0.26, and i/2 picks row y 0.3 or 0.525.
            part.SetCenterCoef(0.14f + (i%2)*0.12f, 0.3f + (i/2)*0.225f);
            part.AddLabelPlayerCount();
        }
    }

    private void InitRelicsPage(int id)
    {
        // Frames of the previous page are removed from the window before the list is cleared, so
        // only one page is shown at a time.
        for (int i = 0; i < _CurrentRelics.size(); i++) RemoveChild(_CurrentRelics.get(i));
        _CurrentRelics.clear();

        _Page = id;

        int s = 0;
        for (int i = id*NUM_OF_RELICS_AT_PAGE; i < (id+1)*NUM_OF_RELICS_AT_PAGE; i++)
        {
            // Ids stop at 47, matching the 48 relics scanned when choosing the start page.
            if(i >= 12*NUM_OF_RELICS_AT_PAGE) break;

            RelicFrame relic = new RelicFrame(this, 0.185f, i);
            relic.AddButtonControl();
            // s counts frames on this page, so s%2 picks column x 0.525 or 0.765 and s/2 picks row
            // y 0.29 or 0.70.
            relic.SetCenterCoef(0.525f + (s%2)*0.24f,0.29f + (s/2)*0.41f);
            _CurrentRelics.add(relic);
            s++;
        }
    }


    @Override
    public void OnDelete()
    {
        System.out.println("CLEAR");
        // Releases the relic textures loaded in the constructor.
        Textures.DisposeTextureRelics();
    }

    @Override
    protected void UpdateWindow()
    {
        Tutorials.CheckTutorialWindow(Tutorials.TUTORIAL_RELIC_BUILD);

        if(_ButtonClose.IsPressed()) Disappear();

        if(_ButtonLeft.IsPressed())
            if(_Page > 0) InitRelicsPage(_Page-1);

        if(_ButtonRight.IsPressed())
            if(_Page < Math.ceil(12) -1) InitRelicsPage(_Page+1);
    }


}

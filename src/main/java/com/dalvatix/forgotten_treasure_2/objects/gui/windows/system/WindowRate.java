/*
 * Asks the player to rate the game, with close and vote buttons. Players above level 20 also get a
 * button that calls PlayerData.DisableRate. CheckAndShowRate is the static entry point: it adds a
 * new window through WindowGui only while PlayerData reports the game as unrated. Vote and the
 * disable button each send an analytics event, update PlayerData and fade the window out; close
 * only fades it out.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.system;

import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowRate extends Window
{
    //Controls
    private Button _ButtonClose;
    private Button _ButtonVote;
    //Don't offer rate again
    private Button _ButtonNotOffer;

    //Init
    public WindowRate()
    {
        super(0.7f, 0.7f);

        AddText(Vocab.TextVoteWindow[Vocab.Lang], 0.4f);

        //Close button
        _ButtonClose = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonClose);
        _ButtonClose.ScaleToWidth(0.38f);
        _ButtonClose.SetLabel(Fonts.Font, Vocab.TextClose[Vocab.Lang]);
        _ButtonClose.SetCenterCoef(0.30f, 0.81f);

        //Vote button
        _ButtonVote = new Button(TextureInterface.TexButtonMenuLarge);
        AddChild(_ButtonVote);
        _ButtonVote.ScaleToWidth(0.38f);
        _ButtonVote.SetLabel(Fonts.Font, Vocab.TextButtonRate[Vocab.Lang]);
        _ButtonVote.SetCenterCoef(0.70f, 0.81f);
        // Only the vote button gets the shader effect, which sets it apart from close.
        _ButtonVote.SetShaderEffect(new ShaderEffectGemLightning(0.025f));

        //Disable option if level is high enough
        if(LevelSettings.LevelId > 20)
        {
            // LevelSettings.LevelId is read once, at construction. Above 20 the button exists;
            // otherwise it stays null for the whole life of the window.
            _ButtonNotOffer = new Button(TextureInterface.TexButtonMenuLarge);
            AddChild(_ButtonNotOffer);
            _ButtonNotOffer.ScaleToWidth(0.40f);
            _ButtonNotOffer.SetCenterCoef(0.13f, 0.05f);
            _ButtonNotOffer.SetLabel(Fonts.FontSmall, Vocab.TextNotOffer[Vocab.Lang]);
        }
    }

    //Add window if the game isn't rated yet
    public static void CheckAndShowRate()
    {
        // Does nothing when the game is already rated; otherwise each call adds a fresh window.
        if(!PlayerData.Get().IsRated())
        {
            WindowGui.Get().AddWindow(new WindowRate());
        }
    }

    @Override
    protected void UpdateWindow()
    {
        //Close
        if(_ButtonClose.IsPressed())
        {
            Disappear();
        }
        //Vote
        if(_ButtonVote.IsPressed())
        {
            // The event is sent before PlayerData.Vote. Once the window starts fading,
            // UpdateWindow no longer runs, so the vote cannot repeat from this window.
            AnalyticsApi.Get().SendEvent("Vote: WindowVote");
            PlayerData.Get().Vote();
            Disappear();
        }
        //Don't offer
        if(_ButtonNotOffer != null && _ButtonNotOffer.IsPressed())
        {
            // The null check above covers players for whom the button was never created; here
            // PlayerData is updated before the event is sent.
            PlayerData.Get().DisableRate();
            AnalyticsApi.Get().SendEvent("Disable Vote");
            Disappear();
        }
    }
}

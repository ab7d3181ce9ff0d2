/*
 * One card in the reliquary grid, which the game field opens, closes, checks for a match and makes
 * disappear. It stacks three SwapObject children: a grey back panel, the relic picture and a front
 * panel. One coefficient running from 0 to 2 drives them all: the first half squeezes the front
 * panel shut, the second half widens the relic and back panel open. A card counts as fully opened
 * only after reaching 2 and then waiting out a delay, which keeps a pair visible before it is
 * judged.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.game_room.reliquary.objects;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.relics.RelicId;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.effects.ParticleObject;
import com.dalvatix.forgotten_treasure_2.resources.Particles;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class ReliqObject extends DisplayObject
{
    /**
     * At DeltaTime 1 going from 0 to 2 takes 2/0.075, about 27 updates.
     */
    private static final float SWAP_SPEED = 0.075f;

    private boolean         _IsOpened = false;
    private boolean         _IsDisappeared = false;

    private float           _SwapCoef;
    /**
     * Counts down only once the card is fully turned, so IsFullyOpened stays false for 30 units of
     * DeltaTime after that.
     */
    private float           _OpenDelay = 30;

    private int             _RelicId;

    private SwapObject      _PanelImageBack;
    private SwapObject      _ReliqImage;
    private SwapObject      _PanelImage;

    public ReliqObject(DisplayObject parent, float ceilSize, int relicId)
    {
        //Init relique id
        _RelicId = relicId;

        //Add to parent
        parent.AddChild(this);

        //Setup properties
        SetTexture(TextureInterface.TexGridCeil);
        SetSize(ceilSize, ceilSize);

        //Panel
        _PanelImageBack = new SwapObject();
        // Inverted children skew the other way, so they seem to turn in from the opposite side.
        _PanelImageBack.SetInvert();
        _PanelImageBack.SetTexture(TextureInterface.TexPanelRelicBack);
        _PanelImageBack.SetColor(0.5f, 0.5f, 0.5f, 1);
        AddChild(_PanelImageBack);
        _PanelImageBack.ScaleToFit(1, 1);
        _PanelImageBack.SetCenterCoef(0.5f, 0.5f);

        _ReliqImage = new SwapObject();
        _ReliqImage.SetInvert();
        _ReliqImage.SetTexture(RelicId.GetRelicTexture(relicId));
        AddChild(_ReliqImage);
        // The relic is drawn at 90% of the cell to leave a border of panel around it.
        _ReliqImage.ScaleToFit(0.9f, 0.9f);
        _ReliqImage.SetCenterCoef(0.5f, 0.5f);

        _PanelImage = new SwapObject();
        _PanelImage.SetTexture(TextureInterface.TexPanelRelicFront);
        AddChild(_PanelImage);
        _PanelImage.ScaleToFit(1, 1);
        _PanelImage.SetCenterCoef(0.5f, 0.5f);
    }

    public void Close() {
        _IsOpened = false;
    }

    public void Disappear() {
        //Add particle
        ParticleObject efParticle = new ParticleObject(Particles.GetGemParticleEffect(), GetW() / (Globals.Width / 16f));
        AddChild(efParticle);
        efParticle.SetCenterCoef(0.5f, 0.5f);

        // From here on, Update only fades the card and no longer animates the flip.
        _IsDisappeared = true;
    }

    public int GetReliqType() {
        return _RelicId;
    }

    public boolean IsDisappeared() {
        return _IsDisappeared;
    }

    public boolean IsFullyOpened() {
        return _IsOpened && (_SwapCoef >= 2) && (_OpenDelay <= 0);
    }

    public boolean IsOpened() {
        return _IsOpened;
    }

    public void Open() {
        _IsOpened = true;
        // Resetting the delay makes every new opening wait the full 30 again before a match check.
        _OpenDelay = 30;
    }

    @Override
    //! Update open/close animation
    public void Update()
    {
        super.Update();

        // Alpha falls by 0.05 per DeltaTime unit, so from 1 it reaches 0 after 20 units.
        if(_IsDisappeared) {
            //Decrease opacity
            SetAlpha(GetAlpha() - 0.05f * Globals.DeltaTime);
            return;
        }

        if(_SwapCoef >= 2) {
            if(_OpenDelay > 0)
                _OpenDelay -= Globals.DeltaTime;
        }

        //Moves reliq to opened state
        if(_IsOpened && (_SwapCoef < 2))
            if((_SwapCoef += SWAP_SPEED * Globals.DeltaTime) > 2)
                _SwapCoef = 2;

        //Close reliq
        if(!_IsOpened && (_SwapCoef > 0))
            if((_SwapCoef -= SWAP_SPEED * Globals.DeltaTime) < 0)
                _SwapCoef = 0;

        //Compute front panel animation
        if(_SwapCoef < 1)
            _PanelImage.SetSwapCoef(_SwapCoef);
        else _PanelImage.SetSwapCoef(1);

        //Compute reliq and back panel animation
        if(_SwapCoef > 1) {
            // In the second half the value is mirrored; at 1.5 the children get 0.5, and at 2 they
            // get 0 and show at full width.
            _ReliqImage.SetSwapCoef(2 - _SwapCoef);
            _PanelImageBack.SetSwapCoef(2 - _SwapCoef);
        } else {
            // During the first half the relic and back panel stay fully squeezed while the front
            // panel turns away.
            _ReliqImage.SetSwapCoef(1);
            _PanelImageBack.SetSwapCoef(1);
        }
    }
}

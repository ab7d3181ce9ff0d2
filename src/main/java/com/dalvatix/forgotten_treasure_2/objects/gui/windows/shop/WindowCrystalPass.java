/*
 * Shows an offer window with a title, a features text, a cost text and Close and Buy buttons,
 * scaled to fit 80% of the space and centred. UpdateWindow polls the two buttons: Buy starts the
 * purchase through GoogleApi and closes the window, Close only closes it.
 */
package com.dalvatix.forgotten_treasure_2.objects.gui.windows.shop;

import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.Window;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

public class WindowCrystalPass extends Window {

  private Button _ButtonBuy;
  private Button _ButtonClose;


  public WindowCrystalPass() {
    super(0.95f, 0.95f);

    // Resizes the window built by the super call and centres it before any labels are placed,
    // since the label positions are coefficients of this size.
    ScaleToFit(0.8f, 0.8f);
    SetCenterCoef(0.5f, 0.5f);

    InitLabelTitle();
    InitLabelFeatures();
    InitLabelCost();

    // Buttons are created after the labels; UpdateWindow reads both button fields, so they must be
    // set by the end of construction.
    InitButtons();
  }

  private void InitButtons() {
    _ButtonClose = CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextClose[Vocab.Lang], Fonts.FontSmall, 0.175f, 0.15f, 0.87f);
    _ButtonBuy = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextBuy[Vocab.Lang], Fonts.FontSmall, 0.25f, 0.5f, 0.87f);

  }

  private void InitLabelCost() {
    CreateLabel(Fonts.Font, Vocab.TextCost[Vocab.Lang] + ":", 0.5f, 0.6f);
    CreateLabelWrapped(Fonts.FontSmall, Vocab.TextCrystalPassCost[Vocab.Lang], 0.5f, 0.67f, GetW()* 1.0f);
  }

  private void InitLabelFeatures() {
    CreateLabel(Fonts.Font, Vocab.TextFeatures[Vocab.Lang], 0.5f, 0.2f);
    CreateLabelWrapped(Fonts.FontSmall, Vocab.TextCrystalPassFeatures[Vocab.Lang], 0.5f, 0.375f, GetW() * 0.9f);
  }

  private void InitLabelTitle() {
    CreateLabel(Fonts.Font, Vocab.TextCrystalPass[Vocab.Lang], 0.5f, 0.1f);
  }

  @Override
  protected void UpdateWindow() {
    if (_ButtonBuy.IsPressed()) {
      // The window closes right after the purchase call without waiting for its outcome.
      GoogleApi.Get().BuyCrystalPass();
      Disappear();
    }

    if (_ButtonClose.IsPressed()) Disappear();
  }
}

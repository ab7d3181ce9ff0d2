/*
 * A large menu button labelled with the localized tree text and topped by a garland overlay that
 * has a gem-lightning shader effect. When pressed, its Update switches the scene manager to the
 * Christmas tree scene.
 */
package com.dalvatix.forgotten_treasure_2.objects.christmas;

import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.shader_effects.ShaderEffectGemLightning;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class ButtonChristmasTree extends Button
{
    //Конструктор
    public ButtonChristmasTree(float width)
    {
        //Фон
        SetTexture(TextureInterface.TexButtonMenuLarge);
        ScaleToWidth(width);

        //Текст
        InitLabel();
        //Гирлянды
        InitGarlands();
    }

    //Приватные методы
    private void InitLabel()
    {
        // The label text is picked from the vocabulary array by the current language index.
        Label label = new Label(Fonts.FontSmall,  Vocab.TextTree[Vocab.Lang]);
        AddChild(label);
        label.SetCenterCoef(0.5f, 0.45f);
    }
    private void InitGarlands()
    {
        DisplayObject dobj = new DisplayObject(TextureInterface.TexButtonGarlands);
        AddChild(dobj);
        dobj.ScaleToWidth(1.25f);
        dobj.SetCenterCoef(0.5f, 0.45f);
        // The garland is drawn 1.25 times the button width, so it spills past the button edges.
        dobj.SetShaderEffect(new ShaderEffectGemLightning(0.025f));
    }

    //Обновление
    @Override
    public void Update()
    {
        // Base update runs first so the pressed state is current before it is checked.
        super.Update();

        //Переход к сцене ёлки
        if (IsPressed())
            SceneManager.Get().SetScene(SceneType.SCENE_CHRISTMAS_TREE);
    }
}

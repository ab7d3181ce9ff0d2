package com.dalvatix.forgotten_treasure_2.logic.relics;

/**
 * Relic drop tuning values; chances are fractions of one, so 0.5f is a 50 percent base chance.
 */
public class RelicSettings {

    public static final float BASE_CHANCE_GET_RELIC = 0.5f;                     //базовый шанс дропнуть реликвию
    public static final float CHANCE_GET_RELIC_BY_STARS_COLLECTED = 0.05f;      //за каждую собранную звездочку
    public static final float CHANCE_GET_RELIC_BY_STARS_DIFFERENCE = 0.05f;     //за каждую недостающую до максимума звездочку на этом уровне
    public static final float MAX_CHANCE_GET_RELIC_BY_LEVEL = 0.1f;             //по уровню
    /**
     * At 0.02 per level, 0.1 / 0.02 = 5 level steps reach the level cap.
     */
    public static final float CHANCE_GET_RELIC_BY_LEVEL = 0.02f;                //прирост по уровню (до максимума)
    public static final float CHANCE_COEF_DECREMENT = 0.8f;                         //сокращение шанса с каждым повышением уровня

    public static final int MAX_NUM_OF_COMMON_PARTS_BY_LEVEL = 5;       //Максимое число частей из лагеря за уровень

}

/*
 * Runs one expedition level. It picks a random level from the later part of a random pack, scales
 * its turn limit and the gem generation chance by the player's expedition wins, and applies the
 * player's expedition bonuses at level start, on turns and on matches. The base game calls the
 * overridden hooks. UpdateInGameEvents fires the start bonuses once, OnTurnStarted advances
 * _TurnsCounter for the every-fourth-turn bonus and the final score, and OnMadeTurnWithMatch can
 * add gems to the matched set. Bonus counts are read from PlayerData, which also receives wins,
 * score or a lost attempt when the level ends.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition;

import com.dalvatix.forgotten_treasure_2.logic.game_modes.expeditions.ExpeditionBonusType;
import com.dalvatix.forgotten_treasure_2.logic.items.ItemType;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition.WindowExpeditionBonuses;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition.WindowLevelCompletedExpedition;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition.WindowLevelFailedExpedition;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition.WindowRewardsExpedition;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.instances.game.SceneGame;

import java.util.ArrayList;
import com.dalvatix.forgotten_treasure_2.logic.levels.conditions.ConditionType;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneGameExpedition extends SceneGame
{
    /**
     * Set on the first UpdateInGameEvents call so that the start bonuses are applied only once per
     * level.
     */
    private boolean _IsInitializedOnStartBonusTypes = false;
    /**
     * Counts started turns. It drives the every-fourth-turn collect bonus and lowers the score in
     * CalculateExpeditionScore.
     */
    private int _TurnsCounter = 0;

    public SceneGameExpedition()
    {
    }

    protected void InitLabelLevelTitle()
    {
        _PanelStatus.CreateLabel(Fonts.FontSmall, Vocab.TextExpedition[Vocab.Lang], 0.5f, 0.1f);
    }

    protected String GetLevelData()
    {
        // Pack index 0..7 from floor(random * 8).
        int expLevelPackNum = (int)Math.floor(Math.random() * 8.0);
        int stage = 30;
        // Level index is chosen from the part of the pack from level 30 on. For a pack of 50
        // levels, floor(random * 20) gives 0..19, and adding 30 gives 30..49.
        int expLevelNum = (int)Math.floor(Math.random() * (LevelPackSettings.GetLevelsNum(expLevelPackNum) - stage)) + stage;
        String levelData = LevelPackSettings.GetLevel(expLevelPackNum, expLevelNum);
        return levelData;
    }

    /**
     * Expedition levels keep no per-level rating, so nothing is stored and the rating read back is
     * always 3.
     */
    @Override
    protected void SetCurrentLevelRating(int rating)
    {
    }

    @Override
    protected int GetCurrentLevelRating()
    {
        return 3;
    }

    @Override
    protected void EndGame()
    {
        SceneManager.Get().SetScene(SceneType.SCENE_MENU_EXPEDITION);
    }

    /**
     * The check runs before IncreaseExpeditionWins, so the rewards window appears when the win
     * count was 0, 3, 6 and so on before this win. The score is computed after the increment. With
     * 5 wins after it and 12 turns taken, the score is 30 - 2 - 12 = 16.
     */
    @Override
    protected void AddWindowLevelComplete(int goal, int lastTurnCheatScore, int lastTurnBonusScore, boolean turnsRatingLessOne)
    {
        if (PlayerData.Get().GetExpeditionWins() % 3 == 0)
        {
            WindowGui.Get().AddWindow(new WindowRewardsExpedition());
        }

        WindowGui.Get().AddWindow(new WindowExpeditionBonuses());

        PlayerData.Get().IncreaseExpeditionWins();
        int scores = CalculateExpeditionScore();
        PlayerData.Get().IncreaseExpeditionScore(scores);

        WindowGui.Get().AddWindowLast(new WindowLevelCompletedExpedition());
    }

    @Override
    protected void OnLevelFailed()
    {
        // Guards against a second call, which would take another attempt and open a second failure
        // window.
        if (_IsGameEnded)
        {
            return;
        }
        _IsGameEnded = true;

        PlayerData.Get().DecreaseExpeditionAttempt();
        WindowGui.Get().AddWindow(new WindowLevelFailedExpedition());
    }

    @Override
    protected void UpdateInGameEvents()
    {
        super.UpdateInGameEvents();
        CheckOnStartBonusTypes();
    }

    @Override
    protected int GetBonusCount(int bonusType)
    {
        // Bonus counts in this mode are inventory items of the expedition item type mapped from
        // the game bonus type.
        return PlayerData.Get().GetItemNum(ItemType.GetExpeditionBonusTypeByBonusType(bonusType));
    }

    @Override
    protected void ChangeBonusCount(int bonusType, int delta)
    {
        PlayerData.Get().ChangeItemNum(ItemType.GetExpeditionBonusTypeByBonusType(bonusType), delta);
    }

    @Override
    protected void OnTurnStarted()
    {
        super.OnTurnStarted();

        System.out.println("ON TURN STARTED");
        // Incremented before the bonus check, so the first every-fourth-turn collect happens when
        // the counter reaches 4.
        _TurnsCounter ++;

        CheckOnTurnStartedBonusTypes();
    }

    @Override
    protected void OnNoBonusesToActivate(int bonusType)
    {

    }

    @Override
    protected void PostInitializeConditions()
    {
        // Turns shrink by 5% per expedition win, capped at 50%, and never drop below 8. Start 30
        // with 4 wins gives 0.2 and 24 turns. Start 30 with 12 wins is capped at 0.5 and gives 15.
        // Start 12 with 10 wins gives 6, which is raised to 8.
        int startTurns = _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetStartValue();
        float turnsReductionCoef = 0.05f * PlayerData.Get().GetExpeditionWins();
        if (turnsReductionCoef > 0.5f)
        {
            turnsReductionCoef = 0.5f;
        }
        int newTurns = (int)(startTurns * (1.0f - turnsReductionCoef));
        if (newTurns < 8)
        {
            newTurns = 8;
        }

        // Grows by 0.075 per win with no cap here.
        _ChanceToGenNotMatchingGem = 0.075f * PlayerData.Get().GetExpeditionWins();

        System.out.println("old turns " + startTurns + " new turns " + newTurns);
        System.out.println("gen chance " + _ChanceToGenNotMatchingGem);
        // Both the current and the start value are set, so anything reading the start value later
        // sees the reduced count.
        _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(newTurns);
        _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetStartValue(newTurns);
    }

    @Override
    protected void OnMadeTurnWithMatch(ArrayList<Gem> swappedGems)
    {
        super.OnMadeTurnWithMatch(swappedGems);
        CheckCollectAdditionalGemOnMatch(swappedGems);
    }

    /**
     * One random non-bonus gem is added per owned bonus. A null result means no gem was available,
     * so fewer gems than the bonus count may be added.
     */
    private void CheckCollectAdditionalGemOnMatch(ArrayList<Gem> swappedGems)
    {
        int bonusType = 7;

        //Возможность автоматически собрать ещё одну фигуру, при любой удачной комбинации
        int currCount = PlayerData.Get().GetCountOfExpeditionBonuses(bonusType);
        for (int i = 0; i < currCount; i++)
        {
            Gem gem = GetRandomNonBonusGemNotToForceCollect();
            //В данном случае мы добавим гем в коллекцию, вызывавшую данное событие.
            //Таким образом, случайно выбранный гем собирается вместе со всеми остальными
            if (gem != null)
            {
                swappedGems.add(gem);
            }
        }
    }

    private void CheckOnTurnStartedBonusTypes()
    {
        CheckCollectOnTurnsBonuses();
    }

    private void CheckCollectOnTurnsBonuses()
    {
        // Runs when _TurnsCounter is 4, 8, 12 and so on. Each owned bonus force-collects one
        // random gem, and one tooltip is shown however many gems were found.
        if (_TurnsCounter % 4 == 0)
        {
            int bonusType = 3;
            int currCount = GetCountOfExpeditionBonuses(bonusType);
            if (currCount > 0)
            {
                //Каждые 4 хода автоматически собирает по случайному гему за каждый бонус
                for (int i = 0; i < currCount; i++)
                {
                    Gem gem = GetRandomNonBonusGemNotToForceCollect();
                    if (gem != null)
                    {
                        ForceCollectGem(gem);
                    }
                }
                WindowGui.Get().AddTooltip(ExpeditionBonusType.GetBonusShortDescription(bonusType));
            }
        }
    }

    /**
     * Flat reduction of count × turns. Two bonuses at 4 turns each take 8 turns, with one tooltip
     * for the total.
     */
    private void DecreaseTurnsForEachBonus(int bonusType, int turnsDecreaseForBonus)
    {
        int currCount = GetCountOfExpeditionBonuses(bonusType);
        int turnsToDecrease = currCount * turnsDecreaseForBonus;
        if (turnsToDecrease > 0)
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).DecreaseValue(turnsToDecrease);
            WindowGui.Get().AddTooltip(Vocab.TextMinusTurns[Vocab.Lang].replace("%", "" + turnsToDecrease));
        }
    }

    private void CheckDecreaseTurnsOnStart()
    {
        //Уменьшить число ходов на 4 за каждый бонус
        DecreaseTurnsForEachBonus(7, 4);
        //Уменьшить число ходов на долю от текущего значения за каждый бонус
        DecreaseTurnsPercForEachBonus(6, 0.1f);
        DecreaseTurnsPercForEachBonus(5, 0.1f);
        DecreaseTurnsPercForEachBonus(4, 0.3f);
    }

    /**
     * Each bonus takes its percentage of the turns left at that moment, so the reductions compound
     * and truncate. At 20 turns, two bonuses at 0.1 take 2 and then (int)1.8 = 1, leaving 17. At
     * 0.1, fewer than 10 turns gives a reduction of 0 and no tooltip.
     */
    private void DecreaseTurnsPercForEachBonus(int bonusType, float percent)
    {
        int currCount = GetCountOfExpeditionBonuses(bonusType);
        for (int i = 0; i < currCount; i++)
        {
            int turnsToDecrease = (int) (_ConditionData.GetConditionValue(ConditionType.TYPE_TURNS) * percent);
            System.out.println("DECREASE TURNS FOR BONUS " + turnsToDecrease);
            if (turnsToDecrease > 0)
            {
                _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).DecreaseValue(turnsToDecrease);
                WindowGui.Get().AddTooltip(Vocab.TextMinusTurns[Vocab.Lang].replace("%", ""+turnsToDecrease));
            }
        }
    }

    private void CheckOnStartBonusTypes()
    {
        if (_IsInitializedOnStartBonusTypes)
        {
            return;
        }
        _IsInitializedOnStartBonusTypes = true;

        // Extra turns are added before the percentage decreases, which read the current value, so
        // the added turns are reduced too. The minimum check runs last so it applies after every
        // reduction.
        CheckExtraTurnsBonuses();
        CheckGemBonusOnStart(4);
        CheckGemBonusOnStart(5);
        CheckGemBonusOnStart(6);
        CheckCollectOnStartBonuses();
        CheckDecreaseTurnsOnStart();
        CheckMinTurns();
    }

    private void CheckMinTurns()
    {
        // Keeps at least 2 turns after all start reductions.
        if (_ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).GetValue() < 2)
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).SetValue(2);
        }
    }


    /**
     * The total bonus count is added in one step, with one tooltip and one sound.
     */
    private void CheckExtraTurnsBonuses()
    {
        //Начальный запас ходов увеличивается на 1 за каждый бонус
        int bonusType = 1;

        int totalBonusTurns = GetCountOfExpeditionBonuses(bonusType);
        if (totalBonusTurns > 0)
        {
            _ConditionData.GetConditionOfType(ConditionType.TYPE_TURNS).IncreaseValue(totalBonusTurns);
            WindowGui.Get().AddTooltip(Vocab.TextExtraTurns[Vocab.Lang].replace("%", "" + totalBonusTurns));
            GameSound.PlaySound(GameSound.SoundTreasure);
        }
    }

    /**
     * Each bonus upgrades one random gem. Expedition type 4 maps to gem bonus 4, type 5 to gem
     * bonus 3, and type 6 to gem bonus 1 or 2 with equal chance. Other types leave -1, so no gem
     * changes, but the tooltip is still shown.
     */
    private void CheckGemBonusOnStart(int bonusType)
    {
        int currCount = GetCountOfExpeditionBonuses(bonusType);
        if (currCount > 0)
        {
            for (int i = 0; i < currCount; i++)
            {
                Gem chosenGem = GetRandomNonBonusGemNotToForceCollect();

                //Тип бонуса гема для каждого типа бонуса экспедиции, -1 - нет бонуса
                int finalBonusType = -1;
                switch (bonusType)
                {
                    case 4:
                        finalBonusType = 4;
                        break;
                    case 5:
                        finalBonusType = 3;
                        break;
                    case 6:
                        finalBonusType = Math.random() > 0.5 ? 1 : 2;
                        break;
                }

                if (chosenGem != null && finalBonusType != -1)
                {
                    chosenGem.SetBonusType(finalBonusType);
                }
            }

            WindowGui.Get().AddTooltip(ExpeditionBonusType.GetBonusShortDescription(bonusType));
        }
    }

    /**
     * Three collect attempts per bonus, so 2 bonuses make 6 attempts. Null gems are skipped.
     */
    private void CheckCollectOnStartBonuses()
    {
        int bonusType = 2;
        int currCount = GetCountOfExpeditionBonuses(bonusType);
        if (currCount > 0)
        {
            //Автоматически собрать по три случайных гема за каждый бонус
            for (int i = 0; i < currCount * 3; i++)
            {
                Gem gem = GetRandomNonBonusGemNotToForceCollect();
                if (gem != null)
                {
                    ForceCollectGem(gem);
                }
            }
            WindowGui.Get().AddTooltip(ExpeditionBonusType.GetBonusShortDescription(bonusType));
        }
    }

    private int GetCountOfExpeditionBonuses(int bonusType)
    {
        int currCount = PlayerData.Get().GetCountOfExpeditionBonuses(bonusType);
        return currCount;
    }

    /**
     * The score is 30 minus half the wins (truncated) minus the turns taken, floored at 1. With 30
     * wins and 20 turns it is 30 - 15 - 20 = -5, which becomes 1.
     */
    private int CalculateExpeditionScore()
    {
        int x = PlayerData.Get().GetExpeditionWins();
        int coefSub = (int)(x * 0.5f);
        int baseSubTurns = 30;
        int score = baseSubTurns - coefSub - _TurnsCounter;

        if (score < 1)
        {
            score = 1;
        }
        return score;
    }
}

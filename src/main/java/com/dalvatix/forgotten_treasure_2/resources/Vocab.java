/*
 * Holds the game's user-facing text as public static constants, each a two-element String array
 * whose position 0 is the English wording and position 1 the Russian, matching the ENGLISH and
 * RUSSIAN index values. The mutable static Lang carries the active column, and because it has no
 * initializer Java starts it at 0, the English column, until something assigns it. Nothing here
 * selects or formats text; indexing a constant with Lang, as in TextPlay[Lang], gives its wording
 * in the current language. Many entries carry a '%' marker, or '%1' and '%2', where a number goes,
 * and '\n' where the text wraps.
 */
package com.dalvatix.forgotten_treasure_2.resources;

/**
 * Declares no constructor and no methods, only static fields, so it is reached through the class
 * name and all of its state lives in those statics. Lang is the only field without final, which
 * makes it the one value here that changes at runtime.
 */
public class Vocab{

    /*Tags for textes*/
    public static final int ENGLISH = 0;
    /**
     * The two language tags double as array indexes, since every Text array stores English at 0
     * and Russian at 1. Adding a language therefore means a new tag of value 2 and a third entry
     * appended to every array in the same order. Any array still holding two entries would throw
     * ArrayIndexOutOfBoundsException when read at index 2.
     */
    public static final int RUSSIAN = 1;

    /**
     * Active language index, read against the Text arrays. It starts at 0, the Java default for an
     * int field, which equals ENGLISH. It must hold 0 or 1: with every array sized two, a Lang of
     * 2 or -1 throws ArrayIndexOutOfBoundsException on the first lookup. As a plain public static
     * with no guard, any class can assign it, and every later lookup sees the new value.
     */
    public static int Lang;

    /*Content*/
    public final static String[] TextPlay = {"Play", "Играть"};
    /**
     * Feedback for a cancelled purchase. It has its own array, separate from the failure text
     * below, so each outcome can carry different wording.
     */
    public final static String[] TextCancelBuyInApp = {"Purchase canceled", "Покупка отменена"};
    /**
     * The declaration spans three lines only for width. The array still holds exactly two strings,
     * the English sentence and then the Russian one.
     */
    public final static String[] TextErrorBuyInApp = 
    {"Error during purchase, check your internet connection and try again", 
    "Ошибка во время покупки, проверьте ваше подключение к интернету и попробуйте снова"};
    /**
     * TextNormal and TextHard sit here, but the third difficulty label, TextEasy, lives much
     * further down, so the difficulty names are not kept together.
     */
    public final static String[] TextNormal = {"Normal", "Обычный"};
    public final static String[] TextHard = {"Hard", "Сложный"};
    /**
     * The prompt ends with a colon in both languages, leaving the difficulty choices to follow it.
     */
    public final static String[] TextSelectDifficulty = {"Select difficulty:", "Выберите уровень сложности:"};
    public final static String[] TextTryAgain = {"Try Again", "Еще раз"};
    public final static String[] TextPause = {"Pause", "Пауза"};
    /**
     * There are two arcade labels: the bare name here and the longer 'Mode' form on the next line.
     * The arcade's result and share texts are TextArcadeEnded, TextDescriptionArcade and
     * TextShareArcade, further down.
     */
    public final static String[] TextArcade = {"Arcade", "Аркада"};
    public final static String[] TextArcadeMode = {"Arcade Mode", "Режим Аркады"};
    public final static String[] TextAbyss = {"Abyss", "Бездна"};
    public final static String[] TextRelax = {"Relax", "Отдых"};
    public final static String[] TextReliquary = {"Reliquary", "Реликварий"};
    public final static String[] TextBack = {"Back", "Назад"};
    public final static String[] TextSound = {"Sound", "Звук"};
    public final static String[] TextMusic = {"Music", "Музыка"};
    public final static String[] TextSupport = {"Support", "Поддержка"};
    /**
     * Despite its name, the text asks the player to retry a login attempt in both languages.
     */
    public final static String[] TextConnecting = {"Attempt to login, try again", "Попытка соединения, попробуйте снова"};
    public final static String[] TextSelectAdventures = {"Select another adventure", "Выбрать другое приключение"};
    public final static String[] TextSelectAdventuresShort = {"Select adventure", "Выбрать приключение"};
    public final static String[] TextSelectGameModes = {"Play game mode", "Сыграть в игровой режим"};
    public final static String[] TextRecords = {"Records", "Рекорды"};
    public final static String[] TextLevelFailed = {"Level failed!", "Закончились ходы!"};
    /**
     * The '\n' puts the question 'Continue?' on its own second line in both languages.
     */
    public final static String[] TextNoTurnsContinue = {"No turns!\nContinue?", "Закончились ходы!\nПродолжить?"};
    /**
     * '%' marks where the level number goes. It follows 'Level' in English and 'Уровень' in
     * Russian, so both languages put the number second; level 12 reads 'Level 12 Completed!'.
     * TextLevelCompletedWithoutId two lines below is the same message without a number slot.
     */
    public final static String[] TextLevelCompleted = {"Level % Completed!", "Уровень % пройден!"};
    public final static String[] TextVictory = {"Victory!", "Победа!"};
    public final static String[] TextLevelCompletedWithoutId = {"Level Completed!", "Уровень пройден!"};
    /**
     * Credits as newline-separated lines, one role per line. The first and last lines are
     * identical in both columns, and the middle lines translate the role labels and the names.
     */
    public final static String[] TextAuthors = {"Example Studio\nArtist - Petrova Anna\nProgrammer - Sidorov Pavel\nMusic by Kevin MacLeod\nincompetech.com",
                                                "Example Studio\nДизайнер - Петрова Анна\nПрограммист - Сидоров Павел\nМузыка - Кевин МакЛеод\nincompetech.com"};
    public final static String[] TextFound = {"Found", "Найдено"};
    public final static String[] TextLoading = {"Loading", "Загрузка"};
    public final static String[] TextButtonRate = {"Rate", "Оценить"};
    /**
     * A bare label with no marker, so any score shown beside it is not part of this string.
     */
    public final static String[] TextScoreNeeded = {"Need", "Нужно"};
    public final static String[] TextLater = {"Later", "Позже"};
    public final static String[] TextOk = {"Ok", "Ок"};
    public final static String[] TextShop = {"Shop", "Магазин"};
    /**
     * The marker sits in a different place in each language. English puts the number first ('%
     * hours\nleft!') and Russian after the first line ('Осталось\n% часов!'). With 5 hours this
     * gives 'Осталось' then '5 часов!' on the next line. Substitution therefore has to find the
     * '%' in the chosen string rather than assume a fixed offset.
     */
    public final static String[] TextTimeLeft = {"% hours\nleft!", "Осталось\n% часов!"};
    /**
     * The '\n' splits the shortage notice from the hint to visit the store, giving two lines in
     * both columns.
     */
    public final static String[] TextNotEnoughCoins = {"You don't have enough gold!\nYou can buy it in the store!", "У вас недостаточно золота!\nВы можете приобрести его в магазине!"};
    /**
     * Long descriptions of the four bonuses, running through TextBonusColorDescription. Shorter
     * tap hints for the same bonuses are the TextBonus...ShortDescription entries further down.
     */
    public final static String[] TextBonusSwapDescription = {"Swaps two free crystals without losing a turn!", "Меняет местами два свободных кристалла без потери хода!"};
    public final static String[] TextBonusCrashDescription = {"Collects the crystal on the selected tile!", "Собирает кристалл на выбранной клетке!"};
    public final static String[] TextBonusLightningDescription = {"Collects all crystals along vertical and horizontal lines!", "Собирает все кристаллы на вертикальной и горизонтальной линии!"};
    public final static String[] TextBonusColorDescription = {"Collects all crystals of the same color!", "Собирает все кристаллы выбранного цвета!"};
    /**
     * Names of the two mode currencies. The matching shortage messages are TextNotEnoughCrystals
     * and TextNotEnoughSeashells.
     */
    public final static String[] TextAbyssCrystals = {"Abyss Crystals", "Кристаллы Пустоты"};
    public final static String[] TextRelaxSeashells = {"Seashells", "Морские ракушки"};
    public final static String[] TextDescriptionConditionBarriers = {"Destroy all barriers!", "Уничтожьте все преграды!"};
    /**
     * The score and turns goals (this line and the next) each carry one '%' for the target number,
     * in the middle of the sentence in both languages. A target of 3000 gives 'Collect 3000
     * score!', and 25 turns give 'You have 25 turns!'.
     */
    public final static String[] TextDescriptionConditionScore = {"Collect % score!", "Наберите % очков!"};
    public final static String[] TextDescriptionConditionTurns = {"You have % turns!", "У вас есть % ходов!"};
    public final static String[] TextDescriptionConditionButtons = {"Turn green all buttons!", "Все кнопки должны стать зелеными!"};
    public final static String[] TextLevelStartError = {"First you have to pass the previous levels!", "Сперва вы должны пройти предыдущие уровни!"};
    public final static String[] TextMoreGames = {"More Games", "Еще игры"};
    /**
     * Same wording in both columns as TextTreasureFound two lines below, but a separate array
     * object, so changing one leaves the other as it is.
     */
    public final static String[] TextChestFound = {"A treasure is found!", "Найдено сокровище!"};
    public final static String[] TextGotStarFillChest = {"A treasure for a star-filled streak!!", "Сокровище за заполненную звездную полосу!"};
    public final static String[] TextTreasureFound = {"A treasure is found!", "Найдено сокровище!"};
    public final static String[] TextTreasurePartFound = {"Found part of the treasure!", "Найдена часть сокровища!"};
    public final static String[] TextTreasuryButton = {"Treasury", "Сокровища"};
    /**
     * Sign-in prompt for the game-services account. The button label is TextLogin and the failure
     * text is TextErrorLoginPlayServices.
     */
    public final static String[] TextLoginPlayServices = {"Log in to Google Play to save game progress when you reinstall the game or change devices!",
                                                         "Войдите в Google Play чтобы сохранить игровой прогресс при переустановке игры или смене устройства!"};
    public final static String[] TextLogin = {"Log in", "Вход"};
    public final static String[] TextDisableAds = {"Disable Ads", "Убрать рекламу"};
    /**
     * Two-line declaration of a single English and a single Russian sentence, with no line break
     * inside either string.
     */
    public final static String[] TextDisableAdsDescription = {"Make any in-game purchase to disable ads between levels!",
                                                            "Совершите любую покупку в игре, чтобы отключить рекламу между уровнями!"};
    public final static String[] TextShare = {"Share!", "Поделиться"};
    /**
     * '%' takes the level number; level 7 reads 'I have completed level 7 in ...'. The hashtag
     * after it is identical in both columns, so shared posts carry the same tag whichever language
     * is active.
     */
    public final static String[] TextShareLevelCompleted = {"I have completed level % in #ForgottenTreasure2! Join us!",
                                                             "Я прошел % уровень в #ForgottenTreasure2! Присоединяйся!"};
    public final static String[] TextThanksForSharing = {"Thanks for sharing!", "Спасибо за то, что поделились с друзьями!"};
    public final static String[] TextMenu = {"Menu", "Меню"};
    public final static String[] TextDailyReward = {"Daily Reward!", "Ежедневная награда!"};
    /**
     * A single sentence per language with no marker; the day count shown with TextDay is not part
     * of this text.
     */
    public final static String[] TextDailyRewardDescription = {"Enter the game every day and get rewarded!", "Заходи в игру каждый день и получай награду!"};
    public final static String[] TextDay = {"Day", "День"};
    public final static String[] TextSpendGold = {"You can spend gold to buy bonuses",
                                                  "Вы можете потратить золото на покупку бонусов"};
    public final static String[] TextVoteWindow = {"We'd really appreciate it if you could rate the game or share your ideas about how to make it better!",
                                                    "Мы будем вам благодарны, если вы оцените игру или предложите свои идеи по её улучшению!"};
    /**
     * The basic tutorial texts are named by step letter A, A2, B, C and D, with A2 fitting between
     * A and B. Only D has a '%', for the score to reach. A and A2 each contain one '\n' and so
     * show as two lines.
     */
    public final static String[] TextTutorialBasicA = {"Welcome to Forgotten Treasure 2!\nMany interesting levels and treasures awaits you!",
                                                       "Добро пожаловать в Забытое Сокровище 2!\nВас ожидает множество интересных уровней и сокровищ!"};
    public final static String[] TextTutorialBasicA2 = {"Match 3 same crystals to collect it!\nComplete level task by collecting crystals!",
                                                        "Объединяй по три одинаковых кристалла, чтобы собрать их!\nЭтим ты набираешь очки и выполняешь условия для прохождения уровней!"};
    public final static String[] TextTutorialBasicB = {"First, click on the first crystal.", "Сперва нажми на первый кристалл."};
    public final static String[] TextTutorialBasicC = {"Click on the second crystal to swap them!", "Нажми на второй кристалл, чтобы поменять их местами!"};
    public final static String[] TextTutorialBasicD = {"Collect crystals and reach % score to pass the level!", "Собирайте кристаллы и наберите % очков чтобы пройти уровень!"};

    /**
     * The combo tutorial texts A, B and Color carry no markers. The counts 'three' and 'five' in
     * them are plain words, not values read from this class.
     */
    public final static String[] TextTutorialComboA = {"If you collect more than three of the same crystals, you get a bonus crystal!",
                                                       "Если собрать больше трех одинаковых кристаллов, то ты получишь бонусный кристалл!"};
    public final static String[] TextTutorialComboB = {"Bonus crystals have special effects if you collect them!",
                                                       "Бонусные кристаллы обладают особыми эффектами, если собрать их!"};
    public final static String[] TextTutorialComboColor = {"Collect five crystals to get a color bonus crystal!",
                                                        "Собери пять одинаковых кристаллов чтобы получить цветной бонусный кристалл!"};
    /**
     * Plain instruction text; the quoted word 'down' is kept in single quotes inside the Java
     * string in both columns.
     */
    public final static String[] TextTutorialBarrierFallGemA = {"Move the crystal with the arrow 'down' to the bottom of the grid!",
                                                                "Проведи кристалл со стрелкой 'вниз' в самый низ поля!"};
    public final static String[] TextTutorialTreasure = {"Complete levels to unlock all the treasures and rewards!",
                                                         "Проходи уровни чтобы открыть все сокровища и награды!"};
    /**
     * The Christmas tutorial lines run through TextTutorialChristmasCompleted. A carries a '\n',
     * so its greeting and its request show on separate lines.
     */
    public final static String[] TextTutorialChristmasCosmosA = {"Hello, it's me, Cosmos!\nPlease help me!",
                                                                 "Привет, это я, Космос!\nПожалуйста, помоги мне!"};
    public final static String[] TextTutorialChristmasCosmosB = {"This beautiful Christmas tree standing all alone, we will not allow it to be sad during the Christmas!",
                                                                 "Эта красивая елочка стоит совсем одна, мы не позволим ей грустить во время нового года!"};
    public final static String[] TextTutorialChristmasLevels = {"Let's complete the levels together, we must find all the Christmas decorations and refund tree Christmas mood!",
                                                                "Давай вместе пройдем уровни, найдем все елочные украшения и вернем елочке новогоднее настроение!"};
    public final static String[] TextTutorialChristmasCompleted = {"Thank you! You returned the tree Christmas mood!",
                                                                   "Благодарю тебя! Ты вернул елочке новогоднее настроение!"};
    /**
     * Two sentences joined by '\n' in both columns, so each shows as two lines.
     */
    public final static String[] TextTutorialButtonBarrier = {"Collect the crystal near to the button to switch it on/off!\nTurn on all the buttons on the level!", 
                                                   "Собери кристалл рядом с кнопкой, чтобы переключить её цвет!\nОни все должны стать зелеными!"};
    /**
     * The ice tutorial runs in three steps, A, B and C, with one sentence each and no markers.
     */
    public final static String[] TextTutorialBarrierIceA = {"Ice is one of the obstacles that you will encounter at different levels!", 
                                                   "Лед - одно из препятствий, которые ты встретишь на различных уровнях!"};
    public final static String[] TextTutorialBarrierIceB = {"To destroy ice - collect the crystal in a ceil above it!", 
                                                   "Чтобы разрушить лед - собери кристалл в клетке над ним!"};
    public final static String[] TextTutorialBarrierIceC = {"Destroy all the ice to pass the level!", 
                                                   "Разрушь весь лед, чтобы пройти уровень!"};
    public final static String[] TextTutorialBarrierExperimentSwapToDestroyIce = {"Match crystals above the ice to crush it and complete level!", 
                                                   "Собери кристаллы над льдом, чтобы сломать его и пройти уровень!"};
    /**
     * The '\n' splits the chain rule from the advice to break the chains like ice.
     */
    public final static String[] TextTutorialBarrierChainA = {"The chains does not allow to move the crystals!\nBreak them just like ice!", 
                                                   "Цепи не позволяют передвигать кристаллы!\nСломай их так же, как лед!"};
    /**
     * The hammer-bonus tutorial steps A, A2, B and C are not contiguous, because the block and
     * pearl obstacle texts sit between A2 and B. A2 contains a '\n' that separates the effect from
     * the gift of three.
     */
    public final static String[] TextTutorialBonusCrashA = {"Some levels are particularly heavy, but you can always take help!", 
                                                   "Некоторые уровни особо тяжелые, но ты всегда можешь воспользоваться помощью!"};
    public final static String[] TextTutorialBonusCrashA2 = {"Bonus hammer collects any crystal without losing moves!\nHold three for free!", 
                                                   "Бонус молоточек собирает любой кристалл без потери хода!\nДержи три в подарок!"};                                                                                                      
    public final static String[] TextTutorialBarrierBlock = {"Collect crystal near the block to destroy it!", "Собери кристалл рядом с блоком, чтобы сломать его!"};
    public final static String[] TextTutorialBarrierPearl = {"These are pearls! To break them - collect a crystal next to them. You can move them too!", 
                                                   "Это жемчужины! Чтобы сломать их - собери рядом с ними кристалл. Ты можешь тоже их передвигать!"};
    public final static String[] TextTutorialBonusCrashB = {"Try using the hammer bonus on the obstacle!", "Попробуй использовать бонус молоточек на препятствии!"};
    public final static String[] TextTutorialBonusCrashC = {"You can buy bonuses in the shop!", "Ты можешь купить бонусы в магазине!"};
    /**
     * Two sentences on one line in each column, with no '\n'.
     */
    public final static String[] TextTutorialLevelPackTypeSelect = {"Here you can choose adventures and game modes! The center displays your current adventure!",
                                                                    "Здесь вы можете выбрать приключения и игровые режимы! По центру отображается ваше текущее приключение!"};
    /**
     * Three sentences joined by '\n' in each column, giving three lines on screen in both
     * languages.
     */
    public final static String[] TextTutorialSeasonsInfo = {"Seasons are constantly replenished with new levels and relics!\nComplete season levels to get the ingredients for the relics.\nAlso you can find an ingredients during the second passage of levels.", 
                                                             "Сезоны постоянно пополняются новыми уровнями и реликвиями!\nПроходите сезонные уровни чтобы добыть ингредиенты для реликвий.\nТакже вы можете найти ингредиент при повторном прохождении."};
    /**
     * Two lines per column, split by one '\n' after the first sentence.
     */
    public final static String[] TextTutorialAdventuresInfo = {"Complete an unique adventures with its conditions and rewards!\nYou do not get the ingredients for the relics from season levels, but the adventures there are no less interesting treasures and tasks!",
                                                              "Проходите уникальные приключения со своими условиями и наградами!\nВы не получите ингредиенты для реликвий из сезонных уровней, однако в приключениях есть не менее интересные сокровища и задания!"};
    /**
     * Two lines per column. The midnight reset is stated only in the words; no time value lives in
     * this class.
     */
    public final static String[] TextTutorialDailyInfo = {"Every day, pass a new set of levels and get a reward!\nBut be careful - exactly at midnight the levels will update again and all progress will be gone!", 
                                                           "Каждый день проходите новый набор уровней и получайте награду!\nНо будьте осторожны - ровно в полночь уровни вновь обновятся и весь прогресс пропадет!"};
    public final static String[] TextTutorialAbyss = {"Complete the levels from the abyss to find the abyss crystals and get unique achievements!",
                                                       "Проходите уровни из бездны, чтобы найти кристаллы пустоты и открыть уникальные достижения!"};
    public final static String[] TextTutorialRelicParts = {"Complete the season levels to get the ingredients for relics!",
                                                           "За прохождение сезонных уровней вы получаете ингредиенты для реликвий!"};
    /**
     * The three-hour interval appears only as words inside the text, and no timer value is stored
     * here.
     */
    public final static String[] TextTutorialRewardChest = {"You can open a chest with rewards every three hours!", "Вы можете открыть сундук с наградой каждые три часа!"};
    public final static String[] TextTutorialChestFoundThreeStars = {"Complete level for three stars to open the treasure chest!", "Пройдите уровень на три звезды, чтобы открыть сундук сокровищ!"};
    public final static String[] TextTutorialBuildRelic = {"Create relics from available ingredients and receive a rewards!", "Собирайте реликвии из имеющихся ингредиентов и получайте награды!"};

    /**
     * TextTreasury and TextTreasuryButton share the English 'Treasury' but differ in Russian, with
     * 'Сокровищница' here and 'Сокровища' on the button.
     */
    public final static String[] TextTreasury = {"Treasury", "Сокровищница"};
    public final static String[] TextPearlTreasury = {"Pearl Cave", "Пещера"};
    public final static String[] TextUnknown = {"Unknown", "Неизвестно"};
    /**
     * Nine treasure titles run from here through TextTreasureMedallionName, with one line per
     * language and no markers. TextUnknown just above belongs to this group.
     */
    public final static String[] TextTreasureSkullName = {"Skull Unlucky Adventurer", "Череп неудачливого искателя приключений"};
    public final static String[] TextTreasureGobletName = {"Fire Goblet", "Огненный кубок"};
    public final static String[] TextTreasureCatName = {"Jewel Kitty", "Драгоценный котик"};
    public final static String[] TextTreasureColumnName = {"Ruby Column", "Рубиновая колонна"};
    public final static String[] TextTreasureShieldName = {"Emblem of Forgotten Kings", "Герб забытых королей"};
    public final static String[] TextTreasureDragonName = {"Crystal Dragon Scales", "Чешуя кристального дракона"};
    public final static String[] TextTreasureSnakeName = {"Jade Serpent Statue", "Статуя нефритовой змеи"};
    public final static String[] TextTreasureButterflyName = {"Crystal Butterfly Pendant", "Подвеска хрустальной бабочки"};
    public final static String[] TextTreasureMedallionName = {"Lion Medallion", "Львиный медальон"};
    /**
     * A share text with no marker, so it reads the same whichever treasure was found.
     */
    public final static String[] TextShareTreasure = {"I found an ancient relic in the Forgotten Treasure 2!", "Я нашел древнюю реликвию в Забытом Сокровище 2!"};
    public final static String[] TextBuy = {"Buy", "Купить"};
    /**
     * Ends with a colon and a space in both languages, so a number appended directly reads 'You
     * have: 12'. TextYourGold on the next line has the same trailing space.
     */
    public final static String[] TextYouHave = {"You have: ", "У вас: "};
    public final static String[] TextYourGold = {"Your gold: ", "Ваше золото: "};
    /**
     * '%' is the coin amount of an offer. In TextDescriptionBonusBundle on the next line it is the
     * count for each bonus type, so a bundle of 3 reads 'Contains 3 of each type of bonuses!'.
     */
    public final static String[] TextDescriptionInAppGold = {"Buy % gold coins!", "Купить % золотых монет!"};
    public final static String[] TextDescriptionBonusBundle = {"Contains % of each type of bonuses!", "Содержит % бонусов каждого типа!"};
    public final static String[] TextCost = {"Cost", "Стоимость"};
    public final static String[] TextTryUseBonuses = {"If the level seems difficult to you, then you can use bonuses to simplify your task!",
                                                      "Если уровень кажется вам сложным, то вы можете использовать бонусы, чтобы упростить себе задачу!"};
    /**
     * The '\n' puts the score sentence on a second line, and the '%' inside that sentence takes
     * the final score, for example 'You've collected 450 score!'.
     */
    public final static String[] TextArcadeEnded = {"Game over!\nYou've collected % score!", "Игра окончена!\nВы набрали % очков!"};
    /**
     * Same layout as the game-over text above: the first line states the goal and the '%' on the
     * second line takes the turn count, so 20 reads 'You have 20 turns!'.
     */
    public final static String[] TextDescriptionArcade = {"Collect as much score as you can!\nYou have % turns!", "Наберите столько очков, сколько сможете!\nУ вас есть % ходов!"};
    public final static String[] TextShareArcade =     {"I've collected % score in arcade mode!", "Я набрал % очков в режиме аркады!"};
    /**
     * The two '+% turns!' entries share their English text but not their Russian. Here it is
     * 'ходов', and in TextContinueTurnsA it is 'хода'. Russian uses 'хода' after 2, 3 and 4 and
     * 'ходов' after 5 to 20, so +3 reads '+3 хода' and +5 reads '+5 ходов'.
     */
    public final static String[] TextContinueTurns =   {"+% turns!", "+% ходов!"};
    /**
     * Counterpart of the line above for counts such as 2, 3 or 4.
     */
    public final static String[] TextContinueTurnsA =  {"+% turns!", "+% хода!"};

    public final static String[] TextAdditionalEffects = {"Effects", "Эффекты"};
    /**
     * Short state labels; the Russian words are cut to three and four letters.
     */
    public final static String[] TextOn =  {"On", "Вкл"};
    public final static String[] TextOff = {"Off", "Выкл"};
    public final static String[] TextSelectSeason = {"Select Season", "Выберите Сезон"};
    public final static String[] TextLevels = {"Levels", "Уровни"};
    public final static String[] TextSpeak = {"Speak", "Поговорить"};

    public final static String[] TextChristmasItemFound = {"Found Christmas decoration!", "Найдено елочное украшение!"};
    public final static String[] TextTree = {"Christmas Tree", "Новогодняя Елка"};
    public final static String[] TextJewelShop = {"Jewel Shop", "Магазин Кристаллов"};

    /**
     * Despite its name, TextActivate reads 'Select' / 'Выбрать', the same words as TextSelect
     * further down.
     */
    public final static String[] TextActive = {"Active", "Активно"};
    public final static String[] TextActivate = {"Select", "Выбрать"};
    public final static String[] TextClose =   {"Close", "Закрыть"};
    public final static String[] TextSeasons = {"Seasons", "Сезоны"};
    public final static String[] TextAdventures = {"Adventures", "Приключения"};
    /**
     * TextContinue and TextContinueLevelPack hold the same pair of words as two separate arrays.
     */
    public final static String[] TextContinue = {"Continue", "Продолжить"};
    public final static String[] TextContinueLevelPack = {"Continue", "Продолжить"};

    /**
     * Display names of the level packs, nine in all: the classic pack, four seasons, three
     * adventures and the daily set.
     */
    public final static String[] TextLevelPackClassic = {"Forgotten Treasure", "Забытые Сокровища"};
    public final static String[] TextLevelPackSpring = {"Spring Season", "Весенний Сезон"};
    public final static String[] TextLevelPackNewYear = {"Christmas Adventure", "Новогоднее Приключение"};
    public final static String[] TextLevelPackSummer = {"Summer Season", "Летний Сезон"};
    public final static String[] TextLevelPackAutumn = {"Autumn Season", "Осенний Сезон"};
    public final static String[] TextLevelPackWinter = {"Winter Season", "Зимний Сезон"};
    public final static String[] TextLevelPackPearl = {"Pearl Adventure", "Жемчужное приключение"};
    public final static String[] TextLevelPackBigAdventure = {"Big Adventure", "Большое приключение"};
    public final static String[] TextLevelPackDaily = {"Daily Levels", "Ежедневные уровни"};

    /**
     * The first four entries are the ingredient kinds. From TextRelicVase on, each entry is a
     * relic's name, and TextRelicPartFound at the end is a message rather than a name.
     */
    public final static String[] TextRelicPartRune = {"Rune", "Руна"};
    public final static String[] TextRelicPartJewel = {"Jewel", "Драгоценный Камень"};
    public final static String[] TextRelicPartGold = {"Gold", "Золото"};
    public final static String[] TextRelicPartDust = {"Magic Dust", "Магическая Пыль"};
    /**
     * Relic names run from here to TextRelicBottle, 48 one-line titles in total. Several field
     * names differ from their wording; for example, TextRelicSkull reads 'Warrior Helmet' and
     * TextRelicPotion reads 'Nature's Gifts'. Search by the text rather than the field name when
     * looking for a relic's label.
     */
    public final static String[] TextRelicVase = {"Antic Vase", "Античная Ваза"};
    public final static String[] TextRelicShell = {"Seashell", "Морская Ракушка"};
    public final static String[] TextRelicScroll = {"The Elder Scroll", "Древний Свиток"};
    public final static String[] TextRelicEgg = {"Dragon Egg", "Драконье Яйцо"};
    public final static String[] TextRelicFeather = {"Phoenix Feather", "Перо Феникса"};
    public final static String[] TextRelicScarab = {"Jewel Scarab", "Драгоценный Скарабей"};
    public final static String[] TextRelicFruits = {"Cornucopia", "Рог Изобилия"};
    public final static String[] TextRelicMirror = {"Magic Mirror", "Магическое Зеркало"};
    public final static String[] TextRelicTrident = {"Neptune's Trident", "Трезубец Нептуна"};
    public final static String[] TextRelicBow = {"Elven Bow", "Эльфийский Лук"};
    public final static String[] TextRelicLamp = {"Magic Lamp", "Волшебная Лампа"};
    public final static String[] TextRelicGorgon = {"Head of Medusa", "Голова Медузы"};
    public final static String[] TextRelicRing = {"Enchanted Ring", "Зачарованное Кольцо"};
    public final static String[] TextRelicFlower = {"Stone Flower", "Каменный Цветок"};
    public final static String[] TextRelicClaw = {"Dragon Claw", "Коготь Дракона"};
    public final static String[] TextRelicChest = {"Flooded Chest", "Затопленный Сундук"};
    public final static String[] TextRelicCoin = {"Lucky Coin", "Счастливая Монетка"};
    public final static String[] TextRelicMask = {"Voodoo Mask", "Маска Вуду"};
    public final static String[] TextRelicGems = {"Time Crystals", "Кристаллы Времени"};
    public final static String[] TextRelicAxe = {"War Axe", "Топор Войны"};
    public final static String[] TextRelicCross = {"Golden Cross", "Золотой Крест"};
    public final static String[] TextRelicApple = {"Sapphire Apple", "Сапфировое Яблоко"};
    public final static String[] TextRelicPotion = {"Nature's Gifts", "Дары Природы"};
    public final static String[] TextRelicSkull = {"Warrior Helmet", "Шлем Воителя"};
    public final static String[] TextRelicMonsterChest = {"Mimic Chest", "Сундук Мимик"};
    public final static String[] TextRelicHorseshoe = {"Golden Horseshoe", "Золотая Подкова"};
    public final static String[] TextRelicKitty = {"Voodoo Kitty", "Котик Вуду"};
    public final static String[] TextRelicCandle = {"Mystery Candle", "Таинственная Свеча"};
    public final static String[] TextRelicBat = {"Vampire Bat", "Вампирка"};
    public final static String[] TextRelicHat = {"Magic Hat", "Волшебная Шляпа"};
    public final static String[] TextRelicFeatherWrite = {"Runes Feather", "Перо Начертателя"};
    public final static String[] TextRelicSphere = {"Sphere of the Sorcerer", "Сфера Волшебника"};
    public final static String[] TextRelicDragonColumn = {"Dragon's Column", "Драконья Колонна"};
    public final static String[] TextRelicRose = {"Eternal Rose", "Вечная Роза"};
    public final static String[] TextRelicSandglass = {"Sands of Time", "Пески Времени"};
    public final static String[] TextRelicMagicBook = {"Book of Magic", "Книга Магии"};
    public final static String[] TextRelicSealedScroll = {"Sealed Scroll", "Запечатанный Свиток"};
    public final static String[] TextRelicScullCandle = {"Ancient Candlestick", "Древний Подсвечник"};
    public final static String[] TextRelicRedPotion = {"Potion of Life", "Зелье Жизни"};
    public final static String[] TextRelicCursedKnife = {"Cursed Blade", "Проклятый Клинок"};
    public final static String[] TextRelicGoldenCat = {"Golden Cat", "Золотая Кошка"};
    public final static String[] TextRelicAncientCake = {"Ancient Cake", "Древний Тортик"};
    public final static String[] TextRelicDragonPipe = {"Dragon Pipe", "Трубка Дракона"};
    public final static String[] TextRelicRubyTree = {"Ruby Tree", "Рубиновое Дерево"};
    public final static String[] TextRelicAnchor = {"Forgotten Anchor", "Забытый Якорь"};
    public final static String[] TextRelicComb = {"Coral Comb", "Коралловая Расческа"};
    public final static String[] TextRelicPearl = {"Deep Pearl", "Глубинный Жемчуг"};
    public final static String[] TextRelicBottle = {"Ancient Elixir", "Древний Эликсир"};
    /**
     * Notice shown for found ingredients, plural in both languages and with no count slot.
     */
    public final static String[] TextRelicPartFound = {"Found Ingredients!", "Найдены Ингредиенты!"};

    public final static String[] TextRelics = {"Relics", "Реликвии"};
    public final static String[] TextBuild = {"Build", "Собрать"};
    public final static String[] TextIngredients = {"Ingredients", "Ингредиенты"};
    public final static String[] TextView = {"View", "Обзор"};

    /**
     * '%' is the gold amount offered for a video, so 50 gives '+50 gold for video!'. The turns
     * entries on the next two lines repeat the 'ходов'/'хода' split used by TextContinueTurns:
     * 'ходов' for 5 and up, 'хода' for 2 to 4.
     */
    public final static String[] TextRewardButton = {"+% gold for video!", "+% золота за видео!"};
    public final static String[] TextRewardTurns =  {"+% turns for video!", "+% ходов за видео!"};
    public final static String[] TextRewardTurnsA = {"+% turns for video!", "+% хода за видео!"};
    /**
     * TextRewardDoubleCoins and TextRewardDouble both speak of doubling; only the second carries
     * 'x2' and mentions a video.
     */
    public final static String[] TextRewardDoubleCoins = {"Double Gold!", "Удвоить золото!"};
    public final static String[] TextRewardDouble = {"x2 for video!", "x2 за видео!"};
    public final static String[] TextSettings = {"Settings", "Настройки"};

    public final static String[] TextNotCompleted = {"Not Completed", "Не пройдено"};
    public final static String[] TextCompleted = {"Completed", "Пройдено"};
    public final static String[] TextNew = {"New", "Новое"};
    /**
     * Russian uses the single word 'Награда' for TextGetReward, TextReward and TextCollect, with
     * or without '!', while the English forms differ.
     */
    public final static String[] TextGetReward = {"Get Reward!", "Награда!"};
    public final static String[] TextReward = {"Reward", "Награда"};

    /**
     * A two-sentence warning per column with no line break. The expedition's end is described, not
     * timed, here.
     */
    public final static String[] TextExpeditionRewardDescription = {"Expedition rewards disappear at the end of the expedition! Use them to complete the current expedition as many levels as possible!", 
                                                                    "Экспедиционные награды пропадают по окончании экспедиции! Используйте их чтобы пройти в текущей экспедиции как можно больше уровней!"};
    public final static String[] TextExpeditionBonusDescription = {"Choose a bonus buff that will last until the end of the expedition!", "Выберите усиление, которое будет действовать до конца экспедиции!"};
    public final static String[] TextRewardGain = {"Reward Received!", "Получена награда!"};
    /**
     * A multiplier label made only of 'x', a '%' slot and '!', so both columns are identical. A
     * factor of 3 reads 'x3!'.
     */
    public final static String[] TextRewardXGain = {"x%!", "x%!"};
    public final static String[] TextCollect = {"Get Reward", "Награда"};
    public final static String[] TextUnlock =  {"Unlock", "Открыть"};
    public final static String[] TextNotOffer = {"Do not offer", "Не предлагать"};
    public final static String[] TextQuests = {"Quests", "Задания"};
    /**
     * Bare labels for level, score and turns (this line and the next two), with no marker, so any
     * number shown with them is separate text.
     */
    public final static String[] TextLevel = {"Level", "Уровень"};
    public final static String[] TextScore = {"Score", "Очки"};
    public final static String[] TextTurns = {"Turns", "Ходы"};
    public final static String[] TextNext = {"Next", "Далее"};
    public final static String[] TextExit = {"Exit", "Выход"};
    public final static String[] TextEndArcade = {"Complete", "Завершить"};
    public final static String[] TextDailyReturnTomorrow = {"Tomorrow there will be new levels!",
                                                            "Завтра здесь будут новые уровни!"};
    public final static String[] TextCrystalPass = {"Crystal Pass", "Кристальный пропуск"};
    public final static String[] TextFeatures = {"Features:", "Особенности:"};
    /**
     * Built from string literals joined with '+', which is a constant expression that Java folds
     * at compile time, so each column is still one string. Each column has two '\n' breaks and
     * shows as three lines. The '150%' is a percent sign inside the sentence, not a number slot
     * like the '%' markers elsewhere.
     */
    public final static String[] TextCrystalPassFeatures = {"150% gold by level!\nTwo times more relic parts!\n" +
                                                            "Ability to continue the level for free with 6 moves!",       
                                                           "150% золота на уровне!\n" +
                                                           "В два раза больше найденных частей реликвий!\n" +
                                                           "Возможность бесплатно продолжить уровень с 6 ходами!"};
    /**
     * The price is fixed text per language, with its own currency in each column, and nothing in
     * this class computes it.
     */
    public final static String[] TextCrystalPassCost = {"1.99$", "119 рублей"};
    public final static String[] TextChangelog = {"Changes", "Изменения"};
    public final static String[] TextLastChanges = {"Last Changes:", "Последние изменения:"};
    /**
     * Changelog items are separated by '\n---\n', which places a dashed line between them. Both
     * columns list five items in the same order, the last being the request for feedback. The
     * blank line between the blocks is only layout; the comma after the English block is what
     * splits the two array entries.
     */
    public final static String[] TextChangelogContent = {"Added Repeat button to the game menu!\n---\n" +
                                                         "Now the bonus color can only be applied by its swapping or hammer!\n---\n" +
                                                         "Now when the crystal is collected under the chain, only the chain breaks!\n---\n" +
                                                         "Now the bonus color can be activated by swapping it with any crystal!\n---\n" +
                                                         "We will be grateful if you tell us about any errors in the game, or offer your tips for improving it!", 

                                                         "Добавлена кнопка перезапуска уровня в игровое меню!\n---\n" +
                                                         "Теперь бонус цвета может быть использован лишь с помощью его перемещения или молоточка!\n---\n" +
                                                         "Теперь при сборе кристалла под цепью ломается только цепь!\n---\n" +
                                                         "Теперь бонус цвета можно активировать, поменяв его местами с любым кристаллом!\n---\n" +
                                                         "Мы будем благодарны, если вы сообщите нам о любых ошибках в игре, " + 
                                                         "или предложите свои советы по её улучшению!"};
    /**
     * A single label per language that follows the changelog text.
     */
    public final static String[] TextChangelogReview = {"Review", "Оставить отзыв"};                                                                

    public final static String[] TextVideo = {"Video", "Видео"};                                                            
                                                        
    public final static String[] TextCompleteLevel = {"Complete level!", "Пройдите уровень!"};
    /**
     * '%' is the score target, placed second in English and after the verb in Russian; 5000 gives
     * 'Reach 5000 Score!'.
     */
    public final static String[] TextReachScore = {"Reach % Score!", "Наберите % очков!"};
    /**
     * Story lines for the pearl adventure: Intro A to C, Dialog A to E, then the completion,
     * chest-unlocked and not-yet-unlocked lines. None carries a marker or a line break.
     */
    public final static String[] TextPearlIntroA = {"Hello! It's me again - Cosmo! I need your help!", "Привет! Это снова я - Космо! Мне нужна твоя помощь!"};
    public final static String[] TextPearlIntroB = {"I came across this cave, and in it I found a chest. But I do not know how to open it!",
                                                    "Я наткнулся на эту пещеру, а в ней нашел сундук. Но я не знаю как его открыть!"};
    public final static String[] TextPearlIntroC = {"On it is a pearl lock and a large shell - try to collect pearls around!",
                                                    "На нем замок в виде жемчужины и большая ракушка - попробуй собрать жемчужины вокруг!"};
    public final static String[] TextPearlDialogA = {"Our efforts were not in vain! Chest as if attracts pearls!", "Наши усилия не прошли даром! Сундук словно притягивает жемчужины!"};
    public final static String[] TextPearlDialogB = {"Pearls more and more, just see how beautiful they are!", "Жемчужин все больше и больше, только посмотри какие они красивые!"};
    public final static String[] TextPearlDialogC = {"It seems the castle is slowly starting to give way!", "Кажется замок потихоньку начинает поддаваться!"};
    public final static String[] TextPearlDialogD = {"There are so many pearls already, I will guard them from thieves!",
                                                     "Жемчужин уже так много, я буду сторожить их от воришек!"};
    public final static String[] TextPearlDialogE = {"I feel there is very little left! What is waiting inside the chest?", "Чувствую, осталось совсем немного! Что же ждет внутри сундука?"};
    public final static String[] TextPearlCompletedA = {"We did it! Let's look inside!", "Мы сделали это! Давай заглянем внутрь!"};
    public final static String[] TextPearlDialogChestUnlocked = {"Thanks again for the help! I feel, soon we'll see each other again!", 
                                                                 "Еще раз спасибо за помощь! Чувствую, скоро мы вновь увидимся!"};
    public final static String[] TextPearlStillNotUnlocked = {"Lock does not lend itself to! Try to collect more pearls!", "Замок не поддается! Попробуй собрать больше жемчужин!"};
    public final static String[] TextReplay = {"Replay", "Заново"};

    /**
     * The '\n' separates the explanation from the hint to tap a box, in both languages.
     */
    public final static String[] TextDescriptionShopGemSet = {"Here you can change the appearance of the crystals in the game!\nClick on box to preview!", 
                                                              "Здесь вы можете изменить внешний вид кристаллов в игре!\nНажмите на ящик для предпросмотра!"};
    public final static String[] TextAdSettings = {"Ad Settings", "Настройки рекламы"};
    /**
     * Short tap hints for the same four bonuses as the TextBonus...Description entries near the
     * top. Here the crash hint comes first and the swap hint second, the reverse of the long
     * descriptions.
     */
    public final static String[] TextBonusCrashShortDescription = {"Tap any crystal to collect it", "Нажмите на кристалл, чтобы его собрать"};
    public final static String[] TextBonusSwapShortDescription = {"Tap any two crystals to swap it", "Нажмите на два кристалла, чтобы поменять их местами"};
    public final static String[] TextBonusLightningShortDescription = {"Tap any crystal to use lightning on it", "Нажмите на кристалл, чтобы использовать на нем молнию"};
    public final static String[] TextBonusColorShortDescription = {"Tap any crystal to collect all crystals of same color", "Выберите кристалл, чтобы собрать все такого же цвета"};

    /**
     * Three-line declaration of two strings, each with a '\n' between the congratulation and the
     * remark about other adventures.
     */
    public final static String[] TextCongratsLevelPackCompleted = 
    {"You completed your first adventure!\nOther adventures awaits us!",
    "Ты прошел свое первое приключение!\nНо нас ждут многие другие!"};

    public final static String[] TextAchievements = {"Achievements", "Достижения"};
    /**
     * Shortage messages for the two mode currencies named by TextAbyssCrystals and
     * TextRelaxSeashells.
     */
    public final static String[] TextNotEnoughCrystals = {"Not enough abyss crystals!", "Недостаточно кристаллов бездны!"};
    public final static String[] TextNotEnoughSeashells = {"Not enough seashells!", "Недостаточно морских ракушек!"};

    /**
     * The relax tutorial texts A, B and C; only A has a '\n', splitting its greeting from the
     * question.
     */
    public final static String[] TextTutorialRelaxA = {"Hello!\nI'm already at the beach, and you?", "Привет!\nЯ уже на пляже, а ты?"};
    public final static String[] TextTutorialRelaxB = {"Enjoy random levels without any restrictions on the turns!",
                                                       "Наслаждайся случайными уровнями без каких-либо ограничений по ходам!"};
    public final static String[] TextTutorialRelaxC = {"Get seashells for completing levels, exchange them for chests and unlock achievements!",
                                                       "Получай ракушки за прохождение уровней, обменивай их на сундучки с наградами и открывай достижения!"};                                                       
    public final static String[] TextBonus = {"Bonus", "Бонус"};
    public final static String[] TextRewardForThreeStars = {"Treasure for completing the level with three stars!", "Сокровище за прохождение уровня на три звезды!"};
    public final static String[] TextNotCompletedRewardVideo = {"Not finished rewarded video!", "Вы не досмотрели наградное видео!"};
    public final static String[] TextErrorLoginPlayServices = {"Error sign in", "Ошибка входа"};
    /**
     * Two words split across two lines by '\n', in reverse order in Russian
     * ('Осталось\nреликвий'). Any count shown next to it is not part of the text.
     */
    public final static String[] TextRelicsLeft = {"Relics\nleft", "Осталось\nреликвий"};
    /**
     * Third difficulty label, kept apart from TextNormal and TextHard at the top.
     */
    public final static String[] TextEasy = {"Easy", "Лёгкий"};
    public final static String[] TextCoinsGameRoom = {"Tokens", "Жетоны"};
    public final static String[] TextNotEnoughTokens = {"Not enough tokens", "Недостаточно жетонов"};
    /**
     * Two numbered markers: by the wording, '%1' is the number of relics needed and '%2' the
     * number held, and both columns use them in the same order. Since each starts with '%', a
     * replacement that looks only for a bare '%' would also hit these, so the digit must be
     * matched too. With 10 needed and 4 held, it reads 'You need to collect 10 relics ... You have
     * 4.'
     */
    public final static String[] TextReliquaryNotUnlocked = {"You need to collect %1 relics to unlock this mode! You have %2.\n" + 
                                                             "Relics can be collected by playing season levels!", 

                                                             "Нужно собрать %1 реликвий чтобы открыть этот режим! У вас %2.\n" + 
                                                             "Реликвии можно собрать, проходя сезонные уровни!"};  
    /**
     * The reliquary tutorial has two steps, A and B, and each column splits into two lines with
     * '\n'.
     */
    public final static String[] TextTutorialReliquaryA = {"Welcome to the Reliquary!\nFind all the pairs of relics!", "Добро пожаловать в Реликварий!\nНайди все одинаковые пары реликвий!"};
    public final static String[] TextTutorialReliquaryB = {"The game will end as you find the last pair!\nThe fewer turns you make, the more points you score!", 
                                                           "Игра закончится как только откроешь последнюю пару!\nЧем меньше ходов сделаешь - тем больше наберешь очков!"};
    public final static String[] TextCancel = {"Cancel", "Отмена"};
    public final static String[] TextNoAvailableTurns = {"No available turns!", "Нет доступных ходов!"};
    /**
     * The '\n' separates the name of the star line from the instruction to fill it.
     */
    public final static String[] TextStarFillDescription = {"This is a Star Line!\nFill it with the stars obtained for completing levels, and get a reward!", 
                                                             "Это звездная полоса!\nНаполни её звездами, получаемыми за прохождение уровней, и получи награду!"};
    public final static String[] TextObstacles = {"Obstacles", "Препятствия"};
    public final static String[] TextConditions = {"Conditions", "Условия"};
    public final static String[] TextGameModes = {"Game Modes", "Игровые режимы"};
    /**
     * The Russian column is three lines joined by '+' with two '\n', while the English column is
     * one line. The title in Latin letters appears in both.
     */
    public final static String[] TextSweetDreams = {"Try our new game - Cat's Sweet Dreams!", 
                                              "Попробуйте сыграть в нашу новую головоломку\n" + 
                                              "Cat's Sweet Dreams!\nПомогите коту Паттину распутать линии!"};
    public final static String[] TextReset = {"Reset", "Сброс"};
    /**
     * A seven-line notice in each column, one rule per line joined with '\n', and the lines of the
     * two columns match one to one in order. Each '\n' ends its line inside the literal, so the
     * '+' joins add no separator of their own.
     */
    public final static String[] TextResetDataDescription = 
    {"Here you can completely reset your progress:\n" +
    "All levels, gold, items and rewards will be reset to zero.\n" +
    "Disabling ads and crystal pass will be saved!\n" +
    "Attention - this action is irreversible!\n" +
    "After resetting, the game will close and it will need to be restarted.\n" + 
    "To reset, you need a connected game services account and the internet!\n" +
    "In case of any problems, immediately write to us by mail!", 

    "Здесь вы можете полностью сбросить ваш прогресс:\n" + 
    "Все уровни, золото, вещи и награды обнуляются.\n" + 
    "Отключение рекламы и кристальный пропуск сохраняются!\n" + 
    "Внимание - это действие необратимо!\n" + 
    "После сброса игра закроется, и её нужно будет перезапустить.\n" + 
    "Для сброса нужен подключенный аккаунт игровых сервисов и интернет!\n" + 
    "В случае любых возникших проблем сразу пишите нам на почту!"};
    /**
     * '%' is the remaining click count, so 3 gives 'Click 3 more times!'.
     */
    public final static String[] TextClickNMoreTimes = {"Click % more times!", "Нажмите еще % раз!"};
    public final static String[] TextWait = {"Wait closing", "Ожидайте закрытия"};
    public final static String[] TextRestorePurchases = {"Restore purchases", "Восстановить покупки"};
    public final static String[] TextErrorReinitBilling = {"Error initialize, try again", "Ошибка инициализации, попробуйте снова"};
    /**
     * The counts 'five' and '24 hours' are only words in the text; no count or duration field
     * exists in this class.
     */
    public final static String[] TextWatchVideosToDisableAds = {"Watch all five reward videos to turn off ads between levels for 24 hours!", "Просмотрите все пять наградных видео, чтобы отключить рекламу между уровнями на 24 часа!"};
    /**
     * Ends with ': ' after a '\n', so an hours value appended directly lands on the second line; 5
     * gives a second line reading 'Hours to go: 5'.
     */
    public final static String[] TextTemporaryDisabledAds = {"Ads between levels are temporarily disabled!\nHours to go: ", "Реклама между уровнями временно отключена!\nОсталось часов: "};
    public final static String[] TextRewardVideosWindowDescription = {"Get rewards for watching videos!\nResetting is done daily!", "Получайте награды за просмотр видео!\nСброс производится ежедневно!"};
    /**
     * Close in meaning to TextRewardVideoError further down, but the two differ slightly in
     * wording and are separate arrays.
     */
    public final static String[] TextErrorWatchVideo = {"The reward video is not ready yet, wait and check your internet connection!", "Наградное видео еще не готово, подождите и проверьте интернет соединение!"};
    /**
     * The chest puzzle texts run through TextPuzzleChest. The two unlock hints name different
     * puzzle kinds: buttons here and matching pairs on the next line.
     */
    public final static String[] TextUnlockChestPuzzleButtons = {"Open the chest by turning on all the buttons!", "Откройте сундук, включив все кнопки!"};
    public final static String[] TextUnlockChestPuzzleRelics = {"Open the chest by finding all matching pairs!", "Откройте сундук, найдя все одинаковые пары!"};
    public final static String[] TextUnlockForVideo = {"Open for video", "Открыть за видео"};
    public final static String[] TextPuzzleChest = {"Chest puzzle", "Головоломка"};
    public final static String[] TextRewardVideoError = {"The reward video is not ready yet, please wait and check your internet connection", "Наградное видео еще не готово, пожалуйста, подождите и проверьте подключение к интернету"};
    public final static String[] TextExpedition = {"Expedition", "Экспедиция"};
    /**
     * TextWins and TextWinsA share the English 'Wins'. Russian has 'Победы' here and 'Побед' in
     * TextWinsA, which are the nominative and genitive plural; the genitive is the form used after
     * a number such as 5, as in '5 побед'.
     */
    public final static String[] TextWins = {"Wins", "Победы"};
    public final static String[] TextAttempts = {"Attempts", "Попытки"};
    public final static String[] TextRecord = {"Your Record", "Ваш рекорд"};
    public final static String[] TextWinsA = {"Wins", "Побед"};
    public final static String[] TextInfo = {"Info", "Инфо"};
    /**
     * Five lines per column, built by '+' joins. The first literal holds two lines and the others
     * one each, and the Russian column follows the same breaks.
     */
    public final static String[] TextExpeditionInfo = {"Welcome to expeditions!\nIn this game mode, you need to complete as many levels as possible, up to three defeats.\n" + 
    "For victories, you get power-ups and bonuses.\n" + 
    "Expeditions cannot use bonuses from the main game, here are separate bonuses received during expeditions.\n" +
    "After the end of the expedition, all bonuses and power-ups are reset!", 

    "Добро пожаловать в экспедиции!\nВ этом игровом режиме вам нужно пройти как можно больше уровней, вплоть до трех поражений.\n" +
    "За победы вы получаете усиления и бонусы.\n" + 
    "В экспедициях нельзя использовать бонусы из основной игры, здесь отдельные бонусы полученные во время экспедиций.\n" + 
    "После окончания экспедиции все бонусы и усиления сбрасываются!"};

    public final static String[] TextReplayNotAvailableInExpedition = {"Not available in expeditions", "Недоступно в режиме экспедиций"};
    public final static String[] TextSelect = {"Select", "Выбрать"};
    
    /**
     * The expedition bonus texts come in pairs: a long sentence named ...Description and a short
     * label named ...ShortDescription. Amounts such as 'Extra turn' are words here, not '%' slots.
     */
    public final static String[] TextExpeditionBonusTurnsDescription = {"Extra turn at the start of the level!", "Дополнительный ход при старте уровня!"};
    public final static String[] TextExpeditionBonusTurnsShortDescription = {"Extra turn", "Дополнительный ход"};

    public final static String[] TextExpeditionBonusCollectGemsOnStartDescription = {"Collects three random crystals at the start of the level!", 
                                                                                    "Собирает три случайных кристалла на старте уровня!"};
    public final static String[] TextExpeditionBonusCollectGemsOnStartShortDescription = {"Crush at the start", "Сбор на старте"};

    /**
     * Not the same as TextExpeditionBonusCollectGemsOnTurnsDescription further down. That name
     * differs by one 's', and its text describes a crystal every fourth turn instead of one on
     * each match. The '4 less turns' here is plain text.
     */
    public final static String[] TextExpeditionBonusCollectGemsOnTurnDescription = {"Additionally collects a random crystal when you make a match, but you will have 4 less turns!", 
                                                                                    "Дополнительно собирает случайный кристалл, когда вы собираете кристаллы в ряд, но у вас будет на 4 хода меньше!"};
    public final static String[] TextExpeditionBonusCollectGemsOnTurnShortDescription = {"Crush on match", "Дополнительный сбор кристалла"};

    /**
     * The reduction is spelled out as 'one third' in English and 'на треть' in Russian, with no
     * marker.
     */
    public final static String[] TextExpeditionBonusColorBonusOnStartDescription = {"At the start of the game, a random crystal will be a color bonus, but you will have one third less turns!",
                                                                                    "На старте игры случайный кристалл будет бонусом цвета, но у вас будет на треть меньше ходов!"};
    public final static String[] TextExpeditionBonusColorBonusOnStartShortDescription = {"Color bonus at start", "Бонус цвета на старте"};

    /**
     * The Russian column writes the reduction as '10%' while the English spells out 'one tenth'.
     * That '%' is part of the sentence, not a number slot, and the lightning entry below is
     * written the same way.
     */
    public final static String[] TextExpeditionBonusSplashBonusOnStartDescription = {"At the start of the game, a random crystal will be a splash bonus, but you will have one tenth less turns!",
                                                                                    "На старте игры случайный кристалл будет бонусом бомбочкой, но у вас будет на 10% меньше ходов!"};
    public final static String[] TextExpeditionBonusSplashBonusOnStartShortDescription = {"Splash bonus at start", "Бонус бомбочка на старте"};

    public final static String[] TextExpeditionBonusLightningBonusOnStartDescription = {"At the start of the game, a random crystal will be a lightning bonus, but you will have one tenth less turns!",
                                                                                        "На старте игры случайный кристалл будет бонусом молнией, но у вас будет на 10% меньше ходов!"};
    public final static String[] TextExpeditionBonusLightningBonusOnStartShortDescription = {"Lightning bonus at start", "Бонус молния на старте"};

    /**
     * 'Every fourth turn' is a plain word in both columns. The matching short label is on the next
     * line.
     */
    public final static String[] TextExpeditionBonusCollectGemsOnTurnsDescription = {"Collects a random crystal every fourth turn!",
                                                                                     "Собирает случайный кристалл каждый четвертый ход!"};
    public final static String[] TextExpeditionBonusCollectGemsOnTurnsShortDescription = {"Crush at the turns", "Сбор на ходах"};

    public final static String[] TextExpeditionCumulativeBonuses = {"The effects of the same bonuses are cumulative!",
                                                                    "Эффекты от одинаковых бонусов суммируются!"};
    public final static String[] TextExpeditionBonus = {"Expedition Bonus", "Экспедиционный бонус"};
    /**
     * The signs are part of the text, so the value placed at '%' is the bare amount: 2 gives '+2
     * extra turns!' here and '-2 turns!' on the next line.
     */
    public final static String[] TextExtraTurns = {"+% extra turns!", "+% дополнительных ходов!"};
    public final static String[] TextMinusTurns = {"-% turns!", "-% ходов!"};

    /**
     * Two sentences split by '\n' in each column, so the apology shows on its own line.
     */
    public final static String[] TextPrevExpeditionVersionFinished = {"An update has been released in expeditions and in order to avoid errors, your current expedition has been completed.\nWe apologize for any inconvenience caused!", 
                                                                      "В экспедициях вышло обновление и с целью избежания ошибок ваша текущая экспедиция завершена.\nПриносим извинения за доставленные неудобства!"};

    /**
     * The Russian column shortens the label with a hyphen ('конф-ти'), unlike the full English
     * title.
     */
    public final static String[] TextPrivacyPolicy = {"Privacy Policy", "Политика конф-ти"};

}

package com.dalvatix.forgotten_treasure_2.scenes;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.Achievments;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.Condition;
import com.dalvatix.forgotten_treasure_2.logic.levels.Levels;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.grid.Gem;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.Barrier;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierBlock;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierCave;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.BarrierRelictFall;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.Chain;
import com.dalvatix.forgotten_treasure_2.objects.grid.barriers.Ice;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.LabelWrapped;
import com.dalvatix.forgotten_treasure_2.objects.gui.ScoreTooltip;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.ButtonItem;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowArcadeEnded;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowChestFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowGameEnded;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowLevelComplete;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowTreasureFound;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.WindowTryUseBonuses;
import com.dalvatix.forgotten_treasure_2.objects.treasures.TreasureData;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;

import java.util.ArrayList;

public class SceneGame extends Scene
{
	private static final float MAX_COMBO_NUM = 5;
	
	// Основные элементы игры
	private Background _Background = null;
	
	// Элементы интерфейса
	private DisplayObject _GridBackground;
	private DisplayObject _SpriteInterface;
	private DisplayObject _SpriteGems;
	private DisplayObject _SpriteBurningGems;
	private DisplayObject _SpriteBarriers;
	
	private DisplayObject _PanelStatus;
	private DisplayObject _PanelBonus;
	
	protected ArrayList<ButtonItem> _ButtonsBonus = new ArrayList<ButtonItem>();
	
	private Label _LabelScore = null;
	private Label _LabelTime = null;	
	private Label _LabelTurns = null;
		
	protected Button _ButtonBack = null;
	
	private ArrayList<Condition> _Conditions = new ArrayList<Condition>(); // Условия уровня
	
	// Основные элементы уровня
	private ArrayList<Integer> _GemTypes = new ArrayList<Integer>(); // Типы самоцветов
	
	private DisplayObject[][] _GridCeils = null;	// Ячейки поля
	protected Gem[][] _Gems = null;						// Самоцветы на поле
	private Barrier[][] _Barriers = null;			// Препятствия на поле
	private Gem _ActiveGem = null;						// Выбранный самоцвет
	private ArrayList<Gem> _DisappearingGems = new ArrayList<Gem>(); // Разрушаемые самоцветы
	private ArrayList<Gem> _GemsToNotDelete = new ArrayList<Gem>(); // Самоцветы, которые нельзя удалить
	private ArrayList<Gem> _GemsToForceDelete = new ArrayList<Gem>(); // Самоцветы, которые нужно принудительно удалить
	
	/**
	 * This starts as true so that a match check not caused by a player swap never tries to swap
	 * back a null pair.
	 */
	private boolean _MatchesFoundAfterGemsSwapped = true;// Найдены ли были совпадения после свапа пары самоцветов
	private Gem _SwappedGemA = null; // Первые самоцвет пары, к-е были недавно свапнуты
	private Gem _SwappedGemB = null; // Вторые самоцвет пары, к-е были недавно свапнуты
	
	private boolean _IsGameEnded = false; // True когда состояние текущей игры - game over
	private boolean _IsGemsMoved = false; // True когда самоцветы в движении (необходимо искать совпадения/новые элементы)
	private boolean _NeedToCheckAvailableTurns = false; // True когда необходимо проверить наличие доступных ходов
	
	protected int _Score = 0; // Игровые очки
	private int _ComboNum = 1; // Коэффициент сomboнакоплений
	
	private int _Turns = 0; // Кол-во сделанных ходов
	private boolean _NeedToIncreaseTurnOnMatches = false; // Когда необходимо увеличить кол-во turns, если будет найдено совпадение
	
	private int _DifficultValueOfBarriers = 0; // Сложность препятствий уровня (для рейтинга)
	private int _ScoreGoal = 0; // Score condition's goal, kept for the rating once the condition is met
	
	private int _ActivatedBonusType = -1;// Тип бонуса, который сейчас активирован игроком
	
	private final static int TIME_TO_HINT = 200;
	private float _TimerHint = TIME_TO_HINT; // Промежуток времени, через который подсказка появится
	private Gem _GemHint = null; // Самоцвет-подсказка, свап которого позволит составить совпадение
	
	// Конструктор
	public SceneGame()
	{
		// The order matters. InitGridSettings must run first because all layout uses GemSize and
		// the offsets. InitializeGrid runs while _Barriers is still null, so gems fill every cell.
		// InitGameType then creates barriers, and those remove the gems standing on them.
		GoogleApi.Get().ReloadAchievmentBuffer();
		
		// Включение фоновой музыки
		GameSound.PlayBackgroundMusic(GameSound.MusicGameBackground);	
		
		// Инициализация
		InitGridSettings();
		InitBackground();
		InitSprites();
		InitInterfaceElements();
		InitGemTypes();
		InitializeGrid();
		InitGameType();
	}
	
	private void InitGemTypes()
	{
		for(int i =0;i<6;i++)
			_GemTypes.add(i);
		// Removing one of the six types leaves five gem colours for this game.
		_GemTypes.remove((int)Math.floor(Math.random() * 6));
	}
	
	// Инициализация спрайтов
	private void InitSprites()
	{
		_SpriteInterface = new DisplayObject();
		AddChild(_SpriteInterface);
		
		_SpriteGems = new DisplayObject();
		AddChild(_SpriteGems);
		
		_SpriteBurningGems = new DisplayObject();
		AddChild(_SpriteBurningGems);
		
		_SpriteBarriers = new DisplayObject();
		AddChild(_SpriteBarriers);
	}
	
	// Инициализация таймера
	private void InitTimer(float time)
	{
		_LabelTime = new Label(Fonts.Font);
		_PanelStatus.AddChild(_LabelTime);
		_LabelTime.SetCenterCoef(0.5f, 0.65f);
	}
	
	// Инициализация фона
	private void InitBackground()
	{
		_Background = new Background();
		_Background.DisableSnow();
		
		AddChild(_Background);
	}
	
	// Инициализация элементов интерфейса
	private void InitInterfaceElements()
	{
		InitGridBackground();
		InitButtonBack();
		InitBonusPanel();
		InitStatusPanel();
	}
	
	private void InitStatusPanel()
	{
		_PanelStatus = new DisplayObject(TextureInterface.TexPanelScore);
		_PanelStatus.ScaleToWidth(0.2f);
		_PanelStatus.SetH(_GridBackground.GetH() * 0.35f );
		_PanelStatus.SetX(_GridBackground.GetX() - _PanelStatus.GetW() * 1.025f );
		_PanelStatus.SetY(_GridBackground.GetY());
		_SpriteInterface.AddChild(_PanelStatus);
		
		_LabelScore = new LabelWrapped("" + _Score,Fonts.Font,_PanelStatus.GetW() * 0.9f);
		_PanelStatus.AddChild(_LabelScore);
		_LabelScore.SetCenterCoef(0.5f, 0.25f);
	}
	
	private void InitBonusPanel()
	{
		_PanelBonus = new DisplayObject(TextureInterface.TexPanelBonuses);
		_PanelBonus.ScaleToWidth(0.2f);
		_PanelBonus.SetH(_GridBackground.GetH() * 0.48f );
		_PanelBonus.SetX(_GridBackground.GetX() - _PanelBonus.GetW() * 1.025f );
		_PanelBonus.SetY(_GridBackground.GetY() + _GridBackground.GetH() * 0.34f);
		_SpriteInterface.AddChild(_PanelBonus);
		
		InitBonusButtons();
	}
	
	private void InitBonusButtons()
	{
		for(int i=0;i<4;i++)
		{
			ButtonItem buttonBonus = new ButtonItem(0.08f,i,false);
			_PanelBonus.AddChild(buttonBonus);
			// The buttons sit in a 2x2 grid. Index 3, for example, lands at (0.75, 0.67).
			buttonBonus.SetCenterCoef(0.25f + (i%2) * 0.5f,
									0.2f + (float)(Math.floor(i / 2) * 0.47f));
			_ButtonsBonus.add(buttonBonus);
		}
	}
	
	// Инициализация кнопки Back
	private void InitButtonBack()
	{
		_ButtonBack = new Button(TextureInterface.TexButton);
		_ButtonBack.ScaleToWidth(0.2f);
		_ButtonBack.SetText(Vocab.TextBack[Vocab.Lang], Fonts.Font, 0.5f, 0.45f);
		_ButtonBack.SetX(_GridBackground.GetX() - _ButtonBack.GetW() * 1.025f );
		_ButtonBack.SetY(_GridBackground.GetY() + _GridBackground.GetH() - _ButtonBack.GetH());
		_SpriteInterface.AddChild(_ButtonBack);
	}
	
	private void InitGridBackground()
	{
		_GridBackground = new DisplayObject(TextureInterface.TexGridBackground);
		// The background is 5% larger than the grid and shifted back by 2.5% on each axis, so the
		// grid sits centred in it.
		_GridBackground.SetSize(
				9 * LevelSettings.GemSize * 1.05f,
				7 * LevelSettings.GemSize * 1.05f);
		_GridBackground.SetPosition(
				LevelSettings.OffsetX - _GridBackground.GetW() * 0.025f,
				LevelSettings.OffsetY - _GridBackground.GetH() * 0.025f);
		_SpriteInterface.AddChild(_GridBackground);
		
		// Задать фону поля ячейки игровой сетки
		InitGridCeils();
	}
	
	private void InitGridCeils()
	{
		// Создание ячеек игрового поля
		_GridCeils = new DisplayObject[9][7];
		
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				_GridCeils[i][j] = new DisplayObject(TextureInterface.TexGridCeil);
				_GridCeils[i][j].SetSize(LevelSettings.GemSize, LevelSettings.GemSize);
				// Cells are children of the background, so their positions are relative to it.
				_GridCeils[i][j].SetPosition(
						LevelSettings.OffsetX - _GridBackground.GetX() + i * LevelSettings.GemSize,
						LevelSettings.OffsetY - _GridBackground.GetY() + j * LevelSettings.GemSize);
				_GridBackground.AddChild(_GridCeils[i][j]);
			}
	}
	
	// Инициализация для соответствующего типа игры
	private void InitGameType()
	{
		// Создание области для хранения препятствий
		_Barriers = new Barrier[9][7]; 
		
		switch(LevelSettings.GameType)
		{
		case 0: // Аркадный режим
			InitConditions("1:360");
			InitLevelDescription();
			break;
		case 1:  // Игра по уровню
			InitConditions(Levels.GetLevel(LevelSettings.LevelPackId, LevelSettings.LevelId));
			InitLevelDescription();
		}
	}
	
	private void InitLevelDescription()
	{
		String description = "";
		
		// Вывод начальных условий уровня
		switch(LevelSettings.GameType)
		{
		case 0: // Аркадный режим
			description = Vocab.TextDescriptionArcade[Vocab.Lang].replace("%",""+GetConditionValue(1) / 60);
			break;
		case 1:  // Игра по уровню
			if(HasCondition(3) && IsDestroyableBarrierExists())
				description += Vocab.TextDescriptionConditionBarriers[Vocab.Lang] + "\n";
			if(HasCondition(0))
				description += Vocab.TextDescriptionConditionScore[Vocab.Lang].replace("%",""+GetConditionValue(0)) + "\n";
			if(HasCondition(1))
				description += Vocab.TextDescriptionConditionTime[Vocab.Lang].replace("%",""+GetConditionValue(1) / 60) + "\n";
			if(HasCondition(2))
				description += Vocab.TextDescriptionConditionTimeRestore[Vocab.Lang] + "\n";
			if(HasCondition(4))
				description += Vocab.TextDescriptionConditionTurns[Vocab.Lang].replace("%",""+GetConditionValue(4)) + "\n";
			break;
		}
		
		WindowGui.Get().AddWindow(new WindowText(description));
	}
	
	private boolean IsDestroyableBarrierExists()
	{
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Barriers[i][j] != null && !_Barriers[i][j].IsCave())
					return true;
			}
		return false;
	}
	
	// Инициализация условий уровня
	private void InitConditions(String conditions)
	{
		// The format is "type:value" pairs joined by colons, and a trailing unpaired item is
		// ignored. The value for type 3 is a barrier map, not a number. The type 3 condition is
		// added only if the map holds a barrier that is not a cave.
		String[] params = conditions.split(":");		
		
		for(int i=0;i<params.length/2;i++)
		{
			int conditionType = Integer.parseInt(params[i * 2]);
			if(conditionType == 3)
			{
				InitBarriers(params[i * 2 + 1]);
				if(IsDestroyableBarrierExists())
				{
					_Conditions.add(new Condition(3,0));
					CalculateDifficultValueOfBarriers();
				}
			}
			else			
				_Conditions.add(new Condition(Integer.parseInt(params[i * 2]), Integer.parseInt(params[i * 2 + 1])));
		}
		_ScoreGoal = GetConditionValue(0);
		
		if(HasCondition(1))
		{			
			// Time is stored at 60 per displayed unit. The arcade "1:360" becomes 21600 and is
			// shown as 360.
			GetConditionOfType(1).Value *= 60;
			
			// Инициализация таймера
			InitTimer(GetConditionValue(1));
			
		}
		if(HasCondition(4))
		{
			// Инициализация Label с числом доступных turns
			InitTurnsLabel();
		}
	}
	
	private void CalculateDifficultValueOfBarriers()
	{
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Barriers[i][j] != null && !_Barriers[i][j].IsCave())
					_DifficultValueOfBarriers += _Barriers[i][j].GetDifficultValue();
			}
		// A floor of 8 keeps the turn thresholds in CalculateLevelRating from dropping below 8 and
		// 12.
		if(_DifficultValueOfBarriers < 8)
			_DifficultValueOfBarriers = 8;
	}
	
	private void InitTurnsLabel()
	{
		_LabelTurns = new Label(Fonts.Font);
		_PanelStatus.AddChild(_LabelTurns);
		_LabelTurns.SetCenterCoef(0.5f, 0.65f);
	}
	
	// Инициализация препятствий
	private void InitBarriers(String level)
	{
		for(int j = 0; j < 7; j++)
			for(int i =0; i < 9; i++)
			{
				// The map is read row by row at 9 characters per row, so it needs at least 63
				// characters. Any other character leaves the cell free.
				char id = level.charAt(j * 9 + i);
				switch(id)
				{
				case 'v': // Падающая реликвия
					CheckAndRemoveGem(i, j);
					_Barriers[i][j] = new BarrierRelictFall(i, j);
					break;
				case '1': // Слабый лёд
					_Barriers[i][j] = new Ice(i, j, 0);
					break;
				case '2': // Прочный лёд
					_Barriers[i][j] = new Ice(i, j, 1);
					break;
				case '3': // Цепь (тип 0)
					_Barriers[i][j] = new Chain(i, j, 0);
					break;					
				case '4': // Цепь (тип 1)
					_Barriers[i][j] = new Chain(i, j, 1);
					break;					
				case '5': // Цепь (тип 2)
					_Barriers[i][j] = new Chain(i, j, 2);
					break;					
				case '6': // Пещера
					CheckAndRemoveGem(i, j);
					// A cave removes its cell sprite, so the cell shows as a hole.
					_GridBackground.RemoveChild(_GridCeils[i][j]);
					_Barriers[i][j] = new BarrierCave();
					break;					
				case '7': // Разрушаемый камень
					CheckAndRemoveGem(i, j);
					_Barriers[i][j] = new BarrierBlock(0, i, j);
					break;					
				case '8': // Прочный разрушаемый камень
					CheckAndRemoveGem(i, j);
					_Barriers[i][j] = new BarrierBlock(1, i, j);
					break;					
				case '9': // Очень прочный разрушаемый камень
					CheckAndRemoveGem(i, j);
					_Barriers[i][j] = new BarrierBlock(2, i, j);
					break;					
				}
				
				if(_Barriers[i][j] != null)
					_SpriteBarriers.AddChild(_Barriers[i][j]);
			}
	}
	
	private void CheckAndRemoveGem(int i, int j)
	{
		// Если на препятствие встал самоцвет - удалить его
		if(_Gems[i][j] != null)
		{
			_SpriteGems.RemoveChild(_Gems[i][j]);
			_Gems[i][j] = null;
		}
	}
	
	// Инициализация настроек поля с самоцветами
	private void InitGridSettings()
	{
		// Seven rows take 87.5% of the height, unless nine columns would then exceed 67.5% of the
		// width. For example, at 1280x720, GemSize is 720*0.875/7 = 90 and 810 ≤ 864, so it stays
		// 90. OffsetX is then (1280-810)*0.85 = 399.5 and OffsetY is (720-630)/2 = 45.
		LevelSettings.GemSize = Globals.Height * 0.875f / 7;
		if(LevelSettings.GemSize * 9 > Globals.Width * 0.675f)
			LevelSettings.GemSize = Globals.Width * 0.675f / 9;
		
		LevelSettings.OffsetX = (Globals.Width - LevelSettings.GemSize * 9) * 0.85f;
		LevelSettings.OffsetY = (Globals.Height - LevelSettings.GemSize * 7) / 2;
	}
	
	@Override
	public void Update()
	{
		super.Update();
		
		// Проверять собраны ли самоцветы
		CheckMatches();
		
		// Обновление разрушаемых самоцветов
		UpdateDisappearingGems();
		
		// Обновление препятствий
		UpdateBarriers();
		
		// Match handling and cleanup keep running while windows are open. Conditions, controls and
		// the interface only run with no window shown.
		if( WindowGui.Get().IsEmpty() ) // Если нет окон
		{
			UpdateConditions();		
			UpdateControls();
			UpdateInterface();
		}	
	}
	
	private void UpdateHintTimer()
	{
		if(_GemHint == null)
			{
			if(_TimerHint > 0)
				_TimerHint -= Globals.DeltaTime;
			// Using a separate if lets the hint appear in the same frame the countdown reaches
			// zero.
			if(_TimerHint <= 0)
			{
				_TimerHint = TIME_TO_HINT;
				FindHint();
			}
		}
	}
	
	// Поиск самоцветов для подсказки
	private void FindHint()
	{
		Gem[] result = GetPairOfGemsForMatch();
		if(result != null)
		{
			_GemHint = result[0];
			if(_GemHint != null)
				_GemHint.Activate();
		}
	}
	
	// Сброс подсказки
	private void ResetHint()
	{
		if( _GemHint != null )
		{
			_GemHint.Deactivate();
			_GemHint = null;
		}
			
		
		_TimerHint = TIME_TO_HINT;
	}
	
	// Получение 2-х самоцветов, которые необходимо соединить 1 раз, чтобы получить совпадение
	protected Gem[] GetPairOfGemsForMatch()
	{
		Gem[] result = new Gem[2];
		
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				// Проверить есть ли комбо по горизонтали и
				// вертакали, если самоцвет переместить ячейкой выше/ниже, левее/правее
				int targetI = i;
				int targetJ = j;
				boolean matchFound = false;			
				if(CheckCombinationsIfMove(i, j, 1, 0))
				{
					matchFound = true;
					targetI = i + 1;
				}
				else
					if(CheckCombinationsIfMove(i, j, -1, 0))
					{
						matchFound = true;
						targetI = i - 1;
					}
					else
						if(CheckCombinationsIfMove(i, j, 0, 1))
						{
							matchFound = true;
							targetJ = j + 1;
						}
						else
							if(CheckCombinationsIfMove(i, j, 0, -1))
							{
								matchFound = true;
								targetJ = j - 1;
							}
				
				if(matchFound)
				{						
					// Проверка совпадения еще раз
					Gem swap;
					// The swap is made only in the array to see which gem would sit in a match. It
					// is undone before returning. result[0] is the gem that will be highlighted,
					// and when both qualify the target gem wins.
					swap = _Gems[i][j];
					_Gems[i][j] = _Gems[targetI][targetJ];
					_Gems[targetI][targetJ] = swap;
					ArrayList<Gem> matches = new ArrayList<Gem>();
					matches.addAll(GetHorizontalMatches());
					matches.addAll(GetVerticalMatches());							
					if(matches.contains(_Gems[i][j]))
					{
						result[0] = _Gems[i][j];
						result[1] = _Gems[targetI][targetJ];
					}
					if(matches.contains(_Gems[targetI][targetJ]))
					{
						result[0] = _Gems[targetI][targetJ];
						result[1] = _Gems[i][j];
					}
					swap = _Gems[i][j];
					_Gems[i][j] = _Gems[targetI][targetJ];
					_Gems[targetI][targetJ] = swap;
									
					return result;
				}
			}	
		
		return null;
	}
	
	// Обновление интерфейса
	private void UpdateInterface()
	{
		UpdateLabels();
		
		// Кнопка назад
		UpdateButtonBack();
				
		// Обновление всех бонусных кнопок
		UpdateBonusButtons();
	}
	
	// Обновление бонусных кнопок
	protected void UpdateBonusButtons()
	{
		for(int i=0;i<_ButtonsBonus.size();i++)
		{
			ButtonItem buttonBonus = _ButtonsBonus.get(i);
			if(buttonBonus.IsPressed()) // Нажатие на кнопку
			{
				// The button index is compared with the active bonus type, so the order of the
				// buttons must match the item types.
				if(_ActivatedBonusType == i)
				{
					// Отменить активацию бонуса
					DeactivateBonus();
				}
				else
				{
					// Активация бонуса
					ActivateBonus(buttonBonus.GetItemType());
				}
			}
			buttonBonus.SetActive(i == _ActivatedBonusType);
		}
	}
	
	// Отменить активацию бонуса, возврат потраченных игроком ресурсов
	private void DeactivateBonus()
	{
		// The item was spent on activation, so cancelling gives it back.
		PlayerData.Get().ChangeItemNum(_ActivatedBonusType, 1);
		
		_ActivatedBonusType = -1;
	}
	
	
	private void UpdateBarriers()
	{
		// Перебор всех препятствий и удаление разрушенных
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Barriers[i][j] != null  && _Barriers[i][j].IsToDelete())
				{
					_SpriteBarriers.RemoveChild(_Barriers[i][j]);
					_Barriers[i][j] = null;
				}
			}
		
	}
	
	private void UpdateConditions()
	{
		// Once the game has ended, EndGame runs on the first frame with no window open, so the
		// scene changes only after the result windows are closed.
		if(!_IsGameEnded) // Если игра не окончена - проверяем её условия
			for(int i=0;i<_Conditions.size();i++)
			{
				Condition condition = _Conditions.get(i);
				switch(condition.Type)
				{
				case 1: // Обработчик условия - время
					UpdateTimer();
					break;
				case 0: // Обработчик условия - очки
					CheckScore();
					break;
				case 3: // Обработчик условия - уничтожить препятствия
					CheckBarriersDestroyed();
					break;
				case 4: // Обработчик условия - ограниченное  кол-во turns
					CheckTurns();
					break;
				}			
			}
		
		// Игра окончена - выход из сцены
		else
			EndGame();
	}
	
	private void CheckTurns() 
	{
		if(!_IsGameEnded)
		{
			// Game over for time or turns waits for the board to settle, so cascades still count.
			if(_Turns >= GetConditionValue(4))
				if(IsGemsAtDestination())
				{
					OnGameOver();
				}
		}
	}

	private void ActivateBonus(int bonusType)
	{
		// Проверка на то, есть ли бонусы данного типа
		if(PlayerData.Get().GetItemNum(bonusType) != 0)
		{
			// Списать бонус
			if(_ActivatedBonusType == -1)
			{
				_ActivatedBonusType = bonusType;
				PlayerData.Get().ChangeItemNum(bonusType, -1);
			}
		}
	}

	private void CheckBarriersDestroyed()
	{
		if(!IsDestroyableBarrierExists() && IsGemsAtDestination())
			RemoveConditionOfType(3);
	}

	private void CheckScore()
	{
		if(_Score >= GetConditionValue(0))
			if(IsGemsAtDestination())
				RemoveConditionOfType(0);
	}

	private void UpdateTimer()
	{
		if(!_IsGameEnded)
		{
			Condition condition = GetConditionOfType(1);
			condition.Value -= Globals.DeltaTime;
			// Clamping to 0 lets the exact check below fire. The label shows Value/60, truncated.
			if(condition.Value < 0)
				condition.Value = 0;
			_LabelTime.SetText(new StringBuilder().append((int)condition.Value / 60).toString());
			_LabelTime.SetCenterCoefX(0.5f);
			
			// Условие окончания игры: ноль секунд игрового времени
			if(condition.Value == 0)
				if(IsGemsAtDestination())
					OnGameOver();
		}
	}
	
	// Обработчик успешного прохождения уровня
	private void OnLevelCompleted()
	{
		_IsGameEnded = true;
		
		LevelSettings.AlreadyFailedLevel = false;
		
		// Reading the rating back makes the reward follow the stored rating rather than
		// currentRating.
		int oldRating = PlayerData.Get().GetLevelRating(LevelSettings.LevelPackId, LevelSettings.LevelId);
		int currentRating = CalculateLevelRating();
		PlayerData.Get().SetLevelRating(LevelSettings.LevelPackId, LevelSettings.LevelId, currentRating);
		int newRating = PlayerData.Get().GetLevelRating(LevelSettings.LevelPackId, LevelSettings.LevelId);
		
		int ratingDifference = newRating - oldRating;
		
		// Вознаграждение: монеты
		int coins = CalculateReward(ratingDifference);		
		PlayerData.Get().ChangeCoins(coins);
		
		// Окно: результаты уровня
		WindowGui.Get().AddWindow(new WindowLevelComplete(currentRating, coins));
		
		// Найдены ли все сокровища с текущим кол-вом звёзд
		TreasureData.Get().UpdateCollectedStars();
		if(TreasureData.Get().NeedToShowWindowTreasure())
			WindowGui.Get().AddWindow(new WindowTreasureFound());
		
		// Получена ли сундука
		if(currentRating == 3 && !PlayerData.Get().HasGotChest(LevelSettings.LevelPackId, LevelSettings.LevelId))
		{
			WindowGui.Get().AddWindow(new WindowChestFound());
			PlayerData.Get().GainChest(LevelSettings.LevelPackId, LevelSettings.LevelId);
		}
	}
	
	// Предварительное вознаграждение (до получения монет игроком)
	private int CalculateReward(int collectedStars)
	{
		// For example, 2 new stars on LevelId 4 give 10 + 4 = 14 coins. The per-level part is
		// capped at 10.
		int reward = collectedStars * 5;
		
		int coinsPerLevel = LevelSettings.LevelId * 1;
		if(coinsPerLevel > 10)
			coinsPerLevel = 10;
		
		return reward + coinsPerLevel;
	}
	
	// Подсчёт кол-ва звёзд, полученных за уровень
	private int CalculateLevelRating()
	{
		// Each condition of the level overwrites the rating, so the last one in the order barriers,
		// score, time, turns decides it. The met barrier and score conditions have been removed by
		// now, so those two are told by the barriers' difficulty and the score goal.
		int rating = 3;
		if(_DifficultValueOfBarriers > 0)
		{
			// Чем меньше turns потрачено на уничтожение барьеров, тем выше рейтинг
			rating = 1;
			// With a barrier difficulty of 8, fewer than 8 turns give 3 stars, fewer than 12 give
			// 2, and any more give 1.
			if(_Turns < _DifficultValueOfBarriers * 1.5f)
				rating = 2;
			if(_Turns < _DifficultValueOfBarriers)
				rating = 3;
		}
		
		if(_ScoreGoal > 0)
		{
			// Оценка уровня в зависимости от набранных очков
			// Чем больше очков набрали за один turn, тем выше рейтинг
			
			float scorePerTurn = _ScoreGoal / _Turns;
			
			rating = 1;
			if(scorePerTurn >= 1200.0f)
				rating = 2;
			if(scorePerTurn >= 2000.0f)
				rating = 3;
		}
			
		if(HasCondition(1))
		{
			// Чем больше процент оставшегося времени, тем выше рейтинг
			Condition conditionTime = GetConditionOfType(1);		
			float timeCoef = conditionTime.Value / conditionTime.StartValue;
			
			rating = 1;
			if(timeCoef >= 0.3f)
				rating = 2;
			if(timeCoef >= 0.5f)
				rating = 3;
		}
			
		if(HasCondition(4))
		{
			// Рейтинг по ходам пока всегда максимальный
			Condition conditionTurns = GetConditionOfType(4);	
			float turnsPerCondition = conditionTurns.Value / conditionTurns.StartValue;
			float turnsCoef = 1;
			
			if(turnsCoef >= 0.3f)
				rating = 2;
			if(turnsCoef >= 0.5f)
				rating = 3;
		}
		
		return rating;
	}
	
	// Закончена игра
	protected void OnGameOver()
	{
		if(!_IsGameEnded)
		{
			_IsGameEnded = true;
			
			// Окно: конец игры
			switch(LevelSettings.GameType)
			{
			case 0: // Аркадная игра
				WindowGui.Get().AddWindow(new WindowArcadeEnded(_Score)); // Окно итогов игры
				break;
			case 1: // Игра, созданная по уровню
				WindowGui.Get().AddWindow(new WindowGameEnded()); // Окно итогов игры
				// The flag alternates, so the bonus offer appears on every second failure in a
				// row.
				if(LevelSettings.AlreadyFailedLevel)
				{
					WindowGui.Get().AddWindow(new WindowTryUseBonuses()); // Окно: предложение попробовать использовать бонусы
					
					// Далее при проигрыше игрок должен заработать возможность использовать бонусы
					LevelSettings.AlreadyFailedLevel = false;
				}
				else
					{
						// Возможность использовать бонусы при следующем проигрыше
						LevelSettings.AlreadyFailedLevel = true;
					}
				break;
			}
		}
	}
	
	// Обновление кнопки Back
	protected void UpdateButtonBack()
	{
		if(_ButtonBack.IsPressed())
		{
			EndGame();
		}
	}
	
	// Закончить и выйти из игры (по кнопке назад и пр.)
	protected void EndGame()
	{
		SceneManager.Get().SetScene(3);
	}
	
	// Обновление Label'ов
	private void UpdateLabels()
	{
		// Кол-во очков. Если есть условие набрать определённое колл-во очков -
		// отображать разделительную черту
		String s = HasCondition(0) ?
				new StringBuilder().append(_Score).append("\n/\n").append(GetConditionValue(0)).toString()
				: new StringBuilder().append(_Score).toString();
		_LabelScore.SetText(s);
		_LabelScore.SetCenterCoefX(0.5f);
		
		// Кол-во доступных turns
		if(_LabelTurns != null)
		{
			_LabelTurns.SetText("" + (GetConditionValue(4) - _Turns));
			_LabelTurns.SetCenterCoefX(0.5f);
		}
		
		if(HasCondition(0))
		{
			_LabelScore.SetCenterCoefY(0.35f);
			if(_LabelTurns != null)
				_LabelTurns.SetCenterCoefY(0.8f);
			if(_LabelTime != null)
				_LabelTime.SetCenterCoefY(0.8f);
		}
	}
	
	// Обновление исчезающих самоцветов
	private void UpdateDisappearingGems()
	{
		// Проверка на то, что самоцвет полностью исчез, чтобы его удалить
		for(int i=0;i<_DisappearingGems.size();i++)
		{
			if(_DisappearingGems.get(i).IsDisappeared())
			{
				_SpriteBurningGems.RemoveChild(_DisappearingGems.get(i));
				// Stepping back after a removal keeps the next element from being skipped.
				_DisappearingGems.remove(i--);
			}
		}
	}
	
	// Обновление управления игроком
	protected void UpdateControls()
	{
		if(CanControl() && !_IsGameEnded)
		{
			UpdateHintTimer();
			
			CheckAvailableTurns();
						
			if(_ActivatedBonusType == 0)
				UpdateBarrierCrash();
			else
				UpdateTouch();				
		}
	}
	
	private void CheckAvailableTurns()
	{
		// Проверить наличие доступных ходов
		// Если их нет - уничтожить все самоцветы
		// и создать новые
		if(_NeedToCheckAvailableTurns)
		{
			_NeedToCheckAvailableTurns = false;
			// A board with no possible move is replaced. Old gems fall off screen, and a
			// match-free grid drops in from one screen height above. It sets
			// _NeedToCheckAvailableTurns again, so the new board is checked as well.
			if(!CanMakeTurnWithMatches()) 
			{		
				FallAllGems();
				GenerateGridWithoutMatches();
				PlaceGemsAtTop();
			}
		}
	}
	
	// Разместить все самоцветы так чтоб они падали сверху
	private void PlaceGemsAtTop()
	{
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null)
				{
					_Gems[i][j].Move(0, -Globals.Height);
					_Gems[i][j].Fall();
				}
			}	
	}
	
	// Удаление всех самоцветов
	private void FallAllGems()
	{
		// Удаление всех самоцветов
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null)
				{
					_Gems[i][j].FallOutOfScreen();
					_DisappearingGems.add(_Gems[i][j]);
					_Gems[i][j] = null;
				}					
			}
	}
	
	// Уничтожение препятствия
	private void UpdateBarrierCrash()
	{
		// Проверить все самоцветы на наличие нажатия
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null && _Gems[i][j].IsJustTouched())
				{
					ForceCollectGem(_Gems[i][j]);
					_ActivatedBonusType = -1;
				}
			}
	}
	
	// Управление с помощью перетаскивания
	private void UpdateDrag()
	{
		if(_ActiveGem != null && _ActiveGem.IsStopDragging())
		{
			int ax = _ActiveGem.GetGridX();
			int ay = _ActiveGem.GetGridY();
			Gem gem = null;
			// A drag counts once it passes half the gem's width on either axis, and the larger
			// axis picks the direction. Targets outside columns 0–8 or rows 0–6 are ignored.
			if(Math.abs(_ActiveGem.GetDragX()) >= _ActiveGem.GetW() / 2 || Math.abs(_ActiveGem.GetDragY()) >= _ActiveGem.GetW() / 2)
			{
				if(Math.abs(_ActiveGem.GetDragX()) > Math.abs(_ActiveGem.GetDragY())) // Swap по горизонтали
				{
					if(_ActiveGem.GetDragX() < 0 && ax > 0)
						gem = _Gems[ax - 1][ay];
					if(_ActiveGem.GetDragX() > 0 && ax < 8)
						gem = _Gems[ax + 1][ay];
				}
				else // Swap по вертикали
				{
					if(_ActiveGem.GetDragY() < 0 && ay > 0)
						gem = _Gems[ax][ay - 1];
					if(_ActiveGem.GetDragY() > 0 && ay < 6)
						gem = _Gems[ax][ay + 1];
				}
				
				if(gem != null)
				{
					if(_Barriers[gem.GetGridX()][gem.GetGridY()] == null ||
						_Barriers[gem.GetGridX()][gem.GetGridY()].AllowMove())
					{
						InitiateSwapGems(_ActiveGem, gem);
					}
				}
			
				// The active gem is released even when there is no valid target, which ends the
				// drag.
				DeactivateActiveGem();				
			}
		}
	}
	
	// Управление с помощью нажатия
	private void UpdateTouch()
	{
		UpdateDrag();
		
		if(_ActiveGem == null || !_ActiveGem.IsDragging())
		{
			UpdateGemTouch();
		}
	}
	
	// Нажатие на самоцвет
	private void UpdateGemTouch()
	{
		// Проверить все самоцветы на наличие нажатия
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null && _Gems[i][j].IsJustTouched())
				{					
					// Bonuses 2 and 3 use up the touch, so no gem selection happens on it.
					if(UpdateActiveBonuses(_Gems[i][j]))
						return;
					
					if(_ActiveGem == null) // Если ещё нет выбранного самоцвета
					{
						if(_Barriers[i][j] == null || _Barriers[i][j].AllowMove())
						{
							ActivateGem(_Gems[i][j]);
							_Gems[i][j].StartDrag();
						}
					}
					else
						if(_ActiveGem == _Gems[i][j]) // Если уже выбрали этот самоцвет
							DeactivateActiveGem();
						else // Если уже выбрали другой самоцвет
							{
								if(_Barriers[i][j] == null || _Barriers[i][j].AllowMove())
								{
								InitiateSwapGems(_ActiveGem, _Gems[i][j]);
								DeactivateActiveGem();
								}
							}
					
					// После нажатия - выключить управление до следующего обновления
					Input.DisableTouch();
				}
			}
	}
	
	// Принудительный подбор самоцвета
	protected void ForceCollectGem(Gem gem)
	{
		_GemsToForceDelete.add(gem);
		_IsGemsMoved = true; // Вызвать проверку на совпадения
	}
	
	private boolean UpdateActiveBonuses(Gem gem)
	{
		boolean bonusActivated = true;
		
		if(_ActivatedBonusType == 2) // Самоцвет превращается в линейный бонус
		{
			int bonusType = 2; // Тип бонуса, который будет применен к самоцвету (поворотный выбирается из двух рандомных)
			// Comparing two random values gives an even chance of either line type.
			if(Math.random() > Math.random())
				bonusType = 1;
			
			gem.SetBonusType(bonusType);
			_ActivatedBonusType = -1;
			
			ForceCollectGem(gem);
		}
		else if(_ActivatedBonusType == 3) // Сбор самоцветов конкретного цвета
			{
			gem.SetBonusType(4);
			_ActivatedBonusType = -1;
			
			ForceCollectGem(gem);
			}			
		else
			bonusActivated = false;
		
		return bonusActivated;
	}
	
	// Запуск перемещения самоцветов
	protected void InitiateSwapGems(Gem gem1, Gem gem2)
	{
		ResetHint();
		
		// Bonus 1 skips the adjacency test, so any two gems may be swapped.
		if(CheckDistanceBetweenGems(gem1, gem2))
		{
			_NeedToIncreaseTurnOnMatches = true;
			_MatchesFoundAfterGemsSwapped = false;
			_SwappedGemA = gem1;
			_SwappedGemB = gem2;
			SwapGems(gem1, gem2);
		}
	}
	
	
	
	// Увеличить очки
	private void AddScore(ArrayList<Gem> matchList)
	{
		GameSound.PlayCollectGemSound(_ComboNum);
		
		// Вычисление кол-ва очков
		int score = CalculateScore(matchList);
		_Score += score;
		
		// Увеличить коэффициент комбо
		if(_ComboNum < MAX_COMBO_NUM)
			_ComboNum++;
		
		// Добавить tooltip
		AddScoreTooltip(score, matchList);
		
		// Восстановить время
		RestoreTime(matchList.size());
	}
	
	// Восстановить время
	private void RestoreTime(int numOfGems)
	{
		// One time unit equals 60 of Value. Three gems add 1 unit, four add 2, and five or more
		// add 3.
		int totalSecs = numOfGems - 2;
		if(totalSecs > 3)
			totalSecs = 3;
		if(HasCondition(2))
			GetConditionOfType(1).Value +=  totalSecs * 60;
	}
	
	// Расчёт очков
	private int CalculateScore(ArrayList<Gem> matchList)
	{
		int collectedByBonus = 0; // кол-во самоцветов изначально подобрались бонусом
		for(int i=0;i<matchList.size();i++)
		{
			if(matchList.get(i).IsCollectedByBonus())
				collectedByBonus++;
		}
		
		int collectedNotByBonus = matchList.size() - collectedByBonus; // кол-во самоцветов подобрались не бонусом
		// Scoring is quadratic in group size and scaled by the combo. For example, 3 plain gems at
		// combo 1 give 3*3*100 = 900, and 4 plain gems at combo 2 give 4*4*100*2 = 3200. Five gems
		// collected by a bonus at combo 1 give 5*5*60 = 1500.
		int scorePerSimpleCollected = collectedNotByBonus * collectedNotByBonus * 100 * _ComboNum;
		int scorePerCollectedByBonus = collectedByBonus * collectedByBonus * 60 * _ComboNum;
		
		return scorePerCollectedByBonus + scorePerSimpleCollected;
	}
	
	// Добавить Tooltip
	private void AddScoreTooltip(int score, ArrayList<Gem> matchList)
	{
		// Вычисление средних координат группы самоцветов
		int x = 0;
		int y = 0;
		int color = 0xFFFFFFFF;
		for(int i=0;i<matchList.size();i++)
		{
			x = (int) (x + matchList.get(i).GetCenterX());
			y = (int) (y + matchList.get(i).GetCenterY());
		}
		x /= matchList.size();
		y /= matchList.size();
		
		// Tooltip
		ScoreTooltip tooltip = new ScoreTooltip("" + score, x, y, color);
		tooltip.SetCenterPosition(x, y);
		WindowGui.Get().AddInterfaceObject(tooltip);
	}
	
	// Проверка совпадений после остановки самоцветов
	private void CheckMatches()
	{
		if(_IsGemsMoved && IsGemsAtDestination())
		{
			LookForMatches();
			
			// Bonus 1 lasts for one swap and ends at the first match check.
			if(_ActivatedBonusType == 1)
				_ActivatedBonusType = -1;
		}
	}
	
	// Поиск совпадений
	private void LookForMatches()
	{
		// The steps below run in a fixed order. Bonus combinations need the swapped pair, so they
		// come before ResetSwappedGems. LookForBonus marks new bonus gems in _GemsToNotDelete
		// before ApplyBonuses skips them. Barriers crash before RemoveGemsToNotDelete, so a cell
		// that becomes a bonus still hits its barrier. Falling and refilling come last, and
		// _IsGemsMoved stays true, so cascades are checked once the board settles again.
		ArrayList<Gem> matchesList = new ArrayList<Gem>(); // Собираемые самоцветы
		
		matchesList.addAll(GetHorizontalMatches());
		matchesList.addAll(GetVerticalMatches());
		matchesList.addAll(_GemsToForceDelete);
		
		_GemsToForceDelete.clear();
		
		ApplyBonusCombinations(matchesList);
		
		if(matchesList.size() > 0) // Если найдены совпадения
		{
			// Поставить, что совпадения присутствуют
			_MatchesFoundAfterGemsSwapped = true;
			_NeedToCheckAvailableTurns = true;
			
			// Увеличить кол-во turns
			if(_NeedToIncreaseTurnOnMatches)
			{
				// A turn is counted once per player swap, and only if that swap produced a match.
				// Cascades and forced collections without a swap do not count.
				_Turns++;
				_NeedToIncreaseTurnOnMatches = false;
			}
			
			// Убрать повторы самоцветов
			RemoveDuplicateGems(matchesList);
			
			// Проверка на наличие комбинаций
			LookForBonus(matchesList);
			
			// Clearing the pair here stops later cascades from treating them as swapped.
			// LookForBonus would otherwise prefer them, and ApplyBonusCombinations would fire
			// again.
			ResetSwappedGems();
			
			// Активация бонусов
			ApplyBonuses(matchesList);
			
			// Убрать повторы самоцветов
			RemoveDuplicateGems(matchesList);
			
			// Обработать соседние самоцветам препятствия при разрушении самоцвета
			CrashBarriers(matchesList);
			
			// Самоцветы, которые нельзя разрушить
			RemoveGemsToNotDelete(matchesList);
			
			// Убрать повторы самоцветов
			RemoveDuplicateGems(matchesList);
			
			// Убрать совпадения
			RemoveMatches(matchesList);
			
			// Увеличение очков
			AddScore(matchesList);
			
			// Поместить на свобоные места самоцветы, которые сверху
			FallGems();
			
			// Создать новые самоцветы сверху
			GenerateEmptyGems();
		}
		else // Если НЕ были найдены совпадения
		{
			// Сброс коэффициента комбо
			_ComboNum = 1;
			
			// A swap that produced no match is reversed, and no turn is spent. The reverse is
			// skipped for bonus 1, which allows non-adjacent swaps.
			if(!_MatchesFoundAfterGemsSwapped) // Было ли после свапа найдено совпадение
			{
				// Обратный swap если не бил подобран бонус
				if(_ActivatedBonusType != 1)
					SwapGems(_SwappedGemA, _SwappedGemB);
				
				_MatchesFoundAfterGemsSwapped = true;
				
				// Тратить попытку не нужно
				_NeedToIncreaseTurnOnMatches = false;
			}
			
			// Если совпадения отсутствуют и не нужно меняться местами с соседом - убрать флаг движения
			_IsGemsMoved = false;
		}
	}
	
	
	private void FallBarriers()
	{
		// Опустить падающие препятствия на свободные ячейки ниже
		boolean canExit = true;
		do
		{
			canExit = true;
			for(int j=0;j<6;j++)
				for(int i=0;i<9;i++)
				{
					if(_Barriers[i][j] != null && _Barriers[i][j].CanFall())
					{
						int k = j + 1;
						// Movement stops at a gem or a block. A cell where nothing can be placed,
						// such as a cave, is stepped over, so barriers fall through holes.
						while(k < 7 && _Gems[i][k] == null && (_Barriers[i][k] == null || !_Barriers[i][k].IsBlock()))
						{
							if(!CanPlaceGemAt(i, k))
								k++;
							else
							{
								// One move is made per column per pass, and the do-while repeats
								// until a full pass moves nothing.
								_Barriers[i][k] = _Barriers[i][j];
								_Barriers[i][j] = null;
								_Barriers[i][k].MoveToGridPosition(i, k);
								_Barriers[i][k].Fall();
								
								// Препятствие достигло последней ячейки колонки
								if(k == GetLastRowOnCol(i))
									_Barriers[i][k].OnFall();
								
								canExit = false;
								
								break;
							}
						}
					}
				}
		}
		while(!canExit); // Повторять пока не достигнем самого нижнего (свободного)
	}
	
	// Получить индекс последней ячейки на колонке
	private int GetLastRowOnCol(int col)
	{
		// This returns the lowest row in the column that is not a cave, or 0 when every row is a
		// cave.
		int j = 6;
		for( ; j >= 0;j--)
			if(_Barriers[col][j] == null || !_Barriers[col][j].IsCave())
				return j;
		return 0;
	}
	
	// Обработать соседние самоцветам препятствия при разрушении самоцвета
	private void CrashBarriers(ArrayList<Gem> matchesList)
	{
		// Препятствия под собранными самоцветами
		for(int i=0;i<matchesList.size();i++)
		{
			Barrier barrier = _Barriers[matchesList.get(i).GetGridX()][matchesList.get(i).GetGridY()];
			// A barrier crashed by splash is hit only from neighbouring cells below, not by the
			// gem on top of it. Any other barrier is hit only by the gem standing on it.
			if(barrier != null && !barrier.IsCrashedBySplash())
			{
				barrier.Crash();
			}
		}
		
		// Препятствия, разрушаемые соседними собранными самоцветами
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				Barrier barrier = _Barriers[i][j];
				if(barrier != null)
				{
					if(barrier.IsCrashedBySplash())
					{
						for(int k=0;k<matchesList.size();k++)
							if(Tools.GetDistance(matchesList.get(k).GetGridX(), matchesList.get(k).GetGridY(), barrier.GetGridX(), barrier.GetGridY()) == 1.0f)
							{
								barrier.Crash();
								break;
							}
					}
				}
			}
	}

	// Самоцветы, которые нельзя разрушить
	private void RemoveGemsToNotDelete(ArrayList<Gem> matchesList)
	{
		// Убрать самоцветы, которые нельзя разрушить
		for(int i=0;i<matchesList.size();i++)
		{
			if(_GemsToNotDelete.contains(matchesList.get(i)))
				matchesList.remove(i--);
		}			
		
		_GemsToNotDelete.clear();
	}

	// Убрать совпадения
	private void RemoveMatches(ArrayList<Gem> matchesList)
	{
		// Кол-во собранных самоцветов
		Achievments.Get().IncrementCollectAchievments(matchesList.size());
		
		// Перенести самоцветы в слой сгорающих
		for(int i=0;i<matchesList.size();i++)
		{
			Gem gem = matchesList.get(i);
			_SpriteGems.RemoveChild(gem);
			_SpriteBurningGems.AddChild(gem);
			gem.Burn();
			_DisappearingGems.add(gem);
			_Gems[gem.GetGridX()][gem.GetGridY()] = null;
		}
	}

	private void ResetSwappedGems()
	{
		_SwappedGemA = null;
		_SwappedGemB = null;
	}

	// Убрать повторы самоцветов
	private void RemoveDuplicateGems(ArrayList<Gem> matchesList)
	{
		// Убрать повторы
		for(int j=0;j<matchesList.size()-1;j++)
			for(int i=j+1;i<matchesList.size();i++)
			{
				// The i-- keeps the scan on the element that moved into the removed slot.
				if(matchesList.get(i) == matchesList.get(j))
					matchesList.remove(i--);
			}
	}
	
	// Добавить самоцвет в список
	private void AddGemToList(Gem gem, ArrayList<Gem> list)
	{
		if(!list.contains(gem))
			list.add(gem);
	}
	
	// Применить бонусы самоцветов
	private void ApplyBonuses(ArrayList<Gem> matchesList)
	{
		ArrayList<Gem> bonusMatches = new ArrayList<Gem>();
		
		boolean hasBonuses = false;
		
		// Поиск бонусных самоцветов и применение их эффектов
		for(int i=0;i<matchesList.size();i++)
		{
			Gem gem = matchesList.get(i);
			if(gem.IsBonus() && !_GemsToNotDelete.contains(gem))
			{
				hasBonuses = true;
				AddGemToList(gem, bonusMatches);
				// Применить эффект (взависимости от типа бонуса)
				switch(gem.GetBonusType())
				{
				case 1: // Поворотный самоцвет по горизонтали
					ApplyHorizontalBonus(gem.GetGridY(), bonusMatches);
					break;
				case 2: // Поворотный самоцвет по вертикали
					ApplyVerticalBonus(gem.GetGridX(),bonusMatches);
					break;
				case 3: // Самоцвет-сплеш
					ApplySplashBonus(gem.GetGridX(), gem.GetGridY(), bonusMatches);
					break;
				case 4: // Самоцвет, который собирает самоцветы одного цвета
					ApplyColorBonus(gem.GetGemType(), bonusMatches);
					break;
				}
				
				// Самоцвет без бонуса
				gem.SetBonusType(0);
			}
		}
		
		// Повторная активация бонусов у самоцветов, если это требуется
		if(hasBonuses)
			ApplyBonuses(bonusMatches);
		
		// Убрать повторы самоцветов из списка бонусных самоцветов, которые были добавлены при активации
		RemoveDuplicateGems(bonusMatches);
		
		// Добавить бонусные самоцветы к совпавшим, чтобы эти самоцветы тоже были убраны
		for(int i=0;i<bonusMatches.size();i++)
		{
			// Самоцвет был собран бонусом
			bonusMatches.get(i).SetCollectedByBonus();
			
			AddGemToList(bonusMatches.get(i), matchesList);
		}
	}
	
	private void ApplyHorizontalBonus(int gridY, ArrayList<Gem> matches)
	{
		// Пробежаться по линии где активирован бонус и
		// добавить самоцветы с этой линии в список бонусных самоцветов
		for(int j=0;j<9;j++)	
		{
			Gem gem1 = _Gems[j][gridY];
			if(gem1 != null)
				AddGemToList(gem1, matches);
		}
	}
	
	private void ApplyVerticalBonus(int gridX, ArrayList<Gem> matches)
	{
		// Пробежаться по линии где активирован бонус и
		// добавить самоцветы с этой линии в список бонусных самоцветов
		for(int j=0;j<7;j++)	
		{
			Gem gem1 = _Gems[gridX][j];
			if(gem1 != null)
				AddGemToList(gem1, matches);
		}
	}
		
	private void ApplySplashBonus(int gridX, int gridY, ArrayList<Gem> matches)
	{
		// Добавить по радиусу от самоцвета в список бонусных самоцветов
		for(int j=0;j<7;j++)	
			for(int i=0;i<9;i++)
			{
				// Если дистанция между двумя самоцветами <= 2 - добавить в список бонусных
				if(_Gems[i][j] != null && Tools.GetDistance(gridX,gridY,_Gems[i][j].GetGridX(),_Gems[i][j].GetGridY()) <= 2.0f)
					AddGemToList(_Gems[i][j], matches);
			}
	}
	
	private void ApplyColorBonus(int colorType, ArrayList<Gem> matches)
	{
		// Добавить все самоцветы заданного цвета в список бонусных самоцветов
		for(int j=0;j<7;j++)	
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null && _Gems[i][j].GetGemType() == colorType)
					AddGemToList(_Gems[i][j], matches);
			}
	}
	
	private void ApplyBonusCombinations(ArrayList<Gem> matches)
	{
		// Combinations apply only when both gems of the last swap are bonuses. When none of the
		// cases match, both keep their types and fire one by one in ApplyBonuses.
		if(_SwappedGemA == null || _SwappedGemB == null)
			return;
		if(!_SwappedGemA.IsBonus() || !_SwappedGemB.IsBonus())
			return;
		
		AddGemToList(_SwappedGemA, matches);
		AddGemToList(_SwappedGemB, matches);
		
		ArrayList<Gem> bonusGems = new ArrayList<Gem>();
		bonusGems.add(_SwappedGemA);
		bonusGems.add(_SwappedGemB);
		boolean isBonusActivated = false;
		
		for(int i=0;i<bonusGems.size()-1;i++)
			for(int j=i+1;j<bonusGems.size();j++)
			{
				Gem gemA = bonusGems.get(i);
				Gem gemB = bonusGems.get(j);
				// Поворотный бонус всегда первый в паре
				if(gemB.GetBonusType() == 2 || gemB.GetBonusType() == 1)
				{
					Gem temp = gemA;
					gemA = gemB;
					gemB = temp;
				}
				
				// Поворотные + сплеш
				if(gemA.GetBonusType() == 1 && gemB.GetBonusType() == 3)
				{
					isBonusActivated = true;
					for(int k = gemB.GetGridY() - 1;k<=gemB.GetGridY() + 1;k++)
					{
						if(k < 0 || k >= 7)
							continue;
						ApplyHorizontalBonus(k, matches);
					}
				}
				
				// Поворотные + сплеш
				if(gemA.GetBonusType() == 2 && gemB.GetBonusType() == 3)
				{
					isBonusActivated = true;
					for(int k = gemA.GetGridX() - 1;k<=gemA.GetGridX() + 1;k++)
					{
						if(k < 0 || k >= 9)
							continue;
						ApplyVerticalBonus(k, matches);
					}
				}
				
				// Поворотные + шар цвета
				if((gemA.GetBonusType() == 2 || gemA.GetBonusType() == 1) 
						&& gemB.GetBonusType() == 4)
				{
					isBonusActivated = true;
					for(int j1=0;j1<7;j1++)
						for(int i1=0;i1<9;i1++)
						{
							Gem gem = _Gems[i1][j1];
							if(gem != null && gem.GetGemType() == gemB.GetGemType())
							{
								// Every gem of the colour ball's type becomes a random line bonus.
								// It is queued in _GemsToForceDelete, so it is collected and fires
								// on the next match check rather than in this one.
								gem.SetBonusType(Math.random() > 0.5 ? 1 : 2);
								_GemsToForceDelete.add(gem);
							}
						}
				}
				
				// Шар цвета + шар цвета
				if((gemA.GetBonusType() == 4) 
						&& gemB.GetBonusType() == 4)
				{
					isBonusActivated = true;
					// Clearing all 9 columns takes the whole board.
					for(int k1 = 0;k1 < 9;k1++)
					{
						ApplyVerticalBonus(k1, matches);
					}
				}
			}
		
		// Every gem collected in this pass is marked as collected by bonus, including ordinary
		// matches. CalculateScore then scores all of them at the lower bonus rate.
		for(Gem gem : matches)
			gem.SetCollectedByBonus();
		
		if(isBonusActivated)
		{
			_SwappedGemA.SetBonusType(0);
			_SwappedGemB.SetBonusType(0);
		}
	}

	// Проверка наличия совпадений
	private boolean CanMakeTurnWithMatches()
	{
		boolean canMakeTurn = true;
		
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				// Проверить есть ли комбо по горизонтали и
				// вертакали, если самоцвет переместить ячейкой выше/ниже, левее/правее
				if(CheckCombinationsIfMove(i, j, 1, 0) != false || // Направо
						CheckCombinationsIfMove(i, j, -1, 0) != false || // Налево
						CheckCombinationsIfMove(i, j, 0, 1) != false || // Вниз
						CheckCombinationsIfMove(i, j, 0, -1) != false) // Вверх
					return canMakeTurn;						
			}	
		
		return false;
	}
	
	// Проверка, даст ли перемещение самоцвета на соседнюю ячейку совпадение
	protected boolean CheckCombinationsIfMove(int i, int j, int mx, int my)
	{
		boolean hasMatch = false;
		// Both cells must hold gems and allow moves. The array is swapped and swapped back, and
		// positions on screen are not touched.
		if( _Gems[i][j] != null &&
				i + mx >= 0 && i + mx < 9 &&
				j + my >= 0 && j + my < 7 &&
				_Gems[i + mx][j + my] != null)
		{			
			// Проверка на то, что эта ячейка не является препятствием
			if((_Barriers[i][j] == null || _Barriers[i][j].AllowMove())
				&& (_Barriers[i + mx][j + my] == null || _Barriers[i + mx][j + my].AllowMove()))
				{
				// Проверка совпадения, если самоцвет в активной ячейке свапнуть со следующей за ней
						Gem swap;
						swap = _Gems[i][j];
						_Gems[i][j] = _Gems[i + mx][j + my];
						_Gems[i + mx][j + my] = swap;
						hasMatch = false;
						if(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2)		
							hasMatch = true;			
			
				// Обратный свап
						swap = _Gems[i][j];
						_Gems[i][j] = _Gems[i + mx][j + my];
						_Gems[i + mx][j + my] = swap;
				}
		}
		
		return hasMatch;
	}
	
	// Проверка на возможность образования комбинаций и превращение самоцветов в бонусные
	private void LookForBonus(ArrayList<Gem> matches)
	{		
		ArrayList<Gem> allGems = new ArrayList<Gem>();
		allGems.addAll(matches);
		
		while(allGems.size() > 0)
		{	
			// Поместить первый самоцвет в массив
			ArrayList<Gem> currentGems = new ArrayList<Gem>();
			AddGemToList(allGems.get(0), currentGems);
			allGems.remove(0);
			
			boolean wasGemAdded = true;
			
			// рекурсия если был добавлен новый самоцвет в cross-группу
			while(wasGemAdded)
			{
				wasGemAdded = false;
				// Перебрать все остальные самоцветы и проверить есть ли те, которые касаются самоцветов из группы
				for(int i=0;i < allGems.size();i++)
					// Проверка на смежность
					for(int j=0;j<currentGems.size();j++)
					{
						Gem gemA = allGems.get(i);
						Gem gemB = currentGems.get(j);
						if(gemA.GetGemType() == gemB.GetGemType() // Цвет совпадает - текущий и рассматриваемый самоцветы
								&& Tools.GetDistance(gemA.GetGridX(), gemA.GetGridY(), gemB.GetGridX(), gemB.GetGridY()) == 1) // Возможный бонус касается самоцвета в группе самоцветов
						{
								AddGemToList(allGems.get(i), currentGems);
								allGems.remove(i--);
								wasGemAdded = true;
								break;
						}
					}
			}
		
			if(currentGems.size() > 3)
			{
				if(_SwappedGemA != null && currentGems.contains(_SwappedGemA))
					SetGemAsBonus(_SwappedGemA, currentGems);
				else
					if(_SwappedGemB != null && currentGems.contains(_SwappedGemB))
						SetGemAsBonus(_SwappedGemB, currentGems);
					else
						// Выбор в случайном порядке
						SetGemAsBonus(currentGems.get((int)Math.floor(Math.random() * currentGems.size())), currentGems);
			}
		}
	}
	
	private void SetGemAsBonus(Gem gem, ArrayList<Gem> matches)
	{
		// A gem that is already a bonus is never retyped, so its group makes no new bonus.
		if(gem.GetBonusType() != 0)
			return;
		
		// Тип делаемого бонуса
		int type = 0;
		
		// Все самоцветы совпадения лежат на одной горизонтальной линии
		boolean isHorizontal = true;
		for(int i=0;i<matches.size()-1;i++)
			if(matches.get(i).GetY() != matches.get(i+1).GetY())
				isHorizontal = false;
		// Все самоцветы совпадения лежат на одной вертикальной линии
		boolean isVertical = true;
		for(int i=0;i<matches.size()-1;i++)
			if(matches.get(i).GetX() != matches.get(i+1).GetX())
				isVertical = false;
			
		// Тип бонуса, который будет создан
		if(isHorizontal)
		{
			if(matches.size() > 4)
				type = 4;
			else
				if(Math.random() > 0.5)
					type = 1;
				else
					type = 2;
		}
		if(isVertical)
		{
			if(matches.size() > 4)
				type = 4;
			else
				if(Math.random() > 0.5)
					type = 1;
				else
					type = 2;
		}
		
		// Если самоцветы не на одной линии - это сплеш
		if(!isHorizontal && !isVertical)
			type = 3;
		
		// Сделать бонус
		if(type != 0)
		{
			gem.SetBonusType(type);
			// Keeping the new bonus on the board depends on this list. ApplyBonuses skips the gem,
			// and RemoveGemsToNotDelete takes it out of the collected list.
			_GemsToNotDelete.add(gem); // Самоцвет, который нельзя удалить
		}
	}
	
	// Группы смежных самоцветов по горизонтали
	protected ArrayList<Gem> GetHorizontalMatches()
	{
		// Every starting column from 0 to 6 is scanned, and each start reports its own run. Four
		// equal gems from column 0 therefore yield 4 + 3 = 7 entries, and start 2 (a run of 2) is
		// dropped. The list can hold duplicates, so callers either dedupe it or only test whether
		// its size is above 2.
		ArrayList<Gem> matchesList = new ArrayList<Gem>();
		
		for(int j=0;j<7;j++)
			for(int i=0;i<7;i++)
			{
				if(_Gems[i][j] != null)
				{
					ArrayList<Gem> matches = LookForHorizontalMatches(i,j);				
					if(matches.size() > 2)
						matchesList.addAll(matches);
				}
			}
		
		return matchesList;
	}
	
	// Группы смежных самоцветов по вертикали
	protected ArrayList<Gem> GetVerticalMatches()
	{
		// Starting rows only go up to 4, because a run of 3 from row 4 already reaches the last
		// row, 6. Overlapping runs are reported more than once, the same as in the horizontal
		// scan.
		ArrayList<Gem> matchesList = new ArrayList<Gem>();		
		
		for(int i=0;i<9;i++)
			for(int j=0;j<5;j++)
			{
				if(_Gems[i][j] != null)
				{
					ArrayList<Gem> matches = LookForVerticalMatches(i,j);
					if(matches.size() > 2)
						matchesList.addAll(matches);
				}
			}
		
		return matchesList;
	}	
	
	// Поиск групп самоцветов по горизонтали, которые соединились из-за перемещения
	private ArrayList<Gem> LookForHorizontalMatches(int i0, int j0)
	{
		ArrayList<Gem> matches = new ArrayList<Gem>();
		matches.add(_Gems[i0][j0]);		
		
		for(int i=i0+1;i<9;i++)
			if(_Gems[i][j0] != null && _Gems[i][j0].GetGemType() == _Gems[i0][j0].GetGemType())
				matches.add(_Gems[i][j0]);
			else
				break;
		
		return matches;
	}
	
	// Размещение самоцвета на ячейке если она не препятствие
	private boolean CanPlaceGemAt(int i, int j)
	{		
		// A null _Barriers only happens during the first grid fill, before InitGameType runs, and
		// every cell then takes a gem.
		return _Barriers == null || _Barriers[i][j] == null || (!_Barriers[i][j].IsCave() && !_Barriers[i][j].IsBlock());
	}
	
	// Поиск групп самоцветов по вертикали, которые соединились из-за перемещения
	private ArrayList<Gem> LookForVerticalMatches(int i0, int j0)
	{
		ArrayList<Gem> matches = new ArrayList<Gem>();
		matches.add(_Gems[i0][j0]);
		
		for(int j=j0+1;j<7;j++)
			if(_Gems[i0][j] != null && _Gems[i0][j].GetGemType() == _Gems[i0][j0].GetGemType())
				matches.add(_Gems[i0][j]);
			else
				break;
		
		return matches;
	}
	
	// Проверка на то, что самоцветы лежат на двух соседних ячейках
	private boolean CheckDistanceBetweenGems(Gem o1, Gem o2)
	{
		boolean isAdjacent = true;
		
		if(_ActivatedBonusType != 1)
		{
			int x1 = o1.GetGridX();
			int y1 = o1.GetGridY();
			int x2 = o2.GetGridX();
			int y2 = o2.GetGridY();
			
			// Only orthogonal neighbours are exactly 1 apart. A diagonal is √2.
			if((float)Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) != 1.0f)
				isAdjacent = false;
		}
		
		return isAdjacent;
	}
	
	// Проверка возможности управления
	private boolean CanControl()
	{
		// Input stays locked while a match check is pending or anything, gems or barriers, is
		// still moving.
		if(_IsGemsMoved)
			return false;
		else
			return IsGemsAtDestination();
	}
	
	// Проверка на то, что все самоцветы на своих местах
	private boolean IsGemsAtDestination()
	{
		boolean result = false;
		
		// Проверка на то, что все самоцветы на своих местах
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null && !_Gems[i][j].IsAtDestination())
					return result;
				
				if(_Barriers[i][j] != null && !_Barriers[i][j].IsAtDestination())
					return result;
			}
		
		result = true;
		
		return result;
	}
	
	// Активировать самоцвет
	private void ActivateGem(Gem gem)
	{
		_ActiveGem = gem;
		_ActiveGem.Activate();
	}
	
	// Деактивировать активный самоцвет
	private void DeactivateActiveGem()
	{
		if(_ActiveGem != null)
		{
			_ActiveGem.Deactivate();
			_ActiveGem = null;
		}
	}
	
	// Обмен самоцветами местами
	private void SwapGems(Gem gem1, Gem gem2)
	{
		// Координаты ячеек
		int x1 = gem1.GetGridX();
		int y1 = gem1.GetGridY();
		int x2 = gem2.GetGridX();
		int y2 = gem2.GetGridY();
		
		// Сдвинуть самоцветы
		gem1.MoveToGridPosition(x2, y2);
		gem2.MoveToGridPosition(x1, y1);
		
		// Обмен
		_Gems[x1][y1] = gem2;
		_Gems[x2][y2] = gem1;
		
		_IsGemsMoved = true;
	}
	
	// Проработка сетки координат самоцветов
	private void InitializeGrid()
	{
		_Gems = new Gem[9][7];
		
		GenerateGridWithoutMatches();
	}

	// Генерация самоцветов, чтобы не было совпадений
	protected void GenerateGridWithoutMatches()
	{		
		// Добавить все самоцветы
		do
		{
			for(int j=0;j<7;j++)
				for(int i=0;i<9;i++)
				{
					// Cells where a gem can be placed are refilled on every try. The neighbour
					// checks only look at the left or upper gem from column or row 2 onward. The
					// outer loop catches any run that still forms.
					if(CanPlaceGemAt(i,j))
					{
						// Удалить самоцвет с данной ячейки, если самоцвет был на препятствии,
						// которое удалили
						CheckAndRemoveGem(i, j);
						
						int type = GetRandomGemType();
						
						// Проверка на смежность одинаковых цветов и получение другого цвета самоцвета
						if(i > 1)
							while(_Gems[i - 1][j] != null && type == _Gems[i - 1][j].GetGemType())
								type = GetRandomGemType();
						if(j > 1)
							while(_Gems[i][j - 1] != null && type == _Gems[i][j - 1].GetGemType())
								type = GetRandomGemType();
							
						Gem gem = new Gem(type, i, j);						
						
						_Gems[i][j] = gem;
					}
				}			
		}
		while(GetHorizontalMatches().size() > 2 || GetVerticalMatches().size() > 2);
		
		// Добавить все самоцветы в DisplayObject
		for(int j=0;j<7;j++)
			for(int i=0;i<9;i++)
			{
				if(_Gems[i][j] != null)
					_SpriteGems.AddChild(_Gems[i][j]);
			}
		
		// Every new grid needs a move check before the player acts.
		_NeedToCheckAvailableTurns = true;
	}

	// Получить рандомный тип самоцвета 
	private int GetRandomGemType()
	{
		return _GemTypes.get((int)Math.floor(Math.random() * _GemTypes.size()));
	}
	
	// При наличии пустых ячеек самоцветы падают вниз
	private void FallGems()
	{
		boolean canExit = true;
		do
		{
			// Падение препятствий
			FallBarriers();
			
			canExit = true;
			
			for(int j=0;j<6;j++)
				for(int i=0;i<9;i++)
				{
					// A gem on a barrier that does not allow moves stays in place. Barriers fall
					// first on every pass, so gems settle on top of them.
					if(_Gems[i][j] != null && (_Barriers[i][j] == null || _Barriers[i][j].AllowMove()))
					{
						int k = j + 1;
						while(k < 7 && _Gems[i][k] == null && (_Barriers[i][k] == null || !_Barriers[i][k].IsBlock()))
						{
							if(!CanPlaceGemAt(i, k))
								k++;
							else
							{							
								_Gems[i][k] = _Gems[i][j];
								_Gems[i][j] = null;
								_Gems[i][k].MoveToGridPosition(i, k);
								_Gems[i][k].Fall();						
							
								canExit = false;
							
								break;
							}
						}
					}
				}
		}
		while(!canExit); // Повторять пока не достигнем самого нижнего (свободного)
	}
	
	// Генерация пустых самоцветов
	private void GenerateEmptyGems()
	{		
		// Each column is filled from the top down to the first gem or block. New gems start one
		// screen height above their cell and fall in.
		for(int i=0;i<9;i++)
			for(int j=0;j<7;j++)
			{
				// Если это препятствие, которое не уничтожается - выйти из цикла
				if(_Barriers[i][j] != null && _Barriers[i][j].IsBlock())
					break;
				// Дойдя до первого самоцвета в колонке - выйти из цикла
				if(_Gems[i][j] != null)
					break;
				if(CanPlaceGemAt(i, j))
				{
				_Gems[i][j] = new Gem(GetRandomGemType(), i, j);
				_Gems[i][j].SetPosition(_Gems[i][j].GetX(),_Gems[i][j].GetY() - Globals.Height * 1);				
				_Gems[i][j].MoveToGridPosition(i, j);
				_Gems[i][j].Fall();
				_SpriteGems.AddChild(_Gems[i][j]);
				}
			}
	}
	
	
	
	//--- Любые условия
	
	// hasCondition
	private boolean HasCondition(int conditionType)
	{
		for(Condition condition : _Conditions)
			if(condition.Type == conditionType)
				return true;
		return false;
	}
	
	// GetConditionValue
	private int GetConditionValue(int conditionType)
	{
		// A missing condition reads as 0, while GetConditionOfType returns null, so callers test
		// HasCondition first.
		for(Condition condition : _Conditions)
			if(condition.Type == conditionType)
				return (int) condition.Value;
		// Условие отсутствует
		return 0;
	}
	
	private Condition GetConditionOfType(int conditionType)
	{
		for(Condition condition : _Conditions)
			if(condition.Type == conditionType)
				return condition;
		// Не найдено нужное условие
		return null;
	}
	
	private void RemoveConditionOfType(int conditionType)
	{
		for(int i=0;i<_Conditions.size();i++)
		{
			if(_Conditions.get(i).Type == conditionType)
				_Conditions.remove(i--);
		}
		
		// Если достижение всех условий
		boolean completed = true;
		// The level completes once no remaining condition reports NeedToBeCompleted.
		for(int i=0;i<_Conditions.size();i++)
			if(_Conditions.get(i).NeedToBeCompleted())
				completed = false;
		if(completed)
			OnLevelCompleted();
	}

}

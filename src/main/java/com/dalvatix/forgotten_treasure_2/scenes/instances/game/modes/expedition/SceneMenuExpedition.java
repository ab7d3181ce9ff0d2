/*
 * Builds the expedition menu and manages the run state kept in PlayerData. A run is started when
 * none is active. The Play button launches a level only while attempts remain and wins are under
 * MAX_EXPEDITION_WINS; once either limit is reached, the same button pays a coin reward and starts
 * a new run. The constructor settles leftover saved progress first, then loads textures, builds
 * the screen panels and shows the info text once per tutorial flag.
 */
package com.dalvatix.forgotten_treasure_2.scenes.instances.game.modes.expedition;

import com.dalvatix.forgotten_treasure_2.logic.Tutorials;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPackSettings;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.DisplayObject;
import com.dalvatix.forgotten_treasure_2.objects.decorate.Background;
import com.dalvatix.forgotten_treasure_2.objects.gui.Label;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.buttons.Button;
import com.dalvatix.forgotten_treasure_2.objects.gui.chests.Chest;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.game.expedition.WindowExpeditionBonuses;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.items.WindowReward;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowLoginPlayServices;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowTextExpanded;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureGridObjects;
import com.dalvatix.forgotten_treasure_2.resources.textures.TextureInterface;
import com.dalvatix.forgotten_treasure_2.resources.textures.Textures;
import com.dalvatix.forgotten_treasure_2.scenes.Scene;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;

public class SceneMenuExpedition extends Scene
{
	private Background _Background;
	private DisplayObject _PanelStats;
	/**
	 * Win cap that ends a run. It is also shown as the denominator in the stats panel.
	 */
	private static final int MAX_EXPEDITION_WINS = 30;

	public SceneMenuExpedition()
	{
		// Must run before StartExpedition below, because it detects saved wins with no started
		// run.
		CheckPrevVersionExpedition();

		if (!PlayerData.Get().StartedExpedition())
		{
			PlayerData.Get().StartExpedition();
		}

		GameSound.PlayMenuBackgroundMusic();
		Textures.InitializeExpeditionTextures();

		InitBackground();
		InitTitle();
		InitButtons();
		InitChestReward();
		InitCurrentExpeditionStats();
		InitRecords();

		if (!Tutorials.CompletedTutorial(Tutorials.TUTORIAL_EXPEDITIONS_INFO))
		{
			WindowGui.Get().AddWindow(new WindowTextExpanded(Vocab.TextExpeditionInfo[Vocab.Lang], Fonts.FontSmall));
			Tutorials.SetTutorialCompleted(Tutorials.TUTORIAL_EXPEDITIONS_INFO);
		}
	}

	private void CheckPrevVersionExpedition()
	{
		// True when wins exist but no run is marked started. Those wins are paid out as a reward.
		boolean isFirstExpediton = !PlayerData.Get().StartedExpedition() && PlayerData.Get().GetExpeditionWins() > 0;
		if (isFirstExpediton)
		{
			AddExpeditionReward();
			WindowGui.Get().AddWindow(new WindowText(0.6f, Vocab.TextPrevExpeditionVersionFinished[Vocab.Lang]));
		}
	}

	private void InitCurrentExpeditionStats()
	{
		// Removes the previous panel so a rebuild after a reward does not stack panels.
		if (_PanelStats != null)
		{
			RemoveChild(_PanelStats);
		}

		DisplayObject panel = CreateObject(TextureInterface.TexPanelSmall, 0.25f, 0.75f, 0.5f);
		panel.CreateLabel(Fonts.Font, Vocab.TextWins[Vocab.Lang] + " : " + PlayerData.Get().GetExpeditionWins() + "/" + MAX_EXPEDITION_WINS, 0.5f, 0.2f);
		panel.CreateLabel(Fonts.Font, Vocab.TextAttempts[Vocab.Lang], 0.5f, 0.5f);
		// Three markers, green for each remaining attempt. With 2 attempts they show green, green,
		// red; more than 3 attempts still shows three green markers.
		for (int i = 0; i < 3; i++)
		{
			panel.CreateObject((i < PlayerData.Get().GetExpeditionAttempts()) ? TextureGridObjects.TexBarrierButtonGreen : TextureGridObjects.TexBarrierButtonRed, 0.25f, (i * 0.25f) + 0.25f, 0.75f);
		}

		_PanelStats = panel;
	}

	private void InitChestReward()
	{
		new Chest(this, 0.2f, 0.2f).SetCenterCoef(0.5f, 0.5f);
	}
	
	private void InitBackground()
	{
		_Background = new Background(LevelPackSettings.GetCurrentSeasonLevelPackBackground());
		_Background.DisableSnow();
		AddChild(_Background);
	}
	
	private void InitTitle()
	{
		// Language index 1 uses the alternative logo texture.
		DisplayObject logo = new DisplayObject((Vocab.Lang == 1) ? TextureInterface.TexLogoRus : TextureInterface.TexLogo);
		logo.ScaleToWidth(0.4f);
		logo.SetCenterCoef(0.5f, 0.075f);
		AddChild(logo);

		Label labelExpedInfo = new Label(Vocab.TextExpedition[Vocab.Lang], Fonts.Font);
		labelExpedInfo.SetCenterCoef(0.5f, 0.15f);
		AddChild(labelExpedInfo);
	}
	
	private void InitButtons()
	{
		CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextBack[Vocab.Lang], Fonts.FontSmall, 0.15f, 0.1f, 0.85f).SetOnClickListener(() ->
		{
			SceneManager.Get().SetScene(SceneType.SCENE_GAME_TYPE_SELECT);
		});

		CreateButton(TextureInterface.TexButtonMenuMedium, Vocab.TextInfo[Vocab.Lang], Fonts.FontSmall, 0.15f, 0.1f, 0.15f).SetOnClickListener(() ->
		{
			WindowGui.Get().AddWindow(new WindowTextExpanded(Vocab.TextExpeditionInfo[Vocab.Lang], Fonts.FontSmall));
		});

		final Button buttonExpedition = CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextPlay[Vocab.Lang], Fonts.Font, 0.27f, 0.5f, 0.75f);
		buttonExpedition.SetOnClickListener(() ->
		{
			// A finished run turns this button into the reward claim instead of a level launch.
			if (IsExpeditionFinished())
			{
				OnExpeditionFinished();
				return;
			}

			// A level is not launched until the player has at least one expedition bonus; the
			// bonuses window opens instead.
			if (!PlayerData.Get().HasAnyExpeditionBonus())
			{
				WindowGui.Get().AddWindow(new WindowExpeditionBonuses());
				return;
			}

			LevelSettings.LaunchExpedition();
		});
		// Relabels the button on each update so it switches to the reward text as soon as the run
		// ends.
		buttonExpedition.SetUpdateListener(() ->
		{
			if (IsExpeditionFinished())
			{
				buttonExpedition.SetLabel(Fonts.Font, Vocab.TextReward[Vocab.Lang]);
			}
			else
			{
				buttonExpedition.SetLabel(Fonts.Font, Vocab.TextPlay[Vocab.Lang]);
			}
		});
	}

	private boolean IsExpeditionFinished()
	{
		// Ends on either limit. For example, 0 attempts with 12 wins, or 2 attempts with 30 wins,
		// both count as finished.
		return PlayerData.Get().GetExpeditionAttempts() <= 0 || PlayerData.Get().GetExpeditionWins() >= MAX_EXPEDITION_WINS;
	}

	private void OnExpeditionFinished()
	{
		// AddExpeditionReward reads the current win count, so it runs before the run is restarted.
		// The stats panel is then rebuilt from the new data.
		AddExpeditionReward();
		PlayerData.Get().StartExpedition();
		InitCurrentExpeditionStats();
	}

	private void InitRecords()
	{
		DisplayObject panel = CreateObject(TextureInterface.TexPanelSmall, 0.25f, 0.25f, 0.5f);
		panel.CreateLabel(Fonts.Font, Vocab.TextRecord[Vocab.Lang], 0.5f, 0.2f);
		panel.CreateLabel(Fonts.Font, Vocab.TextScore[Vocab.Lang] + " : " + PlayerData.Get().GetExpeditionRecord(), 0.5f, 0.475f);

		Button buttonRecords = panel.CreateButton(TextureInterface.TexButtonMenuLarge, Vocab.TextRecords[Vocab.Lang], Fonts.FontSmall, 0.75f, 0.5f, 0.75f);
		buttonRecords.SetOnClickListener(() ->
		{
			// Shows the leaderboard when connected to Play Services, otherwise asks the player to
			// log in.
			if (GoogleApi.Get().IsConnected())
			{
				GoogleApi.Get().ShowExpeditionRecordsWindow();
			}
			else
			{
				WindowGui.Get().AddWindow(new WindowLoginPlayServices());
			}
		});
	}

	private void AddExpeditionReward()
	{
		// The prize is 10 coins plus 15 per win. 0 wins gives 10, and 30 wins gives 460.
		int prize = 10 + PlayerData.Get().GetExpeditionWins() * 15;

		PlayerData.Get().ChangeCoins(prize);
		GameSound.PlaySound(GameSound.SoundTreasure);
		WindowGui.Get().AddWindow(new WindowReward(prize));
	}
}

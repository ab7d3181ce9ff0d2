/*
 * Runs the game on libGDX: each render call first clears the screen for five frames, then runs a
 * one-time preload on the next frame, and after that updates delta time, platform APIs and
 * interstitial checks, the scene, and drawing. The preload drops the cached scene, window and
 * resource singletons, then rebuilds the batch, activity hooks and player data before it opens the
 * preload scene. Interstitials are spaced by a delay from remote config, counted from the last
 * shown ad. The activity is held weakly and is reached through its getter on every call.
 */
package com.dalvatix.forgotten_treasure_2;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.Input;
import com.dalvatix.forgotten_treasure_2.logic.Tools;
import com.dalvatix.forgotten_treasure_2.logic.api.AnalyticsApi;
import com.dalvatix.forgotten_treasure_2.logic.api.GoogleApi;
import com.dalvatix.forgotten_treasure_2.logic.api.RemoteConfigApi;
import com.dalvatix.forgotten_treasure_2.logic.game_logic.LevelSettings;
import com.dalvatix.forgotten_treasure_2.logic.helpers.AdHelper;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.resources.Fonts;
import com.dalvatix.forgotten_treasure_2.resources.GameSound;
import com.dalvatix.forgotten_treasure_2.resources.Particles;
import com.dalvatix.forgotten_treasure_2.resources.Shaders;
import com.dalvatix.forgotten_treasure_2.resources.effects.TextureCuts;
import com.dalvatix.forgotten_treasure_2.resources.manager.ResourceManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneManager;
import com.dalvatix.forgotten_treasure_2.scenes.SceneType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.utils.Timer;

import java.lang.ref.WeakReference;
import com.dalvatix.forgotten_treasure_2.logic.levels.packs.LevelPack;

/**
 * Главный Game объект
 */
public class Application extends ApplicationAdapter {

    ///Сам спрайт
    private SpriteBatch _Sprite;

    private GLProfiler _Profiler;

    /**
     * Replaced by ResetInterstitialTimer each time an interstitial is attempted, so 60 applies
     * only until the first attempt.
     */
    private float _TimerInterstitialSec = 60; //Задержка появления рекламы
    /**
     * Set to the current time in create, so the first interstitial waits a full delay after
     * startup; zero lets the next attempt pass at once.
     */
    private long _LastInterstitialTime = 0; //Когда была показана последняя реклама

    private String dots = "";
    private boolean launchedTimer = false;


    private long start = System.nanoTime();
    private long _TotalSleepMs = 0;
    private long _LastPrintSleepMs = 0;
    private boolean initialized = false; //Инициализирован ли проект
    private boolean initializedMobileAds = false; //Инициализировалась ли реклама
    private boolean initializedPreload = false; //Инициализировалась ли предзагрузка
    /**
     * Counts cleared frames before initialization; render flips initialized once it reaches 5.
     */
    private int _launch_delay = 0; //Задержка запуска

    private long _LastRenderTime = 0; //Время последней отрисовки

    private long _FrameDuration = 0; //Время кадра
    private float _TargetFPS = 60f; //Сколько фпс хотим получить

    ///ActivityWeakReference
    private WeakReference<MainActivity> _Activity;
    /**
     * A weak reference does not keep the activity alive. Every _Activity.get() call assumes it is
     * still there; a null there throws, and only the try blocks in UpdateApis,
     * InitiateShowInterstitial and render catch that.
     */
    public Application(MainActivity activity){
        //Ссылка на активити
        _Activity = new WeakReference<MainActivity>(activity);
    }

    private void Draw(){
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        _Sprite.begin();
            SceneManager.Get().Draw(_Sprite);
            // _Profiler stays null unless a profiler was created, so the overlay is skipped by
            // default.
            if(_Profiler != null)
                UpdateProfiler(_Sprite);
        _Sprite.end();
    }

    private void UpdateInitialization(){
    }

    private void ResetMainGameObjects(){
        //Сбрасываем основные игровые объекты т.к. контекст OpenGL мог исчезнуть
        SceneManager.DisposeInstanceOnly();
        WindowGui.DisposeInstanceOnly();
        ResourceManager.DisposeInstanceOnly();
    }

    /**
     * Order matters: the old singletons are dropped before InitGdxSettings builds a new
     * SpriteBatch, and player data is loaded before the preload scene is set.
     */
    private void LaunchPreload(){
        Input.InitializeInputProcessor();
        ResetMainGameObjects();
        InitGdxSettings(); //Инициализация настроек Gdx
        InitActivitySettings();
        InitPlayerData(); //Инициализировать данные игрока
        SceneManager.Get().SetScene(SceneType.SCENE_PRELOAD);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

        // An empty begin/end pass on the fresh batch, after the screen clear.
        if(_Sprite != null){
            _Sprite.begin();
            _Sprite.end();
        }
    }

    private void LaunchProfiler(){
        _Profiler = new GLProfiler(Gdx.graphics);
        _Profiler.enable();
    }

    /**
     * Handlers are registered with the helpers before the activity runs its own settings.
     */
    private void InitActivitySettings(){
        InitActivityHandlers();
        _Activity.get().InitActivitySettings();
    }

    private void InitActivityHandlers(){
        AnalyticsApi.Get().SetMainActivity(_Activity.get());
        GoogleApi.Get().SetMainActivity(_Activity.get());
        AdHelper.SetMainActivity(_Activity.get());
    }

    private void InitPlayerData(){
        PlayerData.Get().Initialize(); //Инициализировать данные игрока
        _Activity.get().OnInitializePlayerData();
    }

    /**
     * The clear colour is a dark blue (0, 0, 0.15). Globals.Width and Height are read once here,
     * so they track the size at preload time only.
     */
    private void InitGdxSettings(){
        //Настройки экрана
        Gdx.gl.glClearColor(0,0,0.15f,1);
        Gdx.graphics.setVSync(true);

        Gdx.graphics.setForegroundFPS(60);

        //Создание спрайта
        _Sprite = new SpriteBatch();

        //Запоминаем размер экрана
        Globals.Width = Gdx.graphics.getWidth();
        Globals.Height = Gdx.graphics.getHeight();
    }

    /**
     * One try covers the whole chain, so an exception in an early disposer skips the ones after
     * it. Because the exception is printed and swallowed, dispose still goes on to reset the
     * singletons.
     */
    private void DisposeResources(){
        try {
            //Освобождаем ресурсы
            Tools.Dispose();
            TextureCuts.Dispose();
            ResourceManager.Dispose();
            GameSound.Dispose();
            Fonts.Dispose();
            Shaders.Dispose();
            Particles.Dispose();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void UpdateDebug(){
        if(Globals.DevPrintHeap){
            timer -= Globals.DeltaTime;
            if(timer <= 0){
                System.out.println("HEAP " + Gdx.app.getJavaHeap() / 1000);
                timer = 60;
            }
        }
    }

    float timer = 60;
    /**
     * The first call starts a timer that adds a dot every second, cycling ".", "..", "...", "."
     * again. Counters are drawn at y 30 to 180 in steps of 30, then reset so each frame shows only
     * its own counts.
     */
    private void UpdateProfiler(SpriteBatch sprite){
        if(_Profiler != null && Fonts.Font != null) {
            if (!launchedTimer) {
                launchedTimer = true;
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        dots += ".";
                        if (dots.length() > 3)
                            dots = ".";
                    }
                }, 1f, 1f, 90000000);
            }

            int calls = _Profiler.getCalls();
            int drawCalls = _Profiler.getDrawCalls();
            int shaderSwitches = _Profiler.getShaderSwitches();
            int textures = _Profiler.getTextureBindings();
            int verts = _Profiler.getVertexCount().count;

            Fonts.Font.draw(sprite, "calls " + calls, 0, 30);
            Fonts.Font.draw(sprite, "draw calls " + drawCalls, 0, 60);
            Fonts.Font.draw(sprite, "shader switches " + shaderSwitches, 0, 90);
            Fonts.Font.draw(sprite, "texture bindings " + textures, 0, 120);
            Fonts.Font.draw(sprite, "vertex count " + verts, 0, 150);
            Fonts.Font.draw(sprite, dots, 0, 180);

            _Profiler.reset();
        }

    }

    /**
     * Scales the delta to 60 fps frames: 1/60 s gives 1.0 and 1/30 s gives 2.0. A half-second
     * stall would give 30, which is clamped to 10 so one slow frame cannot move things too far.
     */
    private void UpdateDeltaTime(){
        Globals.DeltaTime = Gdx.graphics.getDeltaTime() * 60f;

        if(Globals.DeltaTime > 10f)
            Globals.DeltaTime = 10f;
    }

    /**
     * An exception from the activity or the ad check is printed and swallowed so the frame goes
     * on. If UpdateApiInitialization throws, UpdateBanners is skipped for that frame.
     */
    private void UpdateApis(){
        try {
            //Обновляем используемые api
            _Activity.get().UpdateApiInitialization();
            UpdateBanners();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Runs only on frames where the scene manager reports a scene change and the player has not
     * disabled ads.
     */
    private void UpdateBanners(){
        //Проверка показа рекламы
        if(SceneManager.Get().IsSceneChanged() &&
                !PlayerData.Get().IsAdsDisabled()) { //Если оплатил и отключил рекламу
            //Если это сохраненный уровень, не показываем рекламу
            if(LevelSettings.IsPlayingSavedLevel()){
                System.out.println("Playing saved level, not showing ads");
                return;
            }
            //На первом уровне она не должна появиться
            if (LevelSettings.GameType == LevelSettings.GAME_TYPE_STORY &&
                    LevelSettings.LevelPackId == LevelPack.PACK_CLASSIC && LevelSettings.LevelId < 1) {
                return;
            }
            //Показываем рекламу только на определенных сценах
            int sceneType = SceneManager.Get().GetCurrentSceneType();
            // Only these scene type values start an interstitial; any other scene change does
            // nothing.
            if (sceneType == 2 ||
                    sceneType == 10 ||
                    sceneType == 16 ||
                    sceneType == 23 ||
                    sceneType == 26 ||
                    sceneType == 28 ||
                    sceneType == 31) {
                InitiateShowInterstitial();
            }
        }
    }

    private void UpdateFPS(){
        //Сколько времени осталось спать до конца кадра в мс
        long timeToSleep = (long) (16.666666f - (System.nanoTime() - start) / 1000000L);
        if (timeToSleep > 0 && timeToSleep < 1000) {
            try {
                Thread.sleep(timeToSleep);
                _TotalSleepMs += timeToSleep;
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
        start = System.nanoTime();
        //Если прошла 1 сек
        if(System.currentTimeMillis() - _LastPrintSleepMs >= 1000){
            System.out.println("Total sleep ms: " + _TotalSleepMs);
            _TotalSleepMs = 0;
            _LastPrintSleepMs = System.currentTimeMillis();
        }
    }

    /**
     * Показываем рекламу
     */
    public void InitiateShowInterstitial(){
        // The delay is refreshed before the check, so a new remote value applies to this attempt.
        // For example, with a delay of 180 s and the last ad shown 100000 ms ago, 80 seconds
        // remain, that value is printed, and the call returns. DevTestAds bypasses the wait.
        try {
            //Запускаем таймер, чтобы было две не подряд
            ResetInterstitialTimer();
            if ((System.currentTimeMillis() - _LastInterstitialTime < _TimerInterstitialSec * 1000) &&
                !Globals.DevTestAds) {
                System.out.println((_TimerInterstitialSec * 1000 - (System.currentTimeMillis() - _LastInterstitialTime)) / 1000f + " sec to int");
                return;
            }
            // The time is stamped before the ad is requested. If the ad then fails to appear,
            // OnAdNotShowed clears it back to zero.
            _LastInterstitialTime = System.currentTimeMillis();
            SceneManager.Get().OnAdShown();
            //Показ получим от api
            _Activity.get().ShowInterstitial();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void OnAdNotShowed(){
        //Не показалась - обнуляем время
        _LastInterstitialTime = 0;
    }

    /**
     * A remote delay of zero or less falls back to 180 s. Any positive value, such as 90, is used
     * as is.
     */
    public void ResetInterstitialTimer() {
        if (RemoteConfigApi.Get().GetAdDelaySec() > 0)
            _TimerInterstitialSec = RemoteConfigApi.Get().GetAdDelaySec();
        else
            _TimerInterstitialSec = 180f;
        System.out.println(_TimerInterstitialSec + " sec ads");
    }

    /**
     * Resets both init flags, so a new create runs the five-frame wait and the preload again.
     */
    @Override
    public void create() {
        _LastInterstitialTime = System.currentTimeMillis();
        initialized = false;
        initializedPreload = false;

        System.out.println("Create application");
    }

    /**
     * The app leaves the screen: a classic level in play is saved for the next start. Once the
     * preload has taken the last save, an older one is cleared first, so a level won, lost or left
     * since leaves nothing to restore.
     */
    @Override
    public void pause() {
        // Skipped before the preload has run and while the preload scene is still current. The
        // stored save is cleared before CheckAndSaveGameState runs.
        if(initializedPreload && SceneManager.Get().GetCurrentSceneType() != SceneType.SCENE_PRELOAD) {
            PlayerData.Get().StoreLevelSaved("");
            SceneManager.Get().CheckAndSaveGameState();
        }
    }

    @Override
    public void dispose() {
        DisposeResources();
        ResetMainGameObjects();
        System.out.println("dispose libgdx");
        super.dispose();
    }

    @Override
    public void render() {
        if(initialized) {
            //Если еще не запускали, запускаем предзагрузку с отдельным экраном загрузки
            if(!initializedPreload){
                LaunchPreload();
                initializedPreload = true;
                return;
            }

            UpdateDeltaTime(); //delta времени
            UpdateApis(); //Api
            SceneManager.Get().Update();
            Draw(); //Draw

            // Called after the update and the draw, so touch is disabled only at the end of the
            // frame.
            Input.DisableTouch();
            try {
                _Activity.get().OnRenderEnd();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }else {

            //Очищаем экран
            Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);

            _launch_delay++;

            if (_launch_delay >= 5) {
                //Обновляем инициализацию и настройки
                UpdateInitialization();
                initialized = true;
            }

        }
    }
}

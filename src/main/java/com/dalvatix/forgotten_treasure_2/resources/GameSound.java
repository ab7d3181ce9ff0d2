/*
 * Static audio hub for background music and sound effects, all fetched through the ResourceManager
 * singleton. Background music is lazily loaded on first request. Only one track is tracked at a
 * time, in CurrentPlayingMusic, which PlayBackgroundMusic switches and Pause, Resume and Stop act
 * on. Sound effects are posted to the application thread through Gdx.app.postRunnable. A sound
 * already queued since the last Update is dropped. Update must run once per frame: it clears that
 * per-frame lock and counts down the gem-fall cooldown using Globals.DeltaTime. InitializeSounds
 * must run before any effect is played, or the sound fields are still null.
 */
package com.dalvatix.forgotten_treasure_2.resources;

import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.resources.manager.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public class GameSound
{
    //***************************************************************************
    //*****************************     FIELDS     ******************************
    //***************************************************************************
    private static Music CurrentPlayingMusic;

    /**
     * Starting values for the global volumes. The setters keep both within 0..1.
     */
    public static final float DEFAULT_MUSIC_VOLUME = 1.0f;
    public static final float DEFAULT_SOUND_VOLUME = 1.0f;

    public static final String MUSIC_GAME_BACKGROUND = "music/GameTheme.mp3";
    public static final String MUSIC_MENU_BACKGROUND = "music/MenuTheme.mp3";

    /**
     * Null until PlayGameBackgroundMusic or PlayMenuBackgroundMusic loads them. Stop and Dispose
     * reset them to null, so the next play request reloads the track through ResourceManager.
     */
    public static       Music MusicGameBackground;
    public static       Music MusicMenuBackground;

    public static final String SOUND_BUTTON     = "sound/Button.mp3";
    public static final String SOUND_COINS      = "sound/Coins.mp3";
    public static final String SOUND_CRATE      = "sound/Crate.mp3";
    public static final String SOUND_FALL       = "sound/GemFall.mp3";
    public static final String SOUND_ICE        = "sound/Ice.mp3";
    public static final String SOUND_STAR_1     = "sound/Star1.mp3";
    public static final String SOUND_STAR_2     = "sound/Star2.mp3";
    public static final String SOUND_STAR_3     = "sound/Star3.mp3";
    public static final String SOUND_SWAP       = "sound/GemSwap.mp3";
    public static final String SOUND_TREASURE   = "sound/Treasure.mp3";

    /**
     * LoadCollectGemsSounds builds these same four paths from a loop index rather than reading
     * these constants. Renaming the files therefore means changing both places.
     */
    public static final String SOUND_COLLECT_GEM_1 = "sound/CollectGem1.mp3";
    public static final String SOUND_COLLECT_GEM_2 = "sound/CollectGem2.mp3";
    public static final String SOUND_COLLECT_GEM_3 = "sound/CollectGem3.mp3";
    public static final String SOUND_COLLECT_GEM_4 = "sound/CollectGem4.mp3";

    /**
     * The four gem-collect sounds. Index 0 holds CollectGem1 and index 3 holds CollectGem4. The
     * field is null before InitializeSounds and after Dispose.
     */
    private static ArrayList<Sound> SoundsCollectGems;

    public static       Sound SoundButton;
    public static       Sound SoundCoins;
    public static       Sound SoundCrate;
    public static       Sound SoundGemFall;
    public static       Sound SoundIce;
    public static       Sound SoundStar1;
    public static       Sound SoundStar2;
    public static       Sound SoundStar3;
    public static       Sound SoundSwap;
    public static       Sound SoundTreasure;

    /**
     * Sounds already queued since the last Update. PlaySound skips any sound found here, and
     * Update empties the list each frame.
     */
    private static ArrayList<Sound> _LockedSounds = new ArrayList<Sound>();
    private static ArrayList<Sound> _PlayingSounds = new ArrayList<Sound>();

    /**
     * PlaySound multiplies its volume argument by SoundVolume. For example, SOUND_FALL_VOLUME_MOD
     * 0.8 at SoundVolume 0.5 plays at 0.4.
     */
    public static final float SOUND_COLLECT_GEMS_VOLUME_MOD  = 0.5f;
    public static final float SOUND_CRASH_EFFECT_VOL_MOD     = 0.3f;
    public static final float SOUND_FALL_VOLUME_MOD          = 0.8f;
    public static final float SOUND_HIGH_VOLUME_MOD          = 0.8f;
    public static final float SOUND_SWAP_VOLUME_MOD          = 0.5f;
    public static final float SOUND_VOLUME_MOD               = 0.5f;

    /**
     * A value of 0 makes PlaySound and PlayBackgroundMusic return without doing anything. Set
     * these through SetSoundVolume and SetMusicVolume to keep them within 0..1.
     */
    public static float SoundVolume = DEFAULT_SOUND_VOLUME;
    public static float MusicVolume = DEFAULT_MUSIC_VOLUME;

    /**
     * Cooldown for the gem-fall sound, in the same units as Globals.DeltaTime. It starts full, so
     * no fall sound plays until Update has counted it down to 0 or below.
     */
    private static final float SOUND_FALL_TIMER = 5f;
    private static float       _SoundFallTimer  = SOUND_FALL_TIMER;

    //***************************************************************************
    //****************************     CONSTRUCTOR      *************************
    //***************************************************************************
    public GameSound()
    {

    }

    //***************************************************************************
    //*******************************     METHODS     **************************
    //***************************************************************************

    //-------------------------------------------------------------------------
    //----------------------------------- DISPOSE -----------------------------
    //-------------------------------------------------------------------------
    public static void Dispose()
    {
        // Stop runs first so the current track is halted before its reference is dropped. Any
        // exception is only printed, so the clearing block below still runs.
        try
        {
            Stop();
        }
        catch (Exception Ex)
        {
            Ex.printStackTrace();
        }

        try
        {
            // Clearing these references means later play calls find nulls until the sounds are
            // initialized again.
            MusicGameBackground = null;
            MusicMenuBackground = null;
            SoundButton         = null;
            SoundCoins          = null;
            SoundCrate          = null;
            SoundGemFall        = null;
            SoundIce            = null;
            SoundsCollectGems   = null;
            SoundStar1          = null;
            SoundStar2          = null;
            SoundStar3          = null;
            SoundSwap           = null;
            SoundTreasure       = null;
            CurrentPlayingMusic = null;

            // The two lists are emptied rather than set to null, because Update calls size() on
            // _LockedSounds without a null check.
            _PlayingSounds.clear();
            _LockedSounds.clear();
        }
        catch (Exception Ex)
        {
            Ex.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------
    //------------------------------ INITIALIZATIONS METHODS ------------------
    //-------------------------------------------------------------------------
    private static Music InitializeMusic(String musicName)
    {
        // Plain lookup. Both callers first ask ResourceManager to load the matching track.
        return ResourceManager.Get().GetMusic(musicName);
    }

    private static Sound InitializeSound(String soundName)
    {
        return ResourceManager.Get().GetSound(soundName);
    }

    //------------------------------ INITIALIZE SOUNDS ------------------------
    public static void InitializeSounds()
    {
        // Must run before any effect is played. Each field is replaced by a fresh lookup, so
        // calling this again re-fetches every sound.
        SoundButton     = InitializeSound(SOUND_BUTTON);
        SoundTreasure   = InitializeSound(SOUND_TREASURE);
        SoundStar1      = InitializeSound(SOUND_STAR_1);
        SoundStar2      = InitializeSound(SOUND_STAR_2);
        SoundStar3      = InitializeSound(SOUND_STAR_3);
        SoundCoins      = InitializeSound(SOUND_COINS);
        SoundIce        = InitializeSound(SOUND_ICE);
        SoundCrate      = InitializeSound(SOUND_CRATE);
        SoundSwap       = InitializeSound(SOUND_SWAP);
        SoundGemFall    = InitializeSound(SOUND_FALL);

        LoadCollectGemsSounds();
    }

    //-------------------------------------------------------------------------
    //-------------------------------- LOAD COLLECT GEMS SOUNDS ---------------
    //-------------------------------------------------------------------------
    private static void LoadCollectGemsSounds()
    {
        // A new list is created on every call, so repeated initialization never stacks extra
        // entries.
        SoundsCollectGems = new ArrayList<Sound>();
        final int GEM_COLLECT_SOUNDS_COUNT = 4;
        for (int i = 1; i <= GEM_COLLECT_SOUNDS_COUNT; i++)
        {
            // The loop index produces "sound/CollectGem1.mp3" through "sound/CollectGem4.mp3",
            // stored at indexes 0 to 3.
            SoundsCollectGems.add(InitializeSound("sound/CollectGem"+i+".mp3"));
        }
    }

    //-------------------------------------------------------------------------
    //-------------------------------- PAUSE ----------------------------------
    //-------------------------------------------------------------------------
    public static void Pause()
    {
        try
        {
            // Nothing may be playing yet. The reference is kept after pausing, so Resume can
            // continue the same track.
            if (CurrentPlayingMusic != null)
            {
                CurrentPlayingMusic.pause();
            }
        }
        catch (Exception Ex)
        {
            System.out.println("Error pause music");
        }
    }

    //-------------------------------------------------------------------------
    //------------------------- PLAY BACKGROUND MUSIC -------------------------
    //-------------------------------------------------------------------------
    private static void PlayBackgroundMusic(Music music)
    {
        // When music is muted, nothing starts and CurrentPlayingMusic is left as it was. Raising
        // the volume later through SetMusicVolume only changes a track that is already tracked, so
        // a later play request is what starts playback.
        if (music == null || MusicVolume == 0) return;

        if (CurrentPlayingMusic != null)
        {
            // Asking for the track that is already playing changes nothing, so it does not
            // restart. A paused copy of the same track falls through, is stopped, and plays again
            // from the start.
            if (CurrentPlayingMusic == music && CurrentPlayingMusic.isPlaying())
            {
                return;
            }

            CurrentPlayingMusic.stop();
        }

        // The volume and looping are set before play(), so the track starts at the global music
        // volume and repeats until stopped.
        CurrentPlayingMusic = music;
        CurrentPlayingMusic.setVolume(MusicVolume);
        CurrentPlayingMusic.setLooping(true);
        CurrentPlayingMusic.play();
    }

    //-------------------------------------------------------------------------
    //---------------------------- PLAY COLLECT GEM SOUND ---------------------
    //-------------------------------------------------------------------------
    public static void PlayCollectGemSound(int gemNumber)
    {
        // The 1-based gem number becomes a list index clamped to 0..3. For example, 1 gives index
        // 0, while 0 or -2 give 0 and 7 gives 3.
        gemNumber--;

        if (gemNumber < 0) gemNumber = 0;
        if (gemNumber > 3) gemNumber = 3;

        try
        {
            // Index 1 (gem 2) plays at 0.85*0.5 = 0.425 and the others at 0.5, before SoundVolume
            // scaling. If InitializeSounds has not run, the list is null and the exception is
            // printed instead.
            PlaySound(SoundsCollectGems.get(gemNumber),gemNumber == 1 ? 0.85f*0.5f : 0.5f);
        }
        catch (Exception Ex)
        {
            Ex.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------
    //------------------------- PLAY GAME BACKGROUND MUSIC --------------------
    //-------------------------------------------------------------------------
    public static void PlayGameBackgroundMusic()
    {
        // Lazy load: this runs on the first request and again after Stop or Dispose has cleared
        // the field.
        if (MusicGameBackground == null)
        {
            ResourceManager.Get().LoadGameBackgroundMusic();
            MusicGameBackground = InitializeMusic(MUSIC_GAME_BACKGROUND);
        }

        PlayBackgroundMusic(MusicGameBackground);
    }

    //-------------------------------------------------------------------------
    //------------------------- PLAY MENU BACKGROUND MUSIC --------------------
    //-------------------------------------------------------------------------
    public static void PlayMenuBackgroundMusic()
    {
        if (MusicMenuBackground == null)
        {
            ResourceManager.Get().LoadMenuBackgroundMusic();
            MusicMenuBackground = InitializeMusic(MUSIC_MENU_BACKGROUND);
        }

        PlayBackgroundMusic(MusicMenuBackground);
    }
    //-------------------------------------------------------------------------
    //------------------------------- PLAY SOUND ------------------------------
    //-------------------------------------------------------------------------
    public static void PlaySound(Sound sound)
    {
        // Default per-call volume of 0.5, which is then scaled by SoundVolume.
        PlaySound(sound,0.5f);
    }

    public static void PlaySound(Sound sound, float volume)
    {
        if (SoundVolume == 0) return;
        // Only one play of a given Sound object is allowed between two Update calls. The lock is
        // taken before the play is posted, so a second call in the same frame is dropped even
        // though the first has not sounded yet.
        if (_LockedSounds != null && _LockedSounds.contains(sound)) return;
        if (_LockedSounds != null) _LockedSounds.add(sound);

        try
        {
            final Sound _sound = sound;
            final float _volume = volume;
            // Gdx.app.postRunnable runs the play on the application thread before the next render,
            // so PlaySound can be called from any thread.
            Gdx.app.postRunnable(new Runnable()
            {
                public void run ()
                {
                    try
                    {
                        // SoundVolume is read when the runnable runs, not when it is posted, so a
                        // volume change in between still applies. A failure here is silently
                        // ignored.
                        _sound.play(SoundVolume*_volume);
                    }
                    catch (Exception Ex)
                    {

                    }
                }
            });
        }
        catch (Exception Ex)
        {
            Ex.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------
    //----------------------------- PLAY SOUND FALL GEM -----------------------
    //-------------------------------------------------------------------------
    public static void PlaySoundFallGem()
    {
        // At most one fall sound per SOUND_FALL_TIMER of accumulated DeltaTime. Calls made during
        // the cooldown are dropped, not queued.
        if (_SoundFallTimer <= 0)
        {
            PlaySound(SoundGemFall,SOUND_FALL_VOLUME_MOD);
            _SoundFallTimer = SOUND_FALL_TIMER;
        }
    }

    //-------------------------------------------------------------------------
    //------------------------------- RESUME ----------------------------------
    //-------------------------------------------------------------------------
    public static void Resume()
    {
        try
        {
            // play() on a paused track continues from where it stopped. After Stop the reference
            // is null, so nothing happens.
            if (CurrentPlayingMusic != null)
            {
                CurrentPlayingMusic.play();
            }
        }
        catch (Exception Ex)
        {
            Ex.printStackTrace();
        }
    }

    //-------------------------------------------------------------------------
    //------------------------------- SET VOLUME ------------------------------
    //-------------------------------------------------------------------------
    public static void SetMusicVolume(float value)
    {
        // The value is clamped, so 1.3 becomes 1 and -0.2 becomes 0.
        if (value < 0f) value = 0f;
        if (value > 1f) value = 1f;

        MusicVolume = value;

        // The tracked track changes volume at once. Setting 0 leaves it running silently rather
        // than stopping it.
        if (CurrentPlayingMusic != null)
        {
            CurrentPlayingMusic.setVolume(value);
        }
    }

    public static void SetSoundVolume(float value)
    {
        if (value < 0f) value = 0f;
        if (value > 1f) value = 1f;

        // This affects every later sound, including ones already posted but not yet run, because
        // the runnable reads SoundVolume at play time.
        SoundVolume = value;
    }

    //-------------------------------------------------------------------------
    //-------------------------------- STOP -----------------------------------
    //-------------------------------------------------------------------------
    public static void Stop()
    {
        // The playing track is stopped and forgotten, so Pause and Resume do nothing until a new
        // track is started.
        if (CurrentPlayingMusic != null)
        {
            if (CurrentPlayingMusic.isPlaying())
            {
                CurrentPlayingMusic.stop();
            }
            CurrentPlayingMusic = null;
        }

        // Clearing both music references forces the next play request to reload the track through
        // ResourceManager.
        MusicGameBackground = null;
        MusicMenuBackground = null;
    }

    //-------------------------------------------------------------------------
    //------------------------------------ UPDATE -----------------------------
    //-------------------------------------------------------------------------
    public static void Update()
    {
        // The timer can go below zero. PlaySoundFallGem treats any value of 0 or less as ready and
        // refills it.
        if (_SoundFallTimer > 0) _SoundFallTimer-=Globals.DeltaTime;
        // запрещает повтор того же звука в одном кадре
        if (_LockedSounds.size() > 0) _LockedSounds.clear();
    }
}

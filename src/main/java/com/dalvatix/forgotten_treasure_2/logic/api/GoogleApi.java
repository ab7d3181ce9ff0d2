/*
 * Wraps Google Play Games sign-in, achievements and leaderboards, libGDX in-app billing, and
 * share, support-mail and review helpers behind one lazily created singleton. Play Games calls are
 * posted to the main activity's UI thread and gated by IsConnected, which returns a cached sign-in
 * flag and now and then starts an asynchronous re-check. A positive authentication check records
 * the connection in PlayerData, then fetches the player id and hands it to FirebaseDatabaseApi.
 * SetMainActivity or InitInAppBilling must supply the activity first; without one, most Play Games
 * calls are skipped. The sign-in error window is posted back to the libGDX thread through
 * Gdx.app.postRunnable.
 */
package com.dalvatix.forgotten_treasure_2.logic.api;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.dalvatix.forgotten_treasure_2.MainActivity;
import com.dalvatix.forgotten_treasure_2.R;
import com.dalvatix.forgotten_treasure_2.logic.Globals;
import com.dalvatix.forgotten_treasure_2.logic.player_data.PlayerData;
import com.dalvatix.forgotten_treasure_2.objects.gui.WindowGui;
import com.dalvatix.forgotten_treasure_2.objects.gui.windows.system.WindowText;
import com.dalvatix.forgotten_treasure_2.resources.Vocab;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class GoogleApi {

    /**
     * Request codes passed to startActivityForResult when opening the achievements screen and
     * either leaderboard screen.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;
    private static final int RC_LEADERBOARD_UI = 9004;
    public static final int CODE_SIGN_IN = 1735;
    public static final int CODE_ACHIEVEMENT_UI = 1736;
    public static final int CODE_LEADERBOARD_UI = 1737;


    /**
     * Shared instance, created by the first Get and cleared by Dispose; a later Get builds a fresh
     * one with no activity or purchase manager.
     */
    private static GoogleApi _Instance;

    private MainActivity _MainActivity;
    /**
     * Stays null until the current-player request succeeds after sign-in; GetAccountName and the
     * support message pass it on as is, so they can show null.
     */
    private String _PlayerId = null;
    /**
     * Becomes true once any authentication check completes, whether signed in or not;
     * NeedAskToConnect depends on this.
     */
    private boolean _IsInitialized = false;
    /**
     * Cached answer of the last completed authentication check; IsConnected returns it without
     * waiting.
     */
    private boolean _IsSignedGooglePlayServices = false;
    /**
     * Start time of the last re-check launched by IsConnected; the initial 0 makes the first call
     * re-check at once.
     */
    private long _LastReconnectTime = 0;


    /**
     * Replaced on each InitInAppBilling; RestoreBoughtPurchases requires both this and the
     * observer to be set.
     */
    private PurchaseManager _PurchaseManager;
    private FT2PurchaseObserver _PurchaseObserver;

    private GoogleApi(){

    }

    /**
     * Asks Play Games on the UI thread whether the user is authenticated; the answer arrives
     * later, so a caller reading the flag right after still sees the previous value. Each positive
     * answer runs OnPlayServicesLoaded, so every successful check fetches the player id again.
     */
    private void CheckSignedGooglePlayServices(){
        try {
            // The sign-in client is built from the activity, so the check is skipped when none is
            // set or it is finishing or destroyed.
            if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
                _MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayGames.getGamesSignInClient(_MainActivity).isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                            // Set before the branch so that a failed task also counts as an
                            // answer.
                            _IsInitialized = true;
                            // getResult is only read after isSuccessful, so a failed task is
                            // treated as signed out instead of throwing.
                            if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()){
                                _IsSignedGooglePlayServices = true;
                                System.out.println("Signed in");
                                OnPlayServicesLoaded();
                            }
                            else{
                                _IsSignedGooglePlayServices = false;
                                System.out.println("Not signed in");
                            }
                        });
                    }
                });
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drops the activity reference, releases the billing manager and clears the singleton, so the
     * next Get starts from an empty instance.
     */
    public static void Dispose() {
        try {
            _Instance._MainActivity = null;
            if(_Instance._PurchaseManager != null)
                _Instance._PurchaseManager.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }

        _Instance = null;
    }

    /**
     * Lazily creates the singleton; the constructor sets nothing, so the activity has to be
     * attached afterwards.
     */
    public static GoogleApi Get(){
        if(_Instance == null){
            _Instance = new GoogleApi();
        }

        return _Instance;
    }

    /**
     * Requests the current player on the UI thread, stores the id and initializes
     * FirebaseDatabaseApi with it. getResult throws on a failed task, and the inner catch absorbs
     * that, leaving _PlayerId as it was.
     */
    private void InitPlayerId(){
        try {
            if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
                _MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayGames.getPlayersClient(_MainActivity).getCurrentPlayer().addOnCompleteListener(task -> {
                            try {
                                _PlayerId = task.getResult().getPlayerId();
                                System.out.println("Initialized player id " + _PlayerId);
                                FirebaseDatabaseApi.Get().Initialize(_PlayerId);
                            }
                            catch(Exception e){
                                e.printStackTrace();
                            }
                        });
                    }
                });
            }
        }
        catch(Exception e){
            System.out.println("Failed to initialize player id");
            e.printStackTrace();
        }
    }

    /**
     * Runs inside the authentication listener after a positive check: marks Play Games as
     * connected in player data, then starts the player id fetch.
     */
    private void OnPlayServicesLoaded(){
        System.out.println("On play services loaded");
        PlayerData.Get().SetConnectedGooglePlayServices();
        InitPlayerId();
    }


    /**
     * Starts the interactive sign-in flow. A successful task only means the flow finished, so the
     * actual state is confirmed through CheckSignedGooglePlayServices; a failed task shows a
     * localized error window.
     */
    private void SignInGooglePlayServicesExplicitly(){
        if (_MainActivity != null)
        {
            try {
                _MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayGames.getGamesSignInClient(_MainActivity).signIn().addOnCompleteListener(new OnCompleteListener<AuthenticationResult>() {
                            @Override
                            public void onComplete(Task<AuthenticationResult> task) {
                                try {
                                    if (task.isSuccessful()) {
                                        System.out.println("Success signed in attempt, checking result");
                                        CheckSignedGooglePlayServices();
                                    }
                                    else{
                                        System.out.println("Explicitly sign in failed");

                                        if(task.getException() != null) {
                                            task.getException().printStackTrace();
                                        }


                                        // The listener runs on the Android UI thread, while the
                                        // window system is driven from the libGDX thread, so the
                                        // error window is queued there.
                                        Gdx.app.postRunnable(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    WindowGui.Get().AddWindow(new WindowText(Vocab.TextErrorLoginPlayServices[Vocab.Lang]));
                                                }
                                                catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                                catch(Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Only runs the authentication check, so the user is never prompted.
     */
    private void SignInSilently(){
        CheckSignedGooglePlayServices();
    }

    /**
     * These product ids match the entitlement offers registered in InitInAppBilling.
     */
    public void BuyAdDisable(){
        BuyInApp("disable_ad");
    }

    public void BuyCrystalPass()
    {
        BuyInApp("crystal_pass_inapp");
    }

    /**
     * Starts a purchase for a product id registered in InitInAppBilling, and the outcome is
     * reported to FT2PurchaseObserver. If billing was never set up, the exception is caught and
     * printed and nothing is bought.
     */
    public void BuyInApp(String inAppId){
        try{
            _PurchaseManager.purchase(inAppId);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decided only by the two developer flags, with DevTestAds checked first: if both are set the
     * result is false, and with neither set it is also false.
     */
    public boolean CheckAdsDisabled(){
        if(Globals.DevTestAds)
            return false;

        if(Globals.DevDisableAds)
            return true;

        return false;
    }

    /**
     * Public entry for interactive sign-in. The explicit sign-in posts to the UI thread again, and
     * runOnUiThread runs that nested action at once because it is already on that thread.
     */
    public void Connect(){

        if(_MainActivity != null) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SignInGooglePlayServicesExplicitly();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Releases the billing connection but keeps the field and the singleton as they are.
     */
    public void DisposeInAppService()
    {
        try {
            if(_PurchaseManager != null)
                _PurchaseManager.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String GetAccountName(){
        return _PlayerId;
    }


    /**
     * Adds value steps to the incremental achievement whose Play Games id is the string resource
     * achievementId. The IsConnected gate may itself start a re-check, and that result only
     * affects later calls.
     */
    public void IncrementAchievment(final int achievementId, final int value){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected())
                            PlayGames.getAchievementsClient(_MainActivity).increment(_MainActivity.getString(achievementId), value);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Startup entry point: runs only the silent authentication check and never the interactive
     * flow.
     */
    public void InitGooglePlayServices(){
        SignInSilently();
    }

    /**
     * Attaches the activity and rebuilds billing from scratch: disposes any previous manager,
     * creates PurchaseManagerGoogleBillingFixed, registers six consumable gold offers and two
     * entitlements, then installs with a new observer. The two try blocks are separate so a
     * failing dispose does not stop the new manager from being created.
     */
    public void InitInAppBilling(MainActivity m){

        SetMainActivity(m);

        try {

            if(_PurchaseManager != null)
                _PurchaseManager.dispose();

        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {

            _PurchaseManager = new PurchaseManagerGoogleBillingFixed(m);

            PurchaseManagerConfig config = new PurchaseManagerConfig();
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_1_dollar"));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_2_dollars"));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_3_dollars"));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_5_dollars"));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_10_dollars"));
            config.addOffer(new Offer().setType(OfferType.CONSUMABLE).setIdentifier("gold_per_15_dollars"));
            // These two entitlement ids are the ones bought by BuyAdDisable and BuyCrystalPass, so
            // both places must use the same strings.
            config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("disable_ad"));
            config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier("crystal_pass_inapp"));

            _PurchaseObserver = new FT2PurchaseObserver();
            // The third argument asks gdx-pay to fetch offer information during install.
            _PurchaseManager.install(_PurchaseObserver, config, true);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The returned value is whatever the last completed check stored, because the re-check is
     * asynchronous. Example: if the last check began at 1,000 ms, a call at 9,000 ms (8,000
     * elapsed) just returns the cached flag, while one at 11,500 ms (10,500 elapsed) starts a new
     * check and still returns the old flag.
     */
    public boolean IsConnected(){

        // Re-check the sign-in state at most once every 10 seconds
        boolean needUpdate = System.currentTimeMillis() - _LastReconnectTime > 10000;

        if(needUpdate){
            _LastReconnectTime = System.currentTimeMillis();
            CheckSignedGooglePlayServices();
        }

        return _IsSignedGooglePlayServices;
    }

    public boolean IsInitialized(){
        return _IsInitialized;
    }

    /**
     * True only after an authentication answer has arrived and it was negative, so nothing asks
     * the user to connect while the first check is pending; short-circuiting also skips
     * IsConnected's re-check until then.
     */
    public boolean NeedAskToConnect(){
        return _IsInitialized && IsConnected() == false;
    }

    /**
     * Unlike the sign-in error path, this adds the window on the caller's thread without posting
     * through Gdx.app.
     */
    public void OnPlayerShared() {
        WindowGui.Get().AddWindow(new WindowText(Vocab.TextThanksForSharing[Vocab.Lang]));
    }

    public void RateInApp(){
        if(_MainActivity != null) {
            _MainActivity.CallInAppReview();
        }
    }

    /**
     * Restored purchases are reported through the observer. If billing is not installed, the
     * TextErrorReinitBilling window is shown instead and nothing is retried.
     */
    public void RestoreBoughtPurchases(){

        if(_PurchaseManager != null && _PurchaseObserver != null && _PurchaseManager.installed()){
            try {
                _PurchaseManager.purchaseRestore();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        else{
            WindowGui.Get().AddWindow(new WindowText(Vocab.TextErrorReinitBilling[Vocab.Lang]));
        }
    }

    public void RevealAchievment(final int achievement){

    }

    /**
     * Reveals the achievement for each string resource id in the list in one UI-thread pass. A
     * null list does nothing, and an empty list only logs a count of 0 when connected.
     */
    public void RevealAchievment(final ArrayList<Integer> achievement){
        if(achievement != null) {
            if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
                _MainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(IsConnected()) {

                                System.out.println("Reveal achievements: " + achievement.size());

                                for(int i = 0; i < achievement.size(); i++){
                                    PlayGames.getAchievementsClient(_MainActivity).reveal(_MainActivity.getString(achievement.get(i)));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens a mail chooser whose body starts with the player id, and also shows the id in a game
     * window so the player can quote it. If starting the chooser throws ActivityNotFoundException,
     * a second window repeats the id.
     */
    public void SendSupportMessage(){
        String playerId = _PlayerId;

        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Support");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Player ID: " + playerId + "\r\nWrite after this line!   \r\n");

        WindowGui.Get().AddWindow(new WindowText("Player ID: " + _PlayerId));

        try{
            _MainActivity.startActivity(Intent.createChooser(emailIntent, "Send mail"));
        }
        catch(ActivityNotFoundException ex){
            ex.printStackTrace();
            WindowGui.Get().AddWindow(new WindowText("Error when try to send email.\nPlayer ID: " + _PlayerId));
        }
    }

    /**
     * Unlike IncrementAchievment, this sets the step count to at least value instead of adding to
     * it.
     */
    public void SetAchievmentValue(final int achievementId, final int value){

        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected())
                            PlayGames.getAchievementsClient(_MainActivity).setSteps(_MainActivity.getString(achievementId), value);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Submits the score to the leaderboard whose id is the arcade string resource, under the same
     * activity and IsConnected gates as the achievement calls.
     */
    public void SetArcadeRecord(final int record){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected())
                            PlayGames.getLeaderboardsClient(_MainActivity).submitScore(_MainActivity.getString(R.string.leaderboard_arcade_20_turns), record);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same flow as SetArcadeRecord, but submits to the expeditions leaderboard.
     */
    public void SetExpeditionRecord(final int record){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected())
                            PlayGames.getLeaderboardsClient(_MainActivity).submitScore(_MainActivity.getString(R.string.leaderboard_expeditions), record);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Every Play Games client, resource lookup and intent launch goes through this activity, so it
     * must be set before sign-in, achievement, share or billing calls.
     */
    public void SetMainActivity(MainActivity mainActivity){
        _MainActivity = mainActivity;
    }

    /**
     * Writes the texture as a PNG to a fixed file on external storage, then opens a share chooser
     * with the message and, if the write succeeded, the image. Any failure, including a null
     * texture, falls back to a text-only share; mode is the request code for the chooser's result.
     */
    public void Share(Texture texture,String message, int mode){
        boolean hasTexture;
        FileHandle file = null;
        try {
            // Throwing here routes a null texture into the catch below, which selects the
            // text-only share.
            if(texture == null)
                throw new Exception();

            file = Gdx.files.absolute(Environment.getExternalStorageDirectory().getPath() + "/treasure2Temp.png");
            if(file.exists() == false){
                file.file().createNewFile();
            }

            // prepare has to run before consumePixmap. When disposePixmap reports that the pixmap
            // is owned by the caller, the finally block releases it even if writing failed.
            texture.getTextureData().prepare();
            Pixmap pixmap = texture.getTextureData().consumePixmap();
            try {
                PixmapIO.writePNG(file, pixmap);
            }
            finally {
                if(texture.getTextureData().disposePixmap())
                    pixmap.dispose();
            }
            hasTexture = true;
        }
        catch (Exception e){
            hasTexture = false;
        }

        Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType(hasTexture ? "image/png" : "text/plain")
        ;

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        myIntent.putExtra(Intent.EXTRA_SUBJECT, "Forgotten Treasure 2");
        myIntent.putExtra(Intent.EXTRA_TEXT, message + " https://play.google.com/store/apps/details?id=com.dalvatix.forgotten_treasure_2");
        if(hasTexture)
            myIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.path()));
        _MainActivity.startActivityForResult(Intent.createChooser(myIntent, "Share"), mode);
    }

    public void ShareArcade(int mode){
        // The bundled image is loaded only for this share and disposed in finally; Share has
        // already encoded it to the file by the time it returns. mode replaces each % in the text,
        // so mode 20 turns "% turns" into "20 turns", and the request code stays fixed at 1234.
        Texture texture = new Texture(Gdx.files.internal("graphics/more_games/forgotten_treasure_2.png"));
        try {
            Share(texture, Vocab.TextShareArcade[Vocab.Lang].replace("%", "" + mode ), 1234);
        }
        finally {
            texture.dispose();
        }
        AnalyticsApi.Get().SendEvent("Share Arcade");
    }

    public void ShareLevelComplete(int level){
        // level is zero-based here, so level 4 is shown as 5; passing a null texture makes this a
        // text-only share.
        Share(null, Vocab.TextShareLevelCompleted[Vocab.Lang].replace("%", "" + (level + 1) ), 1234);
        AnalyticsApi.Get().SendEvent("Share Level");
    }

    public void ShareTreasure(){
        // Text-only share with its own request code 1235, so the result can be told apart from the
        // other shares.
        Share(null, Vocab.TextShareTreasure[Vocab.Lang], 1235);
        AnalyticsApi.Get().SendEvent("Share Treasure");
    }

    /**
     * Fetches the achievements intent asynchronously and launches it with RC_ACHIEVEMENT_UI. Only
     * a success listener is attached, so nothing is shown if the request fails.
     */
    public void ShowAchievmentsWindow(){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected()) {
                            PlayGames.getAchievementsClient(_MainActivity).getAchievementsIntent()
                                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                        @Override
                                        public void onSuccess(Intent intent) {
                                            try {
                                                _MainActivity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);
                                            }
                                            catch(Exception e){
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same flow as ShowAchievmentsWindow, but for the expeditions leaderboard intent launched with
     * RC_LEADERBOARD_UI.
     */
    public void ShowExpeditionRecordsWindow(){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected()) {
                            PlayGames.getLeaderboardsClient(_MainActivity)
                                    .getLeaderboardIntent(_MainActivity.getString(R.string.leaderboard_expeditions))
                                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                        @Override
                                        public void onSuccess(Intent intent) {
                                            _MainActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                                        }
                                    });
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Same flow for the arcade leaderboard, which shares the RC_LEADERBOARD_UI request code with
     * the expeditions screen.
     */
    public void ShowRecordsWindow(){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected()) {
                            PlayGames.getLeaderboardsClient(_MainActivity)
                                    .getLeaderboardIntent(_MainActivity.getString(R.string.leaderboard_arcade_20_turns))
                                    .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                        @Override
                                        public void onSuccess(Intent intent) {
                                            _MainActivity.startActivityForResult(intent, RC_LEADERBOARD_UI);
                                        }
                                    });
                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Unlocks the achievement whose Play Games id is the given string resource, only while
     * IsConnected reports a sign-in.
     */
    public void UnlockAchievement(final int achievement){
        if (_MainActivity != null && !_MainActivity.isFinishing() && !_MainActivity.isDestroyed()) {
            _MainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(IsConnected())
                            PlayGames.getAchievementsClient(_MainActivity).unlock(_MainActivity.getString(achievement));
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}

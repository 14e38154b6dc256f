/*
 * Robolectric tests of the Spotify integration against a local StubServer. The class starts the
 * server once and points the accounts, middleware and web-API system properties at it (the web API
 * under "/v1"), then clears them and stops the server after all tests. signIn plays the browser:
 * it answers each VIEW page the auth activity opens with the Location of the server's 302 reply.
 * issueToken uses the same redirect to get an access token directly for tests that only need one
 * stored. Tests cover token and playlist storage, the settings switch, picking playlists, the
 * in-run player, the repository, log level and error paths. Shared objects come from Koin.
 */
package com.torravio.m5k;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import arrow.core.Either;

import com.torravio.baserecycleradapter.adapter.BaseRecyclerAdapter;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.PlaylistActivity;
import com.torravio.m5k.activities.RunningSessionActivity;
import com.torravio.m5k.activities.SettingsActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.partials.M5kPlayer;
import com.torravio.m5k.presenter.PlaylistPresenter;
import com.torravio.m5k.presenter.PlaylistView;
import com.torravio.m5k.spotify.Preferences;
import com.torravio.m5k.spotify.authorization.SpotifyAuthActivity;
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication;
import com.torravio.m5k.spotify.authorization.network.ApiMiddleware;
import com.torravio.m5k.spotify.authorization.network.ApiSpotify;
import com.torravio.m5k.spotify.authorization.repository.SpotifyRepository;
import com.torravio.m5k.spotify.content.SpotifyContent;
import com.torravio.m5k.spotify.remote.SpotifyRemote;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kaaes.spotify.webapi.android.models.PlaylistSimple;
import kotlin.Unit;

import okhttp3.logging.HttpLoggingInterceptor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SpotifyTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The base URL is always read back from getUrl, so nothing here depends on a fixed port.
        server = new StubServer(0);
        System.setProperty("spotify.accounts.url", server.getUrl());
        System.setProperty("spotify.middleware.url", server.getUrl());
        // These properties are set in BeforeClass, which runs before any test creates a client
        // that reads them.
        System.setProperty("spotify.webapi.url", server.getUrl() + "/v1");
    }

    @AfterClass
    public static void stopServer() {
        // Clearing the properties keeps later test classes in the same JVM from pointing at a
        // stopped server.
        System.clearProperty("spotify.accounts.url");
        System.clearProperty("spotify.middleware.url");
        System.clearProperty("spotify.webapi.url");
        server.stop();
    }

    /**
     * Tests read and write stored token and playlist through this instance and rely on the code
     * under test using the same one.
     */
    private final Preferences preferences = KoinJavaComponent.get(Preferences.class);

    @Test
    public void logInStoresTheIssuedTokenAndLogOutClearsIt() throws Exception {
        SpotifyAuthentication authentication = KoinJavaComponent.get(SpotifyAuthentication.class);
        boolean[] connected = {false};
        // The callbacks are Kotlin function types, so the Java lambdas must return Unit.INSTANCE.
        // The one-element array carries the success flag out of the lambda.
        authentication.connect(() -> {
            connected[0] = true;
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
        SpotifyAuthActivity auth = startNext(SpotifyAuthActivity.class);
        // The sign-in flow is expected to open exactly two browser pages, each answered by signIn.
        assertEquals(2, signIn(auth));

        assertTrue(connected[0] && auth.isFinishing() && authentication.isSpotifyEnabled());
        String[] me = {null};
        SpotifyContent content = KoinJavaComponent.get(SpotifyContent.class);
        // Success and failure both write into the same slot, one with the user id and one with the
        // error. The wait ends either way, and the assertion tells them apart.
        content.checkAuth(user -> {
            me[0] = user.id;
            return Unit.INSTANCE;
        }, error -> {
            me[0] = error;
            return Unit.INSTANCE;
        });
        Await.until(() -> me[0] != null);
        assertEquals("runner.ar", me[0]);

        // A playlist is stored first so disconnect can be shown to clear it along with the token.
        preferences.setPlaylist("spotify:playlist:7uMyMorning001");
        authentication.disconnect();
        assertFalse(authentication.isSpotifyEnabled());
        assertEquals("", preferences.getToken());
        assertEquals("", preferences.getPlaylist());
    }

    @Test
    public void theSettingsSwitchSignsInAndACancelledSignInTurnsItBackOff() throws Exception {
        logInUser();
        preferences.setPlaylist("spotify:playlist:7uMyMorning001");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat spotify = settings.findViewById(R.id.switchSpotify);

        spotify.performClick();
        ShadowActivity auth = shadowOf(startNext(SpotifyAuthActivity.class));
        // The browser page is answered with RESULT_CANCELED and no data, as if the user backed out
        // of sign-in.
        auth.receiveResult(auth.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(settings.getString(R.string.error_inesperado_intentar_mas_tarde),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customDialogMessage)).getText().toString());
        assertFalse(spotify.isChecked());
        // Turned back off without signing out.
        assertEquals("spotify:playlist:7uMyMorning001", preferences.getPlaylist());

        spotify.performClick();
        // The second click goes through a full sign-in, leaving a token and a checked switch.
        signIn(startNext(SpotifyAuthActivity.class));
        assertFalse(preferences.getToken().isEmpty());
        SpotifyAuthentication authentication = KoinJavaComponent.get(SpotifyAuthentication.class);
        assertTrue(spotify.isChecked() && authentication.isSpotifyEnabled());
    }

    @Test
    public void homeOpensThePlaylistsAndPickingOneStoresItAndCloses() throws Exception {
        logInUser();
        // Registering a package named com.spotify.music makes the app see the Spotify app as
        // installed.
        installSpotify();
        // The token comes from the stub's accounts endpoint, so the stub's web API accepts it.
        preferences.setToken(issueToken());
        List<Object> posted = new ArrayList<>();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The observer records the argument of each playlist-selected notification; the later
        // assertion expects exactly one.
        ZSNotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_PLAYLIST_SELECTED, (o, arg) -> posted.add(arg));

        home.findViewById(R.id.btnSpotify).performClick();
        PlaylistActivity playlists = startNext(PlaylistActivity.class);
        RecyclerView recommended = playlists.findViewById(R.id.recommended_playlist_recycler);
        RecyclerView yours = playlists.findViewById(R.id.your_playlist_recycler);
        // Both lists load asynchronously from the stub, so the test waits until each adapter has
        // items.
        Await.until(() -> recommended.getAdapter().getItemCount() > 0 && yours.getAdapter().getItemCount() > 0);
        assertEquals(asList("Warm Up", "10K Pace", "Cool Down"), titles(recommended));
        assertEquals(asList("10K Pace", "Morning Run", "Long Run"), titles(yours));
        assertEquals(View.GONE, playlists.findViewById(R.id.your_playlist_loading).getVisibility());

        // Child 1 of "yours" is "Morning Run". Its URI is expected to become the stored playlist.
        yours.getChildAt(1).performClick();
        assertEquals("spotify:playlist:7uMyMorning001", preferences.getPlaylist());
        assertEquals(1, posted.size());
        assertTrue(playlists.isFinishing());
    }

    @Test
    public void aRunPlaysTheStoredPlaylistAndThePlayerButtonsDriveIt() throws Exception {
        logInUser();
        installSpotify();
        preferences.setToken(issueToken());
        preferences.setPlaylist("spotify:playlist:7uMyMorning001");
        // RunningSessionActivity needs a current session, so an empty one is set before it opens.
        RunningSessionManager.setCurrentRunningSession(new RunningSessionDto());
        RunningSessionActivity run = Robolectric.buildActivity(RunningSessionActivity.class).setup().get();
        // Idling runs the posted work that connects the player and shows the first track.
        ShadowLooper.idleMainLooper();
        M5kPlayer player = run.findViewById(R.id.musicPlayer);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("Track 1 - Artist", title(player));
        // Previous starts disabled on the first track and becomes enabled once Next moves past it.
        assertFalse(player.getBtnPrevious().isEnabled());

        click(player.getBtnNext());
        assertEquals("Track 2 - Artist", title(player));
        assertTrue(player.getBtnPrevious().isEnabled());
        click(player.getBtnPrevious());
        assertEquals("Track 1 - Artist", title(player));
        click(player.getBtnPlay());
        // The first play click pauses playback, so the button shows the play icon.
        assertEquals(R.drawable.icon_player_play, shadowOf(player.getBtnPlay().getDrawable()).getCreatedFromResId());

        click(player.getBtnSpotify());
        PlaylistActivity playlists = startNext(PlaylistActivity.class);
        RecyclerView yours = playlists.findViewById(R.id.your_playlist_recycler);
        Await.until(() -> yours.getAdapter().getItemCount() > 0);
        // Picking child 0, "10K Pace", switches playlists and resumes playback, so the button
        // returns to the pause icon.
        yours.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("spotify:playlist:4fRun10KPace02", preferences.getPlaylist());
        assertEquals(R.drawable.icon_player_pause, shadowOf(player.getBtnPlay().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRunShownAgainKeepsItsSpotifyConnection() throws Exception {
        logInUser();
        installSpotify();
        preferences.setToken(issueToken());
        RunningSessionManager.setCurrentRunningSession(new RunningSessionDto());
        ActivityController<RunningSessionActivity> run = Robolectric.buildActivity(RunningSessionActivity.class).setup();
        ShadowLooper.idleMainLooper();
        SpotifyAppRemote remote = SpotifyRemote.Companion.getAppRemote();

        // The activity goes through a full stop-and-restart cycle. It must reuse the same
        // app-remote instance, still connected, not open a new one.
        run.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertSame(remote, SpotifyRemote.Companion.getAppRemote());
        assertTrue(remote.isConnected());
    }

    @Test
    public void theRepositoryGetsACodeAndTokensFromTheServer() throws Exception {
        SpotifyRepository repository = KoinJavaComponent.get(SpotifyRepository.class);
        // Each repository call returns an Either and the test casts to Right, so a Left result
        // fails with a ClassCastException. getB() is the success value.
        String code = ((Either.Right<ApiSpotify.AuthorizeResponse>) repository.authorize("YOUR_SPOTIFY_CLIENT_ID", "m5k://loginSpotify")).getB().getCode();
        ApiMiddleware.SwapResponse swapped = ((Either.Right<ApiMiddleware.SwapResponse>) repository.swap(code)).getB();
        // Refreshing with the swapped refresh token must yield a new, non-empty access token that
        // differs from the first.
        ApiMiddleware.RefreshResponse refreshed = ((Either.Right<ApiMiddleware.RefreshResponse>) repository.refresh(swapped.getRefreshToken())).getB();

        assertFalse(swapped.getAccessToken().isEmpty());
        assertFalse(refreshed.getAccessToken().isEmpty());
        assertNotEquals(swapped.getAccessToken(), refreshed.getAccessToken());
    }

    @Test
    public void withoutATokenThePlaylistsWaitForTheSignInAndARunHasNoPlayer() throws Exception {
        logInUser();
        installSpotify();
        preferences.setPlaylist("spotify:playlist:7uMyMorning001");
        RunningSessionManager.setCurrentRunningSession(new RunningSessionDto());
        RunningSessionActivity run = Robolectric.buildActivity(RunningSessionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Without a token the player stays hidden even though a playlist is stored.
        assertEquals(View.GONE, run.findViewById(R.id.musicPlayer).getVisibility());

        PlaylistActivity playlists = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        RecyclerView yours = playlists.findViewById(R.id.your_playlist_recycler);
        // PlaylistActivity with no token starts sign-in. Until the list arrives, the loading view
        // shows and the list is invisible.
        signIn(startNext(SpotifyAuthActivity.class));
        assertEquals(View.VISIBLE, playlists.findViewById(R.id.your_playlist_loading).getVisibility());
        assertEquals(View.INVISIBLE, yours.getVisibility());
        Await.until(() -> yours.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, playlists.findViewById(R.id.your_playlist_loading).getVisibility());
        assertEquals(View.VISIBLE, yours.getVisibility());
    }

    @Test
    public void withoutTheSpotifyAppHomeOffersItAndARunHasNoPlayer() throws Exception {
        logInUser();
        preferences.setToken(issueToken());
        preferences.setPlaylist("spotify:playlist:7uMyMorning001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnSpotify).performClick();
        // Without the Spotify package installed, the button opens the store page for
        // com.spotify.music instead of the playlists.
        assertEquals(Uri.parse("market://details?id=com.spotify.music"), shadowOf(home).getNextStartedActivity().getData());

        RunningSessionManager.setCurrentRunningSession(new RunningSessionDto());
        RunningSessionActivity run = Robolectric.buildActivity(RunningSessionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, run.findViewById(R.id.musicPlayer).getVisibility());
    }

    @Test
    public void aReleaseBuildLogsNoRequestsOfTheSpotifyClients() {
        // The FLAG_DEBUGGABLE bit must be clear for this build, and the Koin-provided logging
        // interceptor must be at level NONE.
        assertEquals(0, RuntimeEnvironment.getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
        assertEquals(HttpLoggingInterceptor.Level.NONE, KoinJavaComponent.<HttpLoggingInterceptor>get(HttpLoggingInterceptor.class).getLevel());
    }

    @Test
    public void aWebApiErrorReachesTheViewAsNoList() throws Exception {
        // This token was never issued by the stub, so its web API rejects the requests and both
        // loads fail.
        preferences.setToken("a token the accounts server never issued");
        List<String> calls = new ArrayList<>();
        PlaylistPresenter presenter = KoinJavaComponent.get(PlaylistPresenter.class);
        // uiReady is called before the view attaches. Calls are recorded in order: both "loading
        // true" calls come first, then the four completion calls arrive in any order because the
        // two loads finish independently, six in all.
        presenter.uiReady();
        presenter.attachView(new PlaylistView() {
            @Override public void recommendedPlaylistLoading(boolean isLoading) { calls.add("recommended loading " + isLoading); }
            @Override public void myPlaylistLoading(boolean isLoading) { calls.add("mine loading " + isLoading); }
            @Override public void onRecommendedPlaylistLoaded(List<? extends PlaylistSimple> data) { calls.add("recommended " + data); }
            @Override public void onMyPlaylistLoaded(List<? extends PlaylistSimple> data) { calls.add("mine " + data); }
        });
        Await.until(() -> calls.size() == 6);
        assertEquals(asList("recommended loading true", "mine loading true"), calls.subList(0, 2));
        assertTrue(calls.containsAll(asList("recommended loading false", "recommended null", "mine loading false", "mine null")));
    }

    private static void logInUser() {
        MainApplication.getInstance().login(UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "u1")));
    }

    private static void installSpotify() {
        PackageInfo spotify = new PackageInfo();
        spotify.packageName = "com.spotify.music";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(spotify);
    }

    /** Builds the activity the app started last, which must be of the given class. */
    private static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Plays the browser for each sign-in page the auth screen opens; returns how many it opened. */
    private static int signIn(Activity auth) throws IOException {
        ShadowActivity shadow = shadowOf(auth);
        int pages = 0;
        // The loop drains every activity started for result. Non-VIEW intents are consumed without
        // an answer, and only VIEW pages are counted.
        for (ShadowActivity.IntentForResult page; (page = shadow.getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_VIEW.equals(page.intent.getAction())) {
                pages++;
                // The result data is the redirect target, as a browser would return it to the
                // app's redirect URI.
                shadow.receiveResult(page.intent, Activity.RESULT_OK, new Intent().setData(browse(page.intent.getData())));
            }
        }
        return pages;
    }

    /** Where the accounts server sends a browser that opens the given page. */
    private static Uri browse(Uri page) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        // Redirects are not followed so the 302 and its Location header can be read. Accept
        // text/html asks for the browser form of the reply.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestProperty("Accept", "text/html");
        assertEquals(302, connection.getResponseCode());
        return Uri.parse(connection.getHeaderField("Location"));
    }

    private static String issueToken() throws IOException {
        Uri redirect = browse(Uri.parse(server.getUrl() + "/authorize?client_id=test&response_type=token&redirect_uri=m5k://loginSpotify"));
        return Uri.parse("m5k://loginSpotify?" + redirect.getEncodedFragment()).getQueryParameter("access_token");
    }


    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        // The cast is unchecked; these adapters hold PlaylistSimple items, whose name field is the
        // shown title.
        BaseRecyclerAdapter<PlaylistSimple> adapter = (BaseRecyclerAdapter<PlaylistSimple>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            titles.add(adapter.getItem(i).name);
        }
        return titles;
    }

    private static void click(View button) {
        button.performClick();
        // Idling after each click applies the posted player updates before the title or icon is
        // read.
        ShadowLooper.idleMainLooper();
    }

    private static String title(M5kPlayer player) {
        return ((TextView) player.findViewById(R.id.textTitle)).getText().toString();
    }
}

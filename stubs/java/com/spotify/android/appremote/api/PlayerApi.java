// Stand-in for the Spotify App Remote: the player of the connected Spotify app, kept in memory.
// A context c has TRACKS tracks; track i (from 1) has uri c:track:i, name "Track i", artist "Artist".
// Every change goes to the subscriptions.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlaybackRestrictions;
import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.ArrayList;
import java.util.List;

public class PlayerApi {

    public static final int TRACKS = 10;

    private final List<Subscription<PlayerState>> stateSubscriptions = new ArrayList<>();
    private final List<Subscription<PlayerContext>> contextSubscriptions = new ArrayList<>();
    private PlayerState state;
    private PlayerContext context;
    private int track;

    PlayerApi() {
    }

    /** Starts the context at its first track. */
    public CallResult<Empty> play(String uri) {
        // Any uri is taken as a context of TRACKS tracks, even a track uri, which the App Remote
        // plays as that one track.
        context = new PlayerContext(uri);
        for (Subscription<PlayerContext> subscription : contextSubscriptions) {
            subscription.deliver(context);
        }
        return change(1, false);
    }

    public CallResult<Empty> pause() {
        return state == null ? done() : change(track, true);
    }

    public CallResult<Empty> resume() {
        return state == null ? done() : change(track, false);
    }

    public CallResult<Empty> skipNext() {
        return state == null || track == TRACKS ? done() : change(track + 1, false);
    }

    public CallResult<Empty> skipPrevious() {
        return state == null || track == 1 ? done() : change(track - 1, false);
    }

    /** Null until something was played. */
    public CallResult<PlayerState> getPlayerState() {
        return new CallResult<>(state);
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        Subscription<PlayerState> subscription = new Subscription<>();
        if (state != null) {
            subscription.deliver(state);
        }
        stateSubscriptions.add(subscription);
        return subscription;
    }

    public Subscription<PlayerContext> subscribeToPlayerContext() {
        Subscription<PlayerContext> subscription = new Subscription<>();
        if (context != null) {
            subscription.deliver(context);
        }
        contextSubscriptions.add(subscription);
        return subscription;
    }

    void cancelSubscriptions() {
        for (Subscription<?> subscription : stateSubscriptions) {
            subscription.cancel();
        }
        for (Subscription<?> subscription : contextSubscriptions) {
            subscription.cancel();
        }
        stateSubscriptions.clear();
        contextSubscriptions.clear();
    }

    private CallResult<Empty> change(int newTrack, boolean paused) {
        track = newTrack;
        String uri = context.uri + ":track:" + track;
        Track playing = new Track(new Artist("Artist", context.uri + ":artist"), "Track " + track, uri,
                new ImageUri(uri + ":image"));
        state = new PlayerState(playing, paused, new PlaybackRestrictions(track < TRACKS, track > 1));
        for (Subscription<PlayerState> subscription : stateSubscriptions) {
            subscription.deliver(state);
        }
        return done();
    }

    private static CallResult<Empty> done() {
        return new CallResult<>(new Empty());
    }
}

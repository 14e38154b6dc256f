// Stand-in for the Spotify App Remote: a connection to the Spotify app, which must be installed
// (package com.spotify.music). Its player is kept in memory by PlayerApi.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class SpotifyAppRemote {

    public static final String SPOTIFY_PACKAGE_NAME = "com.spotify.music";

    private final PlayerApi playerApi = new PlayerApi();
    private final ImagesApi imagesApi = new ImagesApi();
    private boolean connected = true;

    private SpotifyAppRemote() {
    }

    /** Reports on the main thread: connected when the Spotify app is installed, else a failure. */
    public static void connect(Context context, ConnectionParams params, final Connector.ConnectionListener listener) {
        final boolean installed = isSpotifyInstalled(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (installed) {
                    listener.onConnected(new SpotifyAppRemote());
                } else {
                    listener.onFailure(new IllegalStateException("The Spotify app is not installed"));
                }
            }
        });
    }

    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) {
            remote.connected = false;
            remote.playerApi.cancelSubscriptions();
        }
    }

    public static boolean isSpotifyInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ImagesApi getImagesApi() {
        return imagesApi;
    }
}

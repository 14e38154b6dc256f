/*
 * Connects to the Spotify app through the App Remote SDK, relays player events to a listener and
 * sends playback commands. The remote, the listener and the last seen state and track live in the
 * companion object, so every instance shares them. Call connect first. Once it succeeds,
 * getPlayerApi subscribes to player state and context and reports only changes. Commands run only
 * while the remote reports connected, and otherwise do nothing.
 */
package com.torravio.m5k.spotify.remote

import android.content.Context
import android.graphics.Bitmap
import com.torravio.m5k.spotify.Preferences
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.PlayerApi
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.client.CallResult
import com.spotify.protocol.types.Image
import com.spotify.protocol.types.ImageUri
import com.spotify.protocol.types.PlayerState
import com.spotify.protocol.types.Track

class SpotifyRemote(
    private val context: Context,
    private val preferences: Preferences
) {

    companion object {
        var appRemote: SpotifyAppRemote? = null
        var playerListener: SpotifyPlayerListener? = null
        private var currentPlayerState: PlayerState? = null
        private var currentTrack: Track? = null
    }

    private var loadImages: Boolean = true

    /**
     * Clearing the cached track makes the next state event count as a track change, even when the
     * track is the same one.
     */
    init {
        currentTrack = null
    }

    fun connect(onSuccess: () -> Unit, onError: (error: String) -> Unit) {
        val connectionParams = ConnectionParams.Builder("YOUR_SPOTIFY_CLIENT_ID")
            .setRedirectUri("m5k://loginSpotify")
            .showAuthView(true)
            .build()

        SpotifyAppRemote.connect(context, connectionParams,
            object : Connector.ConnectionListener {
                override fun onFailure(error: Throwable) {
                    // Falls back to a fixed message when the exception has no localized message.
                    onError(error.localizedMessage ?: "Connection error to Spotify")
                }

                override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                    // Stored before onSuccess runs, so the caller can use the remote straight
                    // away.
                    appRemote = spotifyAppRemote
                    onSuccess()
                }
            })
    }

    fun disconnect() {
        SpotifyAppRemote.disconnect(appRemote)
    }

    /**
     * A stored token must be present as well as a live remote; with either one missing, this is
     * false.
     */
    fun isConnected() =
        preferences.getToken() != "" &&
                appRemote != null &&
                appRemote?.isConnected == true

    private fun getImage(
        uri: ImageUri?,
        dimension: Image.Dimension,
        callback: CallResult.ResultCallback<Bitmap>
    ) {
        // When the remote is disconnected, this returns without ever calling the callback, so no
        // thumbnail is reported.
        if (appRemote?.isConnected != true || appRemote?.imagesApi == null) return
        appRemote?.imagesApi?.getImage(uri, dimension)?.setResultCallback(callback)
    }

    fun getPlayerApi(listener: SpotifyPlayerListener?): PlayerApi? {
        // A missing remote is not rejected here: the listener is still stored and null is returned below
        if(appRemote?.isConnected == false || listener == null) return null
        // The listener is only stored when the listener is non-null and the remote is not reported
        // as disconnected.
        playerListener = listener
        // A state equal to the last one is dropped, so a repeated identical event notifies nobody.
        appRemote?.playerApi?.subscribeToPlayerState()?.setEventCallback { state: PlayerState ->
            if (currentPlayerState == null || currentPlayerState != state) {
                currentPlayerState = state

                playerListener?.onPlayerStateEvent(state)
                // Tracks are compared by URI. A state with a new position but the same track URI
                // only fires onPlayerStateEvent.
                if (currentTrack == null || !currentTrack?.uri.equals(state.track?.uri)) {
                    currentTrack = state.track
                    playerListener?.onTrackChanged(currentTrack)
                    if (loadImages) getImage(currentTrack?.imageUri, Image.Dimension.X_SMALL) {
                        // currentTrack is read when the bitmap arrives, so if the track changed in
                        // the meantime, the newer track's URI is passed.
                        playerListener?.onTrackThumbnailLoaded(currentTrack?.imageUri, it)
                    }
                }
            }
        }
        appRemote?.playerApi?.subscribeToPlayerContext()?.setEventCallback {
            // The context URI is written to preferences only when it differs from the stored
            // playlist.
            if (it.uri != preferences.getPlaylist())
                preferences.setPlaylist(it.uri)
        }
        return appRemote?.playerApi
    }

    fun play(id: String) {
        ifPlayerConnected(id) {
            appRemote?.playerApi?.let {
                // Resetting the cache means that replaying the current track still fires
                // onTrackChanged.
                currentTrack = null
                it.play(id)
            }
        }
    }

    fun pause() {
        ifPlayerConnected {
            appRemote?.playerApi?.pause()
        }
    }

    fun pauseOrResume() {
        ifPlayerConnected {
            // callResult is null only when no player state has been cached yet.
            val callResult = currentPlayerState?.let { state ->
                if (state.isPaused)
                    appRemote?.playerApi?.resume()
                else
                    appRemote?.playerApi?.pause()
            }

            // Without a known state, fetch it first and retry
            if (callResult == null)
                appRemote?.playerApi?.playerState?.setResultCallback {
                    if (it != null) {
                        currentPlayerState = it
                        // Retries with the fetched state. If the fetch yields null, nothing
                        // happens.
                        pauseOrResume()
                    }
                }
        }
    }

    fun previousSong() {
        ifPlayerConnected {
            appRemote?.playerApi?.skipPrevious()
        }
    }

    fun nextSong() {
        ifPlayerConnected {
            appRemote?.playerApi?.skipNext()
        }
    }

    /**
     * The id is passed to the block unchanged and defaults to null; the block is skipped when the
     * remote is missing or disconnected.
     */
    private fun ifPlayerConnected(id: String? = null, block: (id: String?) -> Unit) {
        (appRemote?.takeIf { it.isConnected })?.let {
            block(id)
        }
    }
}

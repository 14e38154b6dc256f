/*
 * Wraps SpotifyAuthActivity for callers that only need to know whether login succeeded. It judges
 * the login state by the token saved in Preferences.
 */
package com.torravio.m5k.spotify.authorization

import android.content.Context
import com.torravio.m5k.spotify.Preferences

class SpotifyAuthentication(
        private val context: Context,
        private val preferences: Preferences
) {

    fun connect(onSuccess: () -> Unit,
                onError: (String) -> Unit) {

        SpotifyAuthActivity.connect(context,
                onSuccess = { accessToken ->
                    if (accessToken.isEmpty()) {
                        // An empty token is treated as a failure: the stored token and playlist
                        // are cleared before onError runs, so isSpotifyEnabled then returns false.
                        disconnect()
                        onError("Spotify authentication returned no token!")
                    } else {
                        onSuccess()
                    }
                },
                onError = { error -> onError(error) })
    }

    fun disconnect() {
        SpotifyAuthActivity.disconnect()
        preferences.setToken("")
        preferences.setPlaylist("")
    }

    fun isSpotifyEnabled(): Boolean {
        val token = preferences.getToken()
        return !token.isNullOrEmpty()
    }
}

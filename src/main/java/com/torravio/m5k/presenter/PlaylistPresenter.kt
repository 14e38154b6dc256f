/*
 * Drives the playlist screen. Once the UI is ready, it makes sure Spotify is connected, then sends
 * the recommended and the user's playlist requests side by side. Each request has its own loading
 * flag, set before the call and cleared in either callback. The flags are kept so that a view
 * attached mid-request still learns the state.
 */
package com.torravio.m5k.presenter

import android.util.Log
import com.torravio.m5k.presenter.base.Presenter
import com.torravio.m5k.spotify.Preferences
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication
import com.torravio.m5k.spotify.content.SpotifyContent
import com.torravio.m5k.utils.Constants

/**
 * Loads the recommended and the user's playlists, logging in to Spotify first when needed.
 * A failed load hands the view a null list.
 */
class PlaylistPresenter(
    private val authentication: SpotifyAuthentication,
    private val content: SpotifyContent,
    private val preferences: Preferences
) : Presenter<PlaylistView>() {

    private var recommendedLoading = false
    private var myLoading = false

    /**
     * uiReady() comes before the view is attached, so the view is told the loading states here.
     */
    override fun attachView(view: PlaylistView) {
        super.attachView(view)
        view.recommendedPlaylistLoading(recommendedLoading)
        view.myPlaylistLoading(myLoading)
    }

    fun uiReady() {
        if (authentication.isSpotifyEnabled()) {
            loadPlaylists()
        } else {
            // A failed connect is only logged: no playlists are requested and the view gets no
            // callback.
            authentication.connect(
                onSuccess = { loadPlaylists() },
                onError = { error -> Log.d(Constants.TAG_DEBUG, error) })
        }
    }

    fun playlistSelected(uri: String?) {
        preferences.setPlaylist(uri)
    }

    private fun loadPlaylists() {
        recommendedLoading(true)
        // The view may be detached when a result arrives; the result is then dropped, but the flag
        // is still cleared.
        content.getRecommendedPlaylist(
            onSuccess = { playlists ->
                recommendedLoading(false)
                view?.onRecommendedPlaylistLoaded(playlists)
            },
            onError = {
                recommendedLoading(false)
                view?.onRecommendedPlaylistLoaded(null)
            })

        myLoading(true)
        content.getMyPlaylists(
            onSuccess = { playlists ->
                myLoading(false)
                view?.onMyPlaylistLoaded(playlists)
            },
            onError = {
                myLoading(false)
                view?.onMyPlaylistLoaded(null)
            })
    }

    private fun recommendedLoading(isLoading: Boolean) {
        // The flag changes first so that a later attachView replays the current value.
        recommendedLoading = isLoading
        view?.recommendedPlaylistLoading(isLoading)
    }

    private fun myLoading(isLoading: Boolean) {
        myLoading = isLoading
        view?.myPlaylistLoading(isLoading)
    }
}

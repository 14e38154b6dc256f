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

    fun uiReady() {
        if (authentication.isSpotifyEnabled()) {
            loadPlaylists()
        } else {
            authentication.connect(
                onSuccess = { loadPlaylists() },
                onError = { error -> Log.d(Constants.TAG_DEBUG, error) })
        }
    }

    fun playlistSelected(uri: String?) {
        preferences.setPlaylist(uri)
    }

    private fun loadPlaylists() {
        view?.recommendedPlaylistLoading(true)
        content.getRecommendedPlaylist(
            onSuccess = { playlists ->
                view?.recommendedPlaylistLoading(false)
                view?.onRecommendedPlaylistLoaded(playlists)
            },
            onError = {
                view?.recommendedPlaylistLoading(false)
                view?.onRecommendedPlaylistLoaded(null)
            })

        view?.myPlaylistLoading(true)
        content.getMyPlaylists(
            onSuccess = { playlists ->
                view?.myPlaylistLoading(false)
                view?.onMyPlaylistLoaded(playlists)
            },
            onError = {
                view?.myPlaylistLoading(false)
                view?.onMyPlaylistLoaded(null)
            })
    }
}

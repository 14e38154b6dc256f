/*
 * Reads the user's profile and playlists from the Spotify Web API. Every call builds a new
 * SpotifyApi client from the token stored in preferences at that moment. Results come back through
 * the success and error callbacks passed in, not as return values. Success passes the user or the
 * items of one page. Failure passes the error's localized message.
 */
package com.torravio.m5k.spotify.content

import com.torravio.m5k.spotify.Preferences

import kaaes.spotify.webapi.android.SpotifyApi
import kaaes.spotify.webapi.android.SpotifyCallback
import kaaes.spotify.webapi.android.SpotifyError
import kaaes.spotify.webapi.android.models.Pager
import kaaes.spotify.webapi.android.models.PlaylistSimple
import kaaes.spotify.webapi.android.models.UserPrivate

import retrofit.client.Response

/**
 * Content classes to read:
 *   - own user (auth check)
 *   - own user playlists
 *   - fixed playlists (editorial account)
 */
class SpotifyContent(val preferences: Preferences) {

  /**
   * Used as the limit for getMyPlaylists; with offset fixed at 0, a user with 60 playlists
   * receives only the first 50.
   */
  private val SPOTIFY_MAX_PAGE_SIZE = 50

  fun checkAuth(onSuccess: (UserPrivate) -> Unit,
                onError: (String) -> Unit) {

    // The token is read on every call, so a token saved after this object was built is still used.
    val spotify = SpotifyApi().setAccessToken(preferences.getToken())

    spotify.service.getMe(object : SpotifyCallback<UserPrivate>() {
      override fun failure(error: SpotifyError) {
        onError(error.localizedMessage)
      }

      override fun success(user: UserPrivate, response: Response) {
        onSuccess(user)
      }
    })
  }

  fun getRecommendedPlaylist(onSuccess: (List<PlaylistSimple>) -> Unit,
                             onError: (String) -> Unit) {

    val spotify = SpotifyApi().setAccessToken(preferences.getToken())

    // Lists the playlists of a fixed account id and passes no paging parameters, so only the first
    // page the service returns reaches onSuccess.
    spotify.service.getPlaylists("mcdonalds_ar", object : SpotifyCallback<Pager<PlaylistSimple>>() {
      override fun failure(spotifyError: SpotifyError) {
        onError(spotifyError.localizedMessage)
      }

      override fun success(playlistSimplePager: Pager<PlaylistSimple>, response: Response) {
        onSuccess(playlistSimplePager.items)
      }
    })
  }

  fun getMyPlaylists(onSuccess: (List<PlaylistSimple>) -> Unit,
                     onError: (String) -> Unit) {

    // Query parameters for the request; no further pages are fetched after this one.
    val params = hashMapOf<String, Any>()
    params.put("limit", SPOTIFY_MAX_PAGE_SIZE)
    params.put("offset", 0)

    val spotify = SpotifyApi().setAccessToken(preferences.getToken())

    spotify.service.getMyPlaylists(params, object : SpotifyCallback<Pager<PlaylistSimple>>() {
      override fun failure(spotifyError: SpotifyError) {
        onError(spotifyError.localizedMessage)
      }

      override fun success(playlistSimplePager: Pager<PlaylistSimple>, response: Response) {
        onSuccess(playlistSimplePager.items)
      }
    })
  }
}

/*
 * Callbacks from PlaylistPresenter: a loading flag per list, then each list, which is null when
 * its load failed.
 */
package com.torravio.m5k.presenter

import kaaes.spotify.webapi.android.models.PlaylistSimple

interface PlaylistView {

    fun recommendedPlaylistLoading(isLoading: Boolean)

    fun myPlaylistLoading(isLoading: Boolean)

    fun onRecommendedPlaylistLoaded(data: List<PlaylistSimple>?)

    fun onMyPlaylistLoaded(data: List<PlaylistSimple>?)
}

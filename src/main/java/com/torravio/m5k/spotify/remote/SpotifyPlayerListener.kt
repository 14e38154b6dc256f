/*
 * Callbacks for player events: a changed track (which may be null), a new player state, and a
 * loaded track thumbnail bitmap.
 */
package com.torravio.m5k.spotify.remote

import android.graphics.Bitmap
import com.spotify.protocol.types.ImageUri
import com.spotify.protocol.types.PlayerState
import com.spotify.protocol.types.Track

interface SpotifyPlayerListener {
    fun onTrackChanged(track: Track?)
    fun onPlayerStateEvent(playerState: PlayerState)
    fun onTrackThumbnailLoaded(uri: ImageUri?, image: Bitmap)
}

package com.torravio.m5k.spotify

object Configuration {

    /**
     * The user's profile, private playlists and the App Remote player.
     */
    val PERMISSIONS_SCOPE = arrayOf("user-read-private", "playlist-read-private", "app-remote-control")
}

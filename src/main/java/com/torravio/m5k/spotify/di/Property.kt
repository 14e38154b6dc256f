/*
 * String keys that name the middleware and Spotify API URL properties.
 */
package com.torravio.m5k.spotify.di

object Property {
    const val MIDDLEWARE_API_URL = "MIDDLEWARE_API_URL"
    const val SPOTIFY_API_URL = "SPOTIFY_API_URL"
}

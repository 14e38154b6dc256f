/*
 * Reads and writes the Spotify token, code and chosen playlist in the shared preferences file.
 */
package com.torravio.m5k.spotify

import android.content.Context
import com.torravio.m5k.utils.Constants
import com.torravio.zs.utils.ZSPreferencesUtils

/**
 * Spotify values kept in the app's preferences file.
 */
class Preferences(context: Context) {

    /**
     * Opens the same file name that ZSPreferencesUtils uses.
     */
    private val prefs = context.getSharedPreferences(ZSPreferencesUtils.getPrefsFile(), Context.MODE_PRIVATE)

    /**
     * An absent value reads as empty text; since putString with null removes the key,
     * setToken(null) also reads back as empty.
     */
    fun getToken(): String? = prefs.getString(Constants.PREF_SPOTIFY_TOKEN, "")

    fun setToken(token: String?) {
        prefs.edit().putString(Constants.PREF_SPOTIFY_TOKEN, token).apply()
    }

    fun setCode(code: String?) {
        prefs.edit().putString(Constants.PREF_SPOTIFY_CODE, code).apply()
    }

    fun getPlaylist(): String? = prefs.getString(Constants.PREF_SPOTIFY_PLAYLIST, "")

    fun setPlaylist(playlist: String?) {
        prefs.edit().putString(Constants.PREF_SPOTIFY_PLAYLIST, playlist).apply()
    }
}

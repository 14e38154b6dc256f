/*
 * Boots Koin dependency injection: start loads appModule, which builds the playlist presenter,
 * together with the Spotify module and two URL properties.
 */
package com.torravio.m5k.di

import android.app.Application
import com.torravio.m5k.presenter.PlaylistPresenter
import com.torravio.m5k.spotify.di.Property
import com.torravio.m5k.spotify.di.spotifyModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.logger.AndroidLogger
import org.koin.core.context.startKoin
import org.koin.dsl.module

val appModule = module {
    // factory makes a fresh presenter for each request, resolving its three arguments from the
    // loaded modules.
    factory {
        PlaylistPresenter(
            authentication = get(),
            content = get(),
            preferences = get()
        )
    }
}

fun start(application: Application) {
    with(application) {
        startKoin {
            androidContext(applicationContext)
            modules(
                appModule,
                spotifyModule
            )
            properties(extraProperties)
            logger(AndroidLogger())
        }
    }
}

/**
 * This is a getter, so the map is rebuilt on each read. A set system property overrides each
 * built-in default URL.
 */
val extraProperties: HashMap<String, String>
    get() = hashMapOf(
        Pair(Property.SPOTIFY_API_URL, System.getProperty("spotify.accounts.url", "https://accounts.spotify.com")),
        Pair(Property.MIDDLEWARE_API_URL, System.getProperty("spotify.middleware.url", "https://middleware.example"))
    )

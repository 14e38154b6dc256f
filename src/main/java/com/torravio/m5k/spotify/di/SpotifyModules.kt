/*
 * Koin module that wires the Spotify feature's singletons: authentication, remote, content,
 * preferences, a repository, and two Retrofit API services. Both Retrofit instances share one
 * OkHttpClient that runs a logging interceptor and then a connection interceptor, and each takes
 * its base URL from a Koin property. Every definition is a single, so each type is created once
 * when first resolved.
 */
package com.torravio.m5k.spotify.di

import android.content.Context
import android.content.pm.ApplicationInfo
import com.torravio.m5k.spotify.Preferences
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication
import com.torravio.m5k.spotify.authorization.network.ConnectionInterceptor
import com.torravio.m5k.spotify.authorization.network.MiddlewareApiService
import com.torravio.m5k.spotify.authorization.network.NetworkHandler
import com.torravio.m5k.spotify.authorization.network.SpotifyApiService
import com.torravio.m5k.spotify.authorization.repository.SpotifyRepository
import com.torravio.m5k.spotify.content.SpotifyContent
import com.torravio.m5k.spotify.remote.SpotifyRemote
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val spotifyModule = module {
    single { SpotifyAuthentication(androidContext(), get()) }
    single { SpotifyRemote(androidContext(), get()) }
    single { SpotifyContent(get()) }
    single { Preferences(androidContext()) }
    single { SpotifyRepository(get(), get()) }
    // The qualifiers "Spotify" and "Middleware" must match the named Retrofit definitions below; a
    // mismatch fails only when the service is first resolved.
    single<SpotifyApiService> { get<Retrofit>(named("Spotify")).create(
        SpotifyApiService::class.java) }
    single<MiddlewareApiService> { get<Retrofit>(named("Middleware")).create(
        MiddlewareApiService::class.java) }


    single { getGson() } bind Gson::class
    single { NetworkHandler(androidApplication()) }
    single { provideLoggingInterceptor(androidContext()) } bind HttpLoggingInterceptor::class
    single(named("ConnectionInterceptor")) { ConnectionInterceptor(get()) } bind Interceptor::class
    // The logging interceptor is resolved by type and the connection interceptor by its
    // "ConnectionInterceptor" qualifier, in that parameter order.
    single {
        createOkHttpClient(
            get(),
            get(named("ConnectionInterceptor"))
        )
    }

    single<Retrofit>(named("Spotify")) {
        createRetrofit(
            get(),
            getProperty(Property.SPOTIFY_API_URL)
        )
    }

    single<Retrofit>(named("Middleware")) {
        createRetrofit(
            get(),
            getProperty(Property.MIDDLEWARE_API_URL)
        )
    }

}

/**
 * serializeNulls writes null fields as JSON null instead of dropping them.
 */
fun getGson(): Gson {
    return GsonBuilder()
        .serializeNulls()
        .create()
}

fun provideLoggingInterceptor(context: Context): HttpLoggingInterceptor {
   return HttpLoggingInterceptor().apply {
        // BODY logs full headers and bodies of every request and response, so only a debuggable
        // build logs them.
        level = if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

}

fun createOkHttpClient(
    loggingInterceptor: HttpLoggingInterceptor,
    errorInterceptor: Interceptor
): OkHttpClient {

    // Interceptors run in the order added, so logging sees each request before the connection
    // interceptor and each response after it. Writes may take up to 30 seconds, while connects and
    // reads fail after 10.
    return OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .addInterceptor(errorInterceptor)
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}

fun createRetrofit(
    okHttpClient: OkHttpClient,
    endpoint: String
): Retrofit {
    // Retrofit throws IllegalArgumentException if a base URL with a path does not end in '/', so
    // the property values must.
    return Retrofit.Builder()
        .baseUrl(endpoint)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

}

/**
 * The reified T lets a caller write createApiService<SpotifyApiService>(retrofit) without passing
 * a Class.
 */
inline fun <reified T : Any> createApiService(retrofit: Retrofit): T {
    return retrofit.create(T::class.java)
}

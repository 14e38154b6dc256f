/*
 * OkHttp interceptor that asks NetworkHandler before each request and fails fast with an
 * IOException when there is no connection.
 */
package com.torravio.m5k.spotify.authorization.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

internal class ConnectionInterceptor(private val networkHandler: NetworkHandler) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (networkHandler.isConnected) {
            return chain.proceed(chain.request())
        }
        // Using IOException keeps the offline case on OkHttp's normal I/O failure path.
        throw IOException("Network not connected!")
    }
}

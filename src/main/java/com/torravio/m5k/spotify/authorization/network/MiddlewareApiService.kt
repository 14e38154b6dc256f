/*
 * Retrofit interface for the middleware: swap posts an authorization code and returns tokens, and
 * refresh posts a refresh token and returns a new access token.
 */
package com.torravio.m5k.spotify.authorization.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface MiddlewareApiService {
  @POST(SWAP)
  fun swap(@Body params: ApiMiddleware.SwapRequest): Call<ApiMiddleware.SwapResponse>

  @POST(REFRESH)
  fun refresh(@Body params: ApiMiddleware.RefreshRequest): Call<ApiMiddleware.RefreshResponse>

  companion object {
    // The leading slash makes Retrofit resolve against the host root, dropping any path in the
    // base URL.
    const val SWAP = "/swap"
    const val REFRESH = "/refresh"
  }
}

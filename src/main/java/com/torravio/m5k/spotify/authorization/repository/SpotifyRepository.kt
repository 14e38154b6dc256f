/*
 * Wraps the Spotify and middleware HTTP services so that each call returns an Either holding
 * either a Failure or the parsed response body. Each call runs its request with execute() and
 * waits for the result. authorize catches anything thrown while building the scope or sending the
 * request and reports it as a NetworkFailure. swap and refresh let the IOException escape instead.
 * All three report a non-successful status and an empty body as separate ServerError messages.
 */
package com.torravio.m5k.spotify.authorization.repository

import arrow.core.Either
import arrow.core.Try
import arrow.core.left
import arrow.core.right

import com.torravio.m5k.spotify.Configuration
import com.torravio.m5k.spotify.authorization.error.Failure
import com.torravio.m5k.spotify.authorization.network.ApiMiddleware
import com.torravio.m5k.spotify.authorization.network.ApiSpotify
import com.torravio.m5k.spotify.authorization.network.MiddlewareApiService
import com.torravio.m5k.spotify.authorization.network.SpotifyApiService

import java.io.IOException

/**
 * Network access classes
 *   - server side swap for code => tokens (OAuth2)
 *   - Spotify API
 */
internal class SpotifyRepository(private val spotifyApiService: SpotifyApiService,
                        private val middlewareApiService: MiddlewareApiService) {

  fun authorize(clientId: String, redirectUri: String): Either<Failure, ApiSpotify.AuthorizeResponse> {
    return Try {
      // Scopes joined by spaces, starting from the last one
      val scope = Configuration.PERMISSIONS_SCOPE.foldRight("") { p, acc -> if (acc.isEmpty()) p else "$acc $p" }
      spotifyApiService.authorize(clientId, redirectUri, "code", scope).execute()
    }.fold({ Failure.NetworkFailure(it.message ?: "Network error: $it").left() },
        {
          if (it.isSuccessful) {
            // A successful status with no body still counts as a failure here.
            it.body()?.right() ?: Failure.ServerError("Response error").left()
          } else {
            Failure.ServerError("Error on response data").left()
          }
        }
    )
  }

  /**
   * Sends the authorization code to the middleware for tokens; unlike authorize, transport errors
   * are thrown, so callers must catch IOException.
   */
  @Throws(IOException::class)
  fun swap(code: String): Either<Failure, ApiMiddleware.SwapResponse> {
    val response = middlewareApiService.swap(ApiMiddleware.SwapRequest(code)).execute()
    if (response.isSuccessful) {
      return response.body()?.right() ?: Failure.ServerError("Response error").left()
    } else {
      return Failure.ServerError("Error on response data").left()
    }
  }

  /**
   * Same flow as swap, with a refresh token; an IOException from execute() reaches the caller.
   */
  @Throws(IOException::class)
  fun refresh(refreshToken: String): Either<Failure, ApiMiddleware.RefreshResponse> {
    val response = middlewareApiService.refresh(ApiMiddleware.RefreshRequest(refreshToken)).execute()
    if (response.isSuccessful) {
      return response.body()?.right() ?: Failure.ServerError("Response error").left()
    } else {
      return Failure.ServerError("Error on response data").left()
    }
  }
}

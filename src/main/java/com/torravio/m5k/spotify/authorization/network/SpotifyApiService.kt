/*
 * Retrofit interface for Spotify's accounts endpoints. authorize sends its arguments as query
 * parameters. token and refreshToken post bodies to the same TOKEN path, and callers supply the
 * full Authorization header value.
 */
package com.torravio.m5k.spotify.authorization.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface SpotifyApiService {

  @GET(AUTHORIZE)
  fun authorize(@Query("client_id") clientId: String,
                @Query("redirect_uri") redirectUri: String,
                @Query("response_type") responseType: String,
                @Query("scope") scope: String): Call<ApiSpotify.AuthorizeResponse>

  @POST(TOKEN)
  fun token(@Body params: ApiSpotify.TokenRequest,
            @Header("Authorization") header: String): Call<ApiSpotify.TokenResponse>

  /**
   * Identical path to token; only the request body type and its grant type differ.
   */
  @POST(TOKEN)
  fun refreshToken(@Body params: ApiSpotify.RefreshTokenRequest,
                   @Header("Authorization") header: String): Call<ApiSpotify.TokenResponse>

  companion object {
    const val TOKEN = "/api/token"
    const val AUTHORIZE = "/authorize"
  }
}

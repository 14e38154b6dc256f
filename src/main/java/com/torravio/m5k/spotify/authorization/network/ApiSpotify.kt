/*
 * Gson-mapped request and response bodies for the Spotify authorize and token endpoints, which
 * SpotifyApiService sends and receives.
 */
package com.torravio.m5k.spotify.authorization.network

import com.google.gson.annotations.SerializedName

class ApiSpotify {

  class AuthorizeResponse(
        @SerializedName("code") val code: String? = "",
        @SerializedName("state") val state: String? = "",
        @SerializedName("error") val error: String? = "")

  class TokenRequest(
        @SerializedName("grant_type") var grantType: String,
        @SerializedName("code") var code: String,
        @SerializedName("redirect_uri") var redirectUri: String
  )

  /**
   * Every field is nullable because an explicit JSON null replaces the Kotlin default. Callers
   * must null-check even though defaults exist.
   */
  class TokenResponse(
        @SerializedName("access_token") val accessToken: String? = "",
        @SerializedName("token_type") val tokenType: String? = "",
        @SerializedName("scope") val scope: String? = "",
        @SerializedName("expires_in") val expiresIn: Int? = 0,
        @SerializedName("refresh_token") val refreshToken: String? = "")

  /**
   * Goes to the same TOKEN path as TokenRequest, so grantType is what tells the server which
   * exchange to perform.
   */
  class RefreshTokenRequest(
          @SerializedName("grant_type") var grantType: String,
          @SerializedName("refresh_token") var refreshToken: String
  )
}

/*
 * Gson-mapped bodies for the middleware's code swap and token refresh calls. The annotations fix
 * the JSON keys, so renaming the Kotlin properties leaves the wire format unchanged.
 */
package com.torravio.m5k.spotify.authorization.network

import com.google.gson.annotations.SerializedName

class ApiMiddleware {
  class SwapRequest(@SerializedName("code") var code: String)

  class SwapResponse(
    @SerializedName("access_token") val accessToken: String? = "",
    @SerializedName("refresh_token") var refreshToken: String? = "")

  class RefreshRequest(@SerializedName("refresh_token") var refreshToken: String)

  class RefreshResponse(@SerializedName("access_token") val accessToken: String? = "")
}

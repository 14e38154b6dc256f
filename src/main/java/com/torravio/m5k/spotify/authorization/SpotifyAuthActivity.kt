/*
 * Runs Spotify login with the Spotify authentication SDK inside a short-lived activity and reports
 * the outcome to callbacks kept in the companion object. connect stores the callbacks and starts
 * the activity. onCreate asks for an authorization code when no token is saved, and otherwise asks
 * directly for a token. onActivityResult saves a returned code and then asks for a token, saves a
 * returned token and reports success, and sends errors or cancellation to onError.
 */
package com.torravio.m5k.spotify.authorization

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torravio.m5k.spotify.Configuration
import com.torravio.m5k.spotify.Preferences
import com.torravio.m5k.spotify.R
import com.spotify.sdk.android.authentication.AuthenticationClient
import com.spotify.sdk.android.authentication.AuthenticationRequest
import com.spotify.sdk.android.authentication.AuthenticationResponse
import org.koin.android.ext.android.inject

class SpotifyAuthActivity : AppCompatActivity() {

    /**
     * The callbacks live in the companion object so the activity started by connect can reach
     * them; each connect overwrites both, so only the latest caller is notified.
     */
    companion object Auth {
        var onSuccess: (String) -> Unit = {}
        var onError: (String) -> Unit = {}

        fun connect(context: Context,
                    onSuccess: (String) -> Unit = {},
                    onError: (String) -> Unit = {}) {
            this.onSuccess = onSuccess
            this.onError = onError
            with(Intent(context, SpotifyAuthActivity::class.java)) {
              // Android requires this flag when starting an activity from a Context that is not an
              // Activity, such as the application context.
              setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              context.startActivity(this)
            }
        }

        fun disconnect() { /*TODO find a way of unauthorizing */ }
    }

    private val preferences by inject<Preferences>()
    /**
     * Both login requests use this code, so onActivityResult matches only results from those
     * requests.
     */
    private val AUTHENTICATION_REQUEST_CODE = 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spotify)
        title = ""

        // An empty string counts as no token, the same as null.
        if (preferences.getToken().isNullOrEmpty()) {
            authenticate()
        } else {
            token()
        }
    }

    /**
     * The code from this request comes back through onActivityResult, which stores it and then
     * calls token, so this path takes two login round trips.
     */
    private fun authenticate() {
        with(AuthenticationRequest.Builder("YOUR_SPOTIFY_CLIENT_ID",
                AuthenticationResponse.Type.CODE, "m5k://loginSpotify")) {

            setScopes(Configuration.PERMISSIONS_SCOPE)

            val request = build()
            AuthenticationClient.openLoginActivity(this@SpotifyAuthActivity, AUTHENTICATION_REQUEST_CODE, request)
        }
    }

    private fun token() {
        with(AuthenticationRequest.Builder("YOUR_SPOTIFY_CLIENT_ID",
                AuthenticationResponse.Type.TOKEN, "m5k://loginSpotify")) {

          setScopes(Configuration.PERMISSIONS_SCOPE)

          val request = build()
          AuthenticationClient.openLoginActivity(this@SpotifyAuthActivity, AUTHENTICATION_REQUEST_CODE, request)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == AUTHENTICATION_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val response = AuthenticationClient.getResponse(resultCode, intent)

                // A TOKEN response ends the flow, a CODE response starts the token request, and
                // every other type ends the flow with an error message.
                when (response.type) {
                    AuthenticationResponse.Type.TOKEN -> {
                        val accessToken = response.accessToken
                        preferences.setToken(accessToken)
                        finishAuthenticated(accessToken)
                    }

                    AuthenticationResponse.Type.CODE -> {
                        val code = response.code
                        preferences.setCode(code)
                        token()
                    }

                    // An ERROR response carries its own message, which goes to onError unchanged.
                    AuthenticationResponse.Type.ERROR -> {
                        val error = response.error
                        finishWithoutAuthenticate(error)
                    }

                    else -> finishWithoutAuthenticate("${response.state}-${response.code}: ${response.error}")
                }
            } else {
                // Any result code other than RESULT_OK, for example when the user backs out of the
                // login screen, ends the flow as a failure.
                finishWithoutAuthenticate("Spotify authentication cancelled!")
            }
        }
    }

    private fun finishAuthenticated(accessToken: String) {
        // The activity finishes before the callback runs, so it closes on both the success path
        // and the failure path.
        finish()
        Auth.onSuccess(accessToken)
    }

    private fun finishWithoutAuthenticate(error: String) {
        finish()
        Auth.onError(error)
    }
}

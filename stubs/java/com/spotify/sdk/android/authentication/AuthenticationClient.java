// Stand-in for the Spotify auth SDK: sends the user to the accounts server's authorize page and
// reads the redirect URI that the sign-in returns as the result's data.
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class AuthenticationClient {

    private AuthenticationClient() {
    }

    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, request.toUri()), requestCode);
    }

    /** EMPTY when the result has no data (for example, the user backed out). */
    public static AuthenticationResponse getResponse(int resultCode, Intent data) {
        return AuthenticationResponse.fromUri(data == null ? null : data.getData());
    }

    /** Opens the Play Store page of the Spotify app. */
    public static void openDownloadSpotifyActivity(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.spotify.music")));
    }
}

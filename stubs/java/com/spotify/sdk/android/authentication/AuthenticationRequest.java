// Stand-in for the Spotify auth SDK: what to ask the accounts server for. The server's base URL is
// the system property spotify.accounts.url (default https://accounts.spotify.com).
package com.spotify.sdk.android.authentication;

import android.net.Uri;

import java.util.Locale;

public class AuthenticationRequest {

    private final String clientId;
    private final AuthenticationResponse.Type responseType;
    private final String redirectUri;
    private final String[] scopes;

    private AuthenticationRequest(Builder builder) {
        clientId = builder.clientId;
        responseType = builder.responseType;
        redirectUri = builder.redirectUri;
        scopes = builder.scopes;
    }

    /** The authorize page: {@code <base>/authorize?client_id=..&response_type=..&redirect_uri=..&scope=a%20b}. */
    public Uri toUri() {
        // The base URL can be changed through the system property here, while the SDK always uses
        // the Spotify accounts host.
        Uri.Builder uri = Uri.parse(System.getProperty("spotify.accounts.url", "https://accounts.spotify.com"))
                .buildUpon()
                .appendPath("authorize")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("response_type", responseType.name().toLowerCase(Locale.ROOT))
                .appendQueryParameter("redirect_uri", redirectUri);
        if (scopes != null && scopes.length > 0) {
            uri.appendQueryParameter("scope", String.join(" ", scopes));
        }
        return uri.build();
    }

    public static class Builder {

        private final String clientId;
        private final AuthenticationResponse.Type responseType;
        private final String redirectUri;
        private String[] scopes;

        public Builder(String clientId, AuthenticationResponse.Type responseType, String redirectUri) {
            this.clientId = clientId;
            this.responseType = responseType;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            this.scopes = scopes;
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(this);
        }
    }
}

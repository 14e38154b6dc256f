// Stand-in for the Spotify auth SDK: what the sign-in redirect brought back.
package com.spotify.sdk.android.authentication;

import android.net.Uri;

/**
 * No expiry time is kept, unlike the SDK's response, which gives one with a token.
 */
public class AuthenticationResponse {

    public enum Type { TOKEN, CODE, ERROR, EMPTY, UNKNOWN }

    private final Type type;
    private final String code;
    private final String accessToken;
    private final String state;
    private final String error;

    public AuthenticationResponse(Type type, String code, String accessToken, String state, String error) {
        this.type = type;
        this.code = code;
        this.accessToken = accessToken;
        this.state = state;
        this.error = error;
    }

    /**
     * Reads a redirect URI: {@code ?code=X&state=Y}, {@code #access_token=T&state=Y} or
     * {@code ?error=E}; EMPTY for none.
     */
    static AuthenticationResponse fromUri(Uri uri) {
        if (uri == null) {
            return new AuthenticationResponse(Type.EMPTY, null, null, null, null);
        }
        if (uri.isOpaque()) {
            return new AuthenticationResponse(Type.UNKNOWN, null, null, null, null);
        }
        String fragment = uri.getEncodedFragment();
        Uri fragmentParams = new Uri.Builder().encodedQuery(fragment == null ? "" : fragment).build();
        String state = first(uri.getQueryParameter("state"), fragmentParams.getQueryParameter("state"));
        String error = first(uri.getQueryParameter("error"), fragmentParams.getQueryParameter("error"));
        String code = uri.getQueryParameter("code");
        String accessToken = fragmentParams.getQueryParameter("access_token");
        Type type = error != null ? Type.ERROR
                : code != null ? Type.CODE
                : accessToken != null ? Type.TOKEN
                : Type.UNKNOWN;
        return new AuthenticationResponse(type, code, accessToken, state, error);
    }

    private static String first(String a, String b) {
        return a != null ? a : b;
    }

    public Type getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getState() {
        return state;
    }

    public String getError() {
        return error;
    }
}

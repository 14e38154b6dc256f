// Stand-in for the Spotify App Remote: how the app asks to connect to the Spotify app.
package com.spotify.android.appremote.api;

public class ConnectionParams {

    private final String clientId;
    private final String redirectUri;
    private final boolean showAuthView;

    private ConnectionParams(Builder builder) {
        clientId = builder.clientId;
        redirectUri = builder.redirectUri;
        showAuthView = builder.showAuthView;
    }

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }

    public boolean getShowAuthView() {
        return showAuthView;
    }

    public static class Builder {

        private final String clientId;
        private String redirectUri;
        private boolean showAuthView;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public Builder showAuthView(boolean showAuthView) {
            this.showAuthView = showAuthView;
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(this);
        }
    }
}

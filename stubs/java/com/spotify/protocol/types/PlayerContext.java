// Stand-in for the Spotify App Remote: what the player is playing from (a playlist, an album...).
package com.spotify.protocol.types;

public final class PlayerContext {

    public final String uri;

    public PlayerContext(String uri) {
        this.uri = uri;
    }
}

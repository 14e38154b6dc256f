// Stand-in for the Spotify App Remote: the artist of a track.
package com.spotify.protocol.types;

import java.util.Objects;

public final class Artist {

    public final String name;
    public final String uri;

    public Artist(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Artist && Objects.equals(name, ((Artist) o).name) && Objects.equals(uri, ((Artist) o).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, uri);
    }
}

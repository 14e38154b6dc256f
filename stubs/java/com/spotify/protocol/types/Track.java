// Stand-in for the Spotify App Remote: a track.
package com.spotify.protocol.types;

import java.util.Objects;

/**
 * Holds a single artist and no album or duration, which the App Remote's track also carries.
 */
public final class Track {

    public final Artist artist;
    public final String name;
    public final String uri;
    public final ImageUri imageUri;

    public Track(Artist artist, String name, String uri, ImageUri imageUri) {
        this.artist = artist;
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Track)) {
            return false;
        }
        Track t = (Track) o;
        return Objects.equals(artist, t.artist) && Objects.equals(name, t.name)
                && Objects.equals(uri, t.uri) && Objects.equals(imageUri, t.imageUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(artist, name, uri, imageUri);
    }

    @Override
    public String toString() {
        return "Track{" + uri + ", " + name + "}";
    }
}

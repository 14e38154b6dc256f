// Stand-in for the Spotify App Remote: the id of an image.
package com.spotify.protocol.types;

public final class ImageUri {

    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageUri && raw.equals(((ImageUri) o).raw);
    }

    @Override
    public int hashCode() {
        return raw.hashCode();
    }

    @Override
    public String toString() {
        return "ImageUri{" + raw + "}";
    }
}

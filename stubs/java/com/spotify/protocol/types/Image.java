// Stand-in for the Spotify App Remote: image sizes.
package com.spotify.protocol.types;

public class Image {

    public enum Dimension { X_SMALL }
}

// Stand-in for the Spotify App Remote: the answer of a call that returns nothing.
package com.spotify.protocol.types;

public final class Empty {
}

// Stand-in for the Spotify App Remote: what the player allows now.
package com.spotify.protocol.types;

/**
 * Only the two skip flags are kept here; the App Remote's class also has repeat, shuffle and seek
 * flags.
 */
public final class PlaybackRestrictions {

    public final boolean canSkipNext;
    public final boolean canSkipPrev;

    public PlaybackRestrictions(boolean canSkipNext, boolean canSkipPrev) {
        this.canSkipNext = canSkipNext;
        this.canSkipPrev = canSkipPrev;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlaybackRestrictions && ((PlaybackRestrictions) o).canSkipNext == canSkipNext
                && ((PlaybackRestrictions) o).canSkipPrev == canSkipPrev;
    }

    @Override
    public int hashCode() {
        return (canSkipNext ? 2 : 0) + (canSkipPrev ? 1 : 0);
    }
}

// Stand-in for the Spotify App Remote: what the player is doing; equal when all fields are equal.
package com.spotify.protocol.types;

import java.util.Objects;

/**
 * Only the track, the pause flag and the restrictions are kept; the App Remote's state also has
 * playback position, speed and options.
 */
public final class PlayerState {

    public final Track track;
    public final boolean isPaused;
    public final PlaybackRestrictions playbackRestrictions;

    public PlayerState(Track track, boolean isPaused, PlaybackRestrictions playbackRestrictions) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackRestrictions = playbackRestrictions;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlayerState)) {
            return false;
        }
        PlayerState s = (PlayerState) o;
        return isPaused == s.isPaused && Objects.equals(track, s.track)
                && Objects.equals(playbackRestrictions, s.playbackRestrictions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(track, isPaused, playbackRestrictions);
    }

    @Override
    public String toString() {
        return "PlayerState{" + track + (isPaused ? ", paused}" : ", playing}");
    }
}

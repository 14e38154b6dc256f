// Stand-in for the kaaes Spotify Web API client (0.4.1): where a playlist's tracks are and how many.
package kaaes.spotify.webapi.android.models;

public class PlaylistTracksInformation {
    public String href;
    public int total;
}

// Stand-in for the kaaes Spotify Web API client (0.4.1): a playlist as Web API lists give it.
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class PlaylistSimple {
    public String id;
    public String name;
    public String uri;
    public List<Image> images;
    public PlaylistTracksInformation tracks;
}

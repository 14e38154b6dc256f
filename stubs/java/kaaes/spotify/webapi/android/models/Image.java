// Stand-in for the kaaes Spotify Web API client (0.4.1): a cover image.
package kaaes.spotify.webapi.android.models;

public class Image {
    public String url;
    public Integer height;
    public Integer width;
}

// Stand-in for the kaaes Spotify Web API client (0.4.1): one page of a Web API list.
package kaaes.spotify.webapi.android.models;

import java.util.List;

public class Pager<T> {
    public String href;
    public List<T> items;
    public int limit;
    public String next;
    public int offset;
    public String previous;
    public int total;
}

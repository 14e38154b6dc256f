// Stand-in for the kaaes Spotify Web API client (0.4.1): the signed-in user (GET /me).
package kaaes.spotify.webapi.android.models;

public class UserPrivate {
    public String id;
    public String display_name;
    public String email;
    public String country;
    public String product;
}

// Stand-in for the kaaes Spotify Web API client (0.4.1): the Web API calls the app makes.
package kaaes.spotify.webapi.android;

import java.util.Map;

import kaaes.spotify.webapi.android.models.Pager;
import kaaes.spotify.webapi.android.models.PlaylistSimple;
import kaaes.spotify.webapi.android.models.UserPrivate;
import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface SpotifyService {

    @GET("/me")
    void getMe(Callback<UserPrivate> callback);

    @GET("/users/{id}/playlists")
    void getPlaylists(@Path("id") String userId, Callback<Pager<PlaylistSimple>> callback);

    @GET("/me/playlists")
    void getMyPlaylists(@QueryMap Map<String, ?> options, Callback<Pager<PlaylistSimple>> callback);
}

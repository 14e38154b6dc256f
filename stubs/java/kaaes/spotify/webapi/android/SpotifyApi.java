// Stand-in for the kaaes Spotify Web API client (0.4.1): a Retrofit 1 client of the Web API. The
// base URL is the system property spotify.webapi.url (default https://api.spotify.com/v1).
package kaaes.spotify.webapi.android;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

public class SpotifyApi {

    private final SpotifyService service;
    private String accessToken;

    public SpotifyApi() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("spotify.webapi.url", "https://api.spotify.com/v1"))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        if (accessToken != null) {
                            request.addHeader("Authorization", "Bearer " + accessToken);
                        }
                    }
                })
                .build();
        service = restAdapter.create(SpotifyService.class);
    }

    public SpotifyApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public SpotifyService getService() {
        return service;
    }
}

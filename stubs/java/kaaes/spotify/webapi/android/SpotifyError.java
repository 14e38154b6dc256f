// Stand-in for the kaaes Spotify Web API client (0.4.1): a failed call. The message is the Web
// API's error body ({"error":{"status":..,"message":..}}), or Retrofit's message when there is none.
package kaaes.spotify.webapi.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SpotifyError extends RuntimeException {

    public SpotifyError(String message, RetrofitError cause) {
        super(message, cause);
    }

    public static SpotifyError fromRetrofitError(RetrofitError error) {
        Response response = error.getResponse();
        if (response != null && response.getBody() != null) {
            try (InputStream in = response.getBody().in()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                if (body.size() > 0) {
                    return new SpotifyError(new String(body.toByteArray(), StandardCharsets.UTF_8), error);
                }
            } catch (IOException ignored) {
                // fall back to Retrofit's message
            }
        }
        return new SpotifyError(error.getMessage(), error);
    }

    public RetrofitError getRetrofitError() {
        return (RetrofitError) getCause();
    }
}

// Stand-in for the Spotify App Remote: the answer to one call, handed over on the main thread.
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class CallResult<T> {

    public interface ResultCallback<T> {
        void onResult(T data);
    }

    private final T result;

    public CallResult(T result) {
        this.result = result;
    }

    public CallResult<T> setResultCallback(final ResultCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
        return this;
    }
}

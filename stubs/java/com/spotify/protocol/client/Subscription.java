// Stand-in for the Spotify App Remote: a stream of events, handed over on the main thread. A new
// callback gets the latest event at once.
package com.spotify.protocol.client;

import android.os.Handler;
import android.os.Looper;

public class Subscription<T> {

    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventCallback<T> callback;
    private T latest;
    private boolean canceled;

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        this.callback = callback;
        if (latest != null) {
            post(latest);
        }
        return this;
    }

    public void cancel() {
        canceled = true;
        callback = null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Called by the player side for each new event. */
    public void deliver(T event) {
        if (canceled) {
            return;
        }
        latest = event;
        if (callback != null) {
            post(event);
        }
    }

    private void post(final T event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                EventCallback<T> current = callback;
                if (current != null) {
                    current.onEvent(event);
                }
            }
        });
    }
}

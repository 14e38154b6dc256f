package com.torravio.m5k.accounts;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Keeps the Graph requests the app sends instead of sending them: Facebook's servers can't be
 * reached here, so a test answers them through each request's own callback.
 */
@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class ShadowGraphRequest {

    static final List<GraphRequest> SENT = new ArrayList<>();

    @RealObject
    private GraphRequest request;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() {
        SENT.add(request);
        return null;
    }
}

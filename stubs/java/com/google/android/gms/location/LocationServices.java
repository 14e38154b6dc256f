// Stand-in for Play services location: entry points. API is a real Api of play-services-base whose
// client connects at once, as a client that needs no Play services app does.
package com.google.android.gms.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public class LocationServices {

    private static final Api.ClientKey<LocalApiClient> KEY = new Api.ClientKey<>();

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<LocalApiClient, Api.ApiOptions.NoOptions>() {
                @Override
                public LocalApiClient buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, ConnectionCallbacks callbacks,
                        OnConnectionFailedListener failedListener) {
                    return new LocalApiClient(context, looper, callbacks);
                }
            }, KEY);

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            // There is no connection check, while the real FusedLocationApi throws
            // IllegalStateException when the GoogleApiClient is not yet connected.
            client.getClient(KEY).requestLocationUpdates(request, listener);
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    };

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

// Stand-in for Play services location: the GoogleApiClient form of the fused location provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public interface FusedLocationProviderApi {

    /** Hands each GPS fix to the listener on the calling thread's looper while the client stays connected. */
    PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener);
}

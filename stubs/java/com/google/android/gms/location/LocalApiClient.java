// Stand-in for Play services location: the GoogleApiClient side of LocationServices.API. It binds
// to nothing; connect() reports success and then onConnected on the client's looper. Location
// updates requested through it come from the platform's GPS provider and end when it disconnects.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class LocalApiClient implements Api.Client {

    private final Context context;
    private final Handler handler;
    private final ConnectionCallbacks callbacks;
    private boolean connecting;
    private boolean connected;
    private final LocationManager locationManager;
    private final Map<LocationListener, android.location.LocationListener> updates = new HashMap<>();

    LocalApiClient(Context context, Looper looper, ConnectionCallbacks callbacks) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks progress) {
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                progress.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                callbacks.onConnected(null);
            }
        });
    }

    @Override
    public void disconnect() {
        connecting = false;
        connected = false;
        for (android.location.LocationListener platform : updates.values()) {
            locationManager.removeUpdates(platform);
        }
        updates.clear();
    }

    void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        android.location.LocationListener platform = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        // Only the GPS provider is asked, and priority and fastest interval are ignored, where the
        // fused provider behind the real client weighs them.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), platform, Looper.myLooper());
        android.location.LocationListener previous = updates.put(listener, platform);
        if (previous != null) {
            locationManager.removeUpdates(previous);
        }
    }

    @Override
    public void disconnect(String reason) {
        disconnect();
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isConnecting() {
        return connecting;
    }

    @Override
    public boolean requiresGooglePlayServices() {
        // The real location client returns true because it needs the Play services app; this stub
        // needs none.
        return false;
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }

    @Override
    public boolean requiresAccount() {
        return false;
    }

    @Override
    public boolean providesSignIn() {
        return false;
    }

    @Override
    public void onUserSignOut(BaseGmsClient.SignOutCallbacks signOutCallbacks) {
        signOutCallbacks.onSignOutComplete();
    }

    @Override
    public int getMinApkVersion() {
        return 0;
    }

    @Override
    public Intent getSignInIntent() {
        return null;
    }

    @Override
    public IBinder getServiceBrokerBinder() {
        // This is null even when connected, whereas the real client returns the service's binder
        // once it is bound.
        return null;
    }

    @Override
    public String getEndpointPackageName() {
        // This is the app's own package, where the real client names the Play services package.
        return context.getPackageName();
    }

    @Override
    public String getLastDisconnectMessage() {
        return null;
    }

    @Override
    public Set<Scope> getScopesForConnectionlessNonSignIn() {
        return Collections.emptySet();
    }

    @Override
    public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {
    }

    @Override
    public Feature[] getAvailableFeatures() {
        return new Feature[0];
    }

    @Override
    public Feature[] getRequiredFeatures() {
        return new Feature[0];
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }
}

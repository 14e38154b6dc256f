/*
 * Keeps one shared source of device location fixes, backed by the Google Play services fused
 * location provider. getInstance builds the object once, and it creates the API client, listener
 * list and LocationManager only if fine location permission is held at that moment. After connect,
 * onConnected asks for high-accuracy updates that come back to this object. onLocationChanged
 * stores each fix as lastLocation and passes it to every registered listener. Callers can read the
 * last fix directly or turn it into an address or country code through the Geocoder.
 */
package com.torravio.zs.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.torravio.zs.application.ZSApplication;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ZSLocationUtils implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Created lazily by getInstance with no locking, so the constructor's permission check runs
     * only on first access; granting permission later does not rebuild it.
     */
    private static ZSLocationUtils singleton;

    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Receivers of every fix; created only when permission was granted, so it stays null
     * otherwise.
     */
    private List<LocationListener> listeners;
    private LocationManager mLocationManager;
    /**
     * Most recent fix from onLocationChanged; null until the first update arrives.
     */
    private Location lastLocation;

    private final int TIME_INTERVAL = 5000;
    /**
     * Set to true only in the constructor's permission branch, and never reset afterwards.
     */
    private Boolean permissionGranted = false;

    public static ZSLocationUtils getInstance() {
        if(singleton == null) {
            singleton = new ZSLocationUtils();
        }
        return singleton;
    }

    private ZSLocationUtils() {
        // Without the permission nothing is built, so the client, listener list and
        // LocationManager stay null, and connect and disconnect then do nothing.
        if (ContextCompat.checkSelfPermission(ZSApplication.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(), "No se puede iniciar ZSLocationUtils porque no se ha solicitado el permiso correspondiente");
        } else {
            permissionGranted = true;
            listeners = new ArrayList<>();
            mGoogleApiClient = new GoogleApiClient.Builder(ZSApplication.getContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mLocationManager = (LocationManager) ZSApplication.getZSInstance().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    /**
     * The caller must start the connection; location updates begin only once onConnected runs.
     */
    public void connect() {
        if(mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }
    public void disconnect() {
        if(mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    public LocationManager getLocationManager() {
        return mLocationManager;
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public Boolean getPermissionGranted() {
        return permissionGranted;
    }

    public void addLocationListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void removeLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }


    /**
     * Reverse-geocodes lastLocation with the default locale, asking for at most one result.
     * Returns null when no fix exists yet, when the geocoder throws IOException, or when it finds
     * nothing.
     */
    public Address getLastLocationAddress() {
        Address locationAddress = null;
        if(lastLocation != null) {
            Geocoder gcd = new Geocoder(ZSApplication.getContext(), Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(lastLocation.getLatitude(),
                        lastLocation.getLongitude(), 1);
            } catch (IOException e) {
                // geocoder unavailable: no address
            }
            if (addresses != null && addresses.size() > 0)
                locationAddress = addresses.get(0);
        }
        return locationAddress;
    }

    /**
     * Country code of the geocoded last fix, or null whenever getLastLocationAddress yields null.
     */
    public String getLastLocationCountryIso() {
        String countryIso = null;
        Address lastLocationAddress = this.getLastLocationAddress();
        if(lastLocationAddress != null) {
            countryIso = lastLocationAddress.getCountryCode();
        }
        return countryIso;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The interval is in milliseconds, so TIME_INTERVAL of 5000 asks for roughly one fix every
        // 5 seconds. The updates end when the client disconnects, and start again on the next
        // connection.
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(TIME_INTERVAL);
        // Passing this as the listener routes each fix into onLocationChanged below.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(ZSApplication.getZSInstance().getTagDebug(), "GoogleApiClient connection has been suspend");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(ZSApplication.getZSInstance().getTagDebug(), "GoogleApiClient connection has failed");
    }

    /**
     * Stores the fix before notifying, so a listener that calls getLastLocation sees the new
     * value; listeners run in registration order.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.i(ZSApplication.getZSInstance().getTagDebug(), "Location received: " + location.toString());
        lastLocation = location;
        for (LocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
    }
}

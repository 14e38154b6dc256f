/*
 * Holds the single in-progress running session in a static field and applies timer ticks, location
 * fixes, pause and resume to it. Persistence is delegated to PreferencesUtils and FirebaseUtils.
 * Apart from isPaused and isLocked, the methods dereference the field without a null check, so
 * setCurrentRunningSession must run before them. Archiving geocodes the first location into the
 * user's city and country, then stores the session locally and remotely and marks it archived.
 */
package com.torravio.m5k.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningLocationDto;
import com.torravio.m5k.dto.RunningSessionDto;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class RunningSessionManager {

    private static RunningSessionDto currentRunningSession;

    public static RunningSessionDto getCurrentRunningSession() {
        return currentRunningSession;
    }

    public static void setCurrentRunningSession(RunningSessionDto currentRunningSession) {
        RunningSessionManager.currentRunningSession = currentRunningSession;
    }

    /**
     * Writes to the same per-user key as saveCurrentRunningSession.
     */
    public static void saveCurrentSession() {
        PreferencesUtils.saveCurrentRunningSession(currentRunningSession);
    }

    public static void saveCurrentRunningSession() {
        PreferencesUtils.saveCurrentRunningSession(currentRunningSession);
    }

    /**
     * getFromLocation does blocking network I/O on the caller's thread. An IOException is only
     * printed, and archiving goes on without a city or country. With no locations, geocoding is
     * skipped entirely.
     */
    public static void archiveRunningSession() {
        if(currentRunningSession.getLocations().size() > 0) {
            Geocoder geocoder = new Geocoder(MainApplication.getInstance(), Locale.getDefault());
            try {
                RunningLocationDto location = currentRunningSession.getLocations().get(0);
                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if(addresses != null && addresses.size() > 0) {
                    String city = addresses.get(0).getSubAdminArea();
                    String country = addresses.get(0).getCountryName();
                    MainApplication.getInstance().getUsuarioAutenticado().setCity(city);
                    MainApplication.getInstance().getUsuarioAutenticado().setCountry(country);
                    // This save carries the new city and country; the Firebase archive call below
                    // triggers a second recomputation of the totals.
                    FirebaseUtils.updateUserStatistics(MainApplication.getInstance().getUsuarioAutenticado());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The session stays current, marked archived, so ticks and fixes the service sends before
        // it handles STOP still find it.
        PreferencesUtils.archiveUserRunningSession(currentRunningSession);
        FirebaseUtils.archiveUserRunningSession(currentRunningSession);
        currentRunningSession.setArchived(true);
    }

    /**
     * Ticks are ignored once the goal is reached; otherwise, for example, 120 plus a tick of 5
     * gives 125.
     */
    public static void increaseTime(int totalSeconds) {
        if (currentRunningSession.isGoalReached())
            return;

        currentRunningSession.setTotalTime(currentRunningSession.getTotalTime() + totalSeconds);
    }

    public static void addLocation(Location location) {
        currentRunningSession.addLocation(location);
    }

    /**
     * Pausing also calls addPartialDistance on the session, while resume only clears the flag.
     */
    public static void pause() {
        currentRunningSession.setPaused(true);
        currentRunningSession.addPartialDistance();
    }

    public static void resume() {
        currentRunningSession.setPaused(false);
    }

    /**
     * Returns false when no session is set.
     */
    public static boolean isPaused() {
        return (currentRunningSession != null && currentRunningSession.isPaused());
    }

    public static boolean isLocked() {
        // An archived session stays current but no longer locks the tab bar.
        return (currentRunningSession != null && !currentRunningSession.isArchived() && currentRunningSession.isLocked());
    }
}

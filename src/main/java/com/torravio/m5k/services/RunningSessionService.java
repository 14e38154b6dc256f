package com.torravio.m5k.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torravio.m5k.R;
import com.torravio.m5k.activities.RunningSessionActivity;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Timer;
import java.util.TimerTask;

public class RunningSessionService extends Service {

    /**
     * Location updates are requested every 10000 ms, and never accepted faster than every 5000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Updates closer than 1.5 m to the previous one are not delivered.
     */
    private static final float SMALLEST_DISPLACEMENT = 1.5f;//in meters

    private int NOTIFICATION_ID = 1000;
    private String NOTIFICATION_CHANNEL_ID = "runningSessionNotificationID";
    private String NOTIFICATION_CHANNEL_NAME = "runningSessionNotificationName";
    private String NOTIFICATION_CHANNEL_DESC = "runningSessionNotificationDesc";

    @Nullable @Override public IBinder onBind(Intent intent) {
        return null;
    }

    private PowerManager.WakeLock wakeLock;

    public static String START_COMMAND = "startCommand";

    public static String STOP_COMMAND = "stopCommand";

    private Timer timer;

    private FusedLocationProviderClient mFusedLocationClient;

    private LocationCallback mLocationCallback;

    private LocationRequest mLocationRequest;

    private Location mLocation;

    @Override public void onCreate() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off, so the timer and location
        // callbacks keep firing.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
        wakeLock.acquire();

        // Get last location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Every batch of results is reduced to its most recent location before it is recorded.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                onNewLocation(locationResult.getLastLocation());
            }
        };

        // Create location request
        createLocationRequest();

        // Only seeds mLocation; this fix is never added to RunningSessionManager, so recorded
        // points come from updates alone.
        getLastLocation();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // Any action other than START_COMMAND, STOP_COMMAND included, ends the session, as do no
        // action (the restarter's intent) and the null intent of a sticky restart.
        if (intent != null && START_COMMAND.equals(intent.getAction())) {
            startRunningSession();
        } else {
            stopRunningSession();
        }

        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Releases the wake lock taken in onCreate.
        wakeLock.release();

        Log.i("EXIT", "ondestroy!");
    }

    /**
     * The service goes foreground before the timer and location updates start, so the session runs
     * under a visible notification.
     */
    private void startRunningSession() {
        // Start foreground service
        startForeground();

        // Start timer
        startTimer();

        // Get location updates
        requestLocationUpdates();
    }

    private void stopRunningSession() {
        // Stop timer
        stopTimer();

        // Stop location updates
        removeLocationUpdates();

        // Stop service
        stopForeground(true);
        stopSelf();
    }

    private void startTimer() {
        // Cancelling any previous timer first means a repeated start never leaves two timers,
        // which would count each second twice.
        stopTimer();

        timer = new Timer();
        // The first tick fires after 1000 ms, then one tick every 1000 ms; each tick adds exactly
        // one second. It runs on the Timer's own thread, not the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Add one second to record
                RunningSessionManager.increaseTime(1);

                // Trigger current running session view
                ZSNotificationCenter.getInstance().postNotification(Constants.NOTIFICATION_TICK, null);
            }
        }, 1000, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();

            timer = null;
        }
    }

    private void onNewLocation(Location location) {
        Log.i(Constants.TAG_DEBUG, "New location: " + location);

        // The field is kept as the latest fix, and the manager also receives every fix.
        mLocation = location;

        // Set location to manager
        RunningSessionManager.addLocation(mLocation);

        // Trigger current running session view
        ZSNotificationCenter.getInstance().postNotification(Constants.NOTIFICATION_LOCATION_RECEIVED, null);
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the minimum distance in meters between location updates
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void getLastLocation() {
        try {
            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(@NonNull Task<Location> task) {
                            if (task.isSuccessful() && task.getResult() != null) {
                                mLocation = task.getResult();
                            } else {
                                Log.w(Constants.TAG_DEBUG, "Failed to get location.");
                            }
                        }
                    });
        } catch (SecurityException unlikely) {
            Log.e(Constants.TAG_DEBUG, "Lost location permission." + unlikely);
        }
    }

    /**
     * Requests location updates from the fused location provider.
     */
    public void requestLocationUpdates() {
        Log.i(Constants.TAG_DEBUG, "Requesting location updates");

        try {
            // The callback runs on the calling thread's looper; onStartCommand calls this from the
            // main thread.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, Looper.myLooper());
        } catch (SecurityException unlikely) {
            Log.e(Constants.TAG_DEBUG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    private void removeLocationUpdates() {
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        } catch (SecurityException unlikely) {
            Log.e(Constants.TAG_DEBUG, "Lost location permission. Could not remove updates. " + unlikely);
        }
    }

    /**
     * Starts foreground notification for service
     */
    private void startForeground() {
        // Open activity
        Intent resultIntent = new Intent(this, RunningSessionActivity.class);

        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(this, 0, resultIntent, 0);

        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_small_notification_push)
                .setContentTitle(getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(getString(R.string.background_notification)))
                .setContentIntent(resultPendingIntent)
                .build();

        // From Android O a notification needs an existing channel. Creating the same channel ID
        // again only updates it, so repeated starts are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(NOTIFICATION_CHANNEL_DESC);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }

        // The same NOTIFICATION_ID on every start replaces the notification instead of adding
        // another.
        startForeground(NOTIFICATION_ID, notification);
    }
}

package com.torravio.m5k.run;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.services.RunningSessionService;
import com.torravio.m5k.utils.RunningSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A logged-in user with the location permission, and the part of the system that runs the
 * service: it hands the service the commands the app sends and reports it among the running
 * services while it runs.
 */
abstract class RunFixture {

    Application app;
    LocationManager locationManager;
    private ServiceController<RunningSessionService> service;
    private int startId;
    private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void logIn() {
        // As on a device, an exception on any thread (the service's timer) ends the app.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        app = RuntimeEnvironment.getApplication();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Map<String, Object> user = new HashMap<>();
        user.put("id", "u1");
        user.put("name", "Ana");
        MainApplication.getInstance().login(UsuarioDto.fromMap(user));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void endRun() {
        if (service != null) {
            service.withIntent(new Intent(app, RunningSessionService.class).setAction(RunningSessionService.STOP_COMMAND))
                    .startCommand(0, ++startId).destroy();
        }
        RunningSessionManager.setCurrentRunningSession(null);
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Delivers the service commands sent so far; returns the running service or null. */
    RunningSessionService runServiceCommands() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) {
                service = Robolectric.buildService(RunningSessionService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, ++startId);
            if (shadowOf(service.get()).isStoppedBySelf()) {
                service.destroy();
                service = null;
            }
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, RunningSessionService.class);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(
                    service == null ? Collections.<ActivityManager.RunningServiceInfo>emptyList() : Collections.singletonList(info));
        }
        return service == null ? null : service.get();
    }


    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void clickDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The class of the next activity started, or the action of an implicit intent; null if none. */
    String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }
}

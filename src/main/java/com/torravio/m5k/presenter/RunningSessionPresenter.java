/*
 * Drives a run in progress. It keeps the tracking service in step with the session's paused state,
 * passes tick and location notifications from ZSNotificationCenter to the view, and stops the run
 * once the session's goal is reached. The constructor pauses or resumes at once to match
 * RunningSessionManager's current session, so that session must exist before this presenter is
 * built. Notifications arrive only between addObservers and removeObservers, and the constructor
 * subscribes to none.
 */
package com.torravio.m5k.presenter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.RunningSessionView;
import com.torravio.m5k.services.RunningSessionService;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.utils.notifications.ZSNotification;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;

import java.util.Observable;
import java.util.Observer;

public class RunningSessionPresenter extends Presenter<RunningSessionView> implements Observer {

    private Context context;

    public RunningSessionPresenter(Context context) {
        this.context = context;

        if (RunningSessionManager.getCurrentRunningSession().isPaused()) {
            pause();
        } else {
            resume();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        ZSNotification notification = (ZSNotification) o;

        if (Constants.NOTIFICATION_TICK.equals(notification.getNotification())) {
            tick();
        } else if (Constants.NOTIFICATION_LOCATION_RECEIVED.equals(notification.getNotification())) {
            onLocationUpdated();
        }
    }

    public void tick() {
        getView().onTick();

        // Each tick and each location fix checks the goal, so the run ends on whichever of them
        // first shows it reached.
        checkGoalReached();
    }

    public void onLocationUpdated() {
        getView().onLocationUpdated();

        checkGoalReached();
    }

    /**
     * Stops the service before the manager marks the session paused. resume uses the reverse order
     * and starts the service first.
     */
    public void pause() {
        stopRunningSessionService();

        RunningSessionManager.pause();
    }

    public void resume() {
        startRunningSessionService();

        RunningSessionManager.resume();
    }

    public void stop() {
        // Stops the service and pauses the session before it is archived and the view is told.
        // Ticks and fixes still on their way must not end the run a second time.
        removeObservers();
        pause();

        RunningSessionManager.archiveRunningSession();

        getView().onRunningSessionFinished();
    }

    /**
     * Must be paired with removeObservers; stop removes them itself.
     */
    public void addObservers() {
        ZSNotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_TICK, this);
        ZSNotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_LOCATION_RECEIVED, this);
    }

    public void removeObservers() {
        ZSNotificationCenter.getInstance().removeObserver(Constants.NOTIFICATION_TICK, this);
        ZSNotificationCenter.getInstance().removeObserver(Constants.NOTIFICATION_LOCATION_RECEIVED, this);
    }

    private void startRunningSessionService() {
        Intent serviceIntent = new Intent(context, RunningSessionService.class);
        serviceIntent.setAction(RunningSessionService.START_COMMAND);

        // From Android O on, startForegroundService is used, because starting a plain service from
        // the background is restricted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    /**
     * The stop request is an intent with STOP_COMMAND, delivered the same way as a start. It is
     * sent only when the service shows as running.
     */
    private void stopRunningSessionService() {
        if (isServiceRunning(RunningSessionService.class)) {
            Intent serviceIntent = new Intent(context, RunningSessionService.class);
            serviceIntent.setAction(RunningSessionService.STOP_COMMAND);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }

    private void checkGoalReached() {
        if (RunningSessionManager.getCurrentRunningSession().isGoalReached()) {
            stop();
        }
    }

    /**
     * Compares class names against the running services that ActivityManager lists, and returns
     * true on the first match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Follows runs from the countdown to the archive, using the logged-in user and service delivery
 * from RunFixture. Tests drive RunningSessionActivity with clicks and simulated GPS fixes, and
 * they pass RunningSessionService the commands the app sends through runServiceCommands. Results
 * are read from the session RunningSessionManager holds, the archive FirebaseUtils returns, the
 * user record HistoryTest reads, and the latest alert dialog. The tests cover a distance goal,
 * pausing, locking and night mode, a time goal reached on the timer thread, the restarter
 * receiver, archived dates, and the shared location helper.
 */
package com.torravio.m5k.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torravio.m5k.Await;
import com.torravio.m5k.HistoryTest;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.ActivitesActivity;
import com.torravio.m5k.activities.CountdownActivity;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.RunningSessionActivity;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.services.RunningSessionRestarterBroadcastReceiver;
import com.torravio.m5k.services.RunningSessionService;
import com.torravio.m5k.utils.FirebaseUtils;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.utils.ZSLocationUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RunningSessionTest extends RunFixture {

    /** Every Geocoder answers with one address (Robolectric's answers per instance only). */
    @Implements(Geocoder.class)
    public static class QuitoGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setSubAdminArea("Quito");
            address.setCountryName("Ecuador");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = QuitoGeocoder.class)
    public void aDistanceRunEndsAtItsGoalAndIsArchived() throws Exception {
        // In distance mode, picker 2 at position 5 gives a 0.5 km goal, shown below as "/ 0.5".
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btnDistancia);
        ((WheelPicker) home.findViewById(R.id.picker2)).setSelectedItemPosition(5);
        click(home, R.id.btnPlay);
        // The test keeps this object because the screen and service update it, and it is checked
        // later for the archive flag.
        RunningSessionDto session = RunningSessionManager.getCurrentRunningSession();

        CountdownActivity countdown = Robolectric.buildActivity(CountdownActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The window manager shows the window; Robolectric's leaves it hidden, and Lottie plays only when shown.
        countdown.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        String[] opened = new String[1];
        // The running screen opens only after the countdown's animation, so the test polls. The
        // one-slot array keeps the intent name it read, since a second read would return the next
        // started activity.
        Await.until(() -> (opened[0] = nextActivity()) != null);
        assertEquals(RunningSessionActivity.class.getName(), opened[0]);
        assertTrue(countdown.isFinishing());

        RunningSessionActivity run = Robolectric.buildActivity(RunningSessionActivity.class).setup().get();
        // Delivering the start command puts the service in the foreground with a notification that
        // reopens the running screen.
        Notification notification = shadowOf(runServiceCommands()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RunningSessionActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("/ 0.5", text(run, R.id.textGoal));
        // The timer text changes once the first second has passed; the pattern accepts 1 to 9 s
        // because the tick timing varies.
        Await.until(() -> !text(run, R.id.textIndicator1).equals("00:00 00’’"));
        assertTrue(text(run, R.id.textIndicator1).matches("00:00 0[1-9]’’"));
        // The screen is locked, and the fixes below must still count toward the goal.
        click(run, R.id.btnLock);

        // Along the equator, 0.003 degrees of longitude are 334 m: 20.0 km/h over a minute.
        fix(0, 0);
        // 334 m in 60 s is 5.57 m/s, which is 20.04 km/h and shows as "20.0 km/h", and 0.334 km
        // shows as "0.3".
        fix(0.003, 60);
        assertEquals("0.3", text(run, R.id.textProgressToGoal));
        assertEquals("20.0 km/h", text(run, R.id.textSpeed));
        assertFalse(session.isArchived());
        fix(0.006, 120);
        assertEquals("0.5", text(run, R.id.textProgressToGoal));
        // The fixes now span about 668 m, but progress shows 0.5 and the archived distance below
        // is 500, the goal itself.
        assertTrue(session.isArchived());
        // A fix the service sends before the system hands it STOP.
        fix(0.009, 180);
        // The service stopped itself after the goal, so none is left running.
        assertNull(runServiceCommands());

        // The run is also stored locally, under the user id and the session's start time in
        // milliseconds.
        assertTrue(app.getSharedPreferences("m5kPreferences", 0).contains("u1_" + session.getDate().getTime()));
        List<RunningSessionDto> archived = archivedSessions();
        Map<String, Object> user = HistoryTest.read("users/u1");
        assertEquals(1, archived.size());
        assertEquals(500, archived.get(0).getTotalDistance(), 0);
        assertEquals("Quito", user.get("city"));
        assertEquals("Ecuador", user.get("country"));
        // The user record reads whole numbers back as Long, hence 500L and 1L.
        assertEquals(500L, user.get("totalDistance"));
        assertEquals(1L, user.get("totalRunningSessions"));

        AlertDialog finished = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.has_terminado_tu_carrera), shadowOf(finished).getMessage().toString());
        finished.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HomeActivity.class.getName(), nextActivity());
        assertTrue(run.isFinishing());
        // A home screen built after the run does not finish at once, since no current run is left
        // to reopen.
        HomeActivity after = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertFalse(after.isFinishing());
        // The run ended locked; the tab bar opens its screens again.
        click(after, R.id.btnTabBarActivity);
        assertEquals(ActivitesActivity.class.getName(), nextActivity());
    }

    @Test
    public void pauseResumeLockAndNightMode() throws Exception {
        // The session is set as current directly, without going through home and the countdown.
        RunningSessionDto session = new RunningSessionDto();
        RunningSessionManager.setCurrentRunningSession(session);
        RunningSessionActivity run = Robolectric.buildActivity(RunningSessionActivity.class).setup().get();
        assertNotNull(runServiceCommands());

        // While the screen is locked, the pause and mode clicks are ignored and the lock button
        // shows its locked icon.
        click(run, R.id.btnLock);
        click(run, R.id.btnPause);
        click(run, R.id.btnMode);
        assertFalse(session.isPaused());
        assertFalse(session.isNightMode());
        assertEquals(R.drawable.btn_lock, icon(run, R.id.btnLock));
        // Unlocks the screen so the buttons below take effect.
        click(run, R.id.btnLock);

        // Night mode toggles on and off, and the button shows the mode it would switch to next.
        click(run, R.id.btnMode);
        assertTrue(session.isNightMode());
        assertEquals(R.drawable.btn_day_mode, icon(run, R.id.btnMode));
        click(run, R.id.btnMode);
        assertEquals(R.drawable.btn_night_mode, icon(run, R.id.btnMode));

        click(run, R.id.btnPause);
        assertTrue(session.isPaused());
        assertEquals(View.GONE, run.findViewById(R.id.btnPause).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.btnStop).getVisibility());
        // Pausing stops the service and releases the wake lock.
        assertNull(runServiceCommands());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        int pausedAt = session.getTotalTime();
        // A tick would fall within 1.3 s, yet the total time stays where it was paused.
        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertEquals(pausedAt, session.getTotalTime());

        // While locked again, resume and stop do nothing, so the run stays paused and unarchived.
        click(run, R.id.btnLock);
        click(run, R.id.btnResume);
        click(run, R.id.btnStop);
        assertTrue(session.isPaused());
        assertFalse(session.isArchived());
        click(run, R.id.btnLock);

        click(run, R.id.btnResume);
        assertFalse(session.isPaused());
        assertEquals(View.VISIBLE, run.findViewById(R.id.btnPause).getVisibility());
        // Resuming starts the service again, and the timer counts on from the paused total.
        assertNotNull(runServiceCommands());
        Await.until(() -> session.getTotalTime() > pausedAt);

        click(run, R.id.btnPause);
        // Stop shows only while paused; pressing it archives the run and shows the end dialog.
        click(run, R.id.btnStop);
        assertTrue(session.isArchived());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTimeGoalReachedOnTheTimerThreadEndsTheRun() throws Exception {
        RunningSessionDto session = new RunningSessionDto();
        session.setRunningMode(RunningMode.TIME);
        // A time goal of one second, counted in seconds as in HomeGoalTest, so the first tick
        // reaches it.
        session.setGoal(1);
        RunningSessionManager.setCurrentRunningSession(session);
        // The run screen sends the start command that the next line delivers.
        Robolectric.buildActivity(RunningSessionActivity.class).setup();
        runServiceCommands();

        // The goal is reached on the service's timer thread; the dialog shows the result came back
        // to the screen, and the fixture's crash check fails the test if that thread threw.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(session.isArchived());
        // A tick comes before the system hands the service STOP.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
        // The late tick adds no time and does not archive the run a second time.
        assertEquals(1, session.getTotalTime());
        assertEquals(1, archivedSessions().size());
        // The service has stopped itself, so none is running.
        assertNull(runServiceCommands());
    }

    @Test
    public void theRestarterStartsTheServiceWhichEndsWithoutACommand() throws Exception {
        ComponentName restarter = new ComponentName(app, RunningSessionRestarterBroadcastReceiver.class);
        // The receiver is declared in the manifest, so the system can deliver to it.
        assertNotNull(app.getPackageManager().getReceiverInfo(restarter, 0));
        // Robolectric delivers broadcasts to registered receivers only, so the test delivers it.
        new RunningSessionRestarterBroadcastReceiver().onReceive(app, new Intent().setComponent(restarter));
        Intent restart = shadowOf(app).peekNextStartedService();
        assertEquals(RunningSessionService.class.getName(), restart.getComponent().getClassName());
        // The restart carries no action, and the service ends without starting a session.
        assertNull(restart.getAction());
        assertNull(runServiceCommands());

        RunningSessionService sticky = Robolectric.buildService(RunningSessionService.class).create().get();
        // The system passes a null intent when it restarts a sticky service; the service stops
        // itself in that case too.
        sticky.onStartCommand(null, 0, 1);
        assertTrue(shadowOf(sticky).isStoppedBySelf());
    }

    @Test
    public void archivedDatesKeepTheAfternoon() {
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2024, Calendar.MARCH, 5, 15, 30, 20);
        // Milliseconds are cleared so the comparisons below depend only on the fields that were
        // set.
        afternoon.set(Calendar.MILLISECOND, 0);
        RunningSessionDto session = new RunningSessionDto();
        session.setDate(afternoon.getTime());
        RunningSessionManager.setCurrentRunningSession(session);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(afternoon.getTimeInMillis());
        // The first location gets the same time, which is checked as the archived location's date.
        session.addLocation(location);

        // Archives the session directly, without running it.
        FirebaseUtils.archiveUserRunningSession(session);
        List<RunningSessionDto> archived = archivedSessions();
        assertEquals(afternoon.getTime(), archived.get(0).getDate());
        assertEquals(afternoon.getTime(), archived.get(0).getLocations().get(0).getDate());
    }

    @Test
    public void theSharedLocationKnowsItsPermissionAndHandsOnFixesOnceConnected() {
        // Built once per process: here anew, with the permission granted.
        ReflectionHelpers.setStaticField(ZSLocationUtils.class, "singleton", null);
        ZSLocationUtils location = ZSLocationUtils.getInstance();
        assertTrue(location.getPermissionGranted());
        List<Location> heard = new ArrayList<>();
        location.addLocationListener(heard::add);
        location.connect();
        // The connection is made asynchronously, and the test waits for it before sending a fix.
        Await.until(location.getGoogleApiClient()::isConnected);
        // One simulated fix reaches the listener and becomes the last location.
        fix(0.001, 1);
        assertEquals(1, heard.size());
        assertEquals(0.001, location.getLastLocation().getLongitude(), 0);
    }

    /** A GPS fix on the equator, some seconds after the first. */
    private void fix(double longitude, int seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        // Accuracy is 5 m. The fix time is a fixed base plus the given seconds, and elapsed real
        // time counts the same seconds from zero, so two fixes 60 s apart are 60 s apart by either
        // clock.
        location.setAccuracy(5);
        location.setTime(1_700_000_000_000L + seconds * 1000L);
        location.setElapsedRealtimeNanos(seconds * 1_000_000_000L);
        shadowOf(locationManager).simulateLocation(location);
        // Runs what the simulated fix posted, so the screen shows its effect once this returns.
        ShadowLooper.idleMainLooper();
    }

    private static List<RunningSessionDto> archivedSessions() {
        List<RunningSessionDto> archived = new ArrayList<>();
        // The sessions arrive as the main looper runs, so the looper is idled before the list is
        // returned.
        FirebaseUtils.getUserRunningSessions((sessions, error) -> archived.addAll(sessions));
        ShadowLooper.idleMainLooper();
        return archived;
    }


    private static String text(RunningSessionActivity run, int id) {
        return ((TextView) run.findViewById(id)).getText().toString();
    }

    private static int icon(RunningSessionActivity run, int id) {
        // The resource id the drawable was created from, so icons can be compared by id.
        return shadowOf(((ImageView) run.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

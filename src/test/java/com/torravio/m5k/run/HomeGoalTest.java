/*
 * Exercises the home screen that sets up a run, with the logged-in user and location permission
 * that RunFixture provides. The mode buttons switch the two goal pickers and their units. Pressing
 * play either makes the current session in RunningSessionManager and starts the countdown, or
 * stops at a dialog: the permission request and its follow-ups, a zero goal, or GPS switched off.
 * Dialog buttons are pressed through RunFixture's helpers, and started screens are read with
 * nextActivity.
 */
package com.torravio.m5k.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.CountdownActivity;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.RunningSessionActivity;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.spotify.Preferences;
import com.torravio.m5k.utils.RunningSessionManager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeGoalTest extends RunFixture {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION};

    @Test
    public void theModeSetsPickersUnitsAndGoal() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Calendar today = Calendar.getInstance();
        // Calendar months count from zero, so one is added before the two-digit formatting.
        assertEquals(String.format("%02d", today.get(Calendar.DAY_OF_MONTH)), text(home, R.id.textDay));
        assertEquals(String.format("%02d", today.get(Calendar.MONTH) + 1), text(home, R.id.textMonth));
        assertEquals(R.drawable.icon_spotify_loggedout, icon(home, R.id.btnSpotify));
        new Preferences(app).setToken("token");
        // The Spotify icon is refreshed on resume, so a stored token shows only after a pause and
        // resume.
        controller.pause().resume();
        assertEquals(R.drawable.icon_spotify_loggedin, icon(home, R.id.btnSpotify));

        assertEquals(View.INVISIBLE, home.findViewById(R.id.picker1).getVisibility());
        // In normal mode the pickers are hidden and the goal is 0.
        assertEquals(0, play(home, 3, 3));
        assertEquals(RunningMode.NORMAL, RunningSessionManager.getCurrentRunningSession().getRunningMode());

        click(home, R.id.btnDistancia);
        assertEquals(View.VISIBLE, home.findViewById(R.id.picker1).getVisibility());
        assertEquals(home.getString(R.string.km) + home.getString(R.string.metros), text(home, R.id.textUnit1) + text(home, R.id.textUnit2));
        // Positions 2 and 5 give 2500, and in RunningSessionTest position 5 alone gives half a
        // kilometre, so the distance goal is in metres with the second picker stepping 100 m.
        assertEquals(2500, play(home, 2, 5));
        assertEquals(RunningMode.DISTANCE, RunningSessionManager.getCurrentRunningSession().getRunningMode());

        click(home, R.id.btnTiempo);
        assertEquals(home.getString(R.string.horas) + home.getString(R.string.minutos), text(home, R.id.textUnit1) + text(home, R.id.textUnit2));
        // Positions 1 and 3 give 5400, which is 3600 + 3 × 600: one hour and three ten-minute
        // steps, counted in seconds.
        assertEquals(5400, play(home, 1, 3));
        assertEquals(RunningMode.TIME, RunningSessionManager.getCurrentRunningSession().getRunningMode());
    }

    @Test
    public void playAsksForTheLocationPermission() {
        // Takes back the permission that the fixture granted.
        shadowOf(app).denyPermissions(LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btnPlay);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(LOCATION[0], request.requestedPermissions[0]);
        assertNull(RunningSessionManager.getCurrentRunningSession());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], true);
        // With a rationale allowed, a denial explains why location is needed, and the dialog's
        // positive button asks again.
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.es_necesaria_ubicacion), dialogMessage());
        clickDialog(R.id.customDialogPosBtn);
        // A new request object shows that the permission was asked for again.
        assertNotSame(request, shadowOf(home).getLastRequestedPermission());

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(LOCATION[0], false);
        // With no rationale the permission counts as blocked, and the dialog leads to the app's
        // settings page.
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permisos_bloqueados), dialogMessage());
        clickDialog(R.id.customDialogPosBtn);
        // nextActivity returns the action here because this settings intent has no component.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextActivity());

        shadowOf(app).grantPermissions(LOCATION);
        // Once the permission is granted, the same callback goes on to the countdown.
        home.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CountdownActivity.class.getName(), nextActivity());
    }

    @Test
    public void aGoalModeRefusesAZeroGoal() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Distance mode with untouched pickers gives a goal of 0, which is refused before any
        // session is made.
        click(home, R.id.btnDistancia);
        click(home, R.id.btnPlay);
        assertEquals(home.getString(R.string.objetivo_obligatorio), dialogMessage());
        assertNull(RunningSessionManager.getCurrentRunningSession());
        assertNull(nextActivity());
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        // The location permission is granted, but the GPS provider is off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btnPlay);
        assertEquals(home.getString(R.string.permitir_activar_ubicacion), dialogMessage());
        assertNull(RunningSessionManager.getCurrentRunningSession());
        clickDialog(R.id.customDialogPosBtn);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextActivity());
    }

    @Test
    public void homeReopensARunInProgress() {
        // A session already set as current makes home hand over to the running screen and finish
        // itself.
        RunningSessionManager.setCurrentRunningSession(new RunningSessionDto());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(RunningSessionActivity.class.getName(), nextActivity());
        assertTrue(home.isFinishing());
    }

    /** Turns the pickers, presses play and returns the goal of the new session. */
    private int play(HomeActivity home, int first, int second) {
        ((WheelPicker) home.findViewById(R.id.picker1)).setSelectedItemPosition(first);
        ((WheelPicker) home.findViewById(R.id.picker2)).setSelectedItemPosition(second);
        // click idles the looper, so once it returns the session exists and the countdown has been
        // started.
        click(home, R.id.btnPlay);
        assertEquals(CountdownActivity.class.getName(), nextActivity());
        return RunningSessionManager.getCurrentRunningSession().getGoal();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int icon(HomeActivity home, int id) {
        // The resource id the drawable was created from, so icons can be compared by id.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String dialogMessage() {
        // Reads the custom dialog layout's own message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customDialogMessage)).getText().toString();
    }
}

/*
 * Robolectric tests of the settings screen, each starting with user u1 logged in. They cover the
 * notification switch (stored preference plus a Firebase call, which fails here without Google
 * Play services), the Spotify switch clearing stored credentials, the terms link opening the text
 * reader and its back navigation, and log-out. next() takes activities from the application's
 * started-activity queue, so successive calls see them in the order they were started.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.activities.ReadTextActivity;
import com.torravio.m5k.activities.SettingsActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.spotify.Preferences;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.PreferencesUtils;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void logIn() {
        // Logging in before each test lets the screen open as for an authenticated user. The
        // log-out test then checks that this state is gone.
        MainApplication.getInstance().login(UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "u1")));
    }

    private static SettingsActivity open() {
        // setup() runs the activity through create, start and resume, so its views exist and
        // accept clicks.
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static Intent next() {
        // getNextStartedActivity removes the entry it returns, so each call yields the next
        // activity started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Google Play services, from which FirebaseInstanceId gets its token, is not on this device:
     * getInstanceId fails (MISSING_INSTANCEID_SERVICE) and the screen says so.
     */
    @Test
    public void enablingNotificationsAsksFirebaseAndShowsItsFailure() throws Exception {
        SettingsActivity settings = open();
        settings.findViewById(R.id.switchNotifications).performClick();

        // The preference is written at once on click. The Firebase failure arrives later, so the
        // dialog is awaited.
        assertTrue(PreferencesUtils.getBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED));
        Await.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.error_inesperado_intentar_mas_tarde),
                text(dialog.getWindow().getDecorView(), R.id.customDialogMessage));
    }

    @Test
    public void disablingNotificationsDeletesTheInstanceId() throws Exception {
        // The preference is set before the screen opens so the switch starts checked and the click
        // turns it off.
        PreferencesUtils.putBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED, true);
        String id = FirebaseInstanceId.getInstance().getId();
        SettingsActivity settings = open();
        SwitchCompat notifications = settings.findViewById(R.id.switchNotifications);
        assertTrue(notifications.isChecked());

        notifications.performClick();

        assertFalse(PreferencesUtils.getBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED));
        // Deleting the instance id is not finished when performClick returns, so the test waits
        // for getId to change. No dialog means no failure was reported.
        Await.until(() -> !id.equals(FirebaseInstanceId.getInstance().getId()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void spotifySwitchDisconnectsSpotify() {
        // The test relies on the screen reading the same Preferences that the Koin container hands
        // out here.
        Preferences preferences = KoinJavaComponent.get(Preferences.class);
        preferences.setToken("token");
        preferences.setPlaylist("spotify:playlist:1");
        // A stored token and playlist make the switch open checked.
        SwitchCompat spotify = open().findViewById(R.id.switchSpotify);
        assertTrue(spotify.isChecked());

        spotify.performClick();

        // Disconnecting leaves both values as empty strings, not null.
        assertEquals("", preferences.getToken());
        assertEquals("", preferences.getPlaylist());
        assertFalse(spotify.isChecked());
    }

    @Test
    public void termsOpenInTheReaderWhoseBackReturnsToSettings() {
        SettingsActivity settings = open();
        settings.findViewById(R.id.textTerms).performClick();
        Intent intent = next();
        assertEquals(ReadTextActivity.class.getName(), intent.getComponent().getClassName());

        // The reader is built from the very intent Settings started, so the title and text it
        // shows come from that intent.
        ReadTextActivity reader = Robolectric.buildActivity(ReadTextActivity.class, intent).setup().get();
        assertEquals(settings.getString(R.string.terminos_condiciones), text(reader.getWindow().getDecorView(), R.id.textNavBarTitle));
        assertEquals(settings.getString(R.string.texto_terminos), text(reader.getWindow().getDecorView(), R.id.textView));

        reader.findViewById(R.id.btnNavBarLeft).performClick();
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        // Back both starts Settings and finishes the reader.
        assertTrue(reader.isFinishing());
    }

    @Test
    public void readerBackOpensSettingsWhenTheReturnScreenIsUnknown() {
        // A class name that does not exist is passed as the return screen; the reader's back is
        // expected to fall back to Settings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadTextActivity.class)
                .putExtra(Constants.EXTRA_RETURN_ACTIVITY, "com.torravio.m5k.activities.NoSuchActivity");
        ReadTextActivity reader = Robolectric.buildActivity(ReadTextActivity.class, intent).setup().get();

        reader.findViewById(R.id.btnNavBarLeft).performClick();

        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void logOutOpensLogIn() {
        // Logging out is expected both to clear the authenticated user and to start LogInActivity.
        open().findViewById(R.id.btnLogout).performClick();

        assertFalse(MainApplication.getInstance().hayUsuarioAutenticado());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
    }
}

/*
 * Checks two ways the app leaves its current screen, reading started activities from the
 * Robolectric application shadow. With no network, the log-in screen sends the user to a
 * no-connection screen, and that screen's close button restarts the app at the splash screen.
 * Logging out wipes the stored user and session cookie and sends the resumed screen to log-in.
 */
package com.torravio.m5k.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torravio.m5k.R;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.activities.NoConnectionActivity;
import com.torravio.m5k.activities.SplashScreenActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.zs.utils.ZSPreferencesUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void withTheNetworkDownNoConnectionOpensAndItsCloseRestartsAtSplash() throws Exception {
        // Starts the backend and stops it at once, so no server answers during this test.
        Backend.start().stop();
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is how the shadow reports that the device is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // Just creating the log-in screen already starts the no-connection screen.
        LogInActivity logIn = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Intent noConnection = shadowOf(app).getNextStartedActivity();
        assertEquals(NoConnectionActivity.class.getName(), noConnection.getComponent().getClassName());
        // The social log-in button makes the same connection check before doing anything else.
        logIn.findViewById(R.id.btn_login_fb).performClick();
        assertEquals(NoConnectionActivity.class.getName(), Backend.nextStarted());

        NoConnectionActivity activity = Robolectric.buildActivity(NoConnectionActivity.class, noConnection).setup().get();
        activity.findViewById(R.id.btnCerrar).performClick();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the splash screen close the screens above it instead of a
        // new one being stacked on them.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void logOutClearsTheUserAndTheResumedScreenOpensLogIn() {
        MainApplication app = MainApplication.getInstance();
        // A user with only an id is enough to give logout something to clear.
        app.login(UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "c1")));
        ZSPreferencesUtils.putString("sharedPrefSessionCookie", "session=1");
        // A resumed home screen is the one that reacts to the logout by opening log-in.
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Drops the activities started while building home, so the next one read is the one the
        // logout causes.
        shadowOf(app).clearNextStartedActivities();

        app.logout();

        // Cleared preferences read back as an empty string.
        assertEquals("", ZSPreferencesUtils.getString("sharedPrefUser"));
        assertEquals("", ZSPreferencesUtils.getString("sharedPrefSessionCookie"));
        assertFalse(app.hayUsuarioAutenticado());
        assertEquals(LogInActivity.class.getName(), Backend.nextStarted());
    }
}

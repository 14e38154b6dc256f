/*
 * Checks which screen AppHost.launch opens first. With no user set, it opens the log-in screen.
 * Once a user saved under the preferences user key has been loaded into the application, it opens
 * the home screen.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;

import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.zs.utils.ZSPreferencesUtils;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsLogInWhenNobodyIsLoggedIn() {
        assertEquals(LogInActivity.class, AppHost.launch().getClass());
    }

    @Test
    public void startShowsHomeForTheStoredUser() {
        ZSPreferencesUtils.putObject("sharedPrefUser", UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "u1")));
        // The saved user is only picked up by this load, so it must run before launch.
        MainApplication.getInstance().loadUsuarioAutenticado();

        assertEquals(HomeActivity.class, AppHost.launch().getClass());
    }
}

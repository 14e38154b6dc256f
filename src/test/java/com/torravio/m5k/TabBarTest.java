/*
 * Drives the tab bar with Robolectric. Each test starts on a home screen built after a user logs
 * in, clicks buttons, and reads the intent the click started from the application's shadow; the
 * next screen does not open by itself. The walk test builds each next screen from that intent and
 * clicks on it in turn. The current running session is reset after every test because the
 * locked-run test changes it.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.torravio.m5k.activities.ActivitesActivity;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.MoreActivity;
import com.torravio.m5k.activities.RankingActivity;
import com.torravio.m5k.activities.SettingsActivity;
import com.torravio.m5k.activities.TipsActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    private HomeActivity home;

    @Before
    public void openHome() {
        MainApplication.getInstance().login(UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "u1")));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void endRun() {
        RunningSessionManager.setCurrentRunningSession(null);
    }

    /**
     * Returns the next intent recorded after the click, or null when the click started no
     * activity.
     */
    private static Intent click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Index 1 of the compound drawables is the top one. The resource id it was created from tells
     * which icon, selected or not, the button shows.
     */
    private static int icon(Activity screen, int id) {
        return shadowOf(((Button) screen.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void eachTabOpensItsScreenWithItsIconSelected() {
        // Each row holds the button id, the screen it must open, and the selected icon that button
        // must show on that screen.
        Object[][] tabs = {
                {R.id.btnTabBarActivity, ActivitesActivity.class, R.drawable.tab_bar_icon_activity_selected},
                {R.id.btnTabBarRanking, RankingActivity.class, R.drawable.tab_bar_icon_ranking_selected},
                {R.id.btnTabBarTips, TipsActivity.class, R.drawable.tab_bar_icon_tips_selected},
                {R.id.btnTabBarHome, HomeActivity.class, R.drawable.tab_bar_icon_home_selected}};
        // Every tab is clicked on the screen the previous row opened, so the rows walk activity,
        // ranking, tips and back to home in this order.
        Activity screen = home;
        for (Object[] tab : tabs) {
            Activity from = screen;
            Intent intent = click(from, (int) tab[0]);
            assertEquals(((Class<?>) tab[1]).getName(), intent.getComponent().getClassName());
            // Tips stays in the history; the other tabs do not.
            assertEquals(tab[1] != TipsActivity.class, (intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
            // The screen left behind finishes only when it is Tips. In this order that is the
            // fourth row, where the home click is made from the Tips screen.
            assertEquals(from instanceof TipsActivity, from.isFinishing());
            // The shadow only records started intents, so the next screen is built from the
            // recorded intent itself.
            screen = Robolectric.buildActivity((Class<? extends Activity>) tab[1], intent).setup().get();
            assertEquals(tab[2], icon(screen, (int) tab[0]));
        }
    }

    @Test
    public void tabsDoNothingWhileTheRunIsLocked() {
        // A locked current run must make every tab button start nothing, More and settings
        // included, so each click returns null.
        RunningSessionDto run = new RunningSessionDto();
        run.setLocked(true);
        RunningSessionManager.setCurrentRunningSession(run);

        for (int id : new int[]{R.id.btnTabBarTips, R.id.btnTabBarActivity, R.id.btnTabBarHome,
                R.id.btnTabBarRanking, R.id.btnTabBarMore, R.id.settings}) {
            assertNull(click(home, id));
        }
    }

    @Test
    public void moreOpensTheMenuOfThePartnerAppAndSettings() throws Exception {
        // More is opened from home's click and must come up with its floating menu visible and its
        // own tab icon selected.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, click(home, R.id.btnTabBarMore)).setup().get();
        assertEquals(View.VISIBLE, more.findViewById(R.id.floatingMenu).getVisibility());
        assertEquals(R.drawable.tab_bar_icon_more_selected, icon(more, R.id.btnTabBarMore));

        assertEquals(SettingsActivity.class.getName(), click(more, R.id.settings).getComponent().getClassName());

        // Not installed: its store page.
        Intent store = click(more, R.id.btnSchemeUrl);
        // The click must give a view action whose data is exactly the parsed store URL constant.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(Constants.MACDONALDS_APP_URL), store.getData());

        // Installed: its launch intent.
        ComponentName partner = new ComponentName(Constants.MACDONALDS_APP_PACKAGE_NAME, "com.mcdo.mcdonalds.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is added first and the launcher filter is then attached to it. This lets
        // the package manager resolve a main launcher intent for the partner package, so the click
        // returns that component.
        shadowOf(more.getPackageManager()).addActivityIfNotPresent(partner);
        shadowOf(more.getPackageManager()).addIntentFilterForActivity(partner, launcher);
        assertEquals(partner, click(more, R.id.btnSchemeUrl).getComponent());
    }
}

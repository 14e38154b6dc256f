/*
 * Each test logs a user in, archives runs, and then checks the database contents or the screens
 * built from them. The helpers are used in that order: login sets the user, archive writes a
 * session with a dated route and idles the main looper, read fetches a path once through a
 * single-value listener, and open builds an activity through resume before idling again.
 * Assertions cover stored fields and recounted per-user totals, totals kept when the sessions
 * query fails, list order and number formats, zero totals, and the detail map, per-kilometre pace
 * rows and back navigation.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torravio.m5k.activities.ActivitesActivity;
import com.torravio.m5k.activities.RunningSessionDetailActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningLocationDto;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.utils.FirebaseUtils;
import com.torravio.m5k.utils.RunningSessionManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activity tab, the session detail and the archive behind them, on sessions written through
 * FirebaseUtils. Dates are morning times.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Builds the user through UsuarioDto.fromMap with only id, name and city set, then logs it in,
     * so later archive calls and screens work for this user.
     */
    static UsuarioDto login(String id, String name, String city) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("city", city);
        UsuarioDto user = UsuarioDto.fromMap(map);
        MainApplication.getInstance().login(user);
        return user;
    }

    /** Archives a run of the logged-in user; the route goes north along longitude 2. */
    static RunningSessionDto archive(String date, int seconds, double metres, double... latitudes) throws Exception {
        RunningSessionDto session = new RunningSessionDto();
        session.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
        session.setTotalTime(seconds);
        session.setCurrentDistance(metres);
        // Seconds from the start for each route point, so a call takes at most four latitudes; the
        // detail test puts its points at 0, 300, 630 and 780 s.
        long[] offsets = {0, 300, 630, 780};
        List<RunningLocationDto> route = new ArrayList<>();
        for (int i = 0; i < latitudes.length; i++) {
            RunningLocationDto location = new RunningLocationDto();
            location.setLatitude(latitudes[i]);
            location.setLongitude(2);
            // Each point's time is the session start plus its offset in milliseconds; for example,
            // 08:00 plus 300 s gives 08:05.
            location.setDate(new Date(session.getDate().getTime() + offsets[i] * 1000));
            route.add(location);
        }
        session.setLocations(route);
        FirebaseUtils.archiveUserRunningSession(session);
        // Idles the main looper so that work the archive posted there has run before the caller
        // checks anything.
        ShadowLooper.idleMainLooper();
        return session;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> read(String path) {
        // A one-slot array is the holder the anonymous listener writes into, since captured locals
        // must be effectively final.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Only a value delivered during this idle is returned; otherwise, or after onCancelled,
        // the result is null.
        ShadowLooper.idleMainLooper();
        return (Map<String, Object>) value[0];
    }

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        T screen = Robolectric.buildActivity(activity, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The ZSListView the screen adds to its wrapperList. */
    static ListView list(Activity screen) {
        return (ListView) ((ViewGroup) screen.findViewById(R.id.wrapperList)).getChildAt(0);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void archivingStoresTheSessionAndRecountsTheUsersTotalsFromTheirSessions() throws Exception {
        login("u2", "Bea", "Cusco");
        // Bea's run is archived under u2 first, so Ana's totals show that only her own sessions
        // are counted.
        archive("2024-03-01 07:00", 900, 3000);
        login("u1", "Ana", "Lima");
        RunningSessionDto first = archive("2024-03-04 08:00", 600, 2000);
        archive("2024-03-05 09:00", 1200, 1500);

        Map<String, Object> stored = read("runningSessions/" + first.getId());
        assertEquals("u1", stored.get("userId"));
        // Numbers come back from the database as Long, hence the 600L and 3500L forms.
        assertEquals(600L, stored.get("totalTime"));
        Map<String, Object> ana = read("users/u1");
        // Ana's totals are 2000 + 1500 = 3500 m, 600 + 1200 = 1800 s, and two sessions.
        assertEquals(3500L, ana.get("totalDistance"));
        assertEquals(1800L, ana.get("totalTime"));
        assertEquals(2L, ana.get("totalRunningSessions"));
        assertEquals("Lima", ana.get("city"));
        assertEquals(1L, read("users/u2").get("totalRunningSessions"));
    }

    @Test
    public void aSessionsQueryThatFailsLeavesTheUsersTotals() throws Exception {
        login("u1", "Ana", "Lima").setTotalDistance(3000);
        // An unparsable local database file makes the sessions query fail, so archiving must not
        // overwrite the 3000 m set at login.
        File database = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase-database.json");
        Files.write(database.toPath(), "{".getBytes());

        archive("2024-03-04 08:00", 600, 2000);
        assertEquals(3000, MainApplication.getInstance().getUsuarioAutenticado().getTotalDistance(), 0);
    }

    @Test
    public void activityTabListsTheUsersSessionsNewestFirstWithTotalsAndOpensOne() throws Exception {
        login("u2", "Bea", "Cusco");
        // Bea's later-dated run must not show up in Ana's list.
        archive("2024-03-06 07:00", 900, 3000);
        login("u1", "Ana", "Lima");
        RunningSessionDto older = archive("2024-03-04 08:00", 600, 1990);
        archive("2024-03-05 09:00", 1200, 1110);

        ActivitesActivity screen = open(ActivitesActivity.class, null);

        // 3100 m shows as 3.10 km and 1800 s as 00:30 00’’, and 3.1 km in half an hour gives 6.2
        // km/h.
        assertEquals("3.10", text(screen.getWindow().getDecorView(), R.id.textTotalDistance));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.textNumWorkouts));
        assertEquals("00:30 00’’", text(screen.getWindow().getDecorView(), R.id.textTotalTime));
        assertEquals("6.2 km/h", text(screen.getWindow().getDecorView(), R.id.textAverageSpeed));
        ListView rows = list(screen);
        assertEquals(2, rows.getChildCount());
        assertEquals("05-03-2024", text(rows.getChildAt(0), R.id.textDate));
        assertEquals("1.11 KM", text(rows.getChildAt(0), R.id.textDistance));
        assertEquals("04-03-2024", text(rows.getChildAt(1), R.id.textDate));
        assertEquals("00:10 00’’", text(rows.getChildAt(1), R.id.textTime));
        // 1.99 km in 600 s is 11.94 km/h, shown with one decimal as 11.9.
        assertEquals("11.9 km/h", text(rows.getChildAt(1), R.id.textSpeed));

        // Position 1 is the older run; clicking it makes that archived session current and starts
        // the detail screen.
        rows.performItemClick(rows.getChildAt(1), 1, 0);

        assertEquals(RunningSessionDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
        RunningSessionDto current = RunningSessionManager.getCurrentRunningSession();
        assertEquals(older.getId(), current.getId());
        assertTrue(current.isArchived());
    }

    @Test
    public void aUserWithNoSessionsHasZeroTotals() {
        login("u2", "Bea", "Cusco");

        ActivitesActivity screen = open(ActivitesActivity.class, null);

        assertEquals(0, list(screen).getChildCount());
        // Zero sessions give zero totals in the same formats, speed included.
        assertEquals("0.00", text(screen.getWindow().getDecorView(), R.id.textTotalDistance));
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.textNumWorkouts));
        assertEquals("00:00 00’’", text(screen.getWindow().getDecorView(), R.id.textTotalTime));
        assertEquals("0.0 km/h", text(screen.getWindow().getDecorView(), R.id.textAverageSpeed));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void detailShowsTheRunItsRouteAndOneRowPerKmAndGoesBack() throws Exception {
        login("u1", "Ana", "Lima");
        // At about 111 km per degree of latitude, each 0.0091° step is roughly 1 km and the last
        // 0.0045° roughly half a km, reached at 300, 630 and 780 s.
        archive("2024-03-04 08:00", 780, 2520, 41.0, 41.0091, 41.0182, 41.0227);
        ListView sessions = list(open(ActivitesActivity.class, null));
        sessions.performItemClick(sessions.getChildAt(0), 0, 0);

        RunningSessionDetailActivity screen = open(RunningSessionDetailActivity.class, nextStarted());
        ShadowLooper.idleMainLooper();

        View root = screen.getWindow().getDecorView();
        assertEquals("04-03-2024", text(root, R.id.textDate));
        assertEquals("2.52 KM", text(root, R.id.textDistance));
        assertEquals("00:13 00’’", text(root, R.id.textTime));
        // 2.52 km in 13 minutes is about 11.63 km/h, shown as 11.6.
        assertEquals("11.6 km/h", text(root, R.id.textAverageSpeed));
        assertEquals("195", text(root, R.id.textCalories));

        GoogleMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        assertFalse(map.getUiSettings().isAllGesturesEnabled());
        // There is one polyline per gap between the four points; the third starts at the third
        // point, 41.0182.
        assertEquals(3, map.getPolylines().size());
        assertEquals(screen.getColor(R.color.yellow), map.getPolylines().get(0).getColor());
        assertEquals(new LatLng(41.0182, 2), map.getPolylines().get(2).getPoints().get(0));
        assertEquals(R.drawable.icon_marker_start, map.getMarkers().get(0).getIcon().getResourceId());
        assertEquals(new LatLng(41.0227, 2), map.getMarkers().get(1).getPosition());
        // The camera bounds span the southmost and northmost points, with 40 of padding.
        assertEquals(new LatLng(41.0, 2), map.getCameraUpdate().getBounds().southwest);
        assertEquals(new LatLng(41.0227, 2), map.getCameraUpdate().getBounds().northeast);
        assertEquals(40, map.getCameraUpdate().getPadding());

        ListView rows = list(screen);
        assertEquals(4, rows.getChildCount());
        // Row 0 holds one bar for each kilometre row below it.
        assertEquals(3, ((ViewGroup) rows.getChildAt(0).findViewById(R.id.wrapperBars)).getChildCount());
        // The paces come from 300 s for km 1, 330 s for km 2, and 150 s over about half a km,
        // which is 5’ 00’’ per km; each variant compares a km with the one before it.
        String[][] paces = {{"1", "5’ 00’’", "-"}, {"2", "5’ 30’’", "+0’ 30’’"}, {"3", "5’ 00’’", "-0’ 30’’"}};
        for (int km = 1; km <= 3; km++) {
            assertEquals(paces[km - 1][0], text(rows.getChildAt(km), R.id.textKilometer));
            assertEquals(paces[km - 1][1], text(rows.getChildAt(km), R.id.textPace));
            assertEquals(paces[km - 1][2], text(rows.getChildAt(km), R.id.textVariant));
        }

        // A later layout pass asks for no map again.
        screen.findViewById(R.id.map).getViewTreeObserver().dispatchOnGlobalLayout();
        // An idle looper shows the layout listener queued no new work.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        screen.findViewById(R.id.btnBack).performClick();

        // Back starts the activity tab explicitly and finishes the detail screen.
        assertEquals(ActivitesActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

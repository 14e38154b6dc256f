/*
 * Robolectric tests of the ranking screen built on HistoryTest's helpers for logging in, archiving
 * runs, opening screens and reading views. Setup archives runs for three users in turn and ends
 * logged in as Carla, so Carla is the current user unless a test logs in someone else. rows()
 * flattens the rendered ListView into "rank name value" text, and position() reads the current
 * page's position/total pair. Tests switch pages, sort modes and paginator dots, then compare
 * these strings.
 */
package com.torravio.m5k;

import static com.torravio.m5k.HistoryTest.archive;
import static com.torravio.m5k.HistoryTest.list;
import static com.torravio.m5k.HistoryTest.login;
import static com.torravio.m5k.HistoryTest.open;
import static com.torravio.m5k.HistoryTest.text;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torravio.m5k.activities.RankingActivity;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RankingType;
import com.torravio.m5k.presenter.RankingPresenter;
import com.torravio.zs.custom.ZSPaginator;
import com.torravio.zs.custom.ZSViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ranking tab on users whose totals were written by archiving their runs: Carla (Lima, 3 runs,
 * 1.5 km), Ana (Lima, 2 runs, 2 km), Bea (Cusco, 1 run, 3 km).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    /**
     * Logins happen in order, and each archive call is recorded for whoever logged in last. The
     * third argument adds up to the shown km: Bea 3000 gives 3 km, Ana 1000 + 1000 gives 2 km, and
     * Carla 3 × 500 = 1500 is shown as "1 km".
     */
    @Before
    public void runners() throws Exception {
        login("u2", "Bea", "Cusco");
        archive("2024-03-01 07:00", 900, 3000);
        login("u1", "Ana", "Lima");
        archive("2024-03-02 07:00", 300, 1000);
        archive("2024-03-03 07:00", 300, 1000);
        login("u3", "Carla", "Lima");
        // The day is appended after a literal "0", so this loop only forms valid timestamps for
        // days below 10. It gives Carla three runs on distinct days.
        for (int day = 4; day <= 6; day++) {
            archive("2024-03-0" + day + " 07:00", 200, 500);
        }
    }

    /** Each row as "rank name value". */
    private static String rows(RankingActivity screen) {
        ListView list = list(screen);
        StringBuilder rows = new StringBuilder();
        // Only rows laid out as ListView children are read, so rows scrolled out of view would not
        // appear. Entries are joined with ", " except after the last one.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(text(row, R.id.textRank)).append(' ').append(text(row, R.id.textName)).append(' ')
                    .append(text(row, R.id.textDistance)).append(i + 1 < list.getChildCount() ? ", " : "");
        }
        return rows.toString();
    }

    /** "position / total" of the current page. */
    private static String position(RankingActivity screen) {
        ZSViewPager<?> pager = screen.findViewById(R.id.viewPager);
        View page = (View) pager.getPages().get(pager.getCurrentItem());
        // The two texts are joined with one space. When the current user has no position, the
        // dividend is empty and the result starts with a space.
        return text(page, R.id.textDividend) + " " + text(page, R.id.textDivider);
    }

    @Test
    public void rankingShowsEveryRunnerByKmWithTheCurrentUsersPosition() {
        RankingActivity screen = open(RankingActivity.class, null);

        ZSViewPager<?> pager = screen.findViewById(R.id.viewPager);
        // The pages are one for all cities followed by one per city, with Lima before Cusco.
        assertEquals(3, pager.getPages().size());
        assertEquals("Todas las ciudades", text((View) pager.getPages().get(0), R.id.textCity));
        assertEquals("Lima", text((View) pager.getPages().get(1), R.id.textCity));
        assertEquals("Cusco", text((View) pager.getPages().get(2), R.id.textCity));
        assertEquals("1 Bea 3 km, 2 Ana 2 km, 3 Carla 1 km", rows(screen));
        assertEquals("3 / 3", position(screen));
        ListView list = list(screen);
        // Child 2 is Carla's row, the current user, marked grey. Other rows such as Bea's stay
        // white.
        assertEquals(screen.getColor(R.color.grey_background), ((ColorDrawable) list.getChildAt(2).getBackground()).getColor());
        assertEquals(screen.getColor(R.color.white), ((ColorDrawable) list.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void aCityPageListsItsRunnersAndTheCurrentUser() {
        RankingActivity screen = open(RankingActivity.class, null);

        // A swipe to the Cusco page (smooth scrolls need drawing, which Robolectric does not do).
        ((ZSViewPager<?>) screen.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();

        // The Cusco page holds Bea plus the current user Carla from Lima, so Carla ranks 2 of 2
        // there.
        assertEquals("1 Bea 3 km, 2 Carla 1 km", rows(screen));
        assertEquals("2 / 2", position(screen));
    }

    @Test
    public void theSpinnerMenuSortsByWorkoutsOrByKm() {
        RankingActivity screen = open(RankingActivity.class, null);
        View menu = screen.findViewById(R.id.spinnerMenuCities);

        screen.findViewById(R.id.btnSpinnerCity).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        screen.findViewById(R.id.btnTimesTrained).performClick();
        // Idling lets the re-sorted list and the hidden menu settle before the views are read.
        ShadowLooper.idleMainLooper();

        assertEquals(View.INVISIBLE, menu.getVisibility());
        assertEquals("Por entrenamientos", text(screen.getWindow().getDecorView(), R.id.btnSpinnerCity));
        // By workouts the counts are 3, 2 and 1, so Carla moves from last to first and her
        // position becomes "1 / 3".
        assertEquals("1 Carla 3 entrenamientos, 2 Ana 2 entrenamientos, 3 Bea 1 entrenamientos", rows(screen));
        assertEquals("1 / 3", position(screen));

        screen.findViewById(R.id.btnSpinnerCity).performClick();
        screen.findViewById(R.id.btnKMRunned).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Por km recorridos", text(screen.getWindow().getDecorView(), R.id.btnSpinnerCity));
        assertEquals("1 Bea 3 km, 2 Ana 2 km, 3 Carla 1 km", rows(screen));
        assertEquals("3 / 3", position(screen));
    }

    @Test
    public void aSortChosenBeforeTheRunnersLoadIsAppliedWhenTheyDo() {
        RankingActivity screen = open(RankingActivity.class, null);
        // A second presenter is attached to the same screen. filterRanking is called before
        // loadRanking so the sort must be remembered and applied once the users arrive on the main
        // looper.
        RankingPresenter presenter = new RankingPresenter(screen);
        presenter.attachView(screen);
        presenter.filterRanking(RankingType.RUNNING_SESSIONS);
        presenter.loadRanking();
        ShadowLooper.idleMainLooper();

        List<String> names = new ArrayList<>();
        for (UsuarioDto user : presenter.getUsersFiltered()) names.add(user.getFullName());
        assertEquals(asList("Carla", "Ana", "Bea"), names);
    }

    @Test
    public void aUserWithNoSessionsHasNoPositionAmongTheRunners() {
        // Dana logs in last and has no archived runs, so she is the current user but has no rank:
        // the dividend is empty and position reads " / 3".
        login("u4", "Dana", "Lima");

        RankingActivity screen = open(RankingActivity.class, null);

        assertEquals("1 Bea 3 km, 2 Ana 2 km, 3 Carla 1 km", rows(screen));
        assertEquals(" / 3", position(screen));
    }

    @Test
    public void aTapOnAColouredPaginatorDotTurnsToItsCity() {
        RankingActivity screen = open(RankingActivity.class, null);
        ZSPaginator dots = (ZSPaginator) ((ViewGroup) screen.findViewById(R.id.wrapperDots)).getChildAt(0);
        // Setting a colour filter on the dots gives them the coloured state the test name refers
        // to before the tap.
        dots.setColor(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN));

        View dot = dots.getChildAt(2);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A DOWN followed by an UP at the centre of dot 2 forms a tap. Both events use time 0
            // and no meta state.
            dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, dot.getWidth() / 2f, dot.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();

        // Dot index 2 maps to page 2, which is Cusco.
        assertEquals(2, ((ZSViewPager<?>) screen.findViewById(R.id.viewPager)).getCurrentItem());
    }
}

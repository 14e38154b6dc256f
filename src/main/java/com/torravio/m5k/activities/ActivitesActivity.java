/*
 * Shows the user's list of past runs with summary totals above it: distance, number of workouts,
 * total time and average speed. The presenter is created first because the list's data source
 * reads from it. The presenter reloads the sessions on every resume, and when they arrive
 * onRunningSessionsLoaded refreshes both the list and the totals. Tapping a row makes that session
 * the current one in RunningSessionManager and opens its detail screen.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.custom.CustomTypefaceSpan;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.partials.RowRunningSession;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.ActivitiesPresenter;
import com.torravio.m5k.presenter.view.ActivitiesView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.custom.ZSListView;

import java.util.List;

public class ActivitesActivity extends ParentActivity implements ActivitiesView, TabBar.TabBarInterface {

    /**
     * Must be set before setupListView runs, because the list's getData reads from it.
     */
    private ActivitiesPresenter presenter;

    private ZSListView<RunningSessionDto> listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activities);

        setupPresenter();

        setupListView();
    }

    @Override
    public TabBar.TabBarItem getTabBarItem() {
        return TabBar.TabBarItem.ACTIVITY;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, not only the first, so the list and totals pick up
        // runs saved elsewhere.
        presenter.loadRunningSessions();
    }

    // Callbacks Vista
    @Override
    public void onRunningSessionsLoaded() {

        // getData is read again here, so the list now shows the sessions the presenter has just
        // loaded.
        listView.reloadContenidos();

        aq.id(R.id.textTotalDistance).text(AppUtils.getDistanceFormatted(presenter.getTotalDistance(),false, true));
        aq.id(R.id.textNumWorkouts).text(String.format("%d", presenter.getNumWorkouts()));

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(AppUtils.getTimeFormatted(presenter.getTotalTime(),true));

        // The bold span covers characters 0 to 4 and the light span covers 6 to 9, so character 5
        // keeps the view's default face. setSpan throws if the formatted time is shorter than 10
        // characters.
        stringBuilder.setSpan(new CustomTypefaceSpan(Font.BOLD.getTypeface()), 0, 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(new CustomTypefaceSpan(Font.LIGHT.getTypeface()), 6, 10, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        aq.id(R.id.textTotalTime).text(stringBuilder);
        aq.id(R.id.textAverageSpeed).text(AppUtils.getSpeedFormattedKmH(presenter.getAverageSpeed()));
    }




    private void setupPresenter() {

        presenter = new ActivitiesPresenter(this);
        presenter.attachView(this);
    }


    private void setupListView() {

        // The anonymous subclass supplies the rows, the data and the container, and ZSListView
        // calls back into it on each reload and tap.
        listView = new ZSListView<RunningSessionDto>(this) {

            @Override
            public void bindDataList(AQuery row, RunningSessionDto model, int posicion, View v, ViewGroup parent) {

                // The cast only holds if the root of _row_running_session is a RowRunningSession.
                RowRunningSession rowRunningSession = (RowRunningSession) v;

                rowRunningSession.setRunningSession(model);
            }

            @Override
            public void onSelectedItem(RunningSessionDto model, View v, int posicion, long resId) {

                openRunningSessionDetail(model);
            }

            @Override
            public void loadNextPageList(RunningSessionDto model, int posicion) {

            }

            @Override
            public void onRefresh(ZSListView listView) {

            }

            @Override
            public List<RunningSessionDto> getData() {

                return presenter.getRunningSessions();
            }

            @Override
            public RelativeLayout getRelativeLayoutWrapper() {

                return ActivitesActivity.this.findViewById(R.id.wrapperList);
            }

            @Override
            public int[] getListViewItemLayoutIds() {

                return new int[]{R.layout._row_running_session};
            }
        };

        listView.setDivider(null);
        listView.setClipToPadding(false);
        // With clipToPadding off, the top and bottom padding adds space at the ends of the list
        // while rows still scroll through the padded area.
        listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen20), 0, getResources().getDimensionPixelSize(R.dimen.dimen20));
        listView.setShowNoResultsCell(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The first fill shows whatever the presenter already holds, before onResume asks it to
        // load.
        listView.reloadContenidos();
    }

    private void openRunningSessionDetail(RunningSessionDto runningSession) {

        // An archived current session stops HomeActivity.onResume from treating it as a run in
        // progress and jumping to the live running screen.
        runningSession.setArchived(true);

        RunningSessionManager.setCurrentRunningSession(runningSession);

        openIntent(RunningSessionDetailActivity.class);

        overridePendingTransition(0, 0);
    }


}

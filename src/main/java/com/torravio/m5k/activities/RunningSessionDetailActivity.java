/*
 * Shows the summary of the current session from RunningSessionManager: date, distance, time with
 * bold and light spans, average speed and calories, plus a map and a list of per-row paces. The
 * MapView is driven by forwarding each activity lifecycle call to it. Presenter setup waits for
 * the map's first layout. When the presenter reports the map loaded, the list reloads with a
 * speed-chart header followed by one pace row for each later position. Back goes through the tab
 * bar's activity tab and closes this screen.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.custom.CustomTypefaceSpan;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.partials.RowPace;
import com.torravio.m5k.partials.RowRunningSessionDetailHeader;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.RunningSessionDetailPresenter;
import com.torravio.m5k.presenter.view.RunningSessionDetailView;
import com.torravio.m5k.utils.RunningSessionManager;
import com.torravio.zs.custom.ZSListView;
import com.google.android.gms.maps.MapView;

import java.util.List;

public class RunningSessionDetailActivity extends ParentActivity
        implements RunningSessionDetailView {

    private RunningSessionDetailPresenter presenter;
    private RunningSessionDto runningSession;
    private ZSListView<Long> listView;
    private MapView map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_session_detail);
        setupPresenter();

        map = findViewById(R.id.map);
        // MapView requires its host to forward lifecycle calls, so onStart through onDestroy below
        // each pass theirs on in the same order.
        map.onCreate(savedInstanceState);

        aq.id(R.id.btnBack).clicked(this, "btnBackClicked");

        runningSession = RunningSessionManager.getCurrentRunningSession();

        // Presenter setup waits for the first layout so the map has its measured size.
        map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes repeat, so the listener removes itself first to make setup run
                // once.
                map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                presenter.setup(map, runningSession);
            }
        });

        aq.id(R.id.textDate).text(runningSession.getDateFormatted());
        aq.id(R.id.textDistance).text(runningSession.getTotalDistanceFormatted(true, true));
        SpannableStringBuilder sb = new SpannableStringBuilder(runningSession.getTotalTimeFormatted(true));
        // Characters 0–5 are bold and 6–10 light, so the formatted time must be at least 10
        // characters long.
        sb.setSpan(new CustomTypefaceSpan(Font.BOLD.getTypeface()), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new CustomTypefaceSpan(Font.LIGHT.getTypeface()), 6, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        aq.id(R.id.textTime).text(sb);
        aq.id(R.id.textAverageSpeed).text(runningSession.getAverageSpeedFormattedKmH());
        aq.id(R.id.textCalories).text(String.format("%d", runningSession.getCaloriesBurned()));

        setupListView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        map.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        map.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
    }

    //region ParentActivity impl

    @Override
    public TabBar.TabBarItem getTabBarItem() {
        return TabBar.TabBarItem.ACTIVITY;
    }

    //endregion

    //region RunningSessionDetailView impl

    @Override
    public void onMapLoaded() {
        listView.reloadContenidos();
    }

    //endregion

    //region User interaction

    public void btnBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Selecting the activity tab before finishing sends back presses, including the back
        // button, to the activity tab and not to whatever screen came before.
        getTabBar().btnTabBarActivityClicked();
        finish();
    }


    //endregion

    //region Private methods

    private void setupPresenter() {
        presenter = new RunningSessionDetailPresenter(this);
        presenter.attachView(this);
    }

    private void setupListView() {
        listView = new ZSListView<Long>(this) {

            @Override
            public List<Long> getData() {
                return presenter.getPaces();
            }

            @Override
            public void bindDataList(final AQuery aq, final Long item, final int position, View convertView, ViewGroup parent) {
                // Row 0 is the header, whose speed chart receives the full pace list. Every later
                // row passes its position, its own value and the entry before it. Row 1 gets 0,
                // and row 3 gets getPaces().get(2).
                if (position == 0) {
                    ((RowRunningSessionDetailHeader) convertView).setupSpeedChart(presenter.getPaces());
                } else {
                    long averageTime = 0;
                    if (position > 1) {
                        averageTime = presenter.getPaces().get(position - 1);
                    }
                    ((RowPace) convertView).setup(position, item.intValue(), (int)averageTime);
                }
            }

            @Override
            public int[] getListViewItemLayoutIds() {
                return new int[]{R.layout._row_running_session_detail_header, R.layout._row_pace};
            }

            // Returns 0 for the first row and 1 for every other row, in the same order as the
            // header and pace layouts listed above.
            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }

            @Override
            public void onRefresh(ZSListView listView) {
            }

            @Override
            public void loadNextPageList(Long item, int position) {
            }

            @Override
            public void onSelectedItem(Long item, View v, int position, long rowid) {
            }

            @Override
            public RelativeLayout getRelativeLayoutWrapper() {
                return RunningSessionDetailActivity.this.findViewById(R.id.wrapperList);
            }
        };

        // Clipping to padding is disabled so rows scroll through the top and bottom padding, while
        // dividers, the scroll bar, overscroll glow and the empty-results cell are all turned off.
        listView.setDivider(null);
        listView.setClipToPadding(false);
        listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen20), 0, getResources().getDimensionPixelSize(R.dimen.dimen20));
        listView.setShowNoResultsCell(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    //endregion

}

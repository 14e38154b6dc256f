/*
 * Ranking screen: a list of users ordered by the selected criterion, plus a horizontal pager with
 * one page per city that shows the user's position. onCreate creates the RankingPresenter, builds
 * the list and asks the presenter to load data. The presenter calls onRankingFiltered when data is
 * ready, which reloads the list and builds the pager. The list reads its rows straight from
 * presenter.getUsersFiltered(), so the presenter owns the ranking state. The spinner buttons
 * change the filter, and swiping the pager changes the selected city.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.torravio.m5k.R;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RankingType;
import com.torravio.m5k.partials.RowRanking;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.RankingPresenter;
import com.torravio.m5k.presenter.view.RankingView;
import com.torravio.zs.custom.ZSListView;
import com.torravio.zs.custom.ZSPaginator;
import com.torravio.zs.custom.ZSViewPager;

import java.util.List;

public class RankingActivity extends ParentActivity implements TabBar.TabBarInterface,
        RankingView {

  private RankingPresenter presenter;

  private ZSListView<UsuarioDto> listView;
  private ZSViewPager<View> viewPager;
  private ZSPaginator paginator;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ranking);

    setupPresenter();
    setupListView();

    // Handlers are bound by method-name strings, so spinnerClicked and the two button methods must
    // stay public and keep these exact names.
    aq.id(R.id.btnSpinnerCity).clicked(this, "spinnerClicked");
    aq.id(R.id.btnKMRunned).clicked(this, "btnKMRunnedClicked");
    aq.id(R.id.btnTimesTrained).clicked(this, "btnTimesTrainedClicked");

    listView.reloadContenidos();

    presenter.loadRanking();
  }

  @Override
  public TabBar.TabBarItem getTabBarItem() {
    return TabBar.TabBarItem.RANKING;
  }

  /**
   * This is the callback from the presenter. The pager is built only on the first call, and later
   * calls just refresh the list.
   */
  @Override
  public void onRankingFiltered() {
    listView.reloadContenidos();
    setupViewPager();
  }

  private void setupPresenter() {
    presenter = new RankingPresenter(this);
    presenter.attachView(this);
  }

  public void spinnerClicked() {
    if (isSpinnerMenuOpened()) {
      closeSpinnerMenu();
    } else {
      openSpinnerMenu();
    }
  }

  public void btnKMRunnedClicked() {
    presenter.filterRanking(RankingType.DISTANCE);
    aq.id(R.id.btnSpinnerCity).text(R.string.por_km_recorridos);
    closeSpinnerMenu();
    // The position text is refreshed on the page now showing, because the new filter changes the
    // user's rank and the total count.
    updatePosition(viewPager.getPages().get(viewPager.getCurrentItem()));
  }

  public void btnTimesTrainedClicked() {
    presenter.filterRanking(RankingType.RUNNING_SESSIONS);
    aq.id(R.id.btnSpinnerCity).text(R.string.por_entrenamientos);
    closeSpinnerMenu();
    updatePosition(viewPager.getPages().get(viewPager.getCurrentItem()));
  }

  private void setupViewPager() {
    // The early return keeps the pages from being added twice. As a result, the city list read on
    // the first callback fixes the pages for the life of the activity.
    if (viewPager != null) {
      return;
    }

    viewPager = findViewById(R.id.viewPager);

    for (int page = 0; page < presenter.getCities().size(); page++) {
      String city = presenter.getCities().get(page);

      View pageRanking =
              LayoutInflater.from(this).inflate(R.layout._page_ranking, viewPager, false);
      TextView textCity = pageRanking.findViewById(R.id.textCity);
      textCity.setText(city);

      viewPager.addPage(pageRanking);
    }

    LinearLayout wrapperDots = findViewById(R.id.wrapperDots);

    if (paginator == null) {
      // The paginator dots are added to wrapperDots only once; if it already exists it is just
      // pointed at the pager.
      paginator =
          new ZSPaginator(this, viewPager, R.drawable.paginator_dot_shape_selected,
                  R.drawable.paginator_dot_shape_unselected,
              getResources().getDimensionPixelOffset(R.dimen.dimen7));
      wrapperDots.addView(paginator);
    } else {
      paginator.setPager(viewPager);
    }

    viewPager.setOnPageChangedListener(new ZSViewPager.OnPageChangedListener() {
      @Override
      public void onPageChanged(int index) {
        paginator.setCurrentPage(index);
        // The selected city is sent to the presenter before the position is updated, so the
        // presenter's getUserPosition can refer to that city.
        presenter.setSelectedCityIndex(index);

        View viewPage = viewPager.getPages().get(index);
        updatePosition(viewPage);
      }
    });

    viewPager.reload();
  }

  private void updatePosition(View viewPage) {
    // getUserPosition is zero-based and a negative value means the user is not ranked, which
    // leaves the text blank. For example, position 4 among 120 filtered users shows "5" and "/
    // 120".
    String position = presenter.getUserPosition() >= 0 ? String.valueOf(presenter.getUserPosition() + 1) : "";

    ((TextView) viewPage.findViewById(R.id.textDividend)).setText(
            position);
    ((TextView) viewPage.findViewById(R.id.textDivider)).setText(
            "/ " + presenter.getUsersFiltered().size());
  }

  private void setupListView() {
    listView = new ZSListView<UsuarioDto>(this) {
      @Override
      public void bindDataList(AQuery aQuery, UsuarioDto usuarioDto, int index, View rowView,
                               ViewGroup parent) {
        RowRanking rowRanking = (RowRanking) rowView;
        // Rows show a one-based rank (index 0 shows 1) and are drawn according to the current
        // ranking type.
        rowRanking.setup(index + 1, usuarioDto, presenter.getRankingType());
      }

      @Override
      public void onSelectedItem(UsuarioDto selectedObject, View viewClicked, int position,
              long id) {
      }

      @Override public List<UsuarioDto> getData() {
        return presenter.getUsersFiltered();
      }

      @Override
      public RelativeLayout getRelativeLayoutWrapper() {
        return RankingActivity.this.findViewById(R.id.wrapperList);
      }

      @Override
      public int[] getListViewItemLayoutIds() {
        return new int[]{ R.layout._row_ranking };
      }

      @Override
      public void loadNextPageList(UsuarioDto lastObject, int nextPage) {
      }

      @Override public void onRefresh(ZSListView listView) {
      }
    };

    listView.setDivider(null);
    // With clipping turned off, rows scroll through the top and bottom padding instead of being
    // cut off at its edge.
    listView.setClipToPadding(false);
    listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dimen30), 0,
        getResources().getDimensionPixelSize(R.dimen.dimen20));
    listView.setShowNoResultsCell(false);
    listView.setVerticalScrollBarEnabled(false);
    listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    listView.reloadContenidos();
  }

  private void closeSpinnerMenu() {
    // INVISIBLE keeps the menu's layout space, and isSpinnerMenuOpened reads this same visibility
    // to toggle.
    aq.id(R.id.spinnerMenuCities).invisible();
  }

  private void openSpinnerMenu() {
    aq.id(R.id.spinnerMenuCities).visible();
  }

  private boolean isSpinnerMenuOpened() {
    return aq.id(R.id.spinnerMenuCities).getView().getVisibility() == View.VISIBLE;
  }
}

package com.torravio.renlatia.core.sdk.model.grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.ocm.OCManager;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

import java.util.ArrayList;
import java.util.List;

/**
 * A section page shown as a two-column grid of its elements' texts.
 */
public class ContentGridLayoutView extends UiGridBaseContentData {

  private static final String ARG_SECTION_URL = "sectionUrl";
  private static final String ARG_PAGE = "page";

  ContentViewPresenter presenter;

  private final List<DbElement> elements = new ArrayList<>();
  private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
      new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          DbElement element = elements.get(position);
          ((TextView) holder.itemView).setText(element.getView() == null ? null : element.getView().getText());
        }

        @Override public int getItemCount() {
          return elements.size();
        }
      };

  public static ContentGridLayoutView newInstance(String sectionUrl, int page) {
    Bundle arguments = new Bundle();
    arguments.putString(ARG_SECTION_URL, sectionUrl);
    arguments.putInt(ARG_PAGE, page);
    ContentGridLayoutView view = new ContentGridLayoutView();
    view.setArguments(arguments);
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DaggerContentGridLayoutViewComponent.builder()
        .ocmComponent(OCManager.getOcmComponent())
        .build()
        .injectContentGridLayoutView(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    RecyclerView grid = new RecyclerView(inflater.getContext());
    grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
    grid.setAdapter(adapter);
    return grid;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.loadSection(this, requireArguments().getString(ARG_SECTION_URL),
        requireArguments().getInt(ARG_PAGE));
  }

  @Override public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  public void showContent(ContentData contentData) {
    elements.clear();
    elements.addAll(contentData.getElements());
    adapter.notifyDataSetChanged();
  }
}

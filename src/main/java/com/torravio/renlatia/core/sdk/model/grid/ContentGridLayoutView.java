/*
 * Fragment-style view that shows one page of a section as a two-column grid. newInstance stores
 * the section URL and page as arguments. onCreate builds a view component on OCManager's graph,
 * injects the presenter and takes the image cache from the component. onViewCreated asks the
 * presenter to load the page, and showContent swaps in the elements. Because the component comes
 * from OCManager's graph, the SDK must be initialized before onCreate.
 */
package com.torravio.renlatia.core.sdk.model.grid;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.ocm.OCManager;
import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

import java.util.ArrayList;
import java.util.List;

/**
 * A section page shown as a two-column grid of its elements' names and preview images.
 */
public class ContentGridLayoutView extends UiGridBaseContentData {

  /**
   * Argument keys: newInstance writes them and onViewCreated reads them, so both must use these
   * names.
   */
  private static final String ARG_SECTION_URL = "sectionUrl";
  private static final String ARG_PAGE = "page";

  ContentViewPresenter presenter;
  private OcmImageCache ocmImageCache;

  /**
   * The adapter reads this list by position, and only showContent changes it.
   */
  private final List<DbElement> elements = new ArrayList<>();
  private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
      new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Child 0 is the image and child 1 the name; onBindViewHolder finds them by these
          // indexes.
          LinearLayout item = new LinearLayout(parent.getContext());
          item.setOrientation(LinearLayout.VERTICAL);
          item.addView(new ImageView(parent.getContext()));
          item.addView(new TextView(parent.getContext()));
          return new RecyclerView.ViewHolder(item) {};
        }

        /**
         * The preview image comes from the image cache when ready; a recycled holder drops the
         * image of the element it showed before.
         */
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
          DbElement element = elements.get(position);
          final ImageView image = (ImageView) ((ViewGroup) holder.itemView).getChildAt(0);
          ((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).setText(element.getName());
          // An element without a view has no thumbnail URL, so its cell shows only the name.
          final String imageUrl = element.getView() == null ? null : element.getView().getImageThumb();
          image.setImageDrawable(null);
          // The tag records which URL this holder wants now, and the async callback checks it.
          image.setTag(imageUrl);
          if (imageUrl != null) {
            ocmImageCache.getImage(imageUrl, file -> {
              // Example: a holder bound to URL A is recycled for URL B before A's file arrives;
              // the tag is now B, so A's image is dropped.
              if (imageUrl.equals(image.getTag())) {
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
              }
            });
          }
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
    // A new component on each onCreate, depending on the SDK-wide OcmComponent.
    ContentGridLayoutViewComponent component = DaggerContentGridLayoutViewComponent.builder()
        .ocmComponent(OCManager.getOcmComponent())
        .build();
    component.injectContentGridLayoutView(this);
    ocmImageCache = component.provideOcmImageCache();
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
    // requireArguments throws if no arguments were set, and a missing page key reads as 0.
    presenter.loadSection(this, requireArguments().getString(ARG_SECTION_URL),
        requireArguments().getInt(ARG_PAGE));
  }

  @Override public void onDestroy() {
    presenter.destroy();
    super.onDestroy();
  }

  public void showContent(ContentData contentData) {
    // Replaces rather than appends: the list becomes exactly the new elements, then every cell is
    // rebound.
    elements.clear();
    elements.addAll(contentData.getElements());
    adapter.notifyDataSetChanged();
  }
}

/*
 * View holder for ArticleHeaderElement on the platform's simple_list_item_1 layout. The thumbnail
 * choice is passed to each holder at construction and kept final, so changing it means creating a
 * new holder, not rebinding.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleHeaderElement;

/**
 * Holder of an article header; thumbnailEnabled says whether its thumbnail is shown.
 */
public class ArticleHeaderView extends BaseViewHolder<ArticleHeaderElement> {

  private final boolean thumbnailEnabled;

  public ArticleHeaderView(Context context, ViewGroup parent, boolean thumbnailEnabled) {
    super(context, parent, android.R.layout.simple_list_item_1);
    this.thumbnailEnabled = thumbnailEnabled;
  }

  @Override public void bindTo(ArticleHeaderElement element, int position) {
  }
}

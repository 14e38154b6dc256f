/*
 * View holder for ArticleImageElement on the platform's simple_list_item_1 layout. The thumbnail
 * choice is passed to each holder at construction and kept final, so changing it means creating a
 * new holder, not rebinding.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleImageElement;

/**
 * Holder of an article image; thumbnailEnabled says whether its thumbnail is shown.
 */
public class ArticleImageView extends BaseViewHolder<ArticleImageElement> {

  private final boolean thumbnailEnabled;

  public ArticleImageView(Context context, ViewGroup parent, boolean thumbnailEnabled) {
    super(context, parent, android.R.layout.simple_list_item_1);
    this.thumbnailEnabled = thumbnailEnabled;
  }

  @Override public void bindTo(ArticleImageElement element, int position) {
  }
}

/*
 * View holder for ArticleButtonElement, built on BaseViewHolder with the platform's
 * simple_list_item_1 layout. bindTo receives the element and its adapter position.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleButtonElement;

/**
 * Holder of an article button.
 */
public class ArticleButtonView extends BaseViewHolder<ArticleButtonElement> {

  public ArticleButtonView(Context context, ViewGroup parent) {
    // The layout id is fixed here, so callers cannot choose another.
    super(context, parent, android.R.layout.simple_list_item_1);
  }

  @Override public void bindTo(ArticleButtonElement element, int position) {
  }
}

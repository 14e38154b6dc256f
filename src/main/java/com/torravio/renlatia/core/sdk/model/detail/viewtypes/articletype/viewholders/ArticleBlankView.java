/*
 * View holder for ArticleBlankElement. Its constructor gives BaseViewHolder the context, the
 * parent and the platform's simple_list_item_1 layout, and bindTo receives each element with its
 * adapter position.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.dto.ArticleBlankElement;

/**
 * Holder of an empty article block.
 */
public class ArticleBlankView extends BaseViewHolder<ArticleBlankElement> {

  public ArticleBlankView(Context context, ViewGroup parent) {
    super(context, parent, android.R.layout.simple_list_item_1);
  }

  @Override public void bindTo(ArticleBlankElement element, int position) {
  }
}

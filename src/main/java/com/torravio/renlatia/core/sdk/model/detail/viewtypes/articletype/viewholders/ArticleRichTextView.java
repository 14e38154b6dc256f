/*
 * View holder for ArticleRichTextElement. The constructor gives BaseViewHolder the context, the
 * parent and the platform's simple_list_item_1 layout, and bindTo receives each element with its
 * adapter position.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleRichTextElement;

/**
 * Holder of an article text block.
 */
public class ArticleRichTextView extends BaseViewHolder<ArticleRichTextElement> {

  public ArticleRichTextView(Context context, ViewGroup parent) {
    super(context, parent, android.R.layout.simple_list_item_1);
  }

  @Override public void bindTo(ArticleRichTextElement element, int position) {
  }
}

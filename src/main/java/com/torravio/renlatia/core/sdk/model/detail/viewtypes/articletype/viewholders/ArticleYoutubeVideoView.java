/*
 * View holder for ArticleYoutubeVideoElement on the platform's simple_list_item_1 layout. Unlike
 * the Vimeo holder, it takes no ActionHandler, only the context and the parent.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleYoutubeVideoElement;

/**
 * Holder of an article YouTube video.
 */
public class ArticleYoutubeVideoView extends BaseViewHolder<ArticleYoutubeVideoElement> {

  public ArticleYoutubeVideoView(Context context, ViewGroup parent) {
    super(context, parent, android.R.layout.simple_list_item_1);
  }

  @Override public void bindTo(ArticleYoutubeVideoElement element, int position) {
  }
}

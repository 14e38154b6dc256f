/*
 * View holder for ArticleVimeoVideoElement on the platform's simple_list_item_1 layout. Unlike the
 * other article holders in this package, it needs an ActionHandler, which its creator must pass
 * in. The holder keeps that reference for its whole life.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.renlatia.core.domain.entities.article.ArticleVimeoVideoElement;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;

/**
 * Holder of an article Vimeo video; playing it goes through the action handler.
 */
public class ArticleVimeoVideoView extends BaseViewHolder<ArticleVimeoVideoElement> {

  private final ActionHandler actionHandler;

  public ArticleVimeoVideoView(Context context, ViewGroup parent, ActionHandler actionHandler) {
    super(context, parent, android.R.layout.simple_list_item_1);
    this.actionHandler = actionHandler;
  }

  @Override public void bindTo(ArticleVimeoVideoElement element, int position) {
  }
}

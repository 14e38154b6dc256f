/*
 * Maps an article element class to the view holder that renders it, fulfilling the base recycler
 * adapter's view holder factory contract. The constructor fixes two settings shared by every
 * holder it creates: a thumbnail flag passed to the image and header views, and an action handler
 * passed only to the Vimeo view. create checks the requested class against a fixed set of seven
 * element types and builds a new holder bound to the stored context and the given parent.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import android.content.Context;
import android.view.ViewGroup;

import com.torravio.baserecycleradapter.viewholder.BaseViewHolder;
import com.torravio.baserecycleradapter.viewholder.BaseViewHolderFactory;
import com.torravio.renlatia.core.domain.entities.article.ArticleButtonElement;
import com.torravio.renlatia.core.domain.entities.article.ArticleHeaderElement;
import com.torravio.renlatia.core.domain.entities.article.ArticleImageElement;
import com.torravio.renlatia.core.domain.entities.article.ArticleRichTextElement;
import com.torravio.renlatia.core.domain.entities.article.ArticleVimeoVideoElement;
import com.torravio.renlatia.core.domain.entities.article.ArticleYoutubeVideoElement;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleBlankView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleButtonView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleHeaderView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleImageView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleRichTextView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleVimeoVideoView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.ArticleYoutubeVideoView;
import com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype.viewholders.dto.ArticleBlankElement;

public class ArticleContentDataFactory extends BaseViewHolderFactory {

  /**
   * Handed only to ArticleVimeoVideoView; no other holder receives it.
   */
  private final ActionHandler actionHandler;
  /**
   * Forwarded to ArticleImageView and ArticleHeaderView only.
   */
  private final boolean thumbnailEnabled;

  public ArticleContentDataFactory(Context context, boolean thumbnailEnabled,
      ActionHandler actionHandler) {
    super(context);
    this.thumbnailEnabled = thumbnailEnabled;
    this.actionHandler = actionHandler;
  }

  @Override
  public BaseViewHolder create(Class clazz, ViewGroup parent) {
    // Matching uses class identity, so a subclass of an element type matches none of these
    // branches and falls through to null.
    if (clazz == ArticleYoutubeVideoElement.class) {
      return new ArticleYoutubeVideoView(context, parent);
    }

    if (clazz == ArticleVimeoVideoElement.class) {
      return new ArticleVimeoVideoView(context, parent, actionHandler);
    }

    else if (clazz == ArticleRichTextElement.class) {
      return new ArticleRichTextView(context, parent);
    }

    else if (clazz == ArticleImageElement.class) {
      return new ArticleImageView(context, parent, thumbnailEnabled);
    }

    else if (clazz == ArticleHeaderElement.class) {
      return new ArticleHeaderView(context, parent, thumbnailEnabled);
    }

    else if (clazz == ArticleButtonElement.class) {
      return new ArticleButtonView(context, parent);
    }

    else if (clazz == ArticleBlankElement.class) {
      return new ArticleBlankView(context, parent);
    }

    // Any class outside the seven listed element types, including a null class, yields no holder;
    // callers get null rather than an exception.
    return null;
  }
}

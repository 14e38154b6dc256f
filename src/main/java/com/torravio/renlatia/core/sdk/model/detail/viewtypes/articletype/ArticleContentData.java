package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import com.torravio.renlatia.core.sdk.actions.ActionHandler;

/**
 * The detail view of an article.
 */
public class ArticleContentData {

  ActionHandler actionHandler;
}

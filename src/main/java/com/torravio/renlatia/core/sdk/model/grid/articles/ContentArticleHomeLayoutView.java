/*
 * Only holds the article home presenter, in a package-private field readable within this package.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;

/**
 * The article home grid.
 */
public class ContentArticleHomeLayoutView {

  ContentArticleHomeLayoutViewPresenter presenter;
}

/*
 * Only holds the search presenter, in a package-private field.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.controller.model.searcher.SearcherLayoutPresenter;

/**
 * The search view.
 */
public class SearcherLayoutView {

  SearcherLayoutPresenter presenter;
}

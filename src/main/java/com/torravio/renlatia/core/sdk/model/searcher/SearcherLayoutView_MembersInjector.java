/*
 * Fills the presenter field of a SearcherLayoutView by calling the presenter provider once per
 * injection.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.controller.model.searcher.SearcherLayoutPresenter;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

public final class SearcherLayoutView_MembersInjector implements MembersInjector<SearcherLayoutView> {
  private final Provider<SearcherLayoutPresenter> presenterProvider;

  public SearcherLayoutView_MembersInjector(
      Provider<SearcherLayoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearcherLayoutView> create(
      Provider<SearcherLayoutPresenter> presenterProvider) {
    return new SearcherLayoutView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearcherLayoutView instance) {
    // Null instances are rejected with an explicit message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that assigns the field from any provider; unlike injectMembers it does no null
   * check of its own, so a null instance fails on the field assignment.
   */
  public static void injectPresenter(
      SearcherLayoutView instance, Provider<SearcherLayoutPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Assigns a ContentArticleHomeLayoutViewPresenter to a ContentArticleHomeLayoutView's presenter
 * field, taking the presenter from a provider at injection time. injectMembers serves the
 * MembersInjector contract, and injectPresenter does the same with a provider passed on each call.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

public final class ContentArticleHomeLayoutView_MembersInjector
    implements MembersInjector<ContentArticleHomeLayoutView> {
  private final Provider<ContentArticleHomeLayoutViewPresenter> presenterProvider;

  public ContentArticleHomeLayoutView_MembersInjector(
      Provider<ContentArticleHomeLayoutViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override public void injectMembers(ContentArticleHomeLayoutView instance) {
    // Rejects a null view with an explicit message before the provider is asked for anything, so
    // no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter field is written directly, replacing any value the view already held.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ContentArticleHomeLayoutView> create(
      Provider<ContentArticleHomeLayoutViewPresenter> presenterProvider) {
    return new ContentArticleHomeLayoutView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ContentArticleHomeLayoutView instance,
      Provider<ContentArticleHomeLayoutViewPresenter> presenterProvider) {
    // Calls get() on the given provider each time, so repeated calls replace the field with a new
    // presenter when the provider is unscoped.
    instance.presenter = presenterProvider.get();
  }
}

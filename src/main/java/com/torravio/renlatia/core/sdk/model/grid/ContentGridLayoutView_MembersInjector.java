/*
 * Fills the presenter field of a ContentGridLayoutView from a presenter provider. The instance
 * method serves the MembersInjector contract used by the component, and the static helper does the
 * same with a provider passed on each call.
 */
package com.torravio.renlatia.core.sdk.model.grid;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

public final class ContentGridLayoutView_MembersInjector
    implements MembersInjector<ContentGridLayoutView> {
  private final Provider<ContentViewPresenter> presenterProvider;

  public ContentGridLayoutView_MembersInjector(Provider<ContentViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override public void injectMembers(ContentGridLayoutView instance) {
    // Fails with an explicit message before the provider is asked for anything, so no presenter is
    // built for a null view.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() once per injection, so each view receives its own presenter when the provider is
    // unscoped.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ContentGridLayoutView> create(
      Provider<ContentViewPresenter> presenterProvider) {
    return new ContentGridLayoutView_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ContentGridLayoutView instance,
      Provider<ContentViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

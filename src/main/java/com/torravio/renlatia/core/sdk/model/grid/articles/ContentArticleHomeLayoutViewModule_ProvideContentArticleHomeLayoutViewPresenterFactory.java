/*
 * Wraps the article module's provider method as a Factory. It holds the module and an
 * OcmController provider; on each get() it pulls a controller, asks the module for a presenter and
 * refuses a null one. create() is the static entry point used to obtain it.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ContentArticleHomeLayoutViewModule_ProvideContentArticleHomeLayoutViewPresenterFactory
    implements Factory<ContentArticleHomeLayoutViewPresenter> {
  private final ContentArticleHomeLayoutViewModule module;
  private final Provider<OcmController> ocmControllerProvider;

  public ContentArticleHomeLayoutViewModule_ProvideContentArticleHomeLayoutViewPresenterFactory(
      ContentArticleHomeLayoutViewModule module,
      Provider<OcmController> ocmControllerProvider) {
    this.module = module;
    this.ocmControllerProvider = ocmControllerProvider;
  }

  /**
   * Not cached: each call asks the controller provider again and builds a separate presenter, so
   * two views injected from it never share one.
   */
  @Override public ContentArticleHomeLayoutViewPresenter get() {
    return Preconditions.checkNotNull(
        module.provideContentArticleHomeLayoutViewPresenter(ocmControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments as given without checking them, so a null module or provider surfaces
   * only when get() runs.
   */
  public static Factory<ContentArticleHomeLayoutViewPresenter> create(
      ContentArticleHomeLayoutViewModule module, Provider<OcmController> ocmControllerProvider) {
    return new ContentArticleHomeLayoutViewModule_ProvideContentArticleHomeLayoutViewPresenterFactory(
        module, ocmControllerProvider);
  }
}

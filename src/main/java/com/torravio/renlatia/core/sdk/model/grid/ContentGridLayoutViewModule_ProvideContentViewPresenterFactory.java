/*
 * Adapts the grid module's presenter method to the Provider interface. Each get() fetches an
 * OcmController from its provider, passes it to the module and rejects a null result. The
 * component obtains this factory through create().
 */
package com.torravio.renlatia.core.sdk.model.grid;

import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ContentGridLayoutViewModule_ProvideContentViewPresenterFactory
    implements Factory<ContentViewPresenter> {
  private final ContentGridLayoutViewModule module;
  private final Provider<OcmController> ocmControllerProvider;

  public ContentGridLayoutViewModule_ProvideContentViewPresenterFactory(
      ContentGridLayoutViewModule module, Provider<OcmController> ocmControllerProvider) {
    this.module = module;
    this.ocmControllerProvider = ocmControllerProvider;
  }

  /**
   * Nothing is cached, so two calls give two presenters, each wrapping whatever the controller
   * provider returns at that moment.
   */
  @Override public ContentViewPresenter get() {
    return Preconditions.checkNotNull(
        module.provideContentViewPresenter(ocmControllerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments without checking them, so a null module or provider only fails once get()
   * runs.
   */
  public static Factory<ContentViewPresenter> create(ContentGridLayoutViewModule module,
      Provider<OcmController> ocmControllerProvider) {
    return new ContentGridLayoutViewModule_ProvideContentViewPresenterFactory(module,
        ocmControllerProvider);
  }
}

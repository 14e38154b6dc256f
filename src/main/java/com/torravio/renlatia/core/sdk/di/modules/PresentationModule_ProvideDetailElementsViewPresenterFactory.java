/*
 * Supplies DetailElementsViewPresenter instances by resolving an OcmController and an
 * OcmViewGenerator, then passing both to PresentationModule's provider method, which creates a new
 * presenter each time. If the generator provider leads to the generator factory earlier in this
 * document, the chain ends there. That factory hands the presenter provider on without resolving
 * it, so building a presenter does not build another presenter.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class PresentationModule_ProvideDetailElementsViewPresenterFactory
    implements Factory<DetailElementsViewPresenter> {
  private final PresentationModule module;

  private final Provider<OcmController> ocmControllerProvider;

  /**
   * Resolved on every get(), so each presenter may come with its own generator unless the provider
   * shares one.
   */
  private final Provider<OcmViewGenerator> ocmViewGeneratorProvider;

  public PresentationModule_ProvideDetailElementsViewPresenterFactory(
      PresentationModule module,
      Provider<OcmController> ocmControllerProvider,
      Provider<OcmViewGenerator> ocmViewGeneratorProvider) {
    this.module = module;
    this.ocmControllerProvider = ocmControllerProvider;
    this.ocmViewGeneratorProvider = ocmViewGeneratorProvider;
  }

  @Override
  public DetailElementsViewPresenter get() {
    // The controller is resolved first, then the generator. A null presenter fails with the
    // message below, though the module shown always returns a new object.
    return Preconditions.checkNotNull(
        module.provideDetailElementsViewPresenter(
            ocmControllerProvider.get(), ocmViewGeneratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor, resolving no provider.
   */
  public static Factory<DetailElementsViewPresenter> create(
      PresentationModule module,
      Provider<OcmController> ocmControllerProvider,
      Provider<OcmViewGenerator> ocmViewGeneratorProvider) {
    return new PresentationModule_ProvideDetailElementsViewPresenterFactory(
        module, ocmControllerProvider, ocmViewGeneratorProvider);
  }
}

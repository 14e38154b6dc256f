/*
 * Supplies the OcmViewGenerator from the module's provideOcmViewGenerator. The module receives an
 * OcmController, resolved on each get(), together with the whole DetailElementsViewPresenter
 * provider rather than a presenter. The presenter factory later in this document resolves an
 * OcmViewGenerator whenever it builds a presenter, so this factory itself never creates a
 * presenter. That creation waits until something calls get() on the provider it passes along.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class OcmModule_ProvideOcmViewGeneratorFactory implements Factory<OcmViewGenerator> {
  private final OcmModule module;

  private final Provider<OcmController> ocmControllerProvider;

  /**
   * Stored and passed on unchanged, and never resolved inside this class.
   */
  private final Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider;

  public OcmModule_ProvideOcmViewGeneratorFactory(
      OcmModule module,
      Provider<OcmController> ocmControllerProvider,
      Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider) {
    this.module = module;
    this.ocmControllerProvider = ocmControllerProvider;
    this.detailElementsViewPresenterProvider = detailElementsViewPresenterProvider;
  }

  @Override
  public OcmViewGenerator get() {
    // The presenter is handed over as a provider because it depends on the generator itself.
    return Preconditions.checkNotNull(
        module.provideOcmViewGenerator(
            ocmControllerProvider.get(), detailElementsViewPresenterProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so the presenter provider can be supplied before a presenter is
   * buildable.
   */
  public static Factory<OcmViewGenerator> create(
      OcmModule module,
      Provider<OcmController> ocmControllerProvider,
      Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider) {
    return new OcmModule_ProvideOcmViewGeneratorFactory(
        module, ocmControllerProvider, detailElementsViewPresenterProvider);
  }
}

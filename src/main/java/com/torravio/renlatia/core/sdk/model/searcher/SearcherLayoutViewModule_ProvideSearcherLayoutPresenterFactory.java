/*
 * Adapts the module's presenter method to a Provider: each get() pulls an OcmController and an
 * Authoritation from the given providers and passes them to the module. It keeps no instance, so
 * caching is left to the caller, which here wraps it in a ScopedProvider.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.controller.model.searcher.SearcherLayoutPresenter;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class SearcherLayoutViewModule_ProvideSearcherLayoutPresenterFactory implements
        Factory<SearcherLayoutPresenter> {
  private final SearcherLayoutViewModule module;
  private final Provider<OcmController> ocmControllerProvider;
  private final Provider<Authoritation> authoritationProvider;

  public SearcherLayoutViewModule_ProvideSearcherLayoutPresenterFactory(
      SearcherLayoutViewModule module,
      Provider<OcmController> ocmControllerProvider,
      Provider<Authoritation> authoritationProvider) {
    this.module = module;
    this.ocmControllerProvider = ocmControllerProvider;
    this.authoritationProvider = authoritationProvider;
  }

  @Override
  public SearcherLayoutPresenter get() {
    // Both providers are read before the module runs; a null result from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSearcherLayoutPresenter(ocmControllerProvider.get(), authoritationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory equivalent to the constructor; the arguments are stored without null checks, so
   * a null provider fails only on the first get().
   */
  public static Factory<SearcherLayoutPresenter> create(SearcherLayoutViewModule module,
      Provider<OcmController> ocmControllerProvider, Provider<Authoritation> authoritationProvider) {
    return new SearcherLayoutViewModule_ProvideSearcherLayoutPresenterFactory(module, ocmControllerProvider, authoritationProvider);
  }
}

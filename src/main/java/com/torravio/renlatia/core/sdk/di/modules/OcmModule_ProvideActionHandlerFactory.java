/*
 * Supplies an ActionHandler by passing the module's provideActionHandler an OcmContextProvider and
 * a GetVideo. Both are taken from their providers at the moment get() runs. The module and both
 * providers are fixed at construction, and create() only forwards to the constructor.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.rxInteractor.GetVideo;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class OcmModule_ProvideActionHandlerFactory implements Factory<ActionHandler> {
  private final OcmModule module;

  private final Provider<OcmContextProvider> ocmContextProvider;

  private final Provider<GetVideo> getVideoProvider;

  public OcmModule_ProvideActionHandlerFactory(
      OcmModule module,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<GetVideo> getVideoProvider) {
    this.module = module;
    this.ocmContextProvider = ocmContextProvider;
    this.getVideoProvider = getVideoProvider;
  }

  @Override
  public ActionHandler get() {
    // Each call resolves both dependencies again and calls the module again, with no caching here.
    // A null result fails at once with the message below instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideActionHandler(ocmContextProvider.get(), getVideoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActionHandler> create(
      OcmModule module,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<GetVideo> getVideoProvider) {
    return new OcmModule_ProvideActionHandlerFactory(
        module, ocmContextProvider, getVideoProvider);
  }
}

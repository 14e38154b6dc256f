/*
 * Supplies an OcmSchemeHandler that the module's provideOcmSchemeHandler builds from three
 * dependencies: an OcmContextProvider, an OcmController and an ActionHandler. The factory holds
 * the module and one provider per dependency, and resolves all of them only when get() is called,
 * never at construction.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.sdk.OcmSchemeHandler;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class OcmModule_ProvideOcmSchemeHandlerFactory implements Factory<OcmSchemeHandler> {
  private final OcmModule module;

  private final Provider<OcmContextProvider> contextProvider;

  private final Provider<OcmController> ocmControllerProvider;

  private final Provider<ActionHandler> actionHandlerProvider;

  public OcmModule_ProvideOcmSchemeHandlerFactory(
      OcmModule module,
      Provider<OcmContextProvider> contextProvider,
      Provider<OcmController> ocmControllerProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ocmControllerProvider = ocmControllerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  @Override
  public OcmSchemeHandler get() {
    // Resolves the dependencies in argument order on every call: context, then controller, then
    // action handler. Building one scheme handler can therefore build a new action handler too, if
    // that provider creates one per call. A null from the module fails here with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideOcmSchemeHandler(
            contextProvider.get(), ocmControllerProvider.get(), actionHandlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor and resolves nothing, so providers may be passed in before
   * they are able to produce.
   */
  public static Factory<OcmSchemeHandler> create(
      OcmModule module,
      Provider<OcmContextProvider> contextProvider,
      Provider<OcmController> ocmControllerProvider,
      Provider<ActionHandler> actionHandlerProvider) {
    return new OcmModule_ProvideOcmSchemeHandlerFactory(
        module, contextProvider, ocmControllerProvider, actionHandlerProvider);
  }
}

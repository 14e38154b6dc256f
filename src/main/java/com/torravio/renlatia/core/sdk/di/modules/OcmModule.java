/*
 * Root Dagger module built from the arguments of the SDK's initialize call. Its constructor
 * reduces the given context to the application context and hands the endpoint and the app's
 * debuggable flag to ApiModule.configure. That step therefore happens before any component is
 * built from this module. Each provider is @Singleton, and several build on the one
 * OcmContextProvider, which returns the stored application context; the included modules supply
 * the rest of the graph.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.rxInteractor.GetVideo;
import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;
import com.torravio.renlatia.core.sdk.OcmSchemeHandler;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;
import com.torravio.renlatia.wrapper.OxManager;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;
import renlatia.javax.inject.Provider;
import renlatia.javax.inject.Singleton;

/**
 * The root module, created with the SDK's init arguments.
 */
@Module(includes = {
    ControllerModule.class, DomainModule.class, InteractorModule.class, PresentationModule.class
})
public class OcmModule {

  // Always the application context, set once in the constructor.
  private final Context context;

  /**
   * @param context any context of the app; the SDK keeps its application context
   * @param endpoint base URL of the content API, ending in "/"; requests are logged when the app
   *     is debuggable
   */
  public OcmModule(Context context, String endpoint) {
    this.context = context.getApplicationContext();
    // FLAG_DEBUGGABLE is one bit of flags: with it set the AND is nonzero and true is passed;
    // otherwise the result is 0 and false is passed.
    ApiModule.configure(endpoint,
        (this.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
  }

  @Provides @Singleton OcmContextProvider provideOcmContextProvider() {
    // The lambda captures the module's context field, so every consumer gets the same application
    // context.
    return () -> context;
  }

  @Provides @Singleton OcmSdkLifecycle provideOcmSdkLifecycle(OcmContextProvider ocmContextProvider,
      PriorityScheduler priorityScheduler) {
    return new OcmSdkLifecycle(ocmContextProvider, priorityScheduler);
  }

  /**
   * The presenter comes as a Provider: it needs this generator itself.
   */
  @Provides @Singleton OcmViewGenerator provideOcmViewGenerator(OcmController ocmController,
      Provider<DetailElementsViewPresenter> detailElementsViewPresenterProvider) {
    return new OcmViewGenerator(ocmController, detailElementsViewPresenterProvider);
  }

  @Provides @Singleton Authoritation provideAuthoritation() {
    return new Authoritation();
  }

  @Provides @Singleton OcmStyleUi provideOcmStyleUi() {
    return new OcmStyleUi();
  }

  @Provides @Singleton ActionHandler provideActionHandler(OcmContextProvider ocmContextProvider,
      GetVideo getVideo) {
    return new ActionHandler(ocmContextProvider, getVideo);
  }

  @Provides @Singleton OcmSchemeHandler provideOcmSchemeHandler(OcmContextProvider context,
      OcmController ocmController, ActionHandler actionHandler) {
    // Shares the singleton ActionHandler with every other place that injects it.
    return new OcmSchemeHandler(context, ocmController, actionHandler);
  }

  @Provides @Singleton OxManager provideOxManager() {
    return new OxManager();
  }
}

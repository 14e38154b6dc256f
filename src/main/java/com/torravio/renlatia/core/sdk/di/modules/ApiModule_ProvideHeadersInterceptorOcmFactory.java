/*
 * Builds the OkHttp Interceptor that ApiModule makes from an OxSession. The session is taken from
 * its provider each time get is called.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.entities.ocm.OxSession;

import okhttp3.Interceptor;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ApiModule_ProvideHeadersInterceptorOcmFactory
    implements Factory<Interceptor> {
  private final ApiModule module;

  private final Provider<OxSession> oxSessionProvider;

  public ApiModule_ProvideHeadersInterceptorOcmFactory(ApiModule module,
      Provider<OxSession> oxSessionProvider) {
    this.module = module;
    this.oxSessionProvider = oxSessionProvider;
  }

  @Override public Interceptor get() {
    // The session is fetched before the module method runs, so an exception from the session
    // provider stops the interceptor from being created. A null interceptor is rejected with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideHeadersInterceptorOcm(oxSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(ApiModule module,
      Provider<OxSession> oxSessionProvider) {
    return new ApiModule_ProvideHeadersInterceptorOcmFactory(module, oxSessionProvider);
  }
}

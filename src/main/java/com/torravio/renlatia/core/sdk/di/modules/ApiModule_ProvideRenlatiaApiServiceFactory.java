/*
 * Turns a Retrofit instance into an OcmApiService through ApiModule.provideRenlatiaApiService. The
 * Retrofit comes from a provider given at construction and is fetched again on each get call.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.api.services.OcmApiService;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideRenlatiaApiServiceFactory
    implements Factory<OcmApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideRenlatiaApiServiceFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public OcmApiService get() {
    // Whatever the module returns is checked for null and handed back as the OcmApiService.
    // Nothing is stored between calls.
    return Preconditions.checkNotNull(
        module.provideRenlatiaApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmApiService> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideRenlatiaApiServiceFactory(module, retrofitProvider);
  }
}

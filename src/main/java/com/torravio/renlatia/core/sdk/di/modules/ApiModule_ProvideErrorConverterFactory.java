/*
 * Supplies an ErrorConverter by passing the Retrofit instance from its provider to
 * ApiModule.provideErrorConverter. The module and provider are fixed at construction, and each get
 * call repeats the whole lookup.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.ggglib.network.converters.ErrorConverter;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideErrorConverterFactory
    implements Factory<ErrorConverter> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideErrorConverterFactory(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public ErrorConverter get() {
    // The Retrofit provider is queried on every call, and nothing is cached in this class. A null
    // converter from the module is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideErrorConverter(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorConverter> create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideErrorConverterFactory(module, retrofitProvider);
  }
}

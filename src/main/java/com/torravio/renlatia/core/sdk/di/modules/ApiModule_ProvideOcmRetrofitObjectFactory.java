/*
 * Produces a Retrofit instance from an endpoint string, a Gson converter factory and an
 * OkHttpClient, each read from its own provider. get forwards the three values to
 * ApiModule.provideOcmRetrofitObject and rejects a null result. create is a static shortcut for
 * the constructor.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import okhttp3.OkHttpClient;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiModule_ProvideOcmRetrofitObjectFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<String> enpointProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<OkHttpClient> okClientProvider;

  public ApiModule_ProvideOcmRetrofitObjectFactory(ApiModule module,
      Provider<String> enpointProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okClientProvider) {
    this.module = module;
    this.enpointProvider = enpointProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.okClientProvider = okClientProvider;
  }

  @Override public Retrofit get() {
    // All three providers are queried on every call, before the module method runs. They are read
    // in the order endpoint, converter factory, then client. No Retrofit instance is kept between
    // calls, so each call yields whatever the module builds.
    return Preconditions.checkNotNull(
        module.provideOcmRetrofitObject(enpointProvider.get(), gsonConverterFactoryProvider.get(), okClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<String> enpointProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<OkHttpClient> okClientProvider) {
    return new ApiModule_ProvideOcmRetrofitObjectFactory(module, enpointProvider, gsonConverterFactoryProvider, okClientProvider);
  }
}

/*
 * Builds an OkHttpClient through ApiModule.provideOkHttpClientOcm from a logging flag, a headers
 * Interceptor and an HttpLoggingInterceptor, each taken from its own provider. The Boolean flag is
 * passed on exactly as received. The module method decides how the flag and the two interceptors
 * are combined.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ApiModule_ProvideOkHttpClientOcmFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Boolean> retrofitLogProvider;

  private final Provider<Interceptor> headersInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public ApiModule_ProvideOkHttpClientOcmFactory(ApiModule module,
      Provider<Boolean> retrofitLogProvider, Provider<Interceptor> headersInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.retrofitLogProvider = retrofitLogProvider;
    this.headersInterceptorProvider = headersInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override public OkHttpClient get() {
    // The logging interceptor is requested even when the flag is false, because all three
    // arguments are evaluated, in order, before the module method is called. A null client is
    // rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideOkHttpClientOcm(retrofitLogProvider.get(), headersInterceptorProvider.get(), loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module,
      Provider<Boolean> retrofitLogProvider, Provider<Interceptor> headersInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new ApiModule_ProvideOkHttpClientOcmFactory(module, retrofitLogProvider, headersInterceptorProvider, loggingInterceptorProvider);
  }
}

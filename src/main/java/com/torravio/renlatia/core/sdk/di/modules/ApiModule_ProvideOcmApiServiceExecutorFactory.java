/*
 * Creates an ApiServiceExecutor from an ErrorConverter and a RetryOnErrorPolicy, both pulled from
 * providers given at construction. Each get call asks both providers again and hands the results
 * to ApiModule.provideOcmApiServiceExecutor. Whether instances are reused therefore depends on how
 * those providers behave.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.ggglib.network.converters.ErrorConverter;
import com.torravio.ggglib.network.defaultelements.RetryOnErrorPolicy;
import com.torravio.ggglib.network.executors.ApiServiceExecutor;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ApiModule_ProvideOcmApiServiceExecutorFactory
    implements Factory<ApiServiceExecutor> {
  private final ApiModule module;

  private final Provider<ErrorConverter> errorConverterProvider;

  private final Provider<RetryOnErrorPolicy> retryOnErrorPolicyProvider;

  public ApiModule_ProvideOcmApiServiceExecutorFactory(ApiModule module,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<RetryOnErrorPolicy> retryOnErrorPolicyProvider) {
    this.module = module;
    this.errorConverterProvider = errorConverterProvider;
    this.retryOnErrorPolicyProvider = retryOnErrorPolicyProvider;
  }

  @Override public ApiServiceExecutor get() {
    // Java evaluates arguments left to right, so the error converter is obtained before the retry
    // policy. A null executor from the module is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideOcmApiServiceExecutor(errorConverterProvider.get(), retryOnErrorPolicyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiServiceExecutor> create(ApiModule module,
      Provider<ErrorConverter> errorConverterProvider,
      Provider<RetryOnErrorPolicy> retryOnErrorPolicyProvider) {
    return new ApiModule_ProvideOcmApiServiceExecutorFactory(module, errorConverterProvider, retryOnErrorPolicyProvider);
  }
}

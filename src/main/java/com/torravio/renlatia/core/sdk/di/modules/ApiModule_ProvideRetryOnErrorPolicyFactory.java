/*
 * Supplies the RetryOnErrorPolicy returned by ApiModule.provideRetryOnErrorPolicy, which needs no
 * inputs. This is the same policy type that the executor factory takes as one of its inputs.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.ggglib.network.defaultelements.RetryOnErrorPolicy;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class ApiModule_ProvideRetryOnErrorPolicyFactory
    implements Factory<RetryOnErrorPolicy> {
  private final ApiModule module;

  public ApiModule_ProvideRetryOnErrorPolicyFactory(ApiModule module) {
    this.module = module;
  }

  @Override public RetryOnErrorPolicy get() {
    // No caching happens here, so each get call returns whatever the module produces at that
    // moment. A null policy is rejected with the message below.
    return Preconditions.checkNotNull(
        module.provideRetryOnErrorPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetryOnErrorPolicy> create(ApiModule module) {
    return new ApiModule_ProvideRetryOnErrorPolicyFactory(module);
  }
}

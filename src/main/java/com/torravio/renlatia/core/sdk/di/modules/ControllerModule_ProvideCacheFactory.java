/*
 * Supplies OcmCache by pulling an OcmContextProvider from its provider and passing it to
 * ControllerModule.provideCache each time get() is called.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideCacheFactory implements Factory<OcmCache> {
  private final ControllerModule module;
  /**
   * Resolved lazily: the context is fetched only when get() runs, not when this factory is
   * constructed.
   */
  private final Provider<OcmContextProvider> contextProvider;

  public ControllerModule_ProvideCacheFactory(ControllerModule module, Provider<OcmContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OcmCache get() {
    // Both the context lookup and the module call repeat on every get(), and the result is checked
    // against null before it is returned.
    return Preconditions.checkNotNull(
        module.provideCache(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmCache> create(ControllerModule module, Provider<OcmContextProvider> contextProvider) {
    return new ControllerModule_ProvideCacheFactory(module, contextProvider);
  }
}

/*
 * Builds an OcmImageCache by resolving three dependencies (a context provider, a thread executor
 * and connection utilities) from their providers and handing them to
 * ControllerModule.provideImageCache. Nothing is kept here, so each get() triggers all three
 * lookups plus one module call.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideImageCacheFactory implements Factory<OcmImageCache> {
  private final ControllerModule module;
  private final Provider<OcmContextProvider> contextProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<ConnectionUtils> connectionUtilsProvider;

  /**
   * The constructor only stores references and queries no provider, so the dependencies need not
   * exist yet when this factory is created.
   */
  public ControllerModule_ProvideImageCacheFactory(ControllerModule module, Provider<OcmContextProvider> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  @Override
  public OcmImageCache get() {
    // Java evaluates the arguments left to right, so the context is fetched first, then the
    // executor, then the connection utilities, and only then does the module method run.
    return Preconditions.checkNotNull(
        module.provideImageCache(contextProvider.get(), threadExecutorProvider.get(), connectionUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmImageCache> create(ControllerModule module, Provider<OcmContextProvider> contextProvider,
      Provider<ThreadExecutor> threadExecutorProvider, Provider<ConnectionUtils> connectionUtilsProvider) {
    return new ControllerModule_ProvideImageCacheFactory(module, contextProvider, threadExecutorProvider, connectionUtilsProvider);
  }
}

/*
 * Dagger factory behind the PostExecutionThread binding. Each get asks uiThreadProvider for a
 * UIThread, hands it to the module method and rejects a null result with NullPointerException. The
 * factory itself keeps no instance, so the binding's @Singleton scope is not enforced here.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.ocm.UIThread;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

/**
 * Supplies PostExecutionThread by passing the UIThread through
 * ControllerModule.providePostExecutionThread.
 */
public final class ControllerModule_ProvidePostExecutionThreadFactory
    implements Factory<PostExecutionThread> {
  private final ControllerModule module;
  private final Provider<UIThread> uiThreadProvider;

  public ControllerModule_ProvidePostExecutionThreadFactory(ControllerModule module,
      Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UIThread is obtained first; if its provider throws, the module method never runs.
    return Preconditions.checkNotNull(
        module.providePostExecutionThread(uiThreadProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(ControllerModule module,
      Provider<UIThread> uiThreadProvider) {
    return new ControllerModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }
}

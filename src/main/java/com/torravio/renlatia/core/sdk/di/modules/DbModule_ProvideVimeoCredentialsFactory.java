/*
 * Supplies VimeoCredentials by calling DbModule.provideVimeoCredentials, which returns a new
 * VimeoCredentials built without any inputs.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.utils.VimeoCredentials;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;

public final class DbModule_ProvideVimeoCredentialsFactory implements Factory<VimeoCredentials> {
  private final DbModule module;

  public DbModule_ProvideVimeoCredentialsFactory(DbModule module) {
    this.module = module;
  }

  @Override
  public VimeoCredentials get() {
    // Each call creates a distinct object here, so single-instance behavior rests on caching
    // around this factory.
    return Preconditions.checkNotNull(
        module.provideVimeoCredentials(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VimeoCredentials> create(DbModule module) {
    return new DbModule_ProvideVimeoCredentialsFactory(module);
  }
}

/*
 * Produces OcmDbDataSource from an OcmDatabase and AppExecutors, both drawn from providers at the
 * moment get() runs. Because the database itself comes through a provider, one get() here can
 * first trigger building the database before the data source is made.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.database.OcmDatabase;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideOcmDbDataSourceFactory implements Factory<OcmDbDataSource> {
  private final ControllerModule module;
  private final Provider<OcmDatabase> ocmDatabaseProvider;
  /**
   * Held as a provider, so the executors are only requested once a data source is actually asked
   * for.
   */
  private final Provider<AppExecutors> appExecutorsProvider;

  public ControllerModule_ProvideOcmDbDataSourceFactory(ControllerModule module,
      Provider<OcmDatabase> ocmDatabaseProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.module = module;
    this.ocmDatabaseProvider = ocmDatabaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public OcmDbDataSource get() {
    // The database is fetched before the executors, following argument order, and neither result
    // is cached in this class.
    return Preconditions.checkNotNull(
        module.provideOcmDbDataSource(ocmDatabaseProvider.get(), appExecutorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmDbDataSource> create(ControllerModule module, Provider<OcmDatabase> ocmDatabaseProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new ControllerModule_ProvideOcmDbDataSourceFactory(module, ocmDatabaseProvider, appExecutorsProvider);
  }
}

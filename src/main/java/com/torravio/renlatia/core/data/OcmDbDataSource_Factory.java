/*
 * Builds OcmDbDataSource instances on demand from two providers, one for the database and one for
 * the executors. The providers are stored at construction and are only queried when get is called.
 */
package com.torravio.renlatia.core.data;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.database.OcmDatabase;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmDbDataSource_Factory implements Factory<OcmDbDataSource> {
  private final Provider<OcmDatabase> ocmDatabaseProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public OcmDbDataSource_Factory(
      Provider<OcmDatabase> ocmDatabaseProvider, Provider<AppExecutors> appExecutorsProvider) {
    this.ocmDatabaseProvider = ocmDatabaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Asks both providers again on every call, so whether instances are shared depends on the
   * providers, not on this class.
   */
  @Override
  public OcmDbDataSource get() {
    return new OcmDbDataSource(ocmDatabaseProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor with these providers.
   */
  public static Factory<OcmDbDataSource> create(
      Provider<OcmDatabase> ocmDatabaseProvider, Provider<AppExecutors> appExecutorsProvider) {
    return new OcmDbDataSource_Factory(ocmDatabaseProvider, appExecutorsProvider);
  }
}

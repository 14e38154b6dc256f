/*
 * Creates OcmNetworkDataSource objects from three providers: an API service, an OcmDbDataSource
 * and executors. Nothing is resolved until get runs. The OcmDbDataSource provider can be built
 * with OcmDbDataSource_Factory, which ties network construction to database construction.
 */
package com.torravio.renlatia.core.data;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.api.services.OcmApiService;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmNetworkDataSource_Factory implements Factory<OcmNetworkDataSource> {
  private final Provider<OcmApiService> ocmApiServiceProvider;

  private final Provider<OcmDbDataSource> dbDataSourceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public OcmNetworkDataSource_Factory(
      Provider<OcmApiService> ocmApiServiceProvider,
      Provider<OcmDbDataSource> dbDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.ocmApiServiceProvider = ocmApiServiceProvider;
    this.dbDataSourceProvider = dbDataSourceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Queries the three providers in constructor-argument order (service, database source,
   * executors) each time and passes the results straight through; no instance is cached here.
   */
  @Override
  public OcmNetworkDataSource get() {
    return new OcmNetworkDataSource(
        ocmApiServiceProvider.get(), dbDataSourceProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Static entry point returning a new factory that wraps the given providers.
   */
  public static Factory<OcmNetworkDataSource> create(
      Provider<OcmApiService> ocmApiServiceProvider,
      Provider<OcmDbDataSource> dbDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OcmNetworkDataSource_Factory(
        ocmApiServiceProvider, dbDataSourceProvider, appExecutorsProvider);
  }
}

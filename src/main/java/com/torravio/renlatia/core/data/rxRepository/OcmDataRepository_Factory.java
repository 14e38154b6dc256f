/*
 * Dagger factory for OcmDataRepository. It keeps one provider per constructor argument and, on
 * each get, asks every provider for a value and passes the values to the constructor in the same
 * order. create is a static way to call the constructor.
 */
package com.torravio.renlatia.core.data.rxRepository;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.OcmNetworkDataSource;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDataStoreFactory;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmDataRepository_Factory implements Factory<OcmDataRepository> {
  /**
   * Providers are kept, not their values, so nothing is resolved until get runs.
   */
  private final Provider<OcmDataStoreFactory> ocmDataStoreFactoryProvider;

  private final Provider<OcmDbDataSource> ocmDbDataSourceProvider;

  private final Provider<OcmNetworkDataSource> ocmNetworkDataSourceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public OcmDataRepository_Factory(Provider<OcmDataStoreFactory> ocmDataStoreFactoryProvider,
      Provider<OcmDbDataSource> ocmDbDataSourceProvider,
      Provider<OcmNetworkDataSource> ocmNetworkDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.ocmDataStoreFactoryProvider = ocmDataStoreFactoryProvider;
    this.ocmDbDataSourceProvider = ocmDbDataSourceProvider;
    this.ocmNetworkDataSourceProvider = ocmNetworkDataSourceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Each call builds a new repository from the values the four providers give at that time.
   */
  @Override
  public OcmDataRepository get() {
    // The providers are called in argument order: data store factory, database, network, then
    // executors.
    return new OcmDataRepository(ocmDataStoreFactoryProvider.get(), ocmDbDataSourceProvider.get(),
        ocmNetworkDataSourceProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Each call makes a new factory, and nothing is cached between factories.
   */
  public static Factory<OcmDataRepository> create(
      Provider<OcmDataStoreFactory> ocmDataStoreFactoryProvider,
      Provider<OcmDbDataSource> ocmDbDataSourceProvider,
      Provider<OcmNetworkDataSource> ocmNetworkDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OcmDataRepository_Factory(ocmDataStoreFactoryProvider, ocmDbDataSourceProvider,
        ocmNetworkDataSourceProvider, appExecutorsProvider);
  }
}

/*
 * Produces OcmNetworkDataSource from an API service, a database data source and AppExecutors, each
 * resolved through a provider when get() is called. Since the database data source is one input, a
 * single get() here can first run the chain that builds OcmDbDataSource and, behind it,
 * OcmDatabase, if those providers build on demand.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.OcmNetworkDataSource;
import com.torravio.renlatia.core.data.api.services.OcmApiService;

import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class ControllerModule_ProvideOcmNetworkDataSourceFactory implements Factory<OcmNetworkDataSource> {
  private final ControllerModule module;
  private final Provider<OcmApiService> ocmApiServiceProvider;
  private final Provider<OcmDbDataSource> ocmDbDataSourceProvider;
  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Stores providers only; constructing this factory touches none of the API service, the database
   * or the executors.
   */
  public ControllerModule_ProvideOcmNetworkDataSourceFactory(ControllerModule module,
      Provider<OcmApiService> ocmApiServiceProvider, Provider<OcmDbDataSource> ocmDbDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.module = module;
    this.ocmApiServiceProvider = ocmApiServiceProvider;
    this.ocmDbDataSourceProvider = ocmDbDataSourceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public OcmNetworkDataSource get() {
    // Lookups run in argument order (API service, then database data source, then executors), and
    // the module result is checked against null.
    return Preconditions.checkNotNull(
        module.provideOcmNetworkDataSource(ocmApiServiceProvider.get(), ocmDbDataSourceProvider.get(), appExecutorsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OcmNetworkDataSource> create(ControllerModule module,
      Provider<OcmApiService> ocmApiServiceProvider, Provider<OcmDbDataSource> ocmDbDataSourceProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new ControllerModule_ProvideOcmNetworkDataSourceFactory(
        module, ocmApiServiceProvider, ocmDbDataSourceProvider, appExecutorsProvider);
  }
}

/*
 * Supplies OcmDataStoreFactory objects for dependency injection. It holds providers for a cloud
 * data store, a disk data store, connection utilities and a session. Each get() pulls one value
 * from every provider and passes them to the OcmDataStoreFactory constructor. A new factory is
 * built on every call, and nothing is cached in this class.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import com.torravio.renlatia.core.domain.entities.ocm.OxSession;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import renlatia.dagger.internal.Factory;
import renlatia.javax.inject.Provider;

public final class OcmDataStoreFactory_Factory implements Factory<OcmDataStoreFactory> {
  private final Provider<OcmCloudDataStore> cloudDataStoreProvider;

  private final Provider<OcmDiskDataStore> diskDataStoreProvider;

  private final Provider<ConnectionUtils> connectionUtilsProvider;

  private final Provider<OxSession> sessionProvider;

  public OcmDataStoreFactory_Factory(Provider<OcmCloudDataStore> cloudDataStoreProvider,
      Provider<OcmDiskDataStore> diskDataStoreProvider,
      Provider<ConnectionUtils> connectionUtilsProvider, Provider<OxSession> sessionProvider) {

    this.cloudDataStoreProvider = cloudDataStoreProvider;
    this.diskDataStoreProvider = diskDataStoreProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The provider order must line up with the OcmDataStoreFactory constructor parameters: cloud
   * store, disk store, connection utils, then session.
   */
  @Override public OcmDataStoreFactory get() {
    return new OcmDataStoreFactory(cloudDataStoreProvider.get(), diskDataStoreProvider.get(),
        connectionUtilsProvider.get(), sessionProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor, typed as Factory.
   */
  public static Factory<OcmDataStoreFactory> create(Provider<OcmCloudDataStore> cloudDataStoreProvider,
      Provider<OcmDiskDataStore> diskDataStoreProvider,
      Provider<ConnectionUtils> connectionUtilsProvider, Provider<OxSession> sessionProvider) {
    return new OcmDataStoreFactory_Factory(cloudDataStoreProvider, diskDataStoreProvider,
        connectionUtilsProvider, sessionProvider);
  }
}

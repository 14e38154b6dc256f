package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.entities.ocm.OxSession;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import renlatia.javax.inject.Inject;

/**
 * Picks the store a section page is read from.
 */
public class OcmDataStoreFactory {

  private final OcmCloudDataStore cloudDataStore;
  private final OcmDiskDataStore diskDataStore;
  private final ConnectionUtils connectionUtils;

  @Inject
  public OcmDataStoreFactory(OcmCloudDataStore cloudDataStore, OcmDiskDataStore diskDataStore,
      ConnectionUtils connectionUtils, OxSession session) {
    this.cloudDataStore = cloudDataStore;
    this.diskDataStore = diskDataStore;
    this.connectionUtils = connectionUtils;
  }

  /**
   * ONLY_CACHE: the cache. FIRST_CACHE: the cache when it holds the page, else the cloud.
   * FORCE_CLOUD: the cloud. Without a connection a cached page is always read from the cache.
   */
  public OcmDataStore createSectionDataStore(DataRequest request, String sectionId, int page) {
    boolean cached = diskDataStore.hasSection(sectionId, page);
    if (request == DataRequest.ONLY_CACHE || (cached && request == DataRequest.FIRST_CACHE)
        || (cached && !connectionUtils.hasConnection())) {
      return diskDataStore;
    }
    return cloudDataStore;
  }
}

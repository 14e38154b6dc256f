/*
 * Fetches the menus from OcmApiService on the calling thread and returns them. A successful result
 * is also handed to OcmDbDataSource.saveMenus on the disk executor, so the database copy is
 * written after this method returns. Failures surface as IOException, and nothing is saved.
 */
package com.torravio.renlatia.core.data;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;

import java.io.IOException;

import renlatia.javax.inject.Inject;

import retrofit2.Response;

/**
 * Reads the menus from the API and stores them in the database in the background.
 */
public class OcmNetworkDataSource {

  private final OcmApiService ocmApiService;
  private final OcmDbDataSource ocmDbDataSource;
  private final AppExecutors appExecutors;

  @Inject
  public OcmNetworkDataSource(OcmApiService ocmApiService, OcmDbDataSource ocmDbDataSource,
      AppExecutors appExecutors) {
    this.ocmApiService = ocmApiService;
    this.ocmDbDataSource = ocmDbDataSource;
    this.appExecutors = appExecutors;
  }

  /**
   * Blocks; a failed or empty response throws IOException.
   */
  public MenuContentData getMenus() throws IOException {
    // execute() runs the HTTP call synchronously, so this must not run on the main thread.
    Response<MenuContentData> response = ocmApiService.getMenus().execute();
    final MenuContentData menus = response.body();
    // A non-2xx status and a null body both fail. A 404 gives "HTTP 404 for menus"; a 200 with no
    // body gives "HTTP 200 for menus".
    if (!response.isSuccessful() || menus == null) {
      throw new IOException("HTTP " + response.code() + " for menus");
    }
    appExecutors.diskIO().execute(() -> ocmDbDataSource.saveMenus(menus));
    return menus;
  }
}

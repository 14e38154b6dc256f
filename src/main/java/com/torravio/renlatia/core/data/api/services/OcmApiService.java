package com.torravio.renlatia.core.data.api.services;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The content API, relative to the endpoint the SDK is initialised with. Bodies are JSON in the
 * shape of MenuContentData and ContentData.
 */
public interface OcmApiService {

  @GET("menus")
  Call<MenuContentData> getMenus();

  /**
   * sectionUrl is a menu entry's elementUrl, absolute or relative to the endpoint.
   */
  @GET
  Call<ContentData> getSection(@Url String sectionUrl, @Query("page") int page);
}

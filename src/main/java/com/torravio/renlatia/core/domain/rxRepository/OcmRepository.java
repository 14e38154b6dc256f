package com.torravio.renlatia.core.domain.rxRepository;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.menus.DataRequest;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;

import io.reactivex.Observable;

public interface OcmRepository {

  Observable<MenuContentData> getMenus();

  /**
   * The section at sectionUrl, page by page, from the cloud or the cache as request says.
   */
  Observable<ContentData> getSection(DataRequest request, String sectionUrl, int page);
}

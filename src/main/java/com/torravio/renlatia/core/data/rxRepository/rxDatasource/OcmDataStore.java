/*
 * Declares the operations an OCM data source offers, each returning an RxJava Observable.
 * isFromCloud lets a caller tell which kind of backing store it is using.
 */
package com.torravio.renlatia.core.data.rxRepository.rxDatasource;

import android.content.Context;

import com.torravio.renlatia.core.domain.entities.contentdata.ContentData;
import com.torravio.renlatia.core.domain.entities.elements.ElementData;

import torravio.com.vimeolibs.VimeoInfo;

import io.reactivex.Observable;

public interface OcmDataStore {

  Observable<ContentData> getSection(String sectionId, int page);

  Observable<ElementData> getElementById(String id);

  Observable<ContentData> searchByText(String text);

  Observable<VimeoInfo> getVideoById(Context context, String id, boolean controls, boolean autoplay);

  boolean isFromCloud();
}

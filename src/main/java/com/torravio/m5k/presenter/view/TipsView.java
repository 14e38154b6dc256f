/*
 * Tips screen contract that receives the loaded tips as the library's grid content data.
 */
package com.torravio.m5k.presenter.view;

import com.torravio.renlatia.ocm.views.UiGridBaseContentData;

public interface TipsView extends BaseView {

    void onTipsLoaded(UiGridBaseContentData tips);
}

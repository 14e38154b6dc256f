/*
 * Session detail screen contract adding to BaseView a callback for when its map has loaded.
 */
package com.torravio.m5k.presenter.view;

public interface RunningSessionDetailView extends BaseView {

    void onMapLoaded();
}

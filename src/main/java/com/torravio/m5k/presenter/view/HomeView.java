/*
 * Home screen contract adding to BaseView a callback for when a mode is selected.
 */
package com.torravio.m5k.presenter.view;

public interface HomeView extends BaseView {

    void onModeSelected();
}

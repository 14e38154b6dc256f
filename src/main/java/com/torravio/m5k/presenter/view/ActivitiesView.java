/*
 * Screen contract adding one callback to BaseView for when running sessions have loaded.
 */
package com.torravio.m5k.presenter.view;

public interface ActivitiesView extends BaseView {

    void onRunningSessionsLoaded();
}

/*
 * Live session screen contract with callbacks for location updates, clock ticks and the session
 * finishing.
 */
package com.torravio.m5k.presenter.view;

public interface RunningSessionView extends BaseView {

    void onLocationUpdated();

    void onTick();

    void onRunningSessionFinished();
}

/*
 * Settings screen contract reporting errors when notifications or sync are turned on or off, and
 * sync being disabled.
 */
package com.torravio.m5k.presenter.view;

public interface SettingsView extends BaseView {

    void onDisableNotificationsError();

    void onEnableNotificationsError();

    void onEnableSpotifySyncError();

    void onDisableSpotify();

    void onDisableSpotifySyncError();
}

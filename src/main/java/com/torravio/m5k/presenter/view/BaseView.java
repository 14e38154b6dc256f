/*
 * Common screen contract: look up strings by resource id, show or hide progress, and show message
 * dialogs, optionally with a positive-button listener.
 */
package com.torravio.m5k.presenter.view;

import android.content.DialogInterface;

public interface BaseView {

    String getString(int resId);

    void showProgress();

    void hideProgress();

    void showDialogMessage(String message);

    void showDialogMessage(String message, DialogInterface.OnClickListener positiveButtonListener);
}

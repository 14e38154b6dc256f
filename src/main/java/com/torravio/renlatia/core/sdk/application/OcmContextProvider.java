package com.torravio.renlatia.core.sdk.application;

import android.content.Context;

/**
 * Gives the SDK the application context it was initialised with.
 */
public interface OcmContextProvider {
  Context getApplicationContext();
}

package com.torravio.renlatia.core.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the preferences in the SDK's own SharedPreferences file.
 */
public class OcmPreferencesImp implements OcmPreferences {

  private final SharedPreferences sharedPreferences;

  public OcmPreferencesImp(Context context) {
    sharedPreferences = context.getSharedPreferences("ocm_preferences", Context.MODE_PRIVATE);
  }
}

/*
 * Answers hasConnection from the system ConnectivityManager. It reports true only when an active
 * network exists and is connected.
 */
package com.torravio.renlatia.core.data.api.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

public class ConnectionUtilsImp implements ConnectionUtils {

  private final ConnectivityManager connectivityManager;

  public ConnectionUtilsImp(Context context) {
    // The service is looked up once and reused by every call.
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  @Override public boolean hasConnection() {
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }
}

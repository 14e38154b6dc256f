/*
 * Reports connectivity by reading the active network's info on every isConnected access, so
 * nothing is cached.
 */
package com.torravio.m5k.spotify.authorization.network

import android.content.Context
import android.net.NetworkInfo

internal class NetworkHandler(private val context: Context) {

    val isConnected: Boolean
        get() {
            val networkInfo = networkInfo(context)
            // No active network yields null, which counts as disconnected.
            return networkInfo != null && networkInfo.isConnected
        }

    private fun networkInfo(context: Context): NetworkInfo? =  getConnectivityManager(context).activeNetworkInfo
}

/*
 * Fetches the platform connectivity service from the given context, cast to ConnectivityManager.
 */
package com.torravio.m5k.spotify.authorization.network

import android.content.Context
import android.net.ConnectivityManager

fun getConnectivityManager(context: Context): ConnectivityManager =
    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

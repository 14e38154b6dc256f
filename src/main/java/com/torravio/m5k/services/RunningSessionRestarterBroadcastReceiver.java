/*
 * Starts RunningSessionService on any broadcast with an intent that has no action, so the
 * service's onStartCommand treats it as a stop.
 */
package com.torravio.m5k.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RunningSessionRestarterBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context.getApplicationContext(), RunningSessionService.class));
    }
}

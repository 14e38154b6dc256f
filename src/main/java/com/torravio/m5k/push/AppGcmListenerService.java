/*
 * Subclass of the library's GCM listener whose two overrides only pass received messages and
 * notifications to the superclass unchanged.
 */
package com.torravio.m5k.push;

import android.os.Bundle;

import com.torravio.zs.push.ZSAppGcmListenerService;

public class AppGcmListenerService extends ZSAppGcmListenerService {

    @Override public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
    }

    @Override protected void sendNotification(String message) {
        super.sendNotification(message);
    }
}

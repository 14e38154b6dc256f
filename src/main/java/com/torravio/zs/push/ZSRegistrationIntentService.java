/*
 * Fetches an InstanceID token for the configured GCM sender id on a worker thread. It stores the
 * token in the application, then asks the application to send it.
 */
package com.torravio.zs.push;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.mcdo.m5k.R;
import com.torravio.zs.application.ZSApplication;

import java.io.IOException;

public class ZSRegistrationIntentService extends IntentService {

    /**
     * The system creates services through a no-argument constructor.
     */
    public ZSRegistrationIntentService() {
        this("ZSRegistrationIntentService");
    }

    public ZSRegistrationIntentService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            // getToken can block on the network, which is allowed here because onHandleIntent runs
            // off the main thread.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId), "GCM");
            ZSApplication.getZSInstance().setNotificationToken(token);
            ZSApplication.getZSInstance().sendNotificationToken();
        } catch (IOException e) {
            // The token stays as it was.
            e.printStackTrace();
        }
    }
}

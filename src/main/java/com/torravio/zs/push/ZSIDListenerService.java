package com.torravio.zs.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class ZSIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated; starts the registration service.
     */
    @Override
    public void onTokenRefresh() {
        // Each token refresh starts the registration service again.
        Intent intent = new Intent(this, ZSRegistrationIntentService.class);
        startService(intent);
    }
}

package com.torravio.zs.push;

import android.app.IntentService;
import android.content.Intent;

public class ZSRegistrationIntentService extends IntentService {

    /**
     * The system creates services through a no-argument constructor.
     */
    public ZSRegistrationIntentService() {
        this("ZSRegistrationIntentService");
    }

    /**
     * IntentService uses this name for its worker thread.
     */
    public ZSRegistrationIntentService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
    }
}

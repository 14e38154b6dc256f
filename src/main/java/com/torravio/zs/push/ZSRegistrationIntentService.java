package com.torravio.zs.push;

import android.app.IntentService;
import android.content.Intent;

public class ZSRegistrationIntentService extends IntentService {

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

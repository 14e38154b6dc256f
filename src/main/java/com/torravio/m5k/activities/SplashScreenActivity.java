package com.torravio.m5k.activities;

import android.os.Bundle;

/**
 * Entry point of the app: goes on to Home, which sends to log in when nobody is logged in.
 */
public class SplashScreenActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        openIntent(HomeActivity.class);
        finish();
    }
}

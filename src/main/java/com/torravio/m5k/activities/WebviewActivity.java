/*
 * Loads the URL from the launching intent into a WebView, with the screen title also taken from
 * the intent.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torravio.m5k.R;
import com.torravio.m5k.utils.Constants;

/**
 * Shows the page of extra EXTRA_URL under the title of extra EXTRA_SCREEN_TITLE.
 */
public class WebviewActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        setupNavigationBar(getIntent().getStringExtra(Constants.EXTRA_SCREEN_TITLE));

        WebView webView = findViewById(R.id.webView);
        // With a WebViewClient set, links followed in the page load in this WebView rather than
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(Constants.EXTRA_URL));
    }
}

/*
 * Shows a long text and an optional title passed in intent extras. When leaving, it can open the
 * activity whose class name was also passed in.
 */
package com.torravio.m5k.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.utils.Constants;

public class ReadTextActivity extends ParentActivity {

  private String returnClassName;
  private View.OnClickListener backButtonListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onBackPressed();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_read_text);

    String screenTitle = getIntent().getStringExtra(Constants.EXTRA_SCREEN_TITLE);
    String longText = getIntent().getStringExtra(Constants.EXTRA_TEXT);
    returnClassName = getIntent().getStringExtra(Constants.EXTRA_RETURN_ACTIVITY);

    if (!TextUtils.isEmpty(screenTitle)) {
      // Both branches use backButtonListener, so the left button and the system back button take
      // the same path.
      setupNavigationBar(screenTitle, backButtonListener);
    } else {
      setupNavigationBar("", backButtonListener);
    }

    if (!TextUtils.isEmpty(longText)) {
      aq.id(R.id.textView).text(longText);
    }
  }

  @Override
  protected void setupStatusBar(Window window) {
    // Below API 23 no flags are set here, so older devices keep the default status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      window.getDecorView()
          .setSystemUiVisibility(
              View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    // The extra must be a fully qualified class name. An unknown name falls back to
    // SettingsActivity, and an empty one opens nothing.
    if (!TextUtils.isEmpty(returnClassName)) {
      try {
        openIntent(Class.forName(returnClassName));
      } catch (ClassNotFoundException e) {
        Log.d(MainApplication.getInstance().getTagDebug(), e.getMessage());
        openIntent(SettingsActivity.class);
      }
    }

    finish();
  }
}

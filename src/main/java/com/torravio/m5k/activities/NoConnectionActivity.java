/*
 * Shown when the app detects it has no internet connection, and offers one button that goes back
 * to the splash screen so the app can start its flow again.
 */
package com.torravio.m5k.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.torravio.m5k.R;

public class NoConnectionActivity extends ParentActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_no_connection);

    Button btnCerrar = findViewById(R.id.btnCerrar);
    btnCerrar.setOnClickListener(view -> {
      Intent intent = new Intent(NoConnectionActivity.this, SplashScreenActivity.class);
      // CLEAR_TOP removes the activities above an existing splash screen instance in the back
      // stack, if there is one, instead of stacking another copy on top.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
    });
  }
}

/*
 * Builds the settings screen and routes its controls to a SettingsPresenter, which reports
 * failures back through the SettingsView callbacks below. The notifications switch stores its
 * state and tells the presenter. The Spotify switch starts from the SpotifyAuthentication that
 * Koin provides and asks the presenter to enable or disable sync. Legal links open
 * ReadTextActivity with the chosen texts, and log out is passed to the application.
 */
package com.torravio.m5k.activities;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.torravio.m5k.R;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.SettingsPresenter;
import com.torravio.m5k.presenter.view.SettingsView;
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.PreferencesUtils;
import com.torravio.zs.application.ZSApplication;

import org.koin.java.KoinJavaComponent;

/**
 * Settings reached from the More menu: notifications, Spotify, legal texts and log out.
 */
public class SettingsActivity extends ParentActivity implements SettingsView, TabBar.TabBarInterface {

    private SettingsPresenter presenter;
    private SwitchCompat switchNotifications;
    private SwitchCompat switchSpotify;
    /**
     * Kept so onEnableSpotifySyncError can put the same listener back after resetting the switch.
     */
    private CompoundButton.OnCheckedChangeListener spotifyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        setupNavigationBar(getString(R.string.ajustes));

        presenter = new SettingsPresenter(this);
        // Attached before any listener is set, so every presenter callback has a view to reach.
        presenter.attachView(this);

        switchNotifications = findViewById(R.id.switchNotifications);
        // The initial state is applied before the listener is set, so opening the screen neither
        // rewrites the preference nor calls the presenter.
        switchNotifications.setChecked(PreferencesUtils.getBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED));
        switchNotifications.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // The preference takes the new value before the presenter is told, whatever the
                // presenter later reports.
                PreferencesUtils.putBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED, isChecked);
                if (isChecked) {
                    presenter.notificationsActivated();
                } else {
                    presenter.notificationsDisabled();
                }
            }
        });

        SpotifyAuthentication spotifyAuthentication = KoinJavaComponent.get(SpotifyAuthentication.class);
        switchSpotify = findViewById(R.id.switchSpotify);
        // Set before the listener for the same reason: showing the stored state must not start or
        // stop sync.
        switchSpotify.setChecked(spotifyAuthentication.isSpotifyEnabled());
        switchSpotify.setOnCheckedChangeListener(spotifyListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked) {
                    presenter.enableSpotifySync();
                } else {
                    presenter.disableSpotifySync();
                }
            }
        });

        aq.id(R.id.textTerms).clicked(this, "textTermsClicked");
        aq.id(R.id.textPrivacy).clicked(this, "textPrivacyClicked");
        aq.id(R.id.btnLogout).clicked(this, "btnLogoutClicked");
    }

    /**
     * Public and named as the string passed in onCreate; renaming it breaks that link.
     */
    public void textTermsClicked() {
        openText(R.string.terminos_condiciones, R.string.texto_terminos);
    }

    public void textPrivacyClicked() {
        openText(R.string.politica_privacidad, R.string.texto_politica_privacidad);
    }

    public void btnLogoutClicked() {
        ZSApplication.getZSInstance().logout();
    }

    private void openText(int titleId, int textId) {
        Bundle extras = new Bundle();
        extras.putString(Constants.EXTRA_SCREEN_TITLE, getString(titleId));
        extras.putString(Constants.EXTRA_TEXT, getString(textId));
        // Passes this class's name under EXTRA_RETURN_ACTIVITY, next to the resolved title and
        // text strings.
        extras.putString(Constants.EXTRA_RETURN_ACTIVITY, SettingsActivity.class.getName());
        openIntent(ReadTextActivity.class, extras);
    }

    // Callbacks Vista

    @Override
    public TabBar.TabBarItem getTabBarItem() {
        return TabBar.TabBarItem.SETTINGS;
    }

    @Override
    public void onDisableNotificationsError() {
        // Only this callback posts to the UI thread before showing the dialog; the other error
        // callbacks show it directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showDialogMessage(getString(R.string.error_inesperado_intentar_mas_tarde));
            }
        });
    }

    @Override
    public void onEnableNotificationsError() {
        showDialogMessage(getString(R.string.error_inesperado_intentar_mas_tarde));
    }

    @Override
    public void onEnableSpotifySyncError() {
        showDialogMessage(getString(R.string.error_inesperado_intentar_mas_tarde));
        // Back off without the listener: the failed sign-in left nothing to sign out of.
        switchSpotify.setOnCheckedChangeListener(null);
        switchSpotify.setChecked(false);
        // Reattached so that later taps by the user reach the presenter again.
        switchSpotify.setOnCheckedChangeListener(spotifyListener);
    }

    @Override
    public void onDisableSpotify() {
        // Here the listener stays attached. If the switch was on, unchecking it calls
        // presenter.disableSpotifySync(); if it was already off, setChecked changes nothing and no
        // callback runs.
        switchSpotify.setChecked(false);
    }

    @Override
    public void onDisableSpotifySyncError() {
        showDialogMessage(getString(R.string.error_inesperado_intentar_mas_tarde));
    }
}

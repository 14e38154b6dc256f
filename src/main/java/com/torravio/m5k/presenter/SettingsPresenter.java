/*
 * Turns push notifications and Spotify sync on and off for the settings screen, and reports only
 * failures back to the view. Preferences comes from Koin and is shared with the
 * SpotifyAuthentication built in the constructor.
 */
package com.torravio.m5k.presenter;

import android.content.Context;

import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.SettingsView;
import com.torravio.m5k.spotify.Preferences;
import com.torravio.m5k.spotify.authorization.SpotifyAuthentication;
import com.torravio.m5k.utils.FirebaseUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

public class SettingsPresenter extends Presenter<SettingsView> {

    private Preferences preferences;
    private SpotifyAuthentication spotifyAuthentication;

    public SettingsPresenter(Context context) {
        preferences = KoinJavaComponent.get(Preferences.class);
        spotifyAuthentication = new SpotifyAuthentication(context, preferences);
    }

    public void notificationsActivated() {
        // Turning notifications on only fetches the Firebase instance ID. A successful fetch tells
        // the view nothing; a failed one reports an error.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    getView().onEnableNotificationsError();
                }
            }
        });
    }

    public void notificationsDisabled() {
        // The runnable given to FirebaseUtils is the one that reports the disable error to the
        // view.
        FirebaseUtils.disableNotifications(new Runnable() {
            @Override
            public void run() {
                getView().onDisableNotificationsError();
            }
        });
    }

    public void enableSpotifySync() {
        // Signs in as Home's Spotify button does; a cancelled or refused sign-in reaches the view.
        spotifyAuthentication.connect(() -> Unit.INSTANCE, error -> {
            getView().onEnableSpotifySyncError();
            // Kotlin function types called from Java must return Unit.INSTANCE; the success lambda
            // does nothing else.
            return Unit.INSTANCE;
        });
    }

    public void disableSpotifySync() {
        // Disconnecting gives no callback, so the view is told at once.
        spotifyAuthentication.disconnect();

        getView().onDisableSpotify();
    }
}

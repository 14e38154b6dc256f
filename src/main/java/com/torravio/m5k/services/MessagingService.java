/*
 * Handles Firebase Cloud Messaging callbacks. A message that carries a notification payload is
 * reposted as a local notification that opens HomeActivity. Each new registration token is kept
 * both in the application instance and in preferences. AppUtils.getLastNotificationToken reads
 * these two copies in that order. When auto-init is off, a token change is followed by a call to
 * disable notifications.
 */
package com.torravio.m5k.services;

import androidx.annotation.NonNull;

import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.FirebaseUtils;
import com.torravio.m5k.utils.PreferencesUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        RemoteMessage.Notification notification = remoteMessage.getNotification();

        // A data-only message has no Notification object, so it produces nothing here.
        if (notification == null) return;

        // Send push notification
        AppUtils.sendLocalNotification(notification.getTitle(), notification.getBody(), HomeActivity.class);
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Every REST call sends it in the X-app-notification-token header.
        MainApplication.getInstance().setNotificationToken(token);
        // The stored copy lets AppUtils.getLastNotificationToken fall back to preferences when the
        // in-memory token is empty.
        PreferencesUtils.putNotificationToken(token);

        // Only disable notifications if they are disable
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            // This runs only when auto-init is already off, so a fresh token is followed straight
            // away by FirebaseUtils.disableNotifications.
            FirebaseMessaging.getInstance().setAutoInitEnabled(false);

            FirebaseUtils.disableNotifications(null);
        }
    }
}

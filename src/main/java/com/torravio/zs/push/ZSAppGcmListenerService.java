/*
 * Receives push messages, logs the payload and posts the "message" extra as a notification on the
 * "default" channel, creating that channel first on Android O and later. Tapping the notification
 * opens the activity class the application reports as current, or HomeActivity when there is none.
 * CLEAR_TOP brings an existing instance of that activity to the front instead of stacking a new
 * one.
 */
package com.torravio.zs.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.torravio.m5k.activities.HomeActivity;
import com.torravio.zs.activities.ZSParentActivity;
import com.torravio.zs.application.ZSApplication;
import com.google.android.gms.gcm.GcmListenerService;
import com.mcdo.m5k.R;

import java.util.Date;

/**
 * Servicio para la recepción de notificaciones Push
 */
public class ZSAppGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // A missing "message" key yields null, which is passed on as the notification text.
        String message = data.getString("message");
        Log.d(ZSApplication.getZSInstance().getTagDebug(), data.toString());
        Log.d(ZSApplication.getZSInstance().getTagDebug(), "From: " + from);
        Log.d(ZSApplication.getZSInstance().getTagDebug(), "Message: " + message);

        sendNotification(message);
    }

    /**
     * Muestra la notificacion
     *
     * @param message Mensaje de la notificacion
     */
    protected void sendNotification(String message) {
        // On Android O and later the channel named by the builder below has to exist before notify
        // is called. Re-creating a channel with the same id does not reset it, so it is safe to do
        // this for every message.
        initChannels(getApplicationContext());
        Intent intent;
        ZSParentActivity currentActivity = ZSApplication.getZSInstance().getCurrentZSActivity();

        if (currentActivity != null) {
            // Only the class of the current activity is used, so the intent targets that activity
            // type rather than the running instance itself.
            intent = new Intent(this, currentActivity.getClass());
        } else {
            intent = new Intent(this, HomeActivity.class);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time, so each notification has its own pending intent,
        // which FLAG_ONE_SHOT lets be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) new Date().getTime(), intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "default")
                .setSmallIcon(R.drawable.ic_small_notification_push)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // BigTextStyle lets the whole message show when the notification is expanded, while the
        // collapsed view shows the single content line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(notificationBuilder);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the current time cast to int, so each message gets its own entry
        // rather than replacing the last one. Two messages posted in the same millisecond would
        // share an id.
        notificationManager.notify((int) new Date().getTime(), bigTextStyle.bigText(message).build());
    }

    /**
     * Crea los canales necesarios para la notificacion para los dispositivos Oreo o superior
     *
     * @param context Contexto de la aplicación
     */
    private void initChannels(Context context) {
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("default");
        notificationManager.createNotificationChannel(channel);
    }
}

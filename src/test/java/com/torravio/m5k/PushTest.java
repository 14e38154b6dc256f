/*
 * Robolectric tests that feed pushes into the app where the platform would deliver them:
 * broadcasts to FirebaseInstanceIdReceiver, intents run through FcmBroadcastProcessor, and GCM or
 * instance-ID services built directly. They then check the notifications posted, their channels
 * and the activity each content intent opens, as well as the effect on the Firebase instance id
 * and the stored notification token. The Firebase SDK hands its work to MessagingService as a
 * started-service intent. runStartedMessagingService bridges that step: it finds the intent, runs
 * it through a built service and waits for the service to stop itself. The notification manager
 * field and posted() both read the per-test application that RuntimeEnvironment supplies.
 */
package com.torravio.m5k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdReceiver;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.MoreActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.push.AppGcmListenerService;
import com.torravio.m5k.services.MessagingService;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.zs.push.ZSIDListenerService;
import com.torravio.zs.push.ZSRegistrationIntentService;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Google's push servers are not reachable: each push enters where the system hands it to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Starts the messaging service the Firebase SDK asked for and waits until it has handled its intent. */
    private void runStartedMessagingService() throws Exception {
        // A one-element array lets the lambda given to Await.until store the intent it found,
        // because a lambda may only capture effectively final locals.
        Intent[] start = new Intent[1];
        // The SDK's calls to the absent Google Play services are started services too.
        Await.until(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && "com.google.firebase.MESSAGING_EVENT".equals(start[0].getAction()));
        // The service is built with the exact intent the SDK queued, so it sees the same action
        // and extras. startCommand(0, 1) delivers that intent with no flags and start id 1.
        Service service = Robolectric.buildService(MessagingService.class, start[0]).create().startCommand(0, 1).get();
        // The caller's assertions come after this wait. Checking posted notifications before the
        // service stops itself could see nothing yet.
        Await.until(() -> shadowOf(service).isStoppedBySelf());
    }

    /**
     * What Google Play services broadcasts to the app's FirebaseInstanceIdReceiver. High-priority
     * messages come with FLAG_RECEIVER_FOREGROUND; the SDK then starts the service (else binds it).
     */
    private Intent fcm(String messageId) {
        // The method returns the Intent builder, so callers chain the payload extras that decide
        // whether a message shows anything.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("google.message_id", messageId);
    }

    private static String target(Notification notification) {
        // Reads the Intent saved in the notification's PendingIntent shadow and returns the
        // activity class name that tapping the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private List<Notification> posted() {
        // Every test asserts on this list. Only the gcm test relies on no particular order,
        // picking entries by identity instead.
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void notificationMessageBecomesALocalNotificationOpeningHome() throws Exception {
        // User u1 is logged in and Home is set up before any message arrives; the final assertion
        // expects the notification to open Home.
        MainApplication.getInstance().login(UsuarioDto.fromMap(Collections.<String, Object>singletonMap("id", "u1")));
        Robolectric.buildActivity(HomeActivity.class).setup();

        // A data-only message shows nothing.
        new FirebaseInstanceIdReceiver().onReceive(app, fcm("m1").putExtra("score", "1"));
        runStartedMessagingService();
        assertTrue(posted().isEmpty());

        // "gcm.n.e" set to "1" marks a notification payload for the Firebase SDK, and the
        // gcm.notification.* extras supply its title and body.
        new FirebaseInstanceIdReceiver().onReceive(app, fcm("m2").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "Nuevo reto").putExtra("gcm.notification.body", "Corre 5 km"));
        runStartedMessagingService();

        // The data-only message posted nothing, so this is the only notification.
        Notification notification = posted().get(0);
        assertEquals("Nuevo reto", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Corre 5 km", notification.extras.getString(Notification.EXTRA_TEXT));
        // The channel must exist: on Android 8 and later, a notification posted to an unknown
        // channel is not shown.
        assertNotNull(notifications.getNotificationChannel(notification.getChannelId()));
        assertEquals(HomeActivity.class.getName(), target(notification));
    }

    @Test
    public void newTokenDeletesTheInstanceIdOnlyWhileAutoInitIsOff() throws Exception {
        // The id is captured before any token arrives. Both halves of the test compare later ids
        // with it.
        String id = FirebaseInstanceId.getInstance().getId();
        // How FirebaseMessaging hands a new token to the service (here started, not bound).
        Intent newToken = new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t1")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND);

        // FLAG_RECEIVER_FOREGROUND on the intent makes the processor start the service instead of
        // binding it, so runStartedMessagingService can find it in the started-service queue.
        new FcmBroadcastProcessor(app).process(newToken);
        runStartedMessagingService();
        // FirebaseUtils.disableNotifications runs on AsyncTask's serial executor: wait for what is queued.
        CountDownLatch background = new CountDownLatch(1);
        // AsyncTask.execute(Runnable) uses the serial executor, which runs tasks in submission
        // order. This countdown therefore runs only after the work queued before it. The 20-second
        // bound makes a stuck queue fail the test instead of hanging it.
        AsyncTask.execute(background::countDown);
        assertTrue(background.await(20, TimeUnit.SECONDS));
        // With auto-init left at its default (on), the same token leaves the instance id
        // unchanged.
        assertEquals(id, FirebaseInstanceId.getInstance().getId());

        // The same NEW_TOKEN intent is delivered again, now with auto-init off, so only this
        // setting differs between the two halves.
        FirebaseMessaging.getInstance().setAutoInitEnabled(false);
        new FcmBroadcastProcessor(app).process(newToken);
        runStartedMessagingService();
        // A different id from getId means the old instance id was deleted and a fresh one
        // generated.
        Await.until(() -> !id.equals(FirebaseInstanceId.getInstance().getId()));
    }

    @Test
    public void gcmMessageBecomesANotificationOpeningTheScreenInFront() throws Exception {
        // setPackage restricts resolution to this app, so resolveService reports the app's own
        // manifest entry for the GCM receive action.
        Intent message = new Intent(GcmListenerService.ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra("from", "sender").putExtra("message", "Hola");
        assertEquals(AppGcmListenerService.class.getName(),
                app.getPackageManager().resolveService(message, 0).serviceInfo.name);

        // None in front: Home.
        Robolectric.buildService(AppGcmListenerService.class, message).create().startCommand(0, 1);
        // posted() is read right after startCommand with no wait, so this assertion relies on the
        // service posting while the command is handled.
        Notification first = posted().get(0);
        assertEquals("Hola", first.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notifications.getNotificationChannel(first.getChannelId()));
        // No activity has been started in this test yet, so the notification falls back to Home.
        assertEquals(HomeActivity.class.getName(), target(first));

        // Else the screen in front.
        Robolectric.buildActivity(MoreActivity.class).setup();
        Robolectric.buildService(AppGcmListenerService.class, message).create().startCommand(0, 1);
        assertEquals(2, posted().size());
        // The second notification is whichever entry is not the same object as first. If the list
        // is [first, second] it takes index 1, otherwise index 0.
        assertEquals(MoreActivity.class.getName(), target(posted().get(posted().get(0) == first ? 1 : 0)));
    }

    @Test
    public void everyPushNotificationOpensItsScreen() throws Exception {
        Robolectric.buildActivity(MoreActivity.class).setup();
        // No package is set because the service is built directly, not resolved through the
        // package manager.
        Intent message = new Intent(GcmListenerService.ACTION_RECEIVE).putExtra("message", "Hola");
        // Two rounds each post one GCM notification and one local notification, four in all.
        for (int i = 0; i < 2; i++) {
            // A notification's id and request code are the time it is posted, in milliseconds.
            Thread.sleep(2);
            Robolectric.buildService(AppGcmListenerService.class, message).create().startCommand(0, 1);
            Thread.sleep(2);
            AppUtils.sendLocalNotification("Nuevo reto", "Corre 5 km", HomeActivity.class);
        }
        assertEquals(4, posted().size());
        for (Notification notification : posted()) {
            // Sending each PendingIntent in turn and matching the started activity shows that no
            // later notification overwrote an earlier one's intent.
            notification.contentIntent.send();
            assertEquals(target(notification), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tokenRefreshStartsTheRegistrationServiceWhichKeepsTheInstanceIdToken() throws Exception {
        Intent refresh = new Intent(InstanceIDListenerService.ACTION_TOKEN_REFRESH).setPackage(app.getPackageName());
        // The token-refresh action must resolve to ZSIDListenerService in the manifest before the
        // service is exercised.
        assertEquals(ZSIDListenerService.class.getName(), app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);

        Robolectric.buildService(ZSIDListenerService.class, refresh).create().startCommand(0, 1);

        // Handling the refresh is expected to start ZSRegistrationIntentService, read here as the
        // next started service.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ZSRegistrationIntentService.class.getName(), registration.getComponent().getClassName());
        // The registration service is built from the exact started intent, so it sees whatever
        // that intent carries.
        Robolectric.buildService(ZSRegistrationIntentService.class, registration).create().startCommand(0, 1);
        // The service works on its own thread; REST calls then carry the instance-id token.
        Await.until(() -> !MainApplication.getInstance().getNotificationToken().isEmpty());
        // The expected value is InstanceID's token for the default sender id with scope "GCM".
        // That is the token the registration service is expected to store.
        assertEquals(InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM"),
                MainApplication.getInstance().getNotificationToken());
    }
}

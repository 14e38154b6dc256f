/*
 * Static helpers built on the library's ZSAppUtils. The dialog and local-notification helpers take
 * their Context from the activity the library currently tracks. A notification-token lookup falls
 * back through three sources, and label lookup prefers preference overrides to bundled string
 * resources. The formatters take distances in meters and times in seconds, and use the units in
 * Constants to build kilometer, clock, pace and speed strings. The math helpers measure the
 * distance between two coordinates, the whole seconds between two dates, and blend two colors
 * channel by channel into an opaque color.
 */
package com.torravio.m5k.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.Location;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.custom.CustomDialog;
import com.torravio.m5k.dto.RunningLocationDto;
import com.torravio.zs.activities.ZSParentActivity;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.utils.ZSAppUtils;

import java.util.Date;

public class AppUtils extends ZSAppUtils {

    // -----------------------------------------------
    // region Dialog management
    // -----------------------------------------------

    public static CustomDialog showDialogMessage(String title, String msg, DialogInterface.OnClickListener positiveButtonListener) {

        Context context = ZSApplication.getZSInstance().getCurrentZSActivity();

        CustomDialog customDialog = new CustomDialog(context);
        customDialog.show();
        customDialog.setDialogTitle(title);
        customDialog.setDialogMessage(msg);
        // The positive button label comes from the R.string.aceptar resource. The dialog is
        // returned while already showing, so callers can dismiss it or change it further.
        customDialog.setPositiveButton(MainApplication.getInstance().getString(R.string.aceptar), positiveButtonListener);
        return customDialog;
    }

    public static CustomDialog showDialogConfirm(String title, String msg, String positiveButton, String negativeButton, DialogInterface.OnClickListener positiveButtonListener, DialogInterface.OnClickListener negativeButtonListener) {

        Context context = ZSApplication.getZSInstance().getCurrentZSActivity();

        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.show();
        customDialog.setDialogTitle(title);
        customDialog.setDialogMessage(msg);
        // Unlike showDialogMessage, both button labels and both listeners come from the caller.
        customDialog.setPositiveButton(positiveButton, positiveButtonListener);
        customDialog.setNegativeButton(negativeButton, negativeButtonListener);

        return customDialog;
    }

    // endregion Dialog management

    // -----------------------------------------------
    // region Push notification management
    // -----------------------------------------------

    public static String getLastNotificationToken() {

        // Get token from Firebase
        String lastNotificationToken = MainApplication.getInstance().getNotificationToken();

        // Falls back in order: the in-memory token set by MessagingService.onNewToken, then the
        // copy in preferences, then the authenticated user's stored token. The first non-empty
        // value wins; if all three are empty, the last value read is returned, which may be empty
        // or null.
        if (TextUtils.isEmpty(lastNotificationToken)) {
            // Get token from preferences
            lastNotificationToken = PreferencesUtils.getNotificationToken();

            // The user's token is read only when hayUsuarioAutenticado reports a user.
            if (TextUtils.isEmpty(lastNotificationToken) && MainApplication.getInstance().hayUsuarioAutenticado()) {
                // Get token from user
                lastNotificationToken = MainApplication.getInstance().getUsuarioAutenticado().getNotificationToken();
            }
        }

        return lastNotificationToken;
    }

    // endregion Push notification management

    // -----------------------------------------------
    // region Labels management
    // -----------------------------------------------

    public static String getString(String textKey) {
        // A preference stored under "lang_" plus the key overrides the bundled text. For example,
        // key "aceptar" reads preference "lang_aceptar" first and only uses the string resource
        // when that is empty.
        String text = PreferencesUtils.getString("lang_" + textKey);
        if (TextUtils.isEmpty(text)) {
            try {
                Resources resources = MainApplication.getInstance().getResources();
                // getIdentifier resolves the resource by name at run time and returns 0 for an
                // unknown name. getString(0) then throws, so the catch makes the key itself the
                // label.
                int resourceId = resources.getIdentifier(textKey, "string", MainApplication.getInstance().getPackageName());
                text = MainApplication.getInstance().getString(resourceId);
            } catch (Exception e) {
                text = textKey;
            }
        }

        return text;
    }

    // endregion Labels management

    // -----------------------------------------------
    // region Format management
    // -----------------------------------------------

    public static String getDistanceFormatted(double distance, boolean includeKm, boolean twoDecimals) {

        // Splits meters into whole kilometers and leftover meters, both truncated. For example,
        // 5234.7 m gives intPart 5 and decimalPart 234.
        int intPart = (int)(distance / Constants.KILOMETER);
        int decimalPart = (int)(distance % Constants.KILOMETER);

        String decimalFormatted;

        if (twoDecimals) {
            // Two decimals come from tens of meters: 234 / 10 = 23 gives "5.23". Digits are cut
            // off, not rounded, so 5239 m also prints "5.23".
            decimalFormatted = String.format("%d.%02d", intPart, decimalPart / 10);
        } else {
            // One decimal comes from hundreds of meters: 234 / 100 = 2 gives "5.2".
            decimalFormatted = String.format("%d.%d", intPart, decimalPart / 100);
        }

        if (includeKm) {
            decimalFormatted += " KM";
        }

        return decimalFormatted;
    }

    public static String getKilometersFormatted(double distance) {

        // Whole kilometers only, truncated, so 5999 m prints "5 km".
        int intPart = (int)(distance / Constants.KILOMETER);

        return String.format("%d km", intPart);
    }

    public static String getTimeFormatted(int seconds, boolean includeSeconds) {
        // With HOUR = 3600, 3725 s gives 1 hour and 125 % 3600 / 60 = 2 minutes. The seconds are
        // 3725 % 60 = 5, so the result is "01:02 05’’". Hours are not capped, so 100 hours prints
        // "100".
        int hours = seconds / Constants.HOUR;
        int minutes = (seconds % Constants.HOUR) / 60;
        int secondsLeft = (seconds % Constants.MINUTE) % 60;

        String timeFormatted = String.format("%s:%s", String.format("%02d", hours), String.format("%02d", minutes));
        if (includeSeconds) {
            timeFormatted += String.format(" %s’’", String.format("%02d", secondsLeft));
        }

        return timeFormatted;
    }

    public static String getSecondsPerKilometerFormatted(int seconds) {
        // Whole hours are dropped because of the modulo, so 3725 s prints "2’ 05’’". Minutes are
        // not padded, so 330 s prints "5’ 30’’".
        int minutes = (seconds % Constants.HOUR) / 60;
        int secondsLeft =  (seconds % Constants.MINUTE) % 60;

        return String.format("%s’ %s’’", String.format("%d", minutes), String.format("%02d", secondsLeft));
    }

    public static String getPaceFormattedKmH(double metersPerSecond) {
        // Meters per second times 3600 / 1000 = 3.6 gives km/h, so 2.5 m/s prints "9.0 km/h". Zero
        // or negative input prints "0.0 km/h".
        double pace = metersPerSecond > 0 ? Constants.SEC_PER_METER_TO_KM_HOUR * metersPerSecond : 0;
        // %.1f rounds to one decimal, and String.format without a Locale uses the default locale's
        // decimal separator.
        return String.format("%.1f km/h", pace);
    }

    public static String getSpeedFormattedKmH(double kmHour) {
        // The input is already in km/h, so it is only formatted to one decimal like
        // getPaceFormattedKmH.
        return String.format("%.1f km/h", kmHour);
    }

    // endregion Format management

    // -----------------------------------------------
    // region Mathematics helpers
    // -----------------------------------------------

    public static double calculateDistanceBetweenLocations(RunningLocationDto locationA, RunningLocationDto locationB) {

        // Only latitude and longitude are copied into framework Location objects, so altitude
        // plays no part. distanceTo returns the approximate distance in meters on the WGS84
        // ellipsoid, as a float widened to double. The provider strings are only labels.
        Location pointA = new Location("point A");
        pointA.setLatitude(locationA.getLatitude());
        pointA.setLongitude(locationA.getLongitude());

        Location pointB = new Location("point B");
        pointB.setLatitude(locationB.getLatitude());
        pointB.setLongitude(locationB.getLongitude());

        return pointA.distanceTo(pointB);
    }

    public static long elapsedSecondsBetweenDates(Date a, Date b) {
        // The absolute difference makes argument order irrelevant, and integer division drops
        // partial seconds: 2999 ms gives 2.
        long millis = Math.abs(a.getTime() - b.getTime());
        return millis / 1000;
    }

    /**
     * Interpolates each channel linearly, where step 0 gives from and step 1 gives to. Red
     * (255,0,0) to blue (0,0,255) at 0.5 gives 127.5, truncated to (127,0,127). The input alpha is
     * ignored and the result is always opaque.
     */
    public static int getMiddleColor(int from, int to, float step)
    {
        // Get from colors
        int r1 = Color.red(from);
        int g1 = Color.green(from);
        int b1 = Color.blue(from);

        // Get to colors
        int r2 = Color.red(to);
        int g2 = Color.green(to);
        int b2 = Color.blue(to);

        // Obtain middle color
        int mr = (int) (r1 + step * (r2 - r1));
        int mg = (int) (g1 + step * (g2 - g1));
        int mb = (int) (b1 + step * (b2 - b1));

        return getIntFromColor(mr, mg, mb);
    }

    /**
     * Truncates each float, shifts it into its ARGB position, masks it to 8 bits, and forces alpha
     * to 0xFF. For example, (127, 0, 127) becomes 0xFF7F007F.
     */
    public static int getIntFromColor(float red, float green, float blue){
        int r = (int) red;
        int g = (int) green;
        int b = (int) blue;

        r = (r << 16) & 0x00FF0000;
        g = (g << 8) & 0x0000FF00;
        b = b & 0x000000FF;

        return 0xFF000000 | r | g | b;
    }

    // endregion Mathematics helpers

    /**
     * Sends a local notification
     * @param title
     * @param body
     * @param returnActivity
     */
    public static void sendLocalNotification(String title, String body, Class<? extends AppCompatActivity> returnActivity) {

        // Get activity
        ZSParentActivity activity = ZSApplication.getZSInstance().getCurrentZSActivity();

        // Get sound from system
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder;

        // The manager, the builder and the return intent all use the library's current activity as
        // their Context.
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Below Android O the builder takes no channel. From O on, notifications must go to a
        // channel, so a "default" channel is created and used. Creating an existing channel again
        // with the same values does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(activity);
        } else {

            // Create notification channel
            NotificationChannel channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("default");
            nm.createNotificationChannel(channel);

            builder = new NotificationCompat.Builder(activity, "default");
        }

        // Auto-cancel removes the notification when it is tapped, and the sound is the system's
        // default notification tone.
        builder.setContentTitle(title)
                .setSmallIcon(R.drawable.ic_small_notification_push)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(uri);

        if (returnActivity != null) {
            Intent returnIntent = new Intent(activity, returnActivity);
            // CLEAR_TOP brings an existing instance of the target activity to the front and
            // finishes the activities above it.
            returnIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code is the current time, so each notification has its own pending
            // intent, which ONE_SHOT lets be used only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, (int) new Date().getTime(), returnIntent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentIntent(pendingIntent);
        }

        // The collapsed view shows the single-line content text, and the style shows the full body
        // when expanded. Building through the style builds the wrapped builder.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
        bigTextStyle.bigText(body);

        // The id is the current time cut to int, so successive notifications normally do not
        // replace each other; two posted in the same millisecond would share an id.
        nm.notify((int) new Date().getTime(), bigTextStyle.build());
    }
}

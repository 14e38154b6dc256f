/*
 * Shared constants on top of the library's ZSConstants. They include REST header names and
 * endpoint paths, preference keys, and event names posted through the notification center. They
 * also include intent extra keys, Firebase table names, and the units that AppUtils uses to format
 * meters and seconds.
 */
package com.torravio.m5k.utils;

import com.torravio.zs.utils.ZSConstants;

public class Constants extends ZSConstants {

    public static final int MAP_LINE_WIDTH        = 5;
    public static final int MAP_PADDING           = 40;

    public static String TAG_DEBUG                = "M5k";
    /**
     * Header names for REST requests; NOTIFICATION_TOKEN is the header that carries the Firebase
     * token stored by MessagingService.
     */
    public static final String APP_VERSION_NAME   = "X-app-version-name";
    public static final String DEVICE             = "X-app-device";
    public static final String APP_SYSTEM_VERSION = "X-app-system-version";
    public static final String DEVICE_TOKEN       = "X-app-device-token";
    public static final String AUTHORIZATION      = "Authorization";
    public static final String NOTIFICATION_TOKEN = "X-app-notification-token";

    public static final String NOTIFICATION_PUSH_RECEIVED = "notificationPushReceived";

    public static final String ENDPOINT_IM_RECOVER_PASSWORD                  = "customers/recovery-password-mail";

    // app constant
    public static double DISTANCE_FILTER = 25;
    /**
     * Distances are in meters and times in seconds, so KILOMETER is 1000 m and HOUR is 60 * 60 =
     * 3600 s.
     */
    public static double KILOMETER       = 1000;
    public static int MINUTE             = 60;
    public static int HOUR               = MINUTE * MINUTE;
    /**
     * 3600 / 1000 = 3.6, the factor that turns meters per second into km/h. HOUR is an int but
     * KILOMETER is a double, so the division is not truncated to 3.
     */
    public static double SEC_PER_METER_TO_KM_HOUR = HOUR / KILOMETER;
    /**
     * 4 * 60 = 240 seconds, which is four minutes per kilometer.
     */
    public static double MIN_SECONDS_PER_KM = MINUTE * 4;

    public static String NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED";
    /**
     * RunningSessionService posts NOTIFICATION_LOCATION_RECEIVED on each location fix and
     * NOTIFICATION_TICK every second, each with a null payload.
     */
    public static String NOTIFICATION_LOCATION_RECEIVED = "notificationLocationReceived";
    public static String NOTIFICATION_PLAYLIST_SELECTED = "notificationPlaylistSelected";
    public static String NOTIFICATION_TICK = "notificationTick";

    public static double CALORIES_FACTOR = 77.7;

    // extras constants
    public static final String EXTRA_TEXT            = "extraText";
    public static final String EXTRA_SCREEN_TITLE    = "extraScreenTitle";
    public static final String EXTRA_URL             = "extraUrl";
    public static final String EXTRA_RETURN_ACTIVITY = "returnActivity";

    public static final String PREF_NOTIFICATIONS_ACTIVATED = "prefNotificationsActivated";
    /**
     * Key under which MessagingService stores the latest token in preferences, read back by
     * AppUtils.getLastNotificationToken.
     */
    public static final String PREF_NOTIFICATION_TOKEN = "prefNotificationToken";
    public static final String PREF_SPOTIFY_TOKEN = "prefSpotifyToken";
    public static final String PREF_SPOTIFY_PLAYLIST = "prefSpotifyPlaylist";
    public static final String PREF_SPOTIFY_CODE = "prefSpotifyCode";
    public static final String PREF_CURRENT_RUNNING_SESSION = "prefCurrentRunningSession";

    public static final String MACDONALDS_APP_PACKAGE_NAME = "com.mcdo.mcdonalds";
    public static final String MACDONALDS_APP_URL          = "https://play.google.com/store/apps/details?id=com.mcdo.mcdonalds";

    public static final String ENDPOINT_IM_REGISTER                  = "customers";
    public static final String ENDPOINT_IM_SIGN_IN                   = "signin";
    public static final String ENDPOINT_IM_GET_LOGIN_TOKEN           = "auth";

    public static final String[] REQUEST_PERMISSIONS = {
    };

    public static final String FB_CLIENT_SECRET = "YOUR_FB_CLIENT_SECRET";
    public static final String FIREBASE_TABLE_RUNNING_SESSION = "runningSessions";
    public static final String FIREBASE_TABLE_USERS = "users";
}

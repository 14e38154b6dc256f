/*
 * Holds shared constants: names for in-app notifications, SharedPreferences keys, HTTP status
 * codes, a device label and a downloads folder name. Declared abstract so it is never instantiated
 * directly.
 */
package com.torravio.zs.utils;

public abstract class ZSConstants {
    /* Notifications */
    public final static String NOTIFICATION_USER_LOGGED_IN = "notificationUserLoggedIn";
    public final static String NOTIFICATION_USER_LOGGED_OUT = "notificationUserLoggedOut";

    public final static String NOTIFICATION_USER_UNAUTHORIZED = "notificationUserUnauthorized";
    public final static String NOTIFICATION_NO_INTERNET_CONNECTION = "notificationNoInternetConnection";

    /* SharedPreferences */
    public final static String SHARED_PREF_CURRENT_HOST = "sharedPrefCurrentHost";
    public final static String SHARED_PREF_HOSTS = "sharedPrefHosts";
    public final static String SHARED_PREF_SESSION_COOKIE = "sharedPrefSessionCookie";
    public final static String SHARED_PREF_USER = "sharedPrefUser";

    /* HTTP Status response */
    public final static int HTTP_RESPONSE_OK = 200;
    /**
     * HTTP_RESPONSE_ERROR is 403 (Forbidden), which is separate from the 401 unauthorized code
     * below.
     */
    public final static int HTTP_RESPONSE_ERROR = 403;
    public final static int HTTP_RESPONSE_UNAUTHORIZED = 401;

    /* Dispositivo */
    public final static String DEVICE = "android";

    /* Dirs */
    public final static String PATH_DOWNLOADS = "plantilla";
}

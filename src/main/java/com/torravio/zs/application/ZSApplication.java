/*
 * Keeps one application-wide instance: the constructor stores itself in a static field, so the
 * static getters return it as the app object and as a Context. On create it restores a stored user
 * through login, which posts the logged-in notification, and then clears notification observers.
 * It connects location when the subclass requires it, and it registers a foreground listener. The
 * signed-in user lives in usuarioAutenticado and is mirrored to preferences by login,
 * setUsuarioAutenticado and logout. Subclasses supply the preferences file name, the API URL, the
 * feature flags and the server calls.
 */
package com.torravio.zs.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.torravio.m5k.activities.ParentActivity;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.zs.activities.ZSParentActivity;
import com.torravio.zs.dto.ZSUsuarioDto;
import com.torravio.zs.utils.ZSConstants;
import com.torravio.zs.utils.ZSForeground;
import com.torravio.zs.utils.ZSLocationUtils;
import com.torravio.zs.utils.ZSPreferencesUtils;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;

/**
 * Clase base para definir todas las variables que se almacenan durante la vida de la app y para inicializar
 * la geolocalizacion.
 *
 */
public abstract class ZSApplication extends Application {

    public abstract String getPreferencesFileName();

    public abstract String getTagDebug();

    /**
     * Listener para el foreground global de la app*
     */
    ZSForeground.Listener backgroundListener = new ZSForeground.Listener() {
        // On return to the foreground, location reconnects only when the subclass requires it, and
        // the subclass is then asked to check the login token.
        @Override
        public void onBecameForeground() {
            if (isLocationRequired()) {
                ZSLocationUtils.getInstance().connect();
            }

            checkLoginTokenActive();

        }

        @Override
        public void onBecameBackground() {
            if (isLocationRequired()) {
                ZSLocationUtils.getInstance().disconnect();
            }
        }
    };
    /**
     * Assigned in the constructor, so it holds a value once the system has created the Application
     * object and is null before that.
     */
    private static ZSApplication instance;
    private ZSUsuarioDto usuarioAutenticado;
    private ZSParentActivity currentActivity;
    /**
     * Starts as an empty string rather than null, so getNotificationToken returns "" until
     * setNotificationToken is called.
     */
    private String notificationToken = "";


    public static ZSApplication getZSInstance() {
        return instance;

    }

    public static Context getContext() {
        return instance;
    }

    public ZSApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        // Runs before clearObservers, so any observer registered earlier gets the logged-in
        // notification of a stored user and is then removed.
        loadUsuarioAutenticado();
        ZSNotificationCenter.getInstance().clearObservers();

        //Activamos la geolocalización
        if (isLocationRequired()) {
            ZSLocationUtils.getInstance().connect();
        }

        //Añadimos el listener para saber cuando se vuelve al foreground
        ZSForeground.get(this).addListener(backgroundListener);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Disconnects without checking isLocationRequired, unlike onBecameBackground.
        ZSLocationUtils.getInstance().disconnect();


    }

    public abstract void checkLoginTokenActive();

    public abstract String getApiUrl();

    public abstract Boolean isLocationRequired();

    public abstract Boolean isNotificationsAllowed();


    /**
     * Token de las notificaciones push
     */

    public interface NotificationTokenListener {
        void onNotificationTokenRegistered(String token);
    }

    public abstract void sendNotificationToken();

    public ZSParentActivity getCurrentZSActivity() {
        return currentActivity;
    }

    public void setCurrentZSActivity(ZSParentActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    public DisplayMetrics getWindowSize(){

        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Requires a non-null activity set through setCurrentZSActivity, because the display
        // metrics are read from that activity's window manager.
        getCurrentZSActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        return displaymetrics;

    }

    public String getDeviceId_2(){
        return Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


    public String getUniqueDeviceId() {
        final String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        final String packageName = "com.mcdo.m5k";
        final String androidSerialNumber = Build.SERIAL;
        // Plain concatenation of the Android ID, the fixed string and Build.SERIAL, with no
        // separator between the three parts.
        return androidId + packageName + androidSerialNumber;
    }




    public ParentActivity getCurrentActivity() {
        // Returns null when no activity is set, and the cast fails when the current activity is
        // not a ParentActivity.
        return (ParentActivity) getCurrentZSActivity();
    }



    public abstract void logoutUserServerRequest();

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public void login(ZSUsuarioDto usuario) {
        this.usuarioAutenticado = usuario;
        saveUsuarioAutenticado();
        ZSNotificationCenter.getInstance().postNotification(ZSConstants.NOTIFICATION_USER_LOGGED_IN, null);
    }

    public void logout() {
        // Overwrites the stored user and session cookie with empty strings instead of removing the
        // keys.
        ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_USER, "");
        ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_SESSION_COOKIE, "");

        this.usuarioAutenticado = null;

        // Local state is already cleared before the subclass's server request runs, and the
        // logged-out notification is posted last.
        logoutUserServerRequest();

        ZSNotificationCenter.getInstance().postNotification(ZSConstants.NOTIFICATION_USER_LOGGED_OUT, null);
    }

    public void loadUsuarioAutenticado() {
        // login runs only for a stored user, so notificationUserLoggedIn is posted only then.
        ZSUsuarioDto usuario = (ZSUsuarioDto) ZSPreferencesUtils.getObject(ZSConstants.SHARED_PREF_USER, UsuarioDto.class);

        if (usuario != null) {
            // login also writes the same user back to preferences before posting the notification.
            login(usuario);
        }
    }

    public void saveUsuarioAutenticado() {
        ZSPreferencesUtils.putObject(ZSConstants.SHARED_PREF_USER, usuarioAutenticado);
    }


    public Boolean hayUsuarioAutenticado() {
        return (usuarioAutenticado != null);
    }


    public ZSUsuarioDto getZSUsuarioAutenticado() {
        return usuarioAutenticado;
    }

    /**
     * Unlike login, this updates and persists the user without posting the logged-in notification.
     */
    public void setUsuarioAutenticado(ZSUsuarioDto usuario) {
        this.usuarioAutenticado = usuario;
        saveUsuarioAutenticado();
    }

    public String getVersionName() {
        String versionName = "";
        try {
            // On NameNotFoundException the empty-string default is returned.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            // On NameNotFoundException the default 0 is returned.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }


}

package com.torravio.m5k.application;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.torravio.m5k.di.AppModulesKt;
import com.torravio.m5k.dto.TokenDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.torravio.renlatia.ocm.Ocm;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.utils.ZSHostsManager;
import com.torravio.zs.utils.ZSPreferencesUtils;

import org.koin.core.context.DefaultContextExtKt;

public class MainApplication extends ZSApplication {

    private TokenDto clientToken;

    public static MainApplication getInstance() {
        return (MainApplication) getZSInstance();
    }

    @Override
    public void onCreate() {
        AppModulesKt.start(this);
        FacebookSdk.sdkInitialize(this);
        ZSHostsManager.getInstance().init();
        // The content server's base URL comes from the system property ocm.endpoint.
        Ocm.initialize(this, System.getProperty("ocm.endpoint", "http://localhost:8080/ocm/"));
        // From the google_services values: FirebaseInstanceId and FirebaseMessaging need it.
        FirebaseApp.initializeApp(this);
        super.onCreate();
        // The push token kept before a restart (or the user's) goes out again in every request.
        String notificationToken = AppUtils.getLastNotificationToken();
        if (notificationToken != null) {
            setNotificationToken(notificationToken);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DefaultContextExtKt.stopKoin();
        // Robolectric makes a new application for each test; FirebaseApp would keep the old one.
        FirebaseApp.getInstance().delete();
    }

    public UsuarioDto getUsuarioAutenticado() {
        return (UsuarioDto) getZSUsuarioAutenticado();
    }

    /**
     * The token of this app as a client of the backend, requested on every resume of the log-in
     * screen and kept in memory.
     */
    public TokenDto getClientToken() {
        return clientToken;
    }

    public void setClientToken(TokenDto clientToken) {
        this.clientToken = clientToken;
    }

    @Override
    public String getPreferencesFileName() {
        return "m5kPreferences";
    }

    @Override
    public String getTagDebug() {
        return Constants.TAG_DEBUG;
    }

    @Override
    public String getApiUrl() {
        return ZSHostsManager.getInstance().getCurrentHost().getHostUrl() + "/";
    }

    /**
     * The running session service asks for its own location updates.
     */
    @Override
    public Boolean isLocationRequired() {
        return false;
    }

    @Override
    public Boolean isNotificationsAllowed() {
        return ZSPreferencesUtils.getBoolean(Constants.PREF_NOTIFICATIONS_ACTIVATED);
    }

    /**
     * The backend has no call to check a login token: the user stays logged in until logout.
     */
    @Override
    public void checkLoginTokenActive() {
    }

    /**
     * The backend takes the notification token in the X-app-notification-token header of every
     * request, so it is only kept here.
     */
    @Override
    public void sendNotificationToken() {
    }

    /**
     * The backend has no logout call.
     */
    @Override
    public void logoutUserServerRequest() {
    }
}

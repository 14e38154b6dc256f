/*
 * Keeps the notification token, the in-progress running session and archived sessions in shared
 * preferences, using the inherited putObject and getObject for serialization. Archived sessions
 * are keyed by the user id, an underscore and the session date in milliseconds.
 * getUserRunningSessions finds them by scanning every key in the prefs file for that prefix.
 */
package com.torravio.m5k.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.RunningSessionDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.utils.ZSPreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PreferencesUtils extends ZSPreferencesUtils {

    private static Gson gson = new Gson();

    public static void putNotificationToken(String token) {
        putString(Constants.PREF_NOTIFICATION_TOKEN, token);
    }

    public static String getNotificationToken() {
        return getString(Constants.PREF_NOTIFICATION_TOKEN);
    }

    public static void saveCurrentRunningSession(RunningSessionDto runningSession) {
        // For user "abc" the key is "prefCurrentRunningSession_abc". It does not start with the
        // id, so the prefix scan below never picks up the in-progress session.
        putObject(String.format("prefCurrentRunningSession_%s", MainApplication.getInstance().getUsuarioAutenticado().getIdentificador()), runningSession);
    }

    public static void archiveUserRunningSession(final RunningSessionDto runningSession) {
        // For user "abc" and a date of 1000 ms, the key is "abc_1000"; two sessions with the same
        // millisecond share one key, and the later one replaces the earlier.
        String sessionKey = MainApplication.getInstance().getUsuarioAutenticado().getIdentificador() + "_" + runningSession.getDate().getTime();
        putObject(sessionKey, runningSession);
    }

    public static void deleteRunningSession(final RunningSessionDto runningSession) {
        // This must build exactly the same key as archiveUserRunningSession, or removeKey misses
        // the entry.
        String sessionKey = MainApplication.getInstance().getUsuarioAutenticado().getIdentificador() + "_" + runningSession.getDate().getTime();
        removeKey(sessionKey);
    }

    public static List<RunningSessionDto> getUserRunningSessions() {
        List<RunningSessionDto> userRunningSessions = new ArrayList<>();

        UsuarioDto user = MainApplication.getInstance().getUsuarioAutenticado();
        if (user == null) {
            return userRunningSessions;
        }

        SharedPreferences prefs = ZSApplication.getContext().getSharedPreferences(getPrefsFile(), Context.MODE_PRIVATE);
        // Any key starting with the id is read as a session, so with ids "ab" and "abc", user "ab"
        // also matches "abc_1000".
        for (String key : prefs.getAll().keySet()) {
            // Archived sessions are stored under keys prefixed with the user's id
            if (user.getIdentificador() != null && key.startsWith(user.getIdentificador())) {
                userRunningSessions.add((RunningSessionDto) getObject(key, RunningSessionDto.class));
            }
        }

        return userRunningSessions;
    }
}

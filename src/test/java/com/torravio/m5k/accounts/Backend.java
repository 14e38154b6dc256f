/*
 * Helpers shared by the account tests. start must run first: it opens a stub server and makes it
 * the current host. The other helpers read the screens, dialogs and started intents the app shows
 * while it talks to that server.
 */
package com.torravio.m5k.accounts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravio.m5k.Await;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.custom.CustomDialog;
import com.torravio.zs.dto.ZSHostDto;
import com.torravio.zs.utils.ZSHostsManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The stub server for one test, with the app pointed at it through ZSHostsManager's current host,
 * and the waits and look-ups the account tests share.
 */
final class Backend {

    private Backend() {
    }

    static StubServer start() throws IOException {
        StubServer server = new StubServer(0);
        ZSHostsManager hosts = ZSHostsManager.getInstance();
        hosts.init();
        // The URL is read back from the server rather than built here, so the host matches the
        // server this call opened.
        ZSHostDto local = new ZSHostDto("local", server.getUrl());
        hosts.saveHost(local);
        hosts.setCurrentHost(local);
        return server;
    }


    /** The log-in screen once its resume has brought the client token. */
    static LogInActivity logInScreen() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // The token comes after resume rather than during setup, so this waits until the
        // application holds one. Tests that log in need it.
        Await.until(() -> MainApplication.getInstance().getClientToken() != null);
        return activity;
    }

    /** Registers a customer by the database form straight through the stub's REST calls. */
    static void registerCustomer(StubServer server, String email, String password) throws IOException {
        // The auth call goes out without a bearer header and returns the token that authorizes the
        // customer call. Email and password are pasted into the JSON text unescaped, so they must
        // contain no quotes or backslashes. The password also fills the confirmation.
        String token = post(server, "auth", null, "{\"clientId\":\"test\",\"clientSecret\":\"test\"}").get("token").getAsString();
        post(server, "customers", token, "{\"metadata\":{\"name\":\"Ana\",\"email\":\"" + email + "\",\"country\":\"AR\","
                + "\"password\":\"" + password + "\",\"passwordConfirmation\":\"" + password + "\"},\"hidden\":{\"type\":\"database\"}}");
    }

    /**
     * A null token sends no Authorization header. The status is asserted below 300 before the body
     * is read, so a refused call fails the test here. The body must parse as a JSON object.
     */
    private static JsonObject post(StubServer server, String endpoint, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + "/" + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(connection.getResponseCode() < 300);
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** The message of the app's dialog on screen, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform dialog or one already dismissed. Only a CustomDialog
        // that is showing yields its message text.
        return dialog instanceof CustomDialog && dialog.isShowing()
                ? ((TextView) dialog.findViewById(R.id.customDialogMessage)).getText().toString() : null;
    }

    static void clickDialogButton() {
        // Clicks the positive button of the latest dialog, so an app dialog must be the latest one
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.customDialogPosBtn).performClick();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String nextStarted() {
        // Each call takes the next recorded intent off the queue. A second call sees the one after
        // it, or null when none is left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}

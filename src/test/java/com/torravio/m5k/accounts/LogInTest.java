/*
 * Runs the email log-in screen against a stub server holding one registered customer. The tests
 * drive its fields, buttons and dialogs, then check toasts, dialogs and started screens. Other
 * cases cover the token request made on every resume, the push token and session cookie sent with
 * a call, the cached answer served offline, the lost-password dialog and ZSRemoteDto.optInt.
 * Answers arrive on their own time, so most checks wait with Await before asserting.
 */
package com.torravio.m5k.accounts;

import static com.torravio.m5k.accounts.Backend.dialogMessage;
import static com.torravio.m5k.accounts.Backend.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torravio.m5k.Await;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.TokenDto;
import com.torravio.m5k.services.MessagingService;
import com.torravio.zs.dto.ZSRemoteDto;
import com.torravio.zs.utils.ZSPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        // Every test starts with this customer registered, so the right password logs in and a
        // wrong one gets the server's refusal.
        Backend.registerCustomer(server, "ana@example.com", "secret1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fills both fields and clicks log in; the caller waits for whatever the click leads to.
     */
    private static void logIn(LogInActivity activity, String email, String password) {
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void emailAndPasswordLogInAndOpenHome() {
        LogInActivity activity = Backend.logInScreen();
        logIn(activity, "ana@example.com", "secret1");
        Await.until(activity::isFinishing);

        assertEquals(HomeActivity.class.getName(), Backend.nextStarted());
        assertEquals("Ana", MainApplication.getInstance().getUsuarioAutenticado().getFullName());
    }

    @Test
    public void aNewPushTokenAndTheSessionCookieGoOutWithTheNextCall() {
        // The push token is handed to the service and the session cookie saved before the screen
        // opens. That makes the screen's token request the call that must carry both, and the stub
        // records what it got.
        Robolectric.buildService(MessagingService.class).create().get().onNewToken("t1");
        ZSPreferencesUtils.putString("sharedPrefSessionCookie", "session=1");
        Backend.logInScreen();
        assertEquals("t1", server.getNotificationToken());
        assertEquals("session=1", server.getCookie());
    }

    @Test
    public void aCachedAnswerIsServedOfflineAsFinished() {
        List<String> heard = new ArrayList<>();
        // Records the token of a finished answer, or "error" with the code, so the two calls can
        // be compared.
        ZSRemoteDto.RemoteDtoResponseListener listener = new ZSRemoteDto.RemoteDtoResponseListener() {
            @Override
            public void remoteDtoServerFinish(List<Object> data, int code, String trace, String endPoint, JSONObject json) {
                heard.add(((TokenDto) data.get(0)).getToken());
            }

            @Override
            public void remoteDtoServerError(String endPoint, int code, String trace) {
                heard.add("error " + code);
            }
        };
        Map<String, Object> client = new HashMap<>();
        client.put("clientId", "test");
        client.put("clientSecret", "test");
        new TokenDto().postAndCache("auth", client, TokenDto.class, listener);
        Await.until(() -> !heard.isEmpty());
        // Clearing the active network puts the device offline for the second call.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new TokenDto().postAndCache("auth", client, TokenDto.class, listener);
        // The second call is not awaited, so the cached answer must reach the finish callback at
        // once and carry the same token as the first. An error entry, or no entry at all, fails
        // here.
        assertEquals(heard.get(0), heard.get(1));
    }

    @Test
    public void aMissingIntTakesTheCallersDefault() {
        // With the key absent, the caller's default comes back, here 5.
        assertEquals(5, ZSRemoteDto.optInt(new JSONObject(), "goal", 5));
    }

    @Test
    public void invalidEmailOrEmptyPasswordGetTheirDialogs() {
        LogInActivity activity = Backend.logInScreen();

        // Both rejections are checked without waiting, so the screen decides them itself: an email
        // such as ana@example, then an empty password. Neither starts a screen.
        logIn(activity, "ana@example", "secret1");
        assertEquals(string(R.string.escribe_correo_valido), dialogMessage());
        logIn(activity, "ana@example.com", "");
        assertEquals(string(R.string.escribe_contraseña_valida), dialogMessage());
        assertEquals(null, Backend.nextStarted());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LogInActivity activity = Backend.logInScreen();
        logIn(activity, "ana@example.com", "wrong");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast shows the server's message text as sent, and no user is logged in afterwards.
        assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
        assertTrue(!MainApplication.getInstance().hayUsuarioAutenticado());
    }

    @Test
    public void anUnreachableServerFailsTheTokenAndLogInWithTheUnexpectedError() {
        // The server is stopped before the screen opens, so the token request fails. The screen is
        // therefore built directly instead of through logInScreen, which would wait for a token
        // that never comes.
        server.stop();
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Await.until(() -> dialogMessage() != null);
        assertEquals(string(R.string.error_inesperado_intentar_mas_tarde), dialogMessage());
        // Logging in with no client token gives the same unexpected-error text, this time as a
        // toast checked without waiting.
        logIn(activity, "ana@example.com", "secret1");

        assertEquals(string(R.string.error_inesperado_intentar_mas_tarde), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyResumeRequestsAClientToken() {
        ActivityController<LogInActivity> controller = Robolectric.buildActivity(LogInActivity.class).setup();
        Await.until(() -> MainApplication.getInstance().getClientToken() != null);
        TokenDto first = MainApplication.getInstance().getClientToken();

        controller.pause().resume();
        // Pause then resume must request a fresh token. The wait compares by identity, and the
        // token text must differ too.
        Await.until(() -> MainApplication.getInstance().getClientToken() != first);
        assertNotEquals(first.getToken(), MainApplication.getInstance().getClientToken().getToken());
    }

    private static void recoverPassword(LogInActivity activity, String email) {
        activity.findViewById(R.id.password_forgotten).performClick();
        // The lost-password prompt is a platform AlertDialog whose view holds the email field as
        // its first child. The email goes there before the positive button is clicked.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(input).getView()).getChildAt(0)).setText(email);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void forgottenPasswordSendsTheMailAndShowsSent() {
        LogInActivity activity = Backend.logInScreen();
        recoverPassword(activity, "ana@example.com");
        Await.until(() -> dialogMessage() != null);

        assertEquals(string(R.string.contraseña_olvidada_mensaje_enviado), dialogMessage());
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.customDialogTitle);
        // Success shows the app's dialog with its title visible and set to the title string
        // resource.
        assertTrue(title.isShown());
        assertEquals(string(R.string.mcdonalds), title.getText().toString());
    }

    @Test
    public void forgottenPasswordOfAnUnknownEmailShowsTheServerMessage() {
        LogInActivity activity = Backend.logInScreen();
        recoverPassword(activity, "nobody@example.com");
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No existe ningún cliente con ese correo", ShadowToast.getTextOfLatestToast());
        // An unknown email yields the server's message as a toast and no app dialog.
        assertEquals(null, dialogMessage());
    }
}

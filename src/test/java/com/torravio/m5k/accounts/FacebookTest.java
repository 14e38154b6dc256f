/*
 * Runs the Facebook log-in and register flows against the stub server, with the test acting as
 * Facebook. The activity the SDK starts is answered with a token granting every requested
 * permission. The Graph requests caught by ShadowGraphRequest are answered or failed by calling
 * their callbacks directly. Setup clears the caught requests and logs out of the SDK, so each test
 * sees only its own requests and no leftover session.
 */
package com.torravio.m5k.accounts;

import static com.torravio.m5k.accounts.Backend.dialogMessage;
import static com.torravio.m5k.accounts.Backend.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginManager;
import com.torravio.m5k.Await;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.activities.RegisterActivity;
import com.torravio.m5k.application.MainApplication;

import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The Facebook paths from the SDK's login result on. The test plays Facebook's side: it answers
 * the login activity the SDK starts and the Graph requests the app makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGraphRequest.class, instrumentedPackages = "com.facebook.GraphRequest")
public class FacebookTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Backend.start();
        ShadowGraphRequest.SENT.clear();
        LoginManager.getInstance().logOut();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Answers the SDK's FacebookActivity as a user who logs in and grants what was asked. */
    private static void logInToFacebook(Activity activity) {
        // Takes the next activity started for a result on this screen and checks it is the SDK's
        // FacebookActivity, whose intent carries the login request.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        LoginClient.Request request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // The token grants exactly the requested permissions, for user id fb-7, and expires one
        // hour ahead (3,600,000 ms).
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-7", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3_600_000), new Date(), null);
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        // Delivers the result to the screen's activity-result handling as if the SDK's activity
        // had finished.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
    }

    /**
     * Finds the first caught request with this method, this exact path and, when fields is given,
     * that fields parameter. Paths must match as written, so "me" and "/me/permissions/" differ.
     */
    private static GraphRequest sent(HttpMethod method, String path, String fields) {
        for (GraphRequest request : ShadowGraphRequest.SENT) {
            if (request.getHttpMethod() == method && path.equals(request.getGraphPath())
                    && (fields == null || fields.equals(request.getParameters().getString("fields")))) {
                return request;
            }
        }
        throw new AssertionError("not sent: " + method + " " + path);
    }

    private static void answerMe() throws Exception {
        GraphRequest me = sent(HttpMethod.GET, "me", "id,email,name");
        // The profile id matches the token's user id, and its name is what the tests later read as
        // the user's full name.
        JSONObject profile = new JSONObject().put("id", "fb-7").put("email", "carla@example.com").put("name", "Carla");
        me.getCallback().onCompleted(new GraphResponse(me, null, profile.toString(), profile));
    }

    private static void failToReach(GraphRequest request) {
        // The error is built for this one request, and the only response in the list is fed to its
        // callback.
        request.getCallback().onCompleted(GraphResponse.constructErrorResponses(Collections.singletonList(request), null,
                new FacebookException("Facebook can't be reached")).get(0));
    }

    @Test
    public void facebookLogInRegistersTheCustomerAndOpensHome() throws Exception {
        LogInActivity activity = Backend.logInScreen();
        activity.findViewById(R.id.btn_login_fb).performClick();
        logInToFacebook(activity);
        answerMe();
        // Waits for the log-in screen to finish; by then the home screen must have been started.
        Await.until(activity::isFinishing);

        assertEquals(HomeActivity.class.getName(), Backend.nextStarted());
        assertEquals("Carla", MainApplication.getInstance().getUsuarioAutenticado().getFullName());
    }

    @Test
    public void facebookRegisterOpensHome() throws Exception {
        RegisterActivity activity = RegisterTest.registerScreen();
        ((CheckBox) activity.findViewById(R.id.checkbox_conditions)).setChecked(true);
        activity.findViewById(R.id.btn_register_fb).performClick();
        // The register button sends a DELETE of the granted permissions first. Failing it must not
        // stop the flow that follows.
        failToReach(sent(HttpMethod.DELETE, "/me/permissions/", null));
        logInToFacebook(activity);
        answerMe();
        // Registration ends in a success dialog, and home opens only after its button is clicked.
        Await.until(() -> dialogMessage() != null);

        assertEquals(string(R.string.registro_correcto), dialogMessage());
        Backend.clickDialogButton();
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted());
        assertEquals("Carla", MainApplication.getInstance().getUsuarioAutenticado().getFullName());
    }

    @Test
    public void anUnansweredGraphProfileShowsTheFacebookError() {
        LogInActivity activity = Backend.logInScreen();
        activity.findViewById(R.id.btn_login_fb).performClick();
        logInToFacebook(activity);
        // Nothing is awaited here because the failure is handled within the callback call. The
        // toast and the missing user can be checked right away.
        failToReach(sent(HttpMethod.GET, "me", "id,email,name"));

        assertEquals(string(R.string.login_facebook_error), ShadowToast.getTextOfLatestToast());
        assertFalse(MainApplication.getInstance().hayUsuarioAutenticado());
    }
}

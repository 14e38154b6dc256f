/*
 * Runs three sign-in paths for the login screen: email and password, password recovery, and
 * Facebook. doLoginFacebook checks connectivity and the client token, then initLoginFromFacebook
 * starts the Facebook login. The SDK reports back through onSuccess, onCancel or onError, because
 * the constructor registers this object with the CallbackManager. onSuccess reads id, email and
 * name with a Graph request and hands them to sendFacebookToken. That method posts to the register
 * endpoint twice: first with the client token header, then with the returned user's login token.
 * Only the second reply reaches onLoginSuccess.
 */
package com.torravio.m5k.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.LogInActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.TokenDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RegisterType;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.LogInView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.dto.ZSRemoteDto;
import com.torravio.zs.utils.ZSAppUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogInPresenter extends Presenter<LogInView> implements FacebookCallback<LoginResult> {

    /**
     * initLoginFromFacebook casts this to LogInActivity, so the presenter must be built with that
     * activity.
     */
    private Context context;

    public LogInPresenter(Context context, CallbackManager callbackManager) {
        this.context = context;
        // Registering with the given CallbackManager routes LoginManager results to onSuccess,
        // onCancel and onError below.
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The flow goes on only with an access token that is present and not expired. Otherwise
        // progress is hidden and the generic Facebook error toast is shown.
        if (loginResult.getAccessToken() != null && !loginResult.getAccessToken().isExpired()) {
            final String facebookToken = loginResult.getAccessToken().getToken();

            getView().showProgress();

            // TextUtils.isEmpty also covers null, so this rejects both a null and an empty token
            // string.
            if (facebookToken != null && !TextUtils.isEmpty(facebookToken)) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // A null object means the Graph request returned no profile, which
                                // ends the flow with the error toast.
                                if (object != null) {
                                    // A missing or empty field becomes "" through
                                    // getFieldFromJSON. For example, a profile without email is
                                    // sent on with email "".
                                    String id = getFieldFromJSON(object, "id");
                                    String email = getFieldFromJSON(object, "email");
                                    String name = getFieldFromJSON(object, "name");

                                    // Passing null for imUser starts the first stage of
                                    // sendFacebookToken.
                                    sendFacebookToken(facebookToken, id, email, name, null);
                                } else {
                                    getView().hideProgress();
                                    getView().showToastMessage(AppUtils.getString("login_facebook_error"));
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the /me reply to the three fields read in the callback.
                parameters.putString("fields", "id,email,name");
                request.setParameters(parameters);
                request.executeAsync();

            } else {
                getView().hideProgress();
                getView().showToastMessage(AppUtils.getString("login_facebook_error"));
            }

        } else {
            getView().hideProgress();
            getView().showToastMessage(AppUtils.getString("login_facebook_error"));
        }
    }

    /**
     * Returns "" when the key is absent, when its value is empty, or when reading it throws
     * JSONException; in that last case the stack trace is printed. Otherwise returns the field's
     * string value.
     */
    private String getFieldFromJSON(JSONObject object, String fieldName) {
        String result = "";
        if (object.has(fieldName)) {
            try {
                if (object.getString(fieldName) != null && !object.getString(fieldName).isEmpty()) {
                    result = object.getString(fieldName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onCancel() {
        // A cancelled Facebook login only clears the progress indicator and shows no message.
        getView().hideProgress();
    }

    @Override
    public void onError(FacebookException e) {
        Log.e("FACEBOOK", e.getMessage());

        getView().showToastMessage(AppUtils.getString("login_facebook_error"));
        getView().hideProgress();
    }

    /**
     * Registration happens in two stages. With imUser null, the request is authorized with the
     * app's client token. When the server answers with a UsuarioDto, this method calls itself
     * again with that user, now authorized with the user's login token. Both calls post the same
     * params, and the second reply completes the login.
     */
    private void sendFacebookToken(final String token, final String id, final String email, final String name,
                                   final UsuarioDto imUser) {

        Map<String, Object> params = new HashMap<>();

        // Only name and email come from Facebook. Surname is left empty and both country fields
        // are fixed to "BR".
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("name", name);
        metadata.put("surname", "");
        metadata.put("email", email);
        metadata.put("country", "BR");
        metadata.put("countryProfile", "BR");
        params.put("metadata", metadata);

        // Carries the registration type, the app identifier, the Facebook user id and the Facebook
        // access token.
        Map<String, Object> hidden = new HashMap<>();
        hidden.put("type", RegisterType.FACEBOOK.getType());
        hidden.put("app", "m5k");
        hidden.put("socialId", id);
        hidden.put("accessToken", token);
        params.put("hidden", hidden);
        Map<String, String> headers = null;

        // The header depends on the stage: the client token for the first call, the returned
        // user's login token for the second.
        if (imUser == null) headers = MainApplication.getInstance().getClientToken().getAuthorizationHeader();
        else headers = TokenDto.getAuthorizationHeader(imUser.getLoginToken());

        UsuarioDto usuarioDto = new UsuarioDto();
        ZSRemoteDto.RemoteDtoResponseListener listener = new ZSRemoteDto.RemoteDtoResponseListener() {
            @Override
            public void remoteDtoServerFinish(List<Object> response, int httpCode, String trace, String endPoint, JSONObject parsedJsonObject) {
                // In either stage, an empty reply or a first element that is not a UsuarioDto ends
                // the flow with the Facebook error toast.
                if (response != null && response.size() > 0) {
                    if (response.get(0) instanceof UsuarioDto) {
                        UsuarioDto usuario = ((UsuarioDto) response.get(0));
                        if (imUser == null) {
                            // Progress is not hidden here. It stays visible through the second
                            // request and is cleared when that request finishes.
                            sendFacebookToken(token, id, email, name, usuario);
                        } else {
                            getView().hideProgress();
                            getView().onLoginSuccess(usuario);
                        }
                    } else {
                        getView().hideProgress();
                        getView().showToastMessage(AppUtils.getString("login_facebook_error"));
                    }
                } else {
                    getView().hideProgress();
                    getView().showToastMessage(AppUtils.getString("login_facebook_error"));
                }
            }

            @Override
            public void remoteDtoServerError(String endPoint, int httpErrorCode, String errorMessage) {
                getView().hideProgress();
                // The server's message goes on a new line under the generic Facebook error text.
                getView().showToastMessage(AppUtils.getString("login_facebook_error") + "\n" + errorMessage);
            }
        };
        usuarioDto.post(Constants.ENDPOINT_IM_REGISTER, headers, params, UsuarioDto.class, listener);
    }

    /**
     * Needs a non-empty client token from MainApplication; without one it shows the generic error
     * and sends nothing. Otherwise it posts the app identifier, email and password to the sign-in
     * endpoint. The first element of a UsuarioDto reply is passed to onLoginSuccess.
     */
    public void doLogin(final String email, final String password) {

        TokenDto clienteToken = MainApplication.getInstance().getClientToken();
        if (clienteToken == null || TextUtils.isEmpty(clienteToken.getToken())) {
            getView().showToastMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("app", "m5k");
        params.put("email", email);
        params.put("password", password);

        Map<String, String> authorization = clienteToken.getAuthorizationHeader();

        final UsuarioDto usuario = new UsuarioDto();

        getView().showProgress();
        usuario.post(Constants.ENDPOINT_IM_SIGN_IN, authorization, params, UsuarioDto.class, new ZSRemoteDto.RemoteDtoResponseListener() {
            @Override
            public void remoteDtoServerFinish(List<Object> response, int httpCode, String trace, String endPoint, JSONObject parsedJsonObject) {
                getView().hideProgress();
                if (response != null && response.size() > 0 && response.get(0) instanceof UsuarioDto) {
                    UsuarioDto usuario = ((UsuarioDto) response.get(0));
                    getView().onLoginSuccess(usuario);
                } else {
                    getView().showToastMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
                }
            }

            @Override
            public void remoteDtoServerError(String endPoint,  int httpErrorCode,String errorMessage) {
                getView().hideProgress();
                // Falls back to a fixed message when the server gives no error text.
                getView().showToastMessage(TextUtils.isEmpty(errorMessage) ? "Error en la identificación del usuario" : errorMessage);
            }
        });
    }

    /**
     * Has the same client-token precondition as doLogin, and posts only the email. The reply
     * contents are ignored: any finished request is reported to the view as a successful recovery
     * request for that email.
     */
    public void doRecoverPassword(final String email) {
        TokenDto clienteToken = MainApplication.getInstance().getClientToken();
        if (clienteToken == null || TextUtils.isEmpty(clienteToken.getToken())) {
            getView().showToastMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
            return;
        }

        Map<String, String> authorization = clienteToken.getAuthorizationHeader();
        Map<String, Object> params = new HashMap<>();

        params.put("email", email);

        UsuarioDto usuario = new UsuarioDto();

        getView().showProgress();

        usuario.post(Constants.ENDPOINT_IM_RECOVER_PASSWORD, authorization, params, null, new ZSRemoteDto.RemoteDtoResponseListener() {
            @Override
            public void remoteDtoServerFinish(List<Object> response, int httpCode, String trace, String endPoint, JSONObject parsedJsonObject) {
                getView().hideProgress();
                getView().showSuccessRequestingPasswordRecovery(email);
            }

            @Override
            public void remoteDtoServerError(String endPoint, int httpErrorCode, String errorMessage) {
                getView().hideProgress();
                getView().showToastMessage(errorMessage);
            }
        });
    }
    /**
     * Without connectivity the view gets onNoConnectionError and nothing else happens. With
     * connectivity but no usable client token, it stops before any Facebook call, since
     * sendFacebookToken's first stage sends that token.
     */
    public void doLoginFacebook() {
        if (ZSAppUtils.testConnection(ZSApplication.getContext())) {

            TokenDto clienteToken = MainApplication.getInstance().getClientToken();

            if (clienteToken == null || TextUtils.isEmpty(clienteToken.getToken())) {
                getView().hideProgress();
                getView().showToastMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
                return;
            }
            getView().showProgress();
            initLoginFromFacebook();

        } else {
            getView().onNoConnectionError();
        }

    }

    /**
     * Login always restarts from a fresh session. When an unexpired current token exists, its
     * permissions are first removed with DELETE /me/permissions/. Once that request completes,
     * whatever its result, the SDK logs out and asks again for public_profile and email. With no
     * such token, login starts at once.
     */
    public void initLoginFromFacebook() {

        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {

            new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/permissions/",
                    null,
                    HttpMethod.DELETE,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse graphResponse) {
                            LoginManager.getInstance().logOut();
                            LoginManager.getInstance().logInWithReadPermissions(((LogInActivity) context),
                                    Arrays.asList("public_profile", "email"));
                        }
                    }
            ).executeAsync();

        } else {
            LoginManager.getInstance().logInWithReadPermissions(((LogInActivity) context),
                    Arrays.asList("public_profile", "email"));
        }
    }
}

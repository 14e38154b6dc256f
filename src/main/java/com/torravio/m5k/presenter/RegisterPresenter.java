/*
 * Registers a user with the backend, either from a filled-in form or through a Facebook login. For
 * Facebook, doRegisterFacebook revokes the current Facebook permissions, logs out and starts a
 * fresh login. The Facebook SDK then calls onSuccess, onCancel or onError on this presenter,
 * because the constructor registered it with LoginManager. onSuccess asks the Graph API for id,
 * email and name and passes them to sendFacebookToken. Both paths POST a body made of a metadata
 * map and a hidden map to the same register endpoint, authorised by the application's client
 * token, and report success or failure to the view.
 */
package com.torravio.m5k.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.torravio.m5k.activities.RegisterActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.TokenDto;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.RegisterType;
import com.torravio.m5k.presenter.base.Presenter;
import com.torravio.m5k.presenter.view.RegisterView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.torravio.zs.dto.ZSRemoteDto;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends Presenter<RegisterView> implements FacebookCallback<LoginResult> {

    /**
     * Display names of the selectable countries. Their order matters, because index 1 is the fixed
     * country used for Facebook sign-ups.
     */
    public String[] REGISTER_COUNTRIES = {"Argentina", "Brasil"};
    /**
     * Maps each display name to the country code sent to the server, for example "Brasil" to "BR".
     * A name that is not in this map looks up to null.
     */
    public Map<String, String> SERVER_REGISTER_COUNTRIES;

    private Context context;

    public RegisterPresenter(Context context, CallbackManager callbackManager) {
        this.context = context;

        // Makes this presenter the receiver of each Facebook login result delivered through
        // callbackManager, so the three FacebookCallback methods below run after
        // logInWithReadPermissions.
        LoginManager.getInstance().registerCallback(callbackManager, this);

        SERVER_REGISTER_COUNTRIES = new HashMap<>();
        SERVER_REGISTER_COUNTRIES.put(REGISTER_COUNTRIES[0], "AR");
        SERVER_REGISTER_COUNTRIES.put(REGISTER_COUNTRIES[1], "BR");
    }

    public String[] getRegisterCountries() {
        return REGISTER_COUNTRIES;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // A missing or expired token is treated like a failed login: the progress shown by
        // doRegisterFacebook is hidden and the generic Facebook error is shown.
        if (loginResult.getAccessToken() != null && !loginResult.getAccessToken().isExpired()) {
            final String facebookToken = loginResult.getAccessToken().getToken();

            if (!TextUtils.isEmpty(facebookToken)) {
                // Asks the Graph API for the logged-in user's own profile. The callback runs when
                // the async request ends, and a null object means no usable profile came back.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            if (object != null) {
                                final String id = getFieldFromJSON(object, "id");
                                final String email = getFieldFromJSON(object, "email");
                                final String name = getFieldFromJSON(object, "name");

                                // Progress stays visible here; sendFacebookToken hides it once the
                                // server answers.
                                sendFacebookToken(facebookToken, id, email, name);
                            } else {
                                getView().hideProgress();
                                getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
                            }
                        }
                    });

                Bundle parameters = new Bundle();
                // Limits the profile to the three fields read above. Any field not returned
                // becomes an empty string in getFieldFromJSON.
                parameters.putString("fields", "id,email,name");
                request.setParameters(parameters);
                request.executeAsync();
            } else {
                getView().hideProgress();
                getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
            }
        } else {
            getView().hideProgress();
            getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
        }
    }

    /**
     * Returns the field as a string, or an empty string when it is absent, empty or cannot be
     * read. For example, a profile without an email yields "" for email. It never returns null.
     */
    private String getFieldFromJSON(JSONObject object, String fieldName) {
        String value = "";
        if (object.has(fieldName)) {
            try {
                if (object.getString(fieldName) != null && !object.getString(fieldName).isEmpty()) {
                    value = object.getString(fieldName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    @Override
    public void onCancel() {
        // A cancelled login only clears the progress indicator; no message is shown.
        getView().hideProgress();
    }

    @Override
    public void onError(FacebookException error) {
        getView().hideProgress();
        getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
    }

    /**
     * Requires a non-empty client token, because the later register call is authorised with it.
     * Without one, only an error dialog is shown.
     */
    public void doRegisterFacebook() {
        TokenDto tokenDto = MainApplication.getInstance().getClientToken();

        if (tokenDto == null || TextUtils.isEmpty(tokenDto.getToken())) {
            getView().showDialogMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
        } else {
            getView().showProgress();

            AccessToken accessToken = AccessToken.getCurrentAccessToken();

            // A DELETE on /me/permissions revokes the permissions this app holds for the current
            // token, so the next login asks the user again.
            new GraphRequest(
                accessToken,
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // Runs whatever the DELETE returned: the session is logged out and a new
                        // login is started.
                        LoginManager.getInstance().logOut();

                        // The cast needs context to be a RegisterActivity. The login result then
                        // arrives through the callbackManager passed to the constructor.
                        LoginManager.getInstance()
                            .logInWithReadPermissions((RegisterActivity) context, Arrays.asList(
                                "public_profile", "email"));
                    }
                }).executeAsync();
        }
    }

    /**
     * Builds the form registration body. metadata holds the user's data, with the country sent
     * twice as a code. hidden marks the sign-up as a database registration for application m5k.
     */
    public void doRegister(final String name, String surname, final String email, String countrySelected,
        String password, String passwordConfirmation) {
        TokenDto clientToken = MainApplication.getInstance().getClientToken();

        if (clientToken == null || TextUtils.isEmpty(clientToken.getToken())) {
            getView().showDialogMessage(getView().getString(R.string.error_inesperado_intentar_mas_tarde));
        } else {
            Map<String, Object> body = new HashMap<>();
            Map<String, Object> metadata = new HashMap<>();
            Map<String, Object> hidden = new HashMap<>();

            Map<String, String> clientTokenAuthHeader = clientToken.getAuthorizationHeader();

            metadata.put("name", name);
            metadata.put("email", email);
            // countrySelected must be one of REGISTER_COUNTRIES to map to a code; for example
            // "Argentina" becomes "AR".
            metadata.put("country", SERVER_REGISTER_COUNTRIES.get(countrySelected));
            metadata.put("countryProfile", SERVER_REGISTER_COUNTRIES.get(countrySelected));
            metadata.put("password", password);
            metadata.put("passwordConfirmation", passwordConfirmation);

            hidden.put("type", RegisterType.DATABASE.getType());
            hidden.put("application", "m5k");

            body.put("metadata", metadata);
            body.put("hidden", hidden);

            getView().showProgress();

            UsuarioDto dto = new UsuarioDto();
            dto.post(Constants.ENDPOINT_IM_REGISTER, clientTokenAuthHeader, body, UsuarioDto.class,
                new ZSRemoteDto.RemoteDtoResponseListener() {
                    @Override
                    public void remoteDtoServerFinish(List<Object> dtos, int code, String trace, String endPoint,
                        JSONObject parsedJsonObject) {
                        getView().hideProgress();

                        // Only a first result that is a UsuarioDto counts as success. Any other
                        // finished response just clears the progress indicator.
                        if (dtos != null && dtos.size() > 0 && dtos.get(0) instanceof UsuarioDto) {
                            UsuarioDto user = (UsuarioDto) dtos.get(0);

                            getView().onRegisterSuccess(user);
                        }
                    }

                    @Override
                    public void remoteDtoServerError(String endPoint, int code, String errorMessage) {
                        // Server errors show the message that the remote layer passes in.
                        getView().hideProgress();
                        getView().showDialogMessage(errorMessage);
                    }
                });
        }
    }

    /**
     * Registers a Facebook user. The hidden map carries the Facebook id and access token and marks
     * the type as FACEBOOK. The country is fixed to the code for REGISTER_COUNTRIES[1], which is
     * "BR".
     */
    private void sendFacebookToken(String facebookToken, String facebookId, String email, String name) {
        Map<String, Object> body = new HashMap<>();
        Map<String, Object> metadata = new HashMap<>();
        Map<String, Object> hidden = new HashMap<>();

        Map<String, String> clientTokenAuthHeader = MainApplication.getInstance().getClientToken().getAuthorizationHeader();

        metadata.put("name", name);
        // The Graph request gives no separate surname, so an empty one is sent.
        metadata.put("surname", "");
        metadata.put("email", email);
        metadata.put("country", SERVER_REGISTER_COUNTRIES.get(REGISTER_COUNTRIES[1]));
        metadata.put("countryProfile", SERVER_REGISTER_COUNTRIES.get(REGISTER_COUNTRIES[1]));

        body.put("metadata", metadata);

        hidden.put("type", RegisterType.FACEBOOK.getType());
        hidden.put("app", "m5k");
        hidden.put("socialId", facebookId);
        hidden.put("accessToken", facebookToken);

        body.put("hidden", hidden);

        UsuarioDto dto = new UsuarioDto();
        dto.post(Constants.ENDPOINT_IM_REGISTER, clientTokenAuthHeader, body, UsuarioDto.class,
            new ZSRemoteDto.RemoteDtoResponseListener() {
                @Override
                public void remoteDtoServerFinish(List<Object> dtos, int code, String trace, String endPoint,
                    JSONObject parsedJsonObject) {
                    getView().hideProgress();

                    // Unlike doRegister, an empty result or one of another type also shows the
                    // Facebook error dialog here.
                    if (dtos != null && dtos.size() > 0) {
                        if (dtos.get(0) instanceof UsuarioDto) {
                            UsuarioDto user = (UsuarioDto) dtos.get(0);

                            getView().onRegisterSuccess(user);
                        } else {
                            getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
                        }
                    } else {
                        getView().showDialogMessage(AppUtils.getString("register_facebook_error"));
                    }
                }

                @Override
                public void remoteDtoServerError(String endPoint, int code, String errorMessage) {
                    getView().hideProgress();
                    getView().showDialogMessage(errorMessage);
                }
            });
    }
}

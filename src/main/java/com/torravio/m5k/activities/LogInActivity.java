/*
 * Logs the user in by email and password or through Facebook, with a toggle to show the password
 * and a dialog to request password recovery. Input is checked locally before the presenter is
 * called. Success is reported back through onLoginSuccess, which stores the user in the
 * application and moves to the home screen. Facebook results reach the presenter through the
 * shared CallbackManager forwarded in onActivityResult. A flag recording a successful Facebook
 * return is passed to requestClientToken on the following resume.
 */
package com.torravio.m5k.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.enums.Font;
import com.torravio.m5k.presenter.LogInPresenter;
import com.torravio.m5k.presenter.view.LogInView;
import com.torravio.m5k.utils.AppUtils;

public class LogInActivity extends ParentActivity implements LogInView {

    private boolean isPasswordVisible = false;
    /**
     * Set in onActivityResult, which Android calls before onResume, so requestClientToken sees it
     * on that same resume. It is reset on each create.
     */
    private boolean comeFromFbLogin = false;
    private EditText dialogEdit;

    /**
     * Only matched against requestCode in onActivityResult to spot a successful Facebook return.
     */
    private int REQUEST_FROM_FB_LOGIN = 0xfACE;

    private LogInPresenter presenter;
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        this.comeFromFbLogin = false;

        setupPresenter();

        aq.id(R.id.image_eye).clicked(this, "btnDisclosePasswordPressed");
        aq.id(R.id.btn_login).clicked(this, "btnLoginClicked");
        aq.id(R.id.btn_login_fb).clicked(this, "btnFacebookClicked");
        aq.id(R.id.register).clicked(this, "textRegisterClicked");
        aq.id(R.id.password_forgotten).clicked(this, "textPasswordForgottenClicked");
    }

    /**
     * Not calling super makes the back key do nothing here.
     */
    @Override
    public void onBackPressed() {

        //Desactivada la pulsación de la flecha física
    }

    @Override
    protected void onResume() {

        super.onResume();

        requestClientToken(this.comeFromFbLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_FROM_FB_LOGIN && resultCode == RESULT_OK) {

            this.comeFromFbLogin = true;
        }

        // The Facebook SDK needs every result forwarded so the callbacks registered through the
        // presenter run.
        this.callbackManager.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Callbacks Vista
    @Override
    public void onLoginSuccess(UsuarioDto usuario) {

        MainApplication.getInstance().login(usuario);

        openIntent(HomeActivity.class);

        finish();
    }

    @Override
    public void showSuccessRequestingPasswordRecovery(String mail) {

        showDialogMessage(getString(R.string.mcdonalds), getString(R.string.contraseña_olvidada_mensaje_enviado), null);
    }

    @Override
    public void showToastMessage(String mensaje) {

        showToast(mensaje);
    }

    @Override
    public void onNoConnectionError() {

        openIntent(NoConnectionActivity.class, R.anim.slide_up_in, R.anim.hold_activity, 0, null);
    }

    public void btnDisclosePasswordPressed() {

        EditText editTextPassword = aq.id(R.id.edit_password).getEditText();

        // The icon shows the state the next tap will switch to: when the password is visible,
        // tapping masks it again.
        if (isPasswordVisible) {

            aq.id(R.id.image_eye).image(R.drawable.icon_disclose_password_on);
            editTextPassword.setTransformationMethod(new PasswordTransformationMethod());

        } else {

            aq.id(R.id.image_eye).image(R.drawable.icon_disclose_password);
            editTextPassword.setTransformationMethod(null);
        }

        // Moves the cursor back to the end of the text after the transformation changes.
        editTextPassword.setSelection(editTextPassword.getText().toString().length());

        // Flipped last, so the branch above acts on the state from before this tap.
        isPasswordVisible = !isPasswordVisible;
    }

    public void btnLoginClicked() {

        String mail = aq.id(R.id.edit_email).getText().toString();
        String password = aq.id(R.id.edit_password).getText().toString();

        if (validateFields(mail, password)) {

            presenter.doLogin(mail, password);
        }
    }

    public void btnFacebookClicked() {

        presenter.doLoginFacebook();
    }

    public void textRegisterClicked() {

        openIntent(RegisterActivity.class);
    }

    public void textPasswordForgottenClicked() {

        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // Reads the field when OK is pressed, not when the dialog is built, so it gets
                // what the user typed.
                presenter.doRecoverPassword(dialogEdit.getText().toString());
            }
        };

        // showDialogInput returns a pair whose second element is the dialog's text field. It is
        // kept in a field so the click listener above can reach it later.
        dialogEdit = AppUtils.showDialogInput(getString(R.string.contraseña_olvidada), getString(R.string.contraseña_olvidada_mensaje), getString(R.string.aceptar), getString(R.string.cancelar), positiveClickListener, null, true).second;
        dialogEdit.setTypeface(Font.REGULAR.getTypeface());
        dialogEdit.setHint(getString(R.string.hint_correo));
    }

    // Metodos internos
    private void setupPresenter() {

        // The same CallbackManager goes to the presenter and receives onActivityResult, which
        // links Facebook results to the presenter's callbacks.
        callbackManager = CallbackManager.Factory.create();

        presenter = new LogInPresenter(this, callbackManager);
        presenter.attachView(this);
    }

    /**
     * Checks the email first and stops at the first failure, so only one dialog shows. Dismissing
     * it moves focus to the field at fault. Any non-empty password passes.
     */
    private boolean validateFields(String email, String pass) {

        if (!AppUtils.isValidEmail(email)) {

            showDialogMessage(getString(R.string.escribe_correo_valido), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    aq.id(R.id.edit_email).getEditText().requestFocus();
                }
            });

            return false;
        }

        if (TextUtils.isEmpty(pass)) {

            showDialogMessage(getString(R.string.escribe_contraseña_valida), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    aq.id(R.id.edit_password).getEditText().requestFocus();
                }
            });

            return false;
        }

        return true;
    }
}

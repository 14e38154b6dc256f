/*
 * Sign-up screen that collects a user's details, validates them and passes them to
 * RegisterPresenter, with a Facebook registration path as an alternative. The presenter receives
 * the Facebook CallbackManager created here, so activity results must be forwarded to that
 * manager. The email path reads five text fields, checks them in a fixed order, and reports only
 * the first failure in a dialog that refocuses the offending field. Valid values go to the
 * presenter together with the country picked in the spinner, whose entries also come from the
 * presenter. onRegisterSuccess logs the user in once its dialog is dismissed and then opens the
 * home screen.
 */
package com.torravio.m5k.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.facebook.CallbackManager;
import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;
import com.torravio.m5k.presenter.RegisterPresenter;
import com.torravio.m5k.presenter.view.RegisterView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;

public class RegisterActivity extends ParentActivity implements RegisterView {

    private RegisterPresenter presenter;
    private CallbackManager callbackManager;
    /**
     * This is the same array that backs the spinner adapter, so a spinner position indexes it
     * directly when the form is submitted.
     */
    private String[] registerCountries;
    private AppCompatSpinner mSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        getNavBar().setBackgroundColor(ContextCompat.getColor(this, R.color.grey_very_soft));

        setupNavigationBar(getString(R.string.titulo_registro));
        // Must run before setupSpinnerCountry, which asks the presenter for the country list, and
        // before any activity result arrives, since callbackManager is created here.
        setupPresenter();

        // AQuery binds these clicks by method name through reflection, so btnFacebookClicked and
        // btnRegisterClicked must stay public and keep these exact names.
        aq.id(R.id.btn_register_fb).clicked(this, "btnFacebookClicked");
        aq.id(R.id.btn_register).clicked(this, "btnRegisterClicked");

        setupConditionsText();
        setupSpinnerCountry();
    }

    @Override
    protected void setupStatusBar(Window window) {
        // The light status bar flag, which gives dark icons on the light grey bar, exists only
        // from API 23 (Marshmallow). Older devices get the bar colour alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Uses the same grey as the navigation bar set in onCreate, so the top of the screen reads
        // as one surface.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.grey_very_soft));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the CallbackManager lets the Facebook result reach the callback the
        // presenter registered on it. Without this call the Facebook registration would never
        // complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setupPresenter() {
        callbackManager = CallbackManager.Factory.create();
        presenter = new RegisterPresenter(this, callbackManager);
        presenter.attachView(this);
    }

    @Override
    public void onRegisterSuccess(final UsuarioDto user) {
        showDialogMessage(AppUtils.getString("registro_correcto"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The login and navigation run only when the user taps the dialog button. finish()
                // then removes the registration screen from the back stack.
                MainApplication.getInstance().login(user);
                openIntent(HomeActivity.class);
                finish();
            }
        });
    }

    private void setupConditionsText() {
        String message = getString(R.string.conditions_message);
        SpannableString spannable = new SpannableString(message);

        ClickableSpan termsClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_SCREEN_TITLE, getString(R.string.terminos_condiciones));
                bundle.putString(Constants.EXTRA_URL, getString(R.string.url_terms));
                openIntent(WebviewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Painting the link in the TextView's own current colour makes it match the
                // surrounding text. Calling super first keeps the default underline as the only
                // visual cue.
                ds.setColor(aq.id(R.id.text_conditions).getTextView().getCurrentTextColor());
            }
        };

        ClickableSpan privacyClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.EXTRA_SCREEN_TITLE, getString(R.string.politica_privacidad));
                bundle.putString(Constants.EXTRA_URL, getString(R.string.url_privacy));
                openIntent(WebviewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(aq.id(R.id.text_conditions).getTextView().getCurrentTextColor());
            }
        };

        // The spans use fixed character offsets into conditions_message, with the end index
        // excluded: characters 36 to 64 for terms and 71 to 92 for privacy. Any edit or
        // translation of that string with different lengths shifts the clickable ranges. setSpan
        // throws if the message is shorter than 93 characters.
        spannable.setSpan(termsClickable, 36, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(privacyClickable, 71, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        aq.id(R.id.text_conditions).text(spannable);
        // Without LinkMovementMethod the TextView does not dispatch taps to ClickableSpans, so
        // neither link would open.
        aq.id(R.id.text_conditions).getTextView().setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupSpinnerCountry() {
        mSpinner = findViewById(R.id.spinnerCountry);

        // Datos para rellenar el spinner
        registerCountries = presenter.getRegisterCountries();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                R.layout._row_spinner,
                registerCountries
        );
        // The closed spinner uses the app's _row_spinner layout, while the open list uses the
        // platform dropdown row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which returns false after showing
     * one dialog. For example, an empty surname together with a malformed email produces only the
     * surname message. Values are not trimmed, so a name made only of spaces passes.
     */
    private boolean validateFields(String name, String surname, String email, String password, String password2, boolean acceptConditions) {
        if (TextUtils.isEmpty(name)) {
            showDialogMessage(getString(R.string.escribe_nombre_valido), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_name).getEditText().requestFocus();
                }
            });
            return false;
        } else if (TextUtils.isEmpty(surname)) {
            showDialogMessage(getString(R.string.escribe_apellidos_validos), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_surname).getEditText().requestFocus();
                }
            });
            return false;
        } else if (TextUtils.isEmpty(email) || !AppUtils.isValidEmail(email)) {
            showDialogMessage(getString(R.string.escribe_correo_valido), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_email).getEditText().requestFocus();
                }
            });
            return false;
        } else if (TextUtils.isEmpty(password)) {
            showDialogMessage(getString(R.string.escribe_contraseña_valida), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_password).getEditText().requestFocus();
                }
            });
            return false;
        } else if (TextUtils.isEmpty(password2)) {
            showDialogMessage(getString(R.string.escribe_contraseña_valida), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_password2).getEditText().requestFocus();
                }
            });
            return false;
        } else if (!password.equals(password2)) {
            showDialogMessage(getString(R.string.escribe_contraseña_igual_anterior), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.edit_password2).getEditText().requestFocus();
                }
            });
            return  false;
        } else if (!acceptConditions) {
            showDialogMessage(getString(R.string.acepta_terminos_y_condiciones), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.checkbox_conditions).getCheckBox().requestFocus();
                }
            });
            return  false;
        } else {
            return true;
        }
    }

    public void btnFacebookClicked() {
        // The Facebook path checks only the conditions checkbox. Name, email and password come
        // from the Facebook account through the presenter instead of this form.
        if(!validateFacebookFields()) return;
        presenter.doRegisterFacebook();
    }

    public void btnRegisterClicked() {
        String name = aq.id(R.id.edit_name).getText().toString();
        String surname = aq.id(R.id.edit_surname).getText().toString();
        String email = aq.id(R.id.edit_email).getText().toString();
        String password = aq.id(R.id.edit_password).getText().toString();
        String password2 = aq.id(R.id.edit_password2).getText().toString();

        if (!validateFields(name, surname, email, password, password2, aq.id(R.id.checkbox_conditions).isChecked())) return;

        // The spinner position is used as an index into registerCountries. This relies on an item
        // being selected, which an adapter with at least one entry provides at position 0 by
        // default. Both password fields are passed on even though they have already been checked
        // as equal.
        presenter.doRegister(name, surname, email, registerCountries[mSpinner.getSelectedItemPosition()], password, password2);
    }

    /**
     * This repeats the conditions check from the end of validateFields, with the same message and
     * the same focus target, for the path that skips the other fields.
     */
    private boolean validateFacebookFields() {
        if (!aq.id(R.id.checkbox_conditions).isChecked()) {
            showDialogMessage(getString(R.string.acepta_terminos_y_condiciones), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    aq.id(R.id.checkbox_conditions).getCheckBox().requestFocus();
                }
            });
            return  false;
        } else {
            return true;
        }
    }

}

/*
 * Drives the registration screen in Robolectric against the backend that Backend starts fresh for
 * each test. Each test reaches the screen through the log-in screen's register link and fills the
 * form through the view ids a user would touch. It then presses a button and reads the result from
 * the latest dialog, the next started activity or the logged-in user that MainApplication holds.
 * The tests cover a successful sign-up, the order of the form's validation rules, a server refusal
 * for a taken email, and the links inside the conditions text.
 */
package com.torravio.m5k.accounts;

import static com.torravio.m5k.accounts.Backend.dialogMessage;
import static com.torravio.m5k.accounts.Backend.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.torravio.m5k.Await;
import com.torravio.m5k.R;
import com.torravio.m5k.activities.HomeActivity;
import com.torravio.m5k.activities.RegisterActivity;
import com.torravio.m5k.activities.WebviewActivity;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.UsuarioDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test means a customer registered in one test never makes another
        // test's email taken.
        server = Backend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The register screen as the log-in screen's link opens it. */
    static RegisterActivity registerScreen() {
        Backend.logInScreen().findViewById(R.id.register).performClick();
        // The link click only records the intent, so the screen is built from it and gets the same
        // extras the app would pass.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private static void fill(RegisterActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Fills every field with valid values so that only the email varies; spinner position 1 is
     * what the first test reads back as country "BR".
     */
    private static void fillForm(RegisterActivity activity, String email) {
        fill(activity, R.id.edit_name, "Bea");
        fill(activity, R.id.edit_surname, "Lima");
        fill(activity, R.id.edit_email, email);
        fill(activity, R.id.edit_password, "secret1");
        fill(activity, R.id.edit_password2, "secret1");
        ((Spinner) activity.findViewById(R.id.spinnerCountry)).setSelection(1);
        ((CheckBox) activity.findViewById(R.id.checkbox_conditions)).setChecked(true);
    }

    @Test
    public void theFormRegistersLogsInAndOpensHome() {
        RegisterActivity activity = registerScreen();
        fillForm(activity, "bea@example.com");
        activity.findViewById(R.id.btn_register).performClick();
        // Registration is answered asynchronously, so the test waits for a dialog before reading
        // it.
        Await.until(() -> dialogMessage() != null);

        assertEquals(string(R.string.registro_correcto), dialogMessage());
        // Dismissing the success dialog is what moves the app on to the home screen.
        Backend.clickDialogButton();
        assertEquals(HomeActivity.class.getName(), Backend.nextStarted());
        UsuarioDto user = MainApplication.getInstance().getUsuarioAutenticado();
        assertEquals("Bea", user.getFullName());
        assertEquals("BR", user.toMap().get("country"));
    }

    @Test
    public void eachValidationRuleGetsItsDialog() {
        RegisterActivity activity = registerScreen();
        // Each step changes one field, presses register and expects the dialog for the first rule
        // still broken. The empty name fails first, then the missing surname, then the missing
        // email. The password stays invalid until both it and its repeat are set. A mismatched
        // repeat then gets its own rule, and once the two match only the unticked conditions box
        // is left.
        Object[][] steps = {
                {R.id.edit_name, "", R.string.escribe_nombre_valido},
                {R.id.edit_name, "Bea", R.string.escribe_apellidos_validos},
                {R.id.edit_surname, "Lima", R.string.escribe_correo_valido},
                {R.id.edit_email, "bea@example.com", R.string.escribe_contraseña_valida},
                {R.id.edit_password, "secret1", R.string.escribe_contraseña_valida},
                {R.id.edit_password2, "other", R.string.escribe_contraseña_igual_anterior},
                {R.id.edit_password2, "secret1", R.string.acepta_terminos_y_condiciones},
        };
        for (Object[] step : steps) {
            fill(activity, (Integer) step[0], (String) step[1]);
            activity.findViewById(R.id.btn_register).performClick();
            assertEquals(string((Integer) step[2]), dialogMessage());
            // The dialog is closed so that the next step's dialog is the latest one.
            Backend.clickDialogButton();
        }
        // The social sign-up button also checks the conditions box, and it starts nothing while
        // the box is unticked.
        activity.findViewById(R.id.btn_register_fb).performClick();
        assertEquals(string(R.string.acepta_terminos_y_condiciones), dialogMessage());
        assertNull(Backend.nextStarted());
    }

    @Test
    public void aTakenEmailShowsTheServerErrors() throws Exception {
        // Registers the same email first, so the server refuses the form's request.
        Backend.registerCustomer(server, "bea@example.com", "secret2");
        RegisterActivity activity = registerScreen();
        fillForm(activity, "bea@example.com");
        activity.findViewById(R.id.btn_register).performClick();
        Await.until(() -> dialogMessage() != null);

        // The server's message is shown as sent, including its final newline.
        assertEquals("Ya existe un cliente con ese correo\n", dialogMessage());
        assertNull(MainApplication.getInstance().getUsuarioAutenticado());
    }

    @Test
    public void theConditionsLinksOpenTheirPages() {
        RegisterActivity activity = registerScreen();
        TextView conditions = activity.findViewById(R.id.text_conditions);
        Spanned text = (Spanned) conditions.getText();
        // Each row holds a character offset inside one link span, the expected screen title and
        // the expected URL; the span at that offset is clicked directly.
        int[][] links = {{36, R.string.terminos_condiciones, R.string.url_terms},
                {71, R.string.politica_privacidad, R.string.url_privacy}};
        for (int[] link : links) {
            text.getSpans(link[0], link[0] + 1, ClickableSpan.class)[0].onClick(conditions);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Both links open the in-app web view and pass it the title and URL as extras.
            assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(string(link[1]), intent.getStringExtra("extraScreenTitle"));
            assertEquals(string(link[2]), intent.getStringExtra("extraUrl"));
        }
    }
}

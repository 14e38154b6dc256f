package com.torravio.zs.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.torravio.zs.activities.ZSParentActivity;
import com.torravio.zs.application.ZSApplication;
import com.google.gson.Gson;
import com.mcdo.m5k.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Static helpers. Most of them start activities or show dialogs on the current ZS activity, so
 * they throw when none is registered.
 */
public class ZSAppUtils {
    /**
     * The getters below return these shared instances, so a change to one of them (for example its
     * time zone) affects every caller.
     */
    private static SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
    private static SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat serverDateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private static SimpleDateFormat spanishDateFormatter = new SimpleDateFormat("dd-MM-yyyy");
    private static Gson gson = new Gson();

    /**
     * Returns 0 when the platform has no status_bar_height dimension.
     */
    public static int getStatusBarHeight() {
        int result = 0;
        int resourceId = ZSApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = ZSApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public static SimpleDateFormat getDateFormatter() {
        return dateFormatter;
    }

    public static SimpleDateFormat getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public static SimpleDateFormat getServerDateTimeFormatter() {
        return serverDateTimeFormatter;
    }

    public static SimpleDateFormat getSpanishDateFormatter() {
        return spanishDateFormatter;
    }

    /**
     * A String argument binds to the regex-based String overload further down, so this one runs
     * only for other CharSequence types.
     */
    public static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * False when there is no active network; true also while a connection is still being set up.
     */
    public static boolean testConnection(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        return info.isConnectedOrConnecting();
    }

    /**
     * On any failure the input text is returned as it was. The text is hashed as its ISO-8859-1
     * bytes, where each unmappable character (a surrogate pair counts as one) becomes '?'.
     */
    public static String SHA1(String text) {
        String encondedSHA = text;

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] sha1hash;
            md.update(text.getBytes("iso-8859-1"));
            sha1hash = md.digest();
            encondedSHA = convertToHex(sha1hash);
        } catch (Exception e) {
            Log.d(ZSApplication.getZSInstance().getTagDebug(), "Error generando SHA1 de " + text, e);
        }

        return encondedSHA;
    }

    public static void openSettings() {
        Intent localIntent = new Intent();
        // The settings page for this app's package.
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.addCategory("android.intent.category.DEFAULT");
        localIntent.setData(Uri.parse("package:" + ZSApplication.getContext().getPackageName()));
        // Needed because the start is made from the application context and not from an activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings screen is left out of the back stack and out of recents.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ZSApplication.getContext().startActivity(localIntent);
    }

    public static void shareText(String subject, String text) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        // Starts the send intent without a chooser.
        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(sharingIntent);
    }

    public static void sendEmailTo(String email) {
        Intent shareIntent = new Intent(Intent.ACTION_SENDTO);
        shareIntent.setType("text/plain");
        shareIntent.setData(Uri.parse("mailto:"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "");
        // EXTRA_EMAIL takes an array of addresses, even when there is only one.
        shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(Intent.createChooser(shareIntent, "Enviar email"));
    }

    public static void openCall(String phone) {
        // ACTION_DIAL fills in the dialer but does not place the call.
        Intent intent = new Intent(android.content.Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(intent);
    }

    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(intent);
    }

    /**
     * Abre el comando para mostrar indicaciones a la dirección proporcionada
     *
     * @param lat Latitud
     * @param lng Longitud
     */
    public static void showDirections(Double lat, Double lng) {
        // For example, lat 40.4 and lng -3.7 give "...daddr=40.4,-3.7". A null value is written as
        // "null".
        String mapUrl = "http://maps.google.com/maps?f=d&daddr=" + (lat + "," + lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl));
        // This limits the intent to the Google Maps app. Without it installed, startActivity
        // throws ActivityNotFoundException.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(intent);
    }

    public static boolean isValidEmailAddress(String email) {
        if (email == null) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Genera el MD5 de un string dado
     *
     * @param cadena Cadena a generar el MD5
     * @return MD5
     */
    public static String MD5(String cadena) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // Uses the platform default charset to get the bytes.
            digest.update(cadena.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuffer hexString = new StringBuffer();

            for (byte aMessageDigest : messageDigest) {
                // The mask turns negative bytes into 0-255, so -1 gives "ff" rather than a
                // sign-extended value.
                String h = Integer.toHexString(0xFF & aMessageDigest);

                // Left-pads single digits, so 0x0A becomes "0a" and the result always has 32 hex
                // chars.
                while (h.length() < 2) {
                    h = "0" + h;
                }

                hexString.append(h);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error al generar el MD5", e);
        }

        // Returned only when MD5 is not available.
        return "";
    }

    /**
     * Abre un evento del calendario dado.
     *
     * @param name        Nombre del evento
     * @param description Descripción del evento
     * @param date        Fecha del evento
     */
    public static void addCalendarEvent(String name, String description, Date date) {
        Intent intent = new Intent(Intent.ACTION_EDIT);

        // El calendario espera la fecha de inicio en milisegundos
        if (date != null) {
            intent.putExtra("beginTime", date.getTime());
        }
        intent.putExtra("title", name);
        intent.putExtra("description", description);
        intent.setType("vnd.android.cursor.item/event");

        ZSApplication.getZSInstance().getCurrentZSActivity().startActivity(intent);
    }

    public static String serializeObject(Object object) {
        return gson.toJson(object);
    }

    /**
     * Returns null for null or empty input, and also when parsing fails (the failure is only
     * logged). The caller has to cast the result.
     */
    public static Object deserializeObject(String serializeObject, Class classObject) {
        Object object = null;

        if (serializeObject != null && serializeObject.length() > 0) {
            try {
                object = gson.fromJson(serializeObject, classObject);
            } catch (Exception e) {
                Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error parsing cached user: " + serializeObject);
            }
        }

        return object;
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first. For example 0x3F gives "3f".
     */
    private static String convertToHex(byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte datum : data) {
            // The byte is sign-extended before the shift, so the mask is needed. For -1 it keeps
            // only 15, which gives 'f'.
            int halfbyte = (datum >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9)) {
                    buf.append((char) ('0' + halfbyte));
                } else {
                    buf.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = datum & 0x0F;
            } while (two_halfs++ < 1);
        }

        return buf.toString();
    }

    /**
     * Pone en mayúscula la primera letra de cada palabra. Toma como separador de palabras el
     * guión bajo (_). La primera letra de la primera palabra no será pasada a mayúscula, a menos que
     * "firstCapital" sea true.
     */
    public static String ucWords(String string, boolean firstCapital) {
        // Empty input is returned as it is. Null input throws.
        if (string.length() <= 0) {
            return string;
        }

        StringBuilder sb = new StringBuilder();
        // Words are lowercased before the first letters are raised. For example "HELLO_big_world"
        // gives "helloBigWorld", or "HelloBigWorld" with firstCapital.
        String[] words = string.toLowerCase().split("_");

        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // An empty word, from a leading or doubled underscore, is appended as it is.
            if ((firstCapital || i != 0) && !word.isEmpty()) {
                sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            } else {
                sb.append(word);
            }
        }

        return sb.toString();
    }

    //----------------------------------------------------------------------------------------------
    //  Diálogos
    //----------------------------------------------------------------------------------------------

    /**
     * Muestra diálogo con un aviso (1 botón)
     *
     * @param titleId         id del string que contiene el título.
     * @param messageId       id del string que contiene el texto.
     * @param clickListener   Listener para detectar el click.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogMessage(int titleId, int messageId, DialogInterface.OnClickListener clickListener) {
        // Strings are resolved against the current activity, so a null activity throws here.
        Context context = ZSApplication.getZSInstance().getCurrentZSActivity();

        String strTitle = context.getString(titleId);
        String strMessage = context.getString(messageId);

        return showDialogMessage(strTitle, strMessage, clickListener);
    }

    /**
     * Muestra diálogo con un aviso (1 botón)
     *
     * @param title         String con el título del mensaje.
     * @param message       String con el texto del mensaje.
     * @param clickListener Listener para detectar el click.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogMessage(String title, String message, DialogInterface.OnClickListener clickListener) {
        ZSParentActivity activity = ZSApplication.getZSInstance().getCurrentZSActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // The button label is fixed here and not taken from resources.
        builder.setPositiveButton("Aceptar", clickListener);

        return builder.show();
    }

    /**
     * Muestra diálogo con un aviso (1 botón y evento al hacer dismiss)
     *
     * @param titleId         id del string que contiene el título.
     * @param messageId       id del string que contiene el texto.
     * @param clickListener   Listener para detectar el click.
     * @param dismissListener Listener para detectar el dismiss.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogMessageWithDismiss(int titleId, int messageId, DialogInterface.OnClickListener clickListener,
                                                      DialogInterface.OnDismissListener dismissListener) {
        Context context = ZSApplication.getZSInstance().getCurrentZSActivity();

        String strTitle = context.getString(titleId);
        String strMessage = context.getString(messageId);

        return showDialogMessageWithDismiss(strTitle, strMessage, clickListener, dismissListener);
    }

    /**
     * Muestra diálogo con un aviso (1 botón y evento al hacer dismiss)
     *
     * @param title           String con el título del mensaje.
     * @param message         String con el texto del mensaje.
     * @param clickListener   Listener para detectar el click.
     * @param dismissListener Listener para detectar el dismiss.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogMessageWithDismiss(String title, String message, DialogInterface.OnClickListener clickListener,
                                                      DialogInterface.OnDismissListener dismissListener) {
        ZSParentActivity activity = ZSApplication.getZSInstance().getCurrentZSActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Aceptar", clickListener);
        builder.setOnDismissListener(dismissListener);

        return builder.show();
    }

    public static Pair<AlertDialog, EditText> showDialogInput(String title, String message, String postiveLabel, String negativeLabel,
                                                              DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener,
                                                              boolean emailRequired) {
        ZSParentActivity activity = ZSApplication.getZSInstance().getCurrentZSActivity();

        // The field is returned to the caller, who reads the typed text in the listeners.
        final EditText emailInput = new EditText(activity);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen20);
        params.topMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
        params.rightMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen15);
        params.bottomMargin = activity.getResources().getDimensionPixelOffset(R.dimen.dimen5);
        emailInput.setLayoutParams(params);
        container.addView(emailInput);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(postiveLabel, positiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);

        builder.setView(container);
        AlertDialog dialog = builder.create();
        // show() has to come before getButton, because the dialog buttons do not exist until the
        // dialog is shown.
        dialog.show();

        // Si el email es obligatorio, el botón positivo solo se activa cuando el campo
        // no está vacío (ignorando espacios)
        if (emailRequired) {
            final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // Disabled at the start because the field is empty when the dialog opens.
            positiveButton.setEnabled(false);
            emailInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This checks only that the field is not empty, not that it holds a valid
                    // email format.
                    if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                        positiveButton.setEnabled(false);
                    } else {
                        positiveButton.setEnabled(true);
                    }
                }
            });
        }

        return new Pair<AlertDialog, EditText>(dialog, emailInput);
    }

    /**
     * Muestra diálogo con 2 botones.
     * @param titleId         id del string que contiene el título.
     * @param messageId       id del string que contiene el texto.
     * @param positiveId      id del string que contiene la primera opción.
     * @param negativeId      id del string que contiene la segunda opción.
     * @param positiveListener   Listener para detectar el click.
     * @param negativeListener   Listener para detectar el click.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogConfirm(int titleId, int messageId, int positiveId, int negativeId,
                                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        Context context = ZSApplication.getZSInstance().getCurrentZSActivity();

        String strTitle = context.getString(titleId);
        String strMessage = context.getString(messageId);
        String strPositive = context.getString(positiveId);
        String strNegative = context.getString(negativeId);

        return showDialogConfirm(strTitle, strMessage, strPositive, strNegative, positiveListener, negativeListener);
    }

    /**
     * Muestra diálogo con 2 botones.
     * @param title              String con el título del mensaje.
     * @param message            String con el texto del mensaje.
     * @param positive           Texto del primer botón.
     * @param negative           Texto del segundo botón.
     * @param positiveListener   Listener para detectar el click.
     * @param negativeListener   Listener para detectar el click.
     * @return Instancia del diálogo.
     */
    public static Dialog showDialogConfirm(String title, String message, String positive, String negative,
                                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        ZSParentActivity activity = ZSApplication.getZSInstance().getCurrentZSActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, positiveListener);
        builder.setNegativeButton(negative, negativeListener);
        return builder.show();
    }


    /**
     * Comprobar que el email sea válido
     *
     * @param email Email para validar
     * @return True o false segun sea un email válido
     */
    public static boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        }

        String regexp = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";

        return email.matches(regexp);
    }
}

/*
 * Gives every screen a shared base. On create and again on resume, the activity registers itself
 * with the application as the current activity. It also bundles navigation helpers, a lazily built
 * loading dialog, dialog shortcuts, and a permission check that runs a named method by reflection.
 * Subclasses supply the fragment container id through getFragmentContentWrapper. The navigation
 * overloads all end in openIntent(Intent), and the dialog helpers hand off to static utility
 * methods.
 */
package com.torravio.zs.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.mcdo.m5k.R;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.zs.application.ZSApplication;
import com.torravio.zs.partials.ZSNavigationBar;
import com.torravio.zs.utils.ZSAppUtils;

/**
 * Base activity: registers itself as the application's current activity, and offers navigation,
 * dialogs, a loading indicator and runtime permissions.
 */
public abstract class ZSParentActivity extends AppCompatActivity {

    /**
     * Request code sent with every runtime permission request made here.
     */
    protected static final int PERMISSIONS_REQUEST_CODE = 1;

    protected AQuery aq;
    /**
     * handlePermissions overwrites both fields on each call, so they hold only the latest
     * request's method name and reason.
     */
    protected String currentPermissionMethodToInvoke;
    protected String currentPermissionReason;

    /**
     * Built on the first showLoading call and kept for reuse; it is null until then.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aq = new AQuery(this);
        ZSApplication.getZSInstance().setCurrentZSActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again here makes this screen current once more after another
        // ZSParentActivity has registered itself on top of it.
        ZSApplication.getZSInstance().setCurrentZSActivity(this);
    }

    /**
     * Id of the view that holds this screen's fragments.
     */
    protected abstract int getFragmentContentWrapper();

    // region Navigation

    public void openIntent(Class<?> activityClass) {
        openIntent(activityClass, null);
    }

    public void openIntent(Class<?> activityClass, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        if (extras != null) {
            intent.putExtras(extras);
        }
        openIntent(intent);
    }

    public void openIntent(Class<?> activityClass, int enterAnim, int exitAnim, int flags, Bundle extras) {
        Intent intent = new Intent(this, activityClass);
        intent.addFlags(flags);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The transition override must follow startActivity to apply to the launch it just made.
        openIntent(intent);
        overridePendingTransition(enterAnim, exitAnim);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Looked up again on each call; hideBtnNavBarLeft assumes the current layout contains
     * wrapperNavBar.
     */
    public ZSNavigationBar getNavBar() {
        return findViewById(R.id.wrapperNavBar);
    }

    public void hideBtnNavBarLeft() {
        getNavBar().hideBtnLeft();
    }

    /**
     * The server no longer accepts the session: the user is logged out.
     */
    public void userUnauthorized() {
        ZSApplication.getZSInstance().logout();
    }

    // endregion

    // region Dialogs and loading

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so back presses and outside touches leave it up until hideLoading
            // dismisses it.
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // A finishing activity is skipped, since showing a dialog on it can fail with a bad window
        // token.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing when showLoading never ran or the dialog is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showDialogMessage(int messageId) {
        // Uses a fixed app title string resource and no click listener.
        showDialogMessage(getString(R.string.mcdonalds), getString(messageId), null);
    }

    public void showDialogMessage(String title, String message, DialogInterface.OnClickListener clickListener) {
        AppUtils.showDialogMessage(title, message, clickListener);
    }

    public void showDialogMessageWithDismiss(int titleId, int messageId, DialogInterface.OnClickListener clickListener,
                                             DialogInterface.OnDismissListener dismissListener) {
        ZSAppUtils.showDialogMessageWithDismiss(titleId, messageId, clickListener, dismissListener);
    }

    public void showDialogConfirm(String title, String message, String positive, String negative,
                                  DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AppUtils.showDialogConfirm(title, message, positive, negative, positiveListener, negativeListener);
    }

    // endregion

    // region Permissions

    /**
     * Runs the public no-argument method named methodToInvoke once every permission is granted,
     * asking for the missing ones first; the answer arrives in onRequestPermissionsResult.
     */
    public void handlePermissions(String[] permissions, String reason, String methodToInvoke) {
        currentPermissionReason = reason;
        currentPermissionMethodToInvoke = methodToInvoke;

        // Every permission is checked without stopping early, and one missing permission is enough
        // to take the request branch.
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }

        if (allGranted) {
            try {
                // getMethod finds only public methods with no parameters, inherited ones included,
                // and the call runs synchronously on the caller's thread.
                getClass().getMethod(methodToInvoke).invoke(this);
            } catch (Exception e) {
                // Any failure, whether a missing method or an exception thrown inside it, is only
                // logged and never reaches the caller.
                Log.e(ZSApplication.getZSInstance().getTagDebug(), "Error invoking method: " + methodToInvoke, e);
            }
        } else {
            // The whole array is requested again, granted ones included; for example, with camera
            // granted and location denied, both are asked for. An empty array never gets here,
            // because allGranted stays true.
            ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST_CODE);
        }
    }

    // endregion
}

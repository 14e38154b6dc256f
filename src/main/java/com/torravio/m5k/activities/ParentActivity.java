/*
 * Base activity that every screen here extends, adding shared behaviour on top of
 * ZSParentActivity. It sets the status bar flags in onCreate and picks the tab bar item on each
 * resume. Between onResume and onPause it listens for three app-wide notifications, so only the
 * screen in the foreground reacts to logout or lost connectivity. It also sets up the navigation
 * bar, handles the permission result flow, requests a client token and maps the BaseView progress
 * and dialog calls onto the base class. Subclasses customise it by overriding getTabBarItem and
 * setupStatusBar.
 */
package com.torravio.m5k.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.torravio.m5k.R;
import com.torravio.m5k.application.MainApplication;
import com.torravio.m5k.dto.TokenDto;
import com.torravio.m5k.partials.TabBar;
import com.torravio.m5k.presenter.view.BaseView;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.torravio.zs.activities.ZSParentActivity;
import com.torravio.zs.dto.ZSRemoteDto;
import com.torravio.zs.partials.ZSNavigationBar;
import com.torravio.zs.utils.ZSConstants;
import com.torravio.zs.utils.notifications.ZSNotification;
import com.torravio.zs.utils.notifications.ZSNotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Base Activity
 */
public class ParentActivity extends ZSParentActivity implements Observer, BaseView {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This runs before a subclass calls setContentView, and subclasses can override setupStatusBar
    // to use other flags.
    setupStatusBar(getWindow());
  }

  @Override
  protected void onResume() {
    super.onResume();

    // This is repeated on every resume so the tab bar shows the subclass's getTabBarItem again
    // after returning from another screen.
    setupTabBar();

    TabBar tabBar = getTabBar();
    if (tabBar != null) tabBar.closeFloatingMenu();

    // Each observer added here must be removed in onPause, or a paused activity would keep
    // reacting to logout and connectivity notifications.
    ZSNotificationCenter.getInstance().addObserver(Constants.NOTIFICATION_PUSH_RECEIVED, this);
    ZSNotificationCenter.getInstance().addObserver(ZSConstants.NOTIFICATION_USER_LOGGED_OUT, this);
    ZSNotificationCenter.getInstance()
        .addObserver(ZSConstants.NOTIFICATION_NO_INTERNET_CONNECTION, this);
  }

  @Override
  protected void onPause() {
    super.onPause();

    ZSNotificationCenter.getInstance().removeObserver(Constants.NOTIFICATION_PUSH_RECEIVED, this);
    ZSNotificationCenter.getInstance().removeObserver(ZSConstants.NOTIFICATION_USER_LOGGED_OUT, this);
    ZSNotificationCenter.getInstance()
        .removeObserver(ZSConstants.NOTIFICATION_NO_INTERNET_CONNECTION, this);
  }

  /**
   * Observer callback for app notifications.
   */
  @Override
  public void update(Observable observable, Object data) {
    // The cast assumes the notification center always passes a ZSNotification as data. Push
    // notifications are ignored here, logout opens the login screen and loss of connectivity opens
    // the no-connection screen.
    ZSNotification notification = (ZSNotification) data;

    if (!Constants.NOTIFICATION_PUSH_RECEIVED.equals(notification.getNotification())) {
      if (notification.getNotification().equals(ZSConstants.NOTIFICATION_USER_LOGGED_OUT)) {
        openIntent(LogInActivity.class);
      } else if (ZSConstants.NOTIFICATION_NO_INTERNET_CONNECTION.equals(
          notification.getNotification())) {
        this.openNoInternetConnection();
      }
    }
  }

  /**
   * Implementacion de la interface BaseView
   */
  @Override public void showProgress() {
    super.showLoading();
  }

  @Override public void hideProgress() {
    super.hideLoading();
  }

  @Override public void userUnauthorized() {
    super.userUnauthorized();
    // The screen finishes before HomeActivity opens, so back navigation does not return to a
    // screen that needs authorization.
    finish();
    openIntent(HomeActivity.class);
  }

  protected void setupNavigationBar(String title) {

    // The default left button just finishes the activity, which acts as a back button.
    setupNavigationBar(title, new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }

  protected void setupNavigationBar(String title, View.OnClickListener leftClickListener) {

    ZSNavigationBar navBar = findViewById(R.id.wrapperNavBar);

    // Layouts without a wrapperNavBar view are skipped without error.
    if (navBar != null) {
      navBar.setTitle(title);
      navBar.setBtnLeftListener(leftClickListener);
    }
  }

  protected void setNavigationBarTransparent() {
    ZSNavigationBar navBar = findViewById(R.id.wrapperNavBar);

    if (navBar != null) navBar.setBackgroundColor(Color.TRANSPARENT);
  }

  protected void openNoInternetConnection() {
    // Loading is hidden first so a spinner is not left showing behind the no-connection screen.
    hideLoading();
    Log.d(Constants.TAG_DEBUG, "Opening no connection from ParentActivity");
    // The new screen slides up while this one stays in place underneath.
    openIntent(NoConnectionActivity.class, R.anim.slide_up_in, R.anim.hold_activity, 0, null);
  }

  protected void setupStatusBar(Window window) {
    window.getDecorView()
        .setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
  }

  @Override
  protected int getFragmentContentWrapper() {
    return -1;
  }

  protected void hideBackButton() {
    hideBtnNavBarLeft();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Each denied permission is collected. If Android will not show a rationale for any of them
    // (it was refused permanently), the user is sent to the settings dialog instead of a retry.
    // For example, grants [GRANTED, DENIED] with a rationale still allowed lead to a retry dialog
    // for the second permission only. An empty grantResults array counts as everything granted.
    List<String> permissionsNotGranted = new ArrayList<>();
    boolean goToSettings = false;
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        permissionsNotGranted.add(permissions[i]);
        if (goToSettings || !shouldShowRequestPermissionRationale(permissions[i])) {
          goToSettings = true;
        }
      }
    }

    if (!goToSettings) {
      if (permissionsNotGranted.size() == 0) {
        try {
          // The method is found by its name through reflection, so it must be a public method with
          // no arguments on this class. A wrong name only produces a log entry.
          getClass().getMethod(currentPermissionMethodToInvoke).invoke(this);
        } catch (Exception e) {
          Log.e(Constants.TAG_DEBUG, "Error invoking method: " + currentPermissionMethodToInvoke, e);
        }
      } else {
        AppUtils.showDialogConfirm(getString(R.string.permisos_titulo),
            currentPermissionReason,
            getString(R.string.reintentar),
            getString(R.string.cancelar),
            new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialogInterface, int i) {
                // The retry asks again only for the permissions that were denied, keeping the same
                // reason and follow-up method.
                handlePermissions(permissionsNotGranted.toArray((new String[0])),
                    currentPermissionReason,
                    currentPermissionMethodToInvoke);
              }
            }, null);
      }
    } else {
      AppUtils.showDialogConfirm(getString(R.string.permisos_titulo), getString(R.string.permisos_bloqueados),
          getString(R.string.ajustes), getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialogInterface, int i) {
              Intent intent = new Intent();
              intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              // This opens this app's own details page in system settings, where the user can turn
              // on blocked permissions by hand.
              Uri uri = Uri.fromParts("package", getPackageName(), null);
              intent.setData(uri);
              startActivity(intent);
            }
          }, null);
    }
  }

  @Override public void showDialogMessage(String message) {
    showDialogMessage(message, (DialogInterface.OnClickListener) null);
  }

  @Override public void showDialogMessage(String message, DialogInterface.OnClickListener onClickPositive) {
    // Single-message dialogs always use a fixed string resource as their title.
    showDialogMessage(getString(R.string.mcdonalds), message, onClickPositive);
  }

  protected void requestClientToken(final boolean comeFromFbLogin) {
    TokenDto tokenDto = new TokenDto();

    HashMap<String, Object> data = new HashMap<>();
    data.put("clientId", "YOUR_CLIENT_ID");
    data.put("clientSecret", "YOUR_CLIENT_SECRET");

    // During a Facebook login the caller manages the loading indicator, so it is neither shown nor
    // hidden here on success.
    if (!comeFromFbLogin) {
      showLoading();
    }
    tokenDto.post(Constants.ENDPOINT_IM_GET_LOGIN_TOKEN, data, TokenDto.class, new ZSRemoteDto.RemoteDtoResponseListener() {

      @Override
      public void remoteDtoServerFinish(List<Object> listResponse, int httpCode, String trace, String endPoint, JSONObject parsedJsonObject) {

        if (!comeFromFbLogin) {
          hideLoading();
        }

        // The token is stored in MainApplication only when the first response item is a TokenDto.
        // An empty or different response is ignored without any message.
        if (listResponse != null && listResponse.size() > 0 && listResponse.get(0) instanceof TokenDto) {
          MainApplication.getInstance().setClientToken((TokenDto) listResponse.get(0));
        }
      }

      @Override
      public void remoteDtoServerError(String endPoint, int httpErrorCode, final String errorMessage) {
        // On error the loading indicator is hidden even for the Facebook login path, and an empty
        // server message is replaced by a generic error string.
        hideLoading();
        showDialogMessage(TextUtils.isEmpty(errorMessage) ? getString(R.string.error_inesperado_intentar_mas_tarde) : errorMessage);
      }
    });
  }

  /**
   * Menu partials.
   */
  public TabBar getTabBar() {
    return (TabBar) aq.id(R.id.tabBar).getView();
  }

  public void setupTabBar() {
    TabBar tabBar = getTabBar();

    if (tabBar != null) {
      // Subclasses choose which tab is highlighted by overriding getTabBarItem; the default is
      // HOME.
      tabBar.selectItem(getTabBarItem());
    }
  }

  public TabBar.TabBarItem getTabBarItem() {
    return TabBar.TabBarItem.HOME;
  }

  /**
   * Get the height of status bar.
   */
  public int getStatusBarHeight() {
    int result = 0;
    // getIdentifier returns 0 when the platform has no such dimension, so the method returns 0 in
    // that case.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }

    return result;
  }
}

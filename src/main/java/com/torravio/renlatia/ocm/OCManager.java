package com.torravio.renlatia.ocm;

import android.content.Context;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.data.database.entities.DbElement;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.menus.MenuContentData;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.entities.ocm.OxSession;
import com.torravio.renlatia.core.sdk.OcmSchemeHandler;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;
import com.torravio.renlatia.core.sdk.di.components.DaggerOcmComponent;
import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule;
import com.torravio.renlatia.core.utils.VimeoCredentials;
import com.torravio.renlatia.ocm.dto.UiMenu;
import com.torravio.renlatia.ocm.dto.UiMenuData;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * The SDK instance of the process: owns the object graph and serves menus and section views.
 */
public class OCManager {

  private static OCManager instance;

  OcmSdkLifecycle ocmSdkLifecycle;
  OcmContextProvider ocmContextProvider;
  OcmViewGenerator ocmViewGenerator;
  OxSession oxSession;
  Authoritation authoritation;
  OcmSchemeHandler schemeHandler;
  OcmStyleUi ocmStyleUi;
  OcmController ocmController;
  VimeoCredentials vimeoCredentials;

  private OcmComponent ocmComponent;

  /**
   * Builds the SDK's object graph and makes it the process-wide instance.
   *
   * @param endpoint base URL of the content API, ending in "/"
   */
  public static OCManager initialize(Context context, String endpoint) {
    OCManager ocManager = new OCManager();
    ocManager.ocmComponent =
        DaggerOcmComponent.builder().ocmModule(new OcmModule(context, endpoint)).build();
    ocManager.ocmComponent.injectOcm(ocManager);
    instance = ocManager;
    return ocManager;
  }

  /**
   * The graph of the process-wide instance; the view components depend on it.
   */
  public static OcmComponent getOcmComponent() {
    return instance.ocmComponent;
  }

  /**
   * Every entry of every menu, in order; delivered on the main thread.
   */
  public void getMenus(final OcmCallbacks.Menus callbacks) {
    ocmController.getMenus(new DisposableObserver<MenuContentData>() {
      @Override public void onNext(MenuContentData menuContentData) {
        UiMenuData uiMenuData = new UiMenuData();
        for (List<DbElement> menu : menuContentData.getMenus().values()) {
          for (DbElement element : menu) {
            uiMenuData.getUiMenuList().add(new UiMenu(element.getElementUrl()));
          }
        }
        callbacks.onMenusLoaded(uiMenuData);
      }

      @Override public void onError(Throwable e) {
        callbacks.onMenusFails(e);
      }

      @Override public void onComplete() {
      }
    });
  }

  /**
   * The view of the section a menu entry opens, at the given page; delivered on the main thread.
   */
  public void generateSectionView(UiMenu menu, int page, OcmCallbacks.Section callbacks) {
    ocmViewGenerator.generateSectionView(menu.getElementUrl(), page, callbacks);
  }
}

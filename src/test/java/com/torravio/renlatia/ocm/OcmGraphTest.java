/*
 * The Dagger graph is built from OcmModule with the test application and a base URL. The tests
 * check that field injection fills every OCManager field, that scoped bindings give one shared
 * instance per component while the controller is new on each request, and that
 * OCManager.initialize keeps a component reachable through getOcmComponent.
 */
package com.torravio.renlatia.ocm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.torravio.renlatia.core.sdk.di.components.DaggerOcmComponent;
import com.torravio.renlatia.core.sdk.di.components.OcmComponent;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OcmGraphTest {

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Each call builds a fresh component, so scoped instances are shared only within a single call's
   * graph.
   */
  private OcmComponent build() {
    return DaggerOcmComponent.builder().ocmModule(new OcmModule(app, "http://localhost:1/")).build();
  }

  @Test
  public void injectOcmFillsEveryField() {
    OCManager ocManager = new OCManager();
    build().injectOcm(ocManager);

    assertNotNull(ocManager.ocmSdkLifecycle);
    // The context provider must hand back the same Application object that was given to the
    // module.
    assertSame(app, ocManager.ocmContextProvider.getApplicationContext());
    assertNotNull(ocManager.ocmViewGenerator);
    assertNotNull(ocManager.oxSession);
    assertNotNull(ocManager.authoritation);
    assertNotNull(ocManager.schemeHandler);
    assertNotNull(ocManager.ocmStyleUi);
    assertNotNull(ocManager.ocmController);
    assertNotNull(ocManager.vimeoCredentials);
  }

  @Test
  public void scopedBindingsAreSharedAndControllersAreNot() {
    OcmComponent component = build();

    assertSame(component.provideOcmImageCache(), component.provideOcmImageCache());
    assertSame(component.provideActionHandler(), component.provideActionHandler());
    assertNotSame(component.provideOcmController(), component.provideOcmController());
    assertNotNull(component.provideDetailElementsViewPresenter());
  }

  @Test
  public void initializeKeepsTheComponentForTheViews() {
    // initialize stores its component statically, so views can fetch providers later through
    // getOcmComponent.
    OCManager ocManager = OCManager.initialize(app, "http://localhost:1/");

    assertNotNull(ocManager.ocmController);
    assertSame(OCManager.getOcmComponent().provideOcmContextProvider(),
        OCManager.getOcmComponent().provideOcmContextProvider());
  }
}

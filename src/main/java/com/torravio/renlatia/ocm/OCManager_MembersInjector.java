/*
 * Fills the dependency fields of an OCManager from nine injected providers so that it can work
 * without building its own collaborators. A caller gets an injector from create, passing one
 * provider per field, then calls injectMembers on a fully built OCManager to set all nine fields
 * at once. The static inject methods each set a single field from a given provider instead. The
 * injector keeps no state other than the nine providers it is handed.
 */
package com.torravio.renlatia.ocm;

import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.entities.ocm.OxSession;
import com.torravio.renlatia.core.sdk.OcmSchemeHandler;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;
import com.torravio.renlatia.core.utils.VimeoCredentials;

import renlatia.dagger.MembersInjector;
import renlatia.javax.inject.Provider;

/**
 * Implements the MembersInjector contract, so it only assigns fields on an instance that already
 * exists and never constructs an OCManager itself.
 */
public final class OCManager_MembersInjector implements MembersInjector<OCManager> {
  /**
   * Each provider field is final and set once in the constructor, one per target field on
   * OCManager; none of them is checked for null here.
   */
  private final Provider<OcmSdkLifecycle> ocmSdkLifecycleProvider;

  private final Provider<OcmContextProvider> ocmContextProvider;

  private final Provider<OcmViewGenerator> ocmViewGeneratorProvider;

  private final Provider<OxSession> oxSessionProvider;

  private final Provider<Authoritation> authoritationProvider;

  private final Provider<OcmSchemeHandler> schemeHandlerProvider;

  private final Provider<OcmStyleUi> ocmStyleUiProvider;

  private final Provider<OcmController> ocmControllerProvider;

  private final Provider<VimeoCredentials> vimeoCredentialsProvider;

  /**
   * Stores the providers exactly as passed; a null provider is accepted here and only fails later,
   * when its get is called during injection.
   */
  public OCManager_MembersInjector(Provider<OcmSdkLifecycle> ocmSdkLifecycleProvider,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<OcmViewGenerator> ocmViewGeneratorProvider,
      Provider<OxSession> oxSessionProvider, Provider<Authoritation> authoritationProvider,
      Provider<OcmSchemeHandler> schemeHandlerProvider, Provider<OcmStyleUi> ocmStyleUiProvider,
      Provider<OcmController> ocmControllerProvider,
      Provider<VimeoCredentials> vimeoCredentialsProvider) {
    this.ocmSdkLifecycleProvider = ocmSdkLifecycleProvider;
    this.ocmContextProvider = ocmContextProvider;
    this.ocmViewGeneratorProvider = ocmViewGeneratorProvider;
    this.oxSessionProvider = oxSessionProvider;
    this.authoritationProvider = authoritationProvider;
    this.schemeHandlerProvider = schemeHandlerProvider;
    this.ocmStyleUiProvider = ocmStyleUiProvider;
    this.ocmControllerProvider = ocmControllerProvider;
    this.vimeoCredentialsProvider = vimeoCredentialsProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; swapping two providers of the
   * same type would compile and quietly fill the wrong fields.
   */
  public static MembersInjector<OCManager> create(
      Provider<OcmSdkLifecycle> ocmSdkLifecycleProvider,
      Provider<OcmContextProvider> ocmContextProvider,
      Provider<OcmViewGenerator> ocmViewGeneratorProvider,
      Provider<OxSession> oxSessionProvider, Provider<Authoritation> authoritationProvider,
      Provider<OcmSchemeHandler> schemeHandlerProvider, Provider<OcmStyleUi> ocmStyleUiProvider,
      Provider<OcmController> ocmControllerProvider,
      Provider<VimeoCredentials> vimeoCredentialsProvider) {
    return new OCManager_MembersInjector(ocmSdkLifecycleProvider, ocmContextProvider, ocmViewGeneratorProvider, oxSessionProvider, authoritationProvider, schemeHandlerProvider, ocmStyleUiProvider, ocmControllerProvider, vimeoCredentialsProvider);
  }

  @Override
  public void injectMembers(OCManager instance) {
    // Rejects a null target up front, so injection fails before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every provider each time this runs and assigns the results in declaration
    // order; if a provider throws, the fields set before it stay set and the rest keep their old
    // values.
    instance.ocmSdkLifecycle = ocmSdkLifecycleProvider.get();
    instance.ocmContextProvider = ocmContextProvider.get();
    instance.ocmViewGenerator = ocmViewGeneratorProvider.get();
    instance.oxSession = oxSessionProvider.get();
    instance.authoritation = authoritationProvider.get();
    instance.schemeHandler = schemeHandlerProvider.get();
    instance.ocmStyleUi = ocmStyleUiProvider.get();
    instance.ocmController = ocmControllerProvider.get();
    instance.vimeoCredentials = vimeoCredentialsProvider.get();
  }

  /**
   * Sets just one field and skips the null check, so a null instance surfaces as a
   * NullPointerException from the field write once get has returned.
   */
  public static void injectOcmSdkLifecycle(OCManager instance,
      Provider<OcmSdkLifecycle> ocmSdkLifecycleProvider) {
    instance.ocmSdkLifecycle = ocmSdkLifecycleProvider.get();
  }

  public static void injectOcmContextProvider(OCManager instance,
      Provider<OcmContextProvider> ocmContextProvider) {
    instance.ocmContextProvider = ocmContextProvider.get();
  }

  public static void injectOcmViewGenerator(OCManager instance,
      Provider<OcmViewGenerator> ocmViewGeneratorProvider) {
    instance.ocmViewGenerator = ocmViewGeneratorProvider.get();
  }

  public static void injectOxSession(OCManager instance,
      Provider<OxSession> oxSessionProvider) {
    instance.oxSession = oxSessionProvider.get();
  }

  public static void injectAuthoritation(OCManager instance,
      Provider<Authoritation> authoritationProvider) {
    instance.authoritation = authoritationProvider.get();
  }

  public static void injectSchemeHandler(OCManager instance,
      Provider<OcmSchemeHandler> schemeHandlerProvider) {
    instance.schemeHandler = schemeHandlerProvider.get();
  }

  public static void injectOcmStyleUi(OCManager instance,
      Provider<OcmStyleUi> ocmStyleUiProvider) {
    instance.ocmStyleUi = ocmStyleUiProvider.get();
  }

  public static void injectOcmController(OCManager instance,
      Provider<OcmController> ocmControllerProvider) {
    instance.ocmController = ocmControllerProvider.get();
  }

  public static void injectVimeoCredentials(OCManager instance,
      Provider<VimeoCredentials> vimeoCredentialsProvider) {
    instance.vimeoCredentials = vimeoCredentialsProvider.get();
  }
}

/*
 * Builds a child dependency-injection component for the content-article home layout view, wiring
 * it from a required parent OcmComponent and an optional ContentArticleHomeLayoutViewModule
 * supplied through the nested Builder. The constructor runs initialize once, which wraps nine of
 * the parent's provide methods in Factory objects and then chains the presenter factory and the
 * view's members injector onto them. Each provide method here just calls get on its provider, so
 * for the nine parent-backed ones the parent component remains the source of the objects.
 * Injecting a view passes it to the members injector, which fills it with a presenter built from
 * the module and the parent's OcmController.
 */
package com.torravio.renlatia.core.sdk.model.grid.articles;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.controller.model.home.articles.ContentArticleHomeLayoutViewPresenter;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;
import com.torravio.renlatia.core.sdk.di.components.OcmComponent;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.Factory;
import renlatia.dagger.internal.Preconditions;
import renlatia.javax.inject.Provider;

public final class DaggerContentArticleHomeLayoutViewComponent implements ContentArticleHomeLayoutViewComponent {
  /**
   * Each provider field is assigned once in initialize and only read afterwards; nothing else in
   * the class changes them.
   */
  private Provider<ConnectionUtils> provideConnectionUtilsProvider;

  private Provider<OcmController> provideOcmControllerProvider;

  private Provider<OcmImageCache> provideOcmImageCacheProvider;

  private Provider<DetailElementsViewPresenter> provideDetailElementsViewPresenterProvider;

  private Provider<OcmContextProvider> provideOcmContextProvider;

  private Provider<Authoritation> provideAuthoritationProvider;

  private Provider<OcmSdkLifecycle> provideOcmSdkLifecycleProvider;

  private Provider<OcmStyleUi> provideOcmStyleUiProvider;

  private Provider<ActionHandler> provideActionHandlerProvider;

  /**
   * Unlike the fields above, this provider is not taken from the parent component but built in
   * initialize from the module and the OcmController provider.
   */
  private Provider<ContentArticleHomeLayoutViewPresenter>
      provideContentArticleHomeLayoutViewPresenterProvider;

  private MembersInjector<ContentArticleHomeLayoutView>
      contentArticleHomeLayoutViewMembersInjector;

  /**
   * Private so that instances come only from Builder.build, which has already checked that
   * ocmComponent is set.
   */
  private DaggerContentArticleHomeLayoutViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each of the nine Factory objects copies builder.ocmComponent into a final field when it is
   * created, so later changes to the builder do not reach this component. Their get method asks
   * the parent component again on every call and turns a null result into a NullPointerException
   * carrying the given message rather than returning it.
   */
  private void initialize(final Builder builder) {

    this.provideConnectionUtilsProvider =
        new Factory<ConnectionUtils>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public ConnectionUtils get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideConnectionUtils(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmControllerProvider =
        new Factory<OcmController>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmController get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmController(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmImageCacheProvider =
        new Factory<OcmImageCache>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmImageCache get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmImageCache(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDetailElementsViewPresenterProvider =
        new Factory<DetailElementsViewPresenter>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public DetailElementsViewPresenter get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideDetailElementsViewPresenter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmContextProvider =
        new Factory<OcmContextProvider>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmContextProvider get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmContextProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAuthoritationProvider =
        new Factory<Authoritation>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public Authoritation get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideAuthoritation(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmSdkLifecycleProvider =
        new Factory<OcmSdkLifecycle>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmSdkLifecycle get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmSdkLifecycle(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmStyleUiProvider =
        new Factory<OcmStyleUi>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmStyleUi get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmStyleUi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActionHandlerProvider =
        new Factory<ActionHandler>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public ActionHandler get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideActionHandler(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after provideOcmControllerProvider is assigned, because the field's current value
    // is passed in; moved earlier, the factory would receive null.
    this.provideContentArticleHomeLayoutViewPresenterProvider =
        ContentArticleHomeLayoutViewModule_ProvideContentArticleHomeLayoutViewPresenterFactory
            .create(
                builder.contentArticleHomeLayoutViewModule,
                provideOcmControllerProvider);

    // Depends in the same way on the presenter provider assigned just above, so these two steps
    // have to keep this order.
    this.contentArticleHomeLayoutViewMembersInjector =
        ContentArticleHomeLayoutView_MembersInjector.create(
            provideContentArticleHomeLayoutViewPresenterProvider);
  }

  /**
   * Nothing is cached here: if the parent returns a new ConnectionUtils on each call, so does this
   * method, and the same holds for the other parent-backed methods below.
   */
  @Override
  public ConnectionUtils provideConnectionUtils() {
    return provideConnectionUtilsProvider.get();
  }

  @Override
  public OcmController provideOcmController() {
    return provideOcmControllerProvider.get();
  }

  @Override
  public OcmImageCache provideOcmImageCache() {
    return provideOcmImageCacheProvider.get();
  }

  @Override
  public DetailElementsViewPresenter provideDetailElementsViewPresenter() {
    return provideDetailElementsViewPresenterProvider.get();
  }

  @Override
  public OcmContextProvider provideOcmContextProvider() {
    return provideOcmContextProvider.get();
  }

  @Override
  public Authoritation provideAuthoritation() {
    return provideAuthoritationProvider.get();
  }

  @Override
  public OcmSdkLifecycle provideOcmSdkLifecycle() {
    return provideOcmSdkLifecycleProvider.get();
  }

  @Override
  public OcmStyleUi provideOcmStyleUi() {
    return provideOcmStyleUiProvider.get();
  }

  @Override
  public ActionHandler provideActionHandler() {
    return provideActionHandlerProvider.get();
  }

  /**
   * The view's members are filled from provideContentArticleHomeLayoutViewPresenterProvider, the
   * same provider that provideContentArticleHomeLayoutViewPresenter reads; whether both yield one
   * instance depends on that factory.
   */
  @Override
  public void injectContentArticleHomeLayoutView(ContentArticleHomeLayoutView view) {
    contentArticleHomeLayoutViewMembersInjector.injectMembers(view);
  }

  @Override
  public ContentArticleHomeLayoutViewPresenter provideContentArticleHomeLayoutViewPresenter() {
    return provideContentArticleHomeLayoutViewPresenterProvider.get();
  }

  /**
   * Holds the two inputs until build; the module is optional and the parent component is
   * mandatory.
   */
  public static final class Builder {
    private ContentArticleHomeLayoutViewModule contentArticleHomeLayoutViewModule;
    private OcmComponent ocmComponent;

    private Builder() {}

    public ContentArticleHomeLayoutViewComponent build() {
      // The default module is created before the ocmComponent check, so a failed build still
      // leaves this default set on the builder.
      if (contentArticleHomeLayoutViewModule == null) {
        this.contentArticleHomeLayoutViewModule = new ContentArticleHomeLayoutViewModule();
      }
      // Example: builder().build() with no ocmComponent call throws an IllegalStateException whose
      // message is the OcmComponent canonical name followed by " must be set".
      if (ocmComponent == null) {
        throw new IllegalStateException(OcmComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContentArticleHomeLayoutViewComponent(this);
    }

    /**
     * Passing null throws at once instead of clearing an earlier value, so the module can be unset
     * only if this method is never called; the builder is returned for chaining.
     */
    public Builder contentArticleHomeLayoutViewModule(
        ContentArticleHomeLayoutViewModule contentArticleHomeLayoutViewModule) {
      this.contentArticleHomeLayoutViewModule =
          Preconditions.checkNotNull(contentArticleHomeLayoutViewModule);
      return this;
    }

    /**
     * Follows the same null rule as the module setter; a second call replaces the component given
     * by the first.
     */
    public Builder ocmComponent(OcmComponent ocmComponent) {
      this.ocmComponent = Preconditions.checkNotNull(ocmComponent);
      return this;
    }
  }
}

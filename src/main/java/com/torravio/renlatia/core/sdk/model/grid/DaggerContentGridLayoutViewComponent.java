/*
 * Implements the grid component by turning the OcmComponent dependency into providers. builder()
 * collects the dependency and the module, build() checks them, and the constructor runs
 * initialize() once to create every provider. Nine providers forward to OcmComponent and
 * null-check its answer. The presenter provider chains the module factory onto the OcmController
 * provider, and the members injector sits on top of that. Public methods only call get() on these
 * providers, so nothing here is cached and each call reaches OcmComponent again.
 */
package com.torravio.renlatia.core.sdk.model.grid;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.controller.model.home.grid.ContentViewPresenter;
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

public final class DaggerContentGridLayoutViewComponent implements ContentGridLayoutViewComponent {
  /**
   * Each provider field is assigned once in initialize() and read by the matching override below.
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
   * Built from provideOcmControllerProvider, so initialize() must assign that field first.
   */
  private Provider<ContentViewPresenter> provideContentViewPresenterProvider;

  /**
   * Wraps provideContentViewPresenterProvider and has to be created after it.
   */
  private MembersInjector<ContentGridLayoutView> contentGridLayoutViewMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already made sure ocmComponent
   * is set.
   */
  private DaggerContentGridLayoutViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the presenter factory and the members injector read fields assigned
   * earlier in this method. A provider that is still null would be stored without complaint and
   * would only fail later, when get() is called.
   */
  private void initialize(final Builder builder) {

    this.provideConnectionUtilsProvider =
        new Factory<ConnectionUtils>() {
          // Reads the builder's OcmComponent once, when this factory is created, so later setter
          // calls on the builder do not reach it.
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public ConnectionUtils get() {
            // Forwards every call to OcmComponent, and a null answer fails right here with the
            // given message instead of travelling further.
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

    // Example: provideContentViewPresenter() calls this factory's get(). That calls
    // provideOcmControllerProvider.get(), which calls OcmComponent.provideOcmController(), and the
    // module then builds a new presenter around that controller.
    this.provideContentViewPresenterProvider =
        ContentGridLayoutViewModule_ProvideContentViewPresenterFactory.create(
            builder.contentGridLayoutViewModule, provideOcmControllerProvider);

    // The injector keeps the provider, not a presenter, so every injectContentGridLayoutView call
    // builds another presenter.
    this.contentGridLayoutViewMembersInjector =
        ContentGridLayoutView_MembersInjector.create(provideContentViewPresenterProvider);
  }

  /**
   * Each OcmModuleProvider override delegates to its provider, so it returns whatever OcmComponent
   * returns on that call, after the null check.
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

  @Override
  public void injectContentGridLayoutView(ContentGridLayoutView contentGridLayoutView) {
    // A null view makes the injector throw NullPointerException before any presenter is built.
    contentGridLayoutViewMembersInjector.injectMembers(contentGridLayoutView);
  }

  @Override
  public ContentViewPresenter provideContentViewPresenter() {
    // Returns a new presenter on every call, never the instance that was injected into a view.
    return provideContentViewPresenterProvider.get();
  }

  /**
   * Collects the two inputs. ocmComponent is required, while the module is optional and defaults
   * to a new ContentGridLayoutViewModule.
   */
  public static final class Builder {
    private OcmComponent ocmComponent;

    private ContentGridLayoutViewModule contentGridLayoutViewModule;

    private Builder() {}

    /**
     * Can be called more than once, and each call builds a separate component sharing the same
     * OcmComponent and module.
     */
    public ContentGridLayoutViewComponent build() {
      if (contentGridLayoutViewModule == null) {
        // The default is written back into the builder, so a second build() reuses this same
        // module instance.
        this.contentGridLayoutViewModule = new ContentGridLayoutViewModule();
      }
      if (ocmComponent == null) {
        // Example: builder().build() with no ocmComponent throws IllegalStateException naming
        // OcmComponent's canonical class name, after the default module has already been stored.
        throw new IllegalStateException(OcmComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContentGridLayoutViewComponent(this);
    }

    public Builder contentGridLayoutViewModule(
        ContentGridLayoutViewModule contentGridLayoutViewModule) {
      this.contentGridLayoutViewModule =
          Preconditions.checkNotNull(contentGridLayoutViewModule);
      return this;
    }

    public Builder ocmComponent(OcmComponent ocmComponent) {
      // A null argument fails at this call, while leaving the field unset fails later in build().
      this.ocmComponent = Preconditions.checkNotNull(ocmComponent);
      return this;
    }
  }
}

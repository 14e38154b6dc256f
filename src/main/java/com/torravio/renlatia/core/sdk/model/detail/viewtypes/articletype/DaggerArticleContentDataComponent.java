/*
 * Implements ArticleContentDataComponent by delegating every accessor to an OcmComponent supplied
 * through the Builder. build refuses to proceed until that dependency is set, then initialize
 * wraps each OcmComponent accessor in a Factory that null-checks its result, and the component's
 * own accessors simply call those factories. Nothing is cached here, so every accessor call or
 * injection reaches OcmComponent again. Injection of ArticleContentData goes through a members
 * injector that is wired to the action handler factory at the end of initialize.
 */
package com.torravio.renlatia.core.sdk.model.detail.viewtypes.articletype;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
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

public final class DaggerArticleContentDataComponent implements ArticleContentDataComponent {
  /**
   * One provider per OcmModuleProvider accessor; each is an unscoped wrapper around the matching
   * OcmComponent method, set once in initialize.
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
   * Built from provideActionHandlerProvider, so it writes the same kind of action handler the
   * component returns from provideActionHandler.
   */
  private MembersInjector<ArticleContentData> articleContentDataMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already ensured the OcmComponent
   * is non-null.
   */
  private DaggerArticleContentDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideConnectionUtilsProvider = new Factory<ConnectionUtils>() {
      // The OcmComponent is copied from the builder when the factory is created, so later changes
      // to the builder do not affect this component.
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public ConnectionUtils get() {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if
        // OcmComponent returns null, so callers never receive null from this accessor.
        return Preconditions.checkNotNull(
            ocmComponent.provideConnectionUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideOcmControllerProvider = new Factory<OcmController>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public OcmController get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideOcmController(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideOcmImageCacheProvider = new Factory<OcmImageCache>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public OcmImageCache get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideOcmImageCache(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideDetailElementsViewPresenterProvider =
        new Factory<DetailElementsViewPresenter>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public DetailElementsViewPresenter get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideDetailElementsViewPresenter(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.provideOcmContextProvider = new Factory<OcmContextProvider>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public OcmContextProvider get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideOcmContextProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideAuthoritationProvider = new Factory<Authoritation>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public Authoritation get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideAuthoritation(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideOcmSdkLifecycleProvider = new Factory<OcmSdkLifecycle>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public OcmSdkLifecycle get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideOcmSdkLifecycle(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.provideOcmStyleUiProvider = new Factory<OcmStyleUi>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public OcmStyleUi get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideOcmStyleUi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This factory is also reused by the members injector below, so a null from OcmComponent
    // surfaces as a NullPointerException during injection too.
    this.provideActionHandlerProvider = new Factory<ActionHandler>() {
      private final OcmComponent ocmComponent = builder.ocmComponent;

      @Override
      public ActionHandler get() {
        return Preconditions.checkNotNull(
            ocmComponent.provideActionHandler(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This must run after provideActionHandlerProvider is assigned: create stores the provider
    // reference, and a null reference here would only fail later, when injection calls get.
    this.articleContentDataMembersInjector = ArticleContentData_MembersInjector.create(provideActionHandlerProvider);
  }

  @Override
  public ConnectionUtils provideConnectionUtils() {
    // Each call goes through the factory to OcmComponent; with no caching in this class, repeated
    // calls return whatever OcmComponent returns each time.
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
  public void injectArticleContentData(ArticleContentData articleContentData) {
    // Delegates to the members injector, which throws on a null argument and otherwise fetches a
    // fresh action handler from OcmComponent.
    articleContentDataMembersInjector.injectMembers(articleContentData);
  }

  /**
   * Holds the one required dependency until build; ocmComponent must be called before build.
   */
  public static final class Builder {
    private OcmComponent ocmComponent;

    private Builder() {  }

    public ArticleContentDataComponent build() {
      // Building without an OcmComponent fails fast here rather than at the first provider call.
      if (ocmComponent == null) {
        throw new IllegalStateException(OcmComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArticleContentDataComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder articleContentDataModule(ArticleContentDataModule articleContentDataModule) {
      // Passing null still throws a NullPointerException even though the value is discarded.
      Preconditions.checkNotNull(articleContentDataModule);
      return this;
    }

    public Builder ocmComponent(OcmComponent ocmComponent) {
      // Rejects null immediately, so a null passed here throws instead of surfacing later as the
      // IllegalStateException in build.
      this.ocmComponent = Preconditions.checkNotNull(ocmComponent);
      return this;
    }
  }
}

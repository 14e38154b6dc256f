/*
 * Implements DetailContentDataComponent by forwarding every provision method to the OcmComponent
 * handed to its Builder. initialize wraps each OcmComponent method in a Factory that rejects a
 * null result. The public provide methods call those factories on every request, so nothing is
 * cached here. injectDetailContentData passes its target to a members injector built from the
 * ActionHandler factory. Callers must set ocmComponent on the builder before build(); otherwise
 * build throws IllegalStateException.
 */
package com.torravio.renlatia.core.sdk.model.detail.layouts;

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

public final class DaggerDetailContentDataComponent implements DetailContentDataComponent {
  /**
   * Each provider field is assigned exactly once in initialize and is read only by its matching
   * provide method or by the members injector.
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
   * Built over provideActionHandlerProvider, so each injection fetches an ActionHandler from the
   * OcmComponent at the moment of the call.
   */
  private MembersInjector<DetailParentContentData> detailParentContentDataMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * ocmComponent is set.
   */
  private DaggerDetailContentDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters for the last step: the ActionHandler factory must be assigned before the members
   * injector is created from it, or the injector would capture a null provider.
   */
  private void initialize(final Builder builder) {
    this.provideConnectionUtilsProvider =
        new Factory<ConnectionUtils>() {
          // Copied when initialize runs, so setting a different ocmComponent on the same builder
          // afterwards does not affect a component that is already built.
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public ConnectionUtils get() {
            // checkNotNull throws NullPointerException with this message when the OcmComponent
            // returns null; the result is not cached, so every get calls the component again.
            return Preconditions.checkNotNull(
                ocmComponent.provideConnectionUtils(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmControllerProvider =
        new Factory<OcmController>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmController get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmController(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmImageCacheProvider =
        new Factory<OcmImageCache>() {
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

    this.provideOcmContextProvider =
        new Factory<OcmContextProvider>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmContextProvider get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmContextProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideAuthoritationProvider =
        new Factory<Authoritation>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public Authoritation get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideAuthoritation(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmSdkLifecycleProvider =
        new Factory<OcmSdkLifecycle>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmSdkLifecycle get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmSdkLifecycle(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideOcmStyleUiProvider =
        new Factory<OcmStyleUi>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public OcmStyleUi get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideOcmStyleUi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideActionHandlerProvider =
        new Factory<ActionHandler>() {
          private final OcmComponent ocmComponent = builder.ocmComponent;

          @Override
          public ActionHandler get() {
            return Preconditions.checkNotNull(
                ocmComponent.provideActionHandler(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.detailParentContentDataMembersInjector =
        DetailParentContentData_MembersInjector.create(provideActionHandlerProvider);
  }

  /**
   * Each provide method delegates straight to its factory, so the caller gets whatever
   * OcmComponent returns on that particular call.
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
   * A null ActionHandler from OcmComponent.provideActionHandler surfaces here as a
   * NullPointerException during injection.
   */
  @Override
  public void injectDetailContentData(DetailParentContentData detailParentContentData) {
    detailParentContentDataMembersInjector.injectMembers(detailParentContentData);
  }

  /**
   * Collects the single required dependency; the same builder can be built again, and each new
   * component captures the ocmComponent current at that time.
   */
  public static final class Builder {
    private OcmComponent ocmComponent;

    private Builder() {}

    public DetailContentDataComponent build() {
      // For example, builder().build() with no ocmComponent call throws IllegalStateException
      // naming OcmComponent's canonical class name.
      if (ocmComponent == null) {
        throw new IllegalStateException(OcmComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDetailContentDataComponent(this);
    }

    /**
     * Rejects a null module and returns this builder so calls can still be chained; the module is
     * not stored, since the component takes no bindings from it.
     */
    @Deprecated public Builder detailContentDataModule(DetailContentDataModule detailContentDataModule) {
      Preconditions.checkNotNull(detailContentDataModule);
      return this;
    }

    public Builder ocmComponent(OcmComponent ocmComponent) {
      // Null is rejected here, when the value is set, so build only has to check whether this
      // setter was called.
      this.ocmComponent = Preconditions.checkNotNull(ocmComponent);
      return this;
    }
  }
}

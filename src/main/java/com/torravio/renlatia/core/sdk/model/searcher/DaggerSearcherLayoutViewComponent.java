/*
 * Wires the searcher layout view's dependencies on top of an OcmComponent. Nine accessors forward
 * to the parent component, and one section-scoped presenter is built from the parent's
 * OcmController and Authoritation. Builder collects the parent component and an optional
 * SearcherLayoutViewModule, then build hands both to initialize, which turns each dependency into
 * a Provider. injectSearcherLayoutView passes the view to a members injector that pulls the
 * presenter from the scoped provider, so every view injected through one component instance shares
 * a presenter.
 */
package com.torravio.renlatia.core.sdk.model.searcher;

import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.controller.model.searcher.SearcherLayoutPresenter;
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
import renlatia.dagger.internal.ScopedProvider;
import renlatia.javax.inject.Provider;

public final class DaggerSearcherLayoutViewComponent implements SearcherLayoutViewComponent {
    /**
     * None of these parent-backed providers keeps a value: every get() calls the OcmComponent
     * again, so whether repeated calls return the same object depends only on the parent.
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
     * Wrapped in ScopedProvider, so the first get() builds the presenter and later calls on this
     * component return that same instance.
     */
    private Provider<SearcherLayoutPresenter> provideSearcherLayoutPresenterProvider;
    private MembersInjector<SearcherLayoutView> searcherLayoutViewMembersInjector;

    /**
     * Private, so the only way to construct one is Builder.build, which has already required a
     * non-null ocmComponent and set the module.
     */
    private DaggerSearcherLayoutViewComponent(Builder builder) {
        initialize(builder);

    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Order matters: the presenter provider is built from provideOcmControllerProvider and
     * provideAuthoritationProvider, and the members injector from the presenter provider. Each
     * must be assigned before the one that reads it, or it would capture null.
     */
    private void initialize(final Builder builder) {
        this.provideConnectionUtilsProvider = new Factory<ConnectionUtils>() {
            // The parent is read from the builder when this factory is created, so changing the
            // builder after build() has no effect on this component.
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public ConnectionUtils get() {
                // A null from the parent becomes a NullPointerException carrying this message at
                // the moment of the call, not when the component is built.
                return Preconditions.checkNotNull(
                        ocmComponent.provideConnectionUtils(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideOcmControllerProvider = new Factory<OcmController>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public OcmController get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideOcmController(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideOcmImageCacheProvider = new Factory<OcmImageCache>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public OcmImageCache get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideOcmImageCache(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideDetailElementsViewPresenterProvider =
                new Factory<DetailElementsViewPresenter>() {
                    private final OcmComponent ocmComponent = builder.ocmComponent;

                    @Override
                    public DetailElementsViewPresenter get() {
                        return Preconditions.checkNotNull(
                                ocmComponent.provideDetailElementsViewPresenter(),
                                "Cannot return null from a non-@Nullable component method"
                        );
                    }
                };

        this.provideOcmContextProvider = new Factory<OcmContextProvider>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public OcmContextProvider get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideOcmContextProvider(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideAuthoritationProvider = new Factory<Authoritation>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public Authoritation get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideAuthoritation(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideOcmSdkLifecycleProvider = new Factory<OcmSdkLifecycle>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public OcmSdkLifecycle get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideOcmSdkLifecycle(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideOcmStyleUiProvider = new Factory<OcmStyleUi>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public OcmStyleUi get() {
                return Preconditions.checkNotNull(
                        ocmComponent.provideOcmStyleUi(),
                        "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        this.provideActionHandlerProvider = new Factory<ActionHandler>() {
            private final OcmComponent ocmComponent = builder.ocmComponent;

            @Override
            public ActionHandler get() {
                return Preconditions.checkNotNull(
                    ocmComponent.provideActionHandler(),
                    "Cannot return null from a non-@Nullable component method"
                );
            }
        };

        // The module factory does no caching of its own; on the first get it calls the controller
        // and authoritation providers, so a null from either parent method surfaces here.
        this.provideSearcherLayoutPresenterProvider =
                ScopedProvider.create(
                    SearcherLayoutViewModule_ProvideSearcherLayoutPresenterFactory.create(
                            builder.searcherLayoutViewModule,
                            provideOcmControllerProvider,
                            provideAuthoritationProvider));

        this.searcherLayoutViewMembersInjector =
                SearcherLayoutView_MembersInjector.create(
                        provideSearcherLayoutPresenterProvider
                );
    }

    /**
     * Each accessor only calls its provider, so it throws NullPointerException whenever the parent
     * method returns null.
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
     * A null view makes the injector throw NullPointerException; otherwise the view's presenter
     * field is set from the scoped provider.
     */
    @Override
    public void injectSearcherLayoutView(SearcherLayoutView view) {
        searcherLayoutViewMembersInjector.injectMembers(view);
    }

    /**
     * Setters may be called in any order and repeated; the last non-null value is the one used.
     */
    public static final class Builder {
        private SearcherLayoutViewModule searcherLayoutViewModule;
        private OcmComponent ocmComponent;

        private Builder() {
        }

        public SearcherLayoutViewComponent build() {
            // The module has no fields of its own, so a default instance is created when none was
            // supplied.
            if (searcherLayoutViewModule == null) {
                this.searcherLayoutViewModule = new SearcherLayoutViewModule();
            }
            // The parent component has no default; building without it fails with
            // IllegalStateException naming the OcmComponent class.
            if (ocmComponent == null) {
                throw new IllegalStateException(
                        OcmComponent.class.getCanonicalName() + " must be set"
                );
            }
            return new DaggerSearcherLayoutViewComponent(this);
        }

        public Builder searcherLayoutViewModule(SearcherLayoutViewModule searcherLayoutViewModule) {
            // Null is rejected here at set time, so build() only has to handle a value that was
            // never set.
            this.searcherLayoutViewModule = Preconditions.checkNotNull(searcherLayoutViewModule);
            return this;
        }

        public Builder ocmComponent(OcmComponent ocmComponent) {
            this.ocmComponent = Preconditions.checkNotNull(ocmComponent);
            return this;
        }
    }
}

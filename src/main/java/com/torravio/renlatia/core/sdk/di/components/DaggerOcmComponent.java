/*
 * Assembles the SDK's object graph by wiring Provider objects together in initialize and exposing
 * them through the OcmComponent accessors and injectOcm. Builder requires an OcmModule, fills in
 * defaults for the other modules, and hands itself to the private constructor, which runs
 * initialize once. The context provider feeds caches, database and connectivity. An OkHttp and
 * Retrofit chain yields the API service, and data stores, data sources and the repository sit on
 * top. Interactors and the controller come last, and the view generator and detail presenter close
 * a cycle through a delegate.
 */
package com.torravio.renlatia.core.sdk.di.components;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.controller.OcmViewGenerator;
import com.torravio.renlatia.core.controller.model.detail.DetailElementsViewPresenter;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.OcmNetworkDataSource;
import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.data.database.OcmDatabase;
import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.data.rxExecutor.JobExecutor;
import com.torravio.renlatia.core.data.rxExecutor.JobExecutor_Factory;
import com.torravio.renlatia.core.data.rxRepository.OcmDataRepository;
import com.torravio.renlatia.core.data.rxRepository.OcmDataRepository_Factory;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmCloudDataStore;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmCloudDataStore_Factory;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDataStoreFactory;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDataStoreFactory_Factory;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDiskDataStore;
import com.torravio.renlatia.core.data.rxRepository.rxDatasource.OcmDiskDataStore_Factory;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.entities.ocm.Authoritation;
import com.torravio.renlatia.core.domain.entities.ocm.OxSession;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;
import com.torravio.renlatia.core.domain.rxInteractor.ClearCache;
import com.torravio.renlatia.core.domain.rxInteractor.ClearCache_Factory;
import com.torravio.renlatia.core.domain.rxInteractor.GetDetail;
import com.torravio.renlatia.core.domain.rxInteractor.GetDetail_Factory;
import com.torravio.renlatia.core.domain.rxInteractor.GetMenus;
import com.torravio.renlatia.core.domain.rxInteractor.GetMenus_Factory;
import com.torravio.renlatia.core.domain.rxInteractor.GetSection;
import com.torravio.renlatia.core.domain.rxInteractor.GetSection_Factory;
import com.torravio.renlatia.core.domain.rxInteractor.GetVideo;
import com.torravio.renlatia.core.domain.rxInteractor.GetVideo_Factory;
import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;
import com.torravio.renlatia.core.domain.rxInteractor.SearchElements;
import com.torravio.renlatia.core.domain.rxInteractor.SearchElements_Factory;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.OcmSchemeHandler;
import com.torravio.renlatia.core.sdk.OcmStyleUi;
import com.torravio.renlatia.core.sdk.actions.ActionHandler;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.core.sdk.application.OcmSdkLifecycle;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideEndpointFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideGsonConverterFactoryFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideHeadersInterceptorOcmFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideLoggingInterceptorFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideOcmRetrofitObjectFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideOkHttpClientOcmFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideRenlatiaApiServiceFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideOxSessionFactory;
import com.torravio.renlatia.core.sdk.di.modules.ApiModule_ProvideRetrofitLogFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideAppExecutorsFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideCacheFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideImageCacheFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideOcmControllerFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideOcmDatabaseFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideOcmDbDataSourceFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideOcmNetworkDataSourceFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideOcmRepositoryFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvidePostExecutionThreadFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvidePrioritySchedulerFactory;
import com.torravio.renlatia.core.sdk.di.modules.ControllerModule_ProvideThreadExecutorFactory;
import com.torravio.renlatia.core.sdk.di.modules.DbModule;
import com.torravio.renlatia.core.sdk.di.modules.DbModule_ProvideVimeoCredentialsFactory;
import com.torravio.renlatia.core.sdk.di.modules.DomainModule;
import com.torravio.renlatia.core.sdk.di.modules.DomainModule_ProvideConnectionUtilsFactory;
import com.torravio.renlatia.core.sdk.di.modules.InteractorModule;
import com.torravio.renlatia.core.sdk.di.modules.NetworkModule;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideActionHandlerFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideAuthoritationFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideOcmContextProviderFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideOcmSchemeHandlerFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideOcmSdkLifecycleFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideOcmStyleUiFactory;
import com.torravio.renlatia.core.sdk.di.modules.OcmModule_ProvideOcmViewGeneratorFactory;
import com.torravio.renlatia.core.sdk.di.modules.PresentationModule;
import com.torravio.renlatia.core.sdk.di.modules.PresentationModule_ProvideDetailElementsViewPresenterFactory;
import com.torravio.renlatia.core.utils.VimeoCredentials;
import com.torravio.renlatia.ocm.OCManager;
import com.torravio.renlatia.ocm.OCManager_MembersInjector;
import com.torravio.renlatia.ocm.UIThread;
import com.torravio.renlatia.ocm.UIThread_Factory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import renlatia.dagger.MembersInjector;
import renlatia.dagger.internal.DelegateFactory;
import renlatia.dagger.internal.MembersInjectors;
import renlatia.dagger.internal.ScopedProvider;
import renlatia.javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Accessors return provider results, so whether two calls share an object depends on the wrapping
 * chosen in initialize. Calling provideConnectionUtils twice yields one cached instance, while
 * calling provideOcmController twice goes back to the controller factory each time.
 */
public final class DaggerOcmComponent implements OcmComponent {
  /**
   * Set once in initialize and read only by injectOcm, which writes nine provider-backed values
   * into an OCManager.
   */
  private MembersInjector<OCManager> oCManagerMembersInjector;

  /**
   * The Boolean comes from ApiModule and is cached after the first read. It is passed, together
   * with the headers and logging interceptors, into the OkHttp client factory.
   */
  private Provider<Boolean> provideRetrofitLogProvider;

  /**
   * The interactor providers are plain factories without ScopedProvider, so each get() goes back
   * to the factory. All of them share the same repository, priority scheduler and post-execution
   * thread providers.
   */
  private Provider<ClearCache> clearCacheProvider;

  private Provider<GetMenus> getMenusProvider;

  private Provider<GetSection> getSectionProvider;

  private Provider<GetDetail> getDetailProvider;

  private Provider<SearchElements> searchElementsProvider;

  private Provider<PriorityScheduler> providePrioritySchedulerProvider;

  private Provider<UIThread> uIThreadProvider;

  /**
   * ControllerModule backs this with the UIThread provider, and it is handed to every interactor
   * factory alongside the priority scheduler.
   */
  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Not wrapped in ScopedProvider, so each get() calls the ControllerModule factory again with the
   * five interactor providers and the connectivity utilities.
   */
  private Provider<OcmController> provideOcmControllerProvider;

  private Provider<OcmDatabase> provideOcmDatabaseProvider;

  private Provider<AppExecutors> provideAppExecutorsProvider;

  private Provider<OkHttpClient> provideOkHttpClientOcmProvider;

  private Provider<Interceptor> provideHeadersInterceptorOcmProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  private Provider<String> provideEndpointProvider;

  private Provider<Retrofit> provideOcmRetrofitObjectProvider;

  private Provider<OcmImageCache> provideImageCacheProvider;

  private Provider<OcmApiService> provideRenlatiaApiServiceProvider;

  /**
   * The same cached OxSession reaches three consumers: the headers interceptor, the data store
   * factory and OCManager injection.
   */
  private Provider<OxSession> provideOxSessionProvider;

  private Provider<GetVideo> getVideoProvider;

  /**
   * Assigned twice in initialize, first a DelegateFactory and then the real presenter factory, so
   * readers after initialize see only the second value.
   */
  private Provider<DetailElementsViewPresenter> provideDetailElementsViewPresenterProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  private Provider<OcmCloudDataStore> ocmCloudDataStoreProvider;

  private Provider<OcmDataRepository> ocmDataRepositoryProvider;

  /**
   * Built from both data stores plus the connectivity utilities and the session, and in turn feeds
   * the data repository.
   */
  private Provider<OcmDataStoreFactory> ocmDataStoreFactoryProvider;

  private Provider<OcmDiskDataStore> ocmDiskDataStoreProvider;

  private Provider<ActionHandler> provideActionHandlerProvider;

  private Provider<Authoritation> provideAuthoritationProvider;

  private Provider<OcmCache> provideCacheProvider;

  private Provider<ConnectionUtils> provideConnectionUtilsProvider;

  private Provider<OcmContextProvider> provideOcmContextProvider;

  private Provider<OcmDbDataSource> provideOcmDbDataSourceProvider;

  private Provider<OcmNetworkDataSource> provideOcmNetworkDataSourceProvider;

  /**
   * Exposes the data repository through ControllerModule under the OcmRepository type, which is
   * the type every interactor factory takes.
   */
  private Provider<OcmRepository> provideOcmRepositoryProvider;

  private Provider<OcmSchemeHandler> provideOcmSchemeHandlerProvider;

  private Provider<OcmSdkLifecycle> provideOcmSdkLifecycleProvider;

  private Provider<OcmStyleUi> provideOcmStyleUiProvider;

  private Provider<OcmViewGenerator> provideOcmViewGeneratorProvider;

  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  /**
   * Comes from DbModule and is consumed by the cloud data store and by OCManager injection.
   */
  private Provider<VimeoCredentials> provideVimeoCredentialsProvider;

  /**
   * Private, so the only way in is Builder.build, which ensures all six module fields are non-null
   * before initialize reads them.
   */
  private DaggerOcmComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with every module unset; only ocmModule must be supplied before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the cast of the presenter field back to DelegateFactory
   * further down.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory receives the current value of the provider fields passed to it, so every field
    // must be assigned before any later factory that takes it; moving a dependency below its
    // consumer would pass null into that factory. The context provider goes first because the
    // caches, database, connectivity utilities, lifecycle and handlers all take it.
    this.provideOcmContextProvider =
        ScopedProvider.create(
            OcmModule_ProvideOcmContextProviderFactory.create(builder.ocmModule));

    // ScopedProvider caches the first result of the wrapped factory. ConnectionUtils is therefore
    // built once, and that one instance goes to the image cache, the data store factory, the
    // controller and the public accessor.
    this.provideConnectionUtilsProvider =
        ScopedProvider.create(
            DomainModule_ProvideConnectionUtilsFactory.create(
                builder.domainModule, provideOcmContextProvider));

    this.provideEndpointProvider =
        ScopedProvider.create(ApiModule_ProvideEndpointFactory.create(builder.apiModule));

    this.provideGsonConverterFactoryProvider =
        ScopedProvider.create(
            ApiModule_ProvideGsonConverterFactoryFactory.create(builder.apiModule));

    this.provideRetrofitLogProvider =
        ScopedProvider.create(
            ApiModule_ProvideRetrofitLogFactory.create(builder.apiModule));

    this.provideOxSessionProvider =
        ScopedProvider.create(ApiModule_ProvideOxSessionFactory.create(builder.apiModule));

    // The interceptor receives the session provider rather than a session, so it draws from the
    // same cached OxSession as the other consumers.
    this.provideHeadersInterceptorOcmProvider =
        ScopedProvider.create(
            ApiModule_ProvideHeadersInterceptorOcmFactory.create(
                builder.apiModule, provideOxSessionProvider));

    this.provideLoggingInterceptorProvider =
        ScopedProvider.create(
            ApiModule_ProvideLoggingInterceptorFactory.create(builder.apiModule));

    // The client combines the logging flag with both interceptors, so it must come after all
    // three.
    this.provideOkHttpClientOcmProvider =
        ScopedProvider.create(
            ApiModule_ProvideOkHttpClientOcmFactory.create(
                builder.apiModule,
                provideRetrofitLogProvider,
                provideHeadersInterceptorOcmProvider,
                provideLoggingInterceptorProvider));

    // Retrofit needs the endpoint string, the Gson converter and the client, so the chain runs
    // endpoint, converter and client, then Retrofit, then the API service.
    this.provideOcmRetrofitObjectProvider =
        ScopedProvider.create(
            ApiModule_ProvideOcmRetrofitObjectFactory.create(
                builder.apiModule,
                provideEndpointProvider,
                provideGsonConverterFactoryProvider,
                provideOkHttpClientOcmProvider));

    // The API service comes from the single cached Retrofit instance and is shared by the cloud
    // data store and the network data source.
    this.provideRenlatiaApiServiceProvider =
        ScopedProvider.create(
            ApiModule_ProvideRenlatiaApiServiceFactory.create(
                builder.apiModule, provideOcmRetrofitObjectProvider));

    this.provideCacheProvider =
        ScopedProvider.create(
            ControllerModule_ProvideCacheFactory.create(
                builder.controllerModule, provideOcmContextProvider));

    // JobExecutor is built directly through its own factory. It reaches the rest of the graph only
    // through the ThreadExecutor binding below.
    this.jobExecutorProvider = ScopedProvider.create(JobExecutor_Factory.create());

    this.provideThreadExecutorProvider =
        ScopedProvider.create(
            ControllerModule_ProvideThreadExecutorFactory.create(
                builder.controllerModule, jobExecutorProvider));

    // The image cache takes the context, the thread executor and the connectivity utilities, so it
    // must follow all three.
    this.provideImageCacheProvider =
        ScopedProvider.create(
            ControllerModule_ProvideImageCacheFactory.create(
                builder.controllerModule,
                provideOcmContextProvider,
                provideThreadExecutorProvider,
                provideConnectionUtilsProvider));

    this.provideVimeoCredentialsProvider =
        ScopedProvider.create(DbModule_ProvideVimeoCredentialsFactory.create(builder.dbModule));

    // The cloud store joins the API service, the text cache, the image cache and the credentials,
    // so every one of them must already be assigned.
    this.ocmCloudDataStoreProvider =
        ScopedProvider.create(
            OcmCloudDataStore_Factory.create(
                provideRenlatiaApiServiceProvider,
                provideCacheProvider,
                provideImageCacheProvider,
                provideVimeoCredentialsProvider));

    // The disk store takes only the cache provider, the same scoped one the cloud store holds, so
    // both stores share one OcmCache instance.
    this.ocmDiskDataStoreProvider =
        ScopedProvider.create(OcmDiskDataStore_Factory.create(provideCacheProvider));

    this.ocmDataStoreFactoryProvider =
        ScopedProvider.create(
            OcmDataStoreFactory_Factory.create(
                ocmCloudDataStoreProvider,
                ocmDiskDataStoreProvider,
                provideConnectionUtilsProvider,
                provideOxSessionProvider));

    // The database and app executors feed the DB data source, and the network data source also
    // takes the DB data source. The required order is therefore database, executors, DB source,
    // then network source.
    this.provideOcmDatabaseProvider =
        ScopedProvider.create(
            ControllerModule_ProvideOcmDatabaseFactory.create(
                builder.controllerModule, provideOcmContextProvider));

    this.provideAppExecutorsProvider =
        ScopedProvider.create(
            ControllerModule_ProvideAppExecutorsFactory.create(builder.controllerModule));

    this.provideOcmDbDataSourceProvider =
        ScopedProvider.create(
            ControllerModule_ProvideOcmDbDataSourceFactory.create(
                builder.controllerModule, provideOcmDatabaseProvider, provideAppExecutorsProvider));

    this.provideOcmNetworkDataSourceProvider =
        ScopedProvider.create(
            ControllerModule_ProvideOcmNetworkDataSourceFactory.create(
                builder.controllerModule,
                provideRenlatiaApiServiceProvider,
                provideOcmDbDataSourceProvider,
                provideAppExecutorsProvider));

    // Two data paths meet here: the store factory with its cloud and disk stores, and the DB and
    // network sources, all sharing the cached app executors.
    this.ocmDataRepositoryProvider =
        ScopedProvider.create(
            OcmDataRepository_Factory.create(
                ocmDataStoreFactoryProvider,
                provideOcmDbDataSourceProvider,
                provideOcmNetworkDataSourceProvider,
                provideAppExecutorsProvider));

    this.provideOcmRepositoryProvider =
        ScopedProvider.create(
            ControllerModule_ProvideOcmRepositoryFactory.create(
                builder.controllerModule, ocmDataRepositoryProvider));

    // Comes from ControllerModule with no inputs and is shared by the five interactors, the
    // lifecycle and the video interactor.
    this.providePrioritySchedulerProvider =
        ScopedProvider.create(
            ControllerModule_ProvidePrioritySchedulerFactory.create(builder.controllerModule));

    // UIThread is built through its own factory, and ControllerModule exposes it under the
    // PostExecutionThread type on the next step.
    this.uIThreadProvider = ScopedProvider.create(UIThread_Factory.create());

    this.providePostExecutionThreadProvider =
        ScopedProvider.create(
            ControllerModule_ProvidePostExecutionThreadFactory.create(
                builder.controllerModule, uIThreadProvider));

    // The noOp members injector means the factory does no member injection after construction, so
    // only the three constructor providers matter.
    this.getMenusProvider =
        GetMenus_Factory.create(
            MembersInjectors.<GetMenus>noOp(),
            provideOcmRepositoryProvider,
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider);

    this.getSectionProvider =
        GetSection_Factory.create(
            MembersInjectors.<GetSection>noOp(),
            provideOcmRepositoryProvider,
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider);

    this.getDetailProvider =
        GetDetail_Factory.create(
            MembersInjectors.<GetDetail>noOp(),
            provideOcmRepositoryProvider,
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider);

    this.searchElementsProvider =
        SearchElements_Factory.create(
            MembersInjectors.<SearchElements>noOp(),
            provideOcmRepositoryProvider,
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider);

    this.clearCacheProvider =
        ClearCache_Factory.create(
            MembersInjectors.<ClearCache>noOp(),
            provideOcmRepositoryProvider,
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider);

    // This unscoped provider is the one given to the view generator, the presenter, the scheme
    // handler and OCManager. Each get() calls the ControllerModule method again, so whether those
    // consumers share one controller rests on that method.
    this.provideOcmControllerProvider =
        ControllerModule_ProvideOcmControllerFactory.create(
            builder.controllerModule,
            getMenusProvider,
            getSectionProvider,
            getDetailProvider,
            searchElementsProvider,
            clearCacheProvider,
            provideConnectionUtilsProvider);

    // The view generator and the detail presenter depend on each other, so the presenter
    // is first handed out as a delegate and wired to the real provider afterwards.
    this.provideDetailElementsViewPresenterProvider = new DelegateFactory<>();

    // Receives the placeholder rather than a working presenter provider. Because the view
    // generator is scoped, its first instance is kept for the component's life.
    this.provideOcmViewGeneratorProvider =
        ScopedProvider.create(
            OcmModule_ProvideOcmViewGeneratorFactory.create(
                builder.ocmModule,
                provideOcmControllerProvider,
                this.provideDetailElementsViewPresenterProvider));

    // Captures the placeholder before the field is overwritten. The cast matches because the field
    // still holds the DelegateFactory assigned above.
    DelegateFactory<DetailElementsViewPresenter> provideDetailElementsViewPresenterDelegate =
        (DelegateFactory<DetailElementsViewPresenter>) this.provideDetailElementsViewPresenterProvider;

    // The real presenter factory takes the scoped view generator provider, which completes the
    // cycle in the other direction.
    this.provideDetailElementsViewPresenterProvider =
        PresentationModule_ProvideDetailElementsViewPresenterFactory.create(
            builder.presentationModule, provideOcmControllerProvider, provideOcmViewGeneratorProvider);

    // Until this call the placeholder has nothing to forward to, so nothing may call get() on the
    // view generator earlier. Nothing does, because initialize only creates providers and never
    // reads them.
    provideDetailElementsViewPresenterDelegate.setDelegatedProvider(
        this.provideDetailElementsViewPresenterProvider);

    // Authoritation and the style UI come from OcmModule with no inputs.
    this.provideAuthoritationProvider =
        ScopedProvider.create(OcmModule_ProvideAuthoritationFactory.create(builder.ocmModule));

    // The lifecycle object takes the context and the same priority scheduler the interactors use.
    this.provideOcmSdkLifecycleProvider =
        ScopedProvider.create(
            OcmModule_ProvideOcmSdkLifecycleFactory.create(
                builder.ocmModule, provideOcmContextProvider, providePrioritySchedulerProvider));

    this.provideOcmStyleUiProvider =
        ScopedProvider.create(OcmModule_ProvideOcmStyleUiFactory.create(builder.ocmModule));

    // This factory takes its providers in a different order from the other interactors: scheduler,
    // post-execution thread, then repository. The arguments must follow that order.
    this.getVideoProvider =
        GetVideo_Factory.create(
            MembersInjectors.<GetVideo>noOp(),
            providePrioritySchedulerProvider,
            providePostExecutionThreadProvider,
            provideOcmRepositoryProvider);

    // The action handler is the only consumer of GetVideo here, and since the handler is scoped it
    // keeps whatever it received on its first build.
    this.provideActionHandlerProvider =
        ScopedProvider.create(
            OcmModule_ProvideActionHandlerFactory.create(
                builder.ocmModule, provideOcmContextProvider, getVideoProvider));

    // The scheme handler combines the context, the controller and the action handler, so it must
    // follow the action handler.
    this.provideOcmSchemeHandlerProvider =
        ScopedProvider.create(
            OcmModule_ProvideOcmSchemeHandlerFactory.create(
                builder.ocmModule,
                provideOcmContextProvider,
                provideOcmControllerProvider,
                provideActionHandlerProvider));

    // Built last because it takes nine providers, and each of them must already be assigned.
    this.oCManagerMembersInjector =
        OCManager_MembersInjector.create(
            provideOcmSdkLifecycleProvider,
            provideOcmContextProvider,
            provideOcmViewGeneratorProvider,
            provideOxSessionProvider,
            provideAuthoritationProvider,
            provideOcmSchemeHandlerProvider,
            provideOcmStyleUiProvider,
            provideOcmControllerProvider,
            provideVimeoCredentialsProvider);
  }

  @Override
  public ConnectionUtils provideConnectionUtils() {
    // Returns the one cached ConnectionUtils shared across the graph.
    return provideConnectionUtilsProvider.get();
  }

  @Override
  public OcmController provideOcmController() {
    // Calls through to the unscoped controller factory on every call.
    return provideOcmControllerProvider.get();
  }

  @Override
  public OcmImageCache provideOcmImageCache() {
    return provideImageCacheProvider.get();
  }

  @Override
  public DetailElementsViewPresenter provideDetailElementsViewPresenter() {
    // By now the field holds the real factory, so this bypasses the delegate. Being unscoped, each
    // call asks the PresentationModule factory again.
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
  public void injectOcm(OCManager ocManager) {
    // Fills the OCManager's injectable members from the providers captured in initialize. Scoped
    // values are the same instances the rest of the graph holds.
    oCManagerMembersInjector.injectMembers(ocManager);
  }

  /**
   * Collects the modules. Each setter rejects null with NullPointerException, and build fills in
   * defaults for any module left unset except ocmModule.
   */
  public static final class Builder {
    private PresentationModule presentationModule;

    private ApiModule apiModule;

    private ControllerModule controllerModule;

    private DbModule dbModule;

    private DomainModule domainModule;

    private OcmModule ocmModule;

    private Builder() {}

    /**
     * For example, builder().ocmModule(m).build() creates default Domain, Api, Controller, Db and
     * Presentation modules. builder().build() throws IllegalStateException with OcmModule's
     * canonical name followed by " must be set".
     */
    public OcmComponent build() {
      // Checked first, so a missing OcmModule fails before any default module is created.
      if (ocmModule == null) {
        throw new IllegalStateException(
            OcmModule.class.getCanonicalName() + " must be set");
      }
      if (domainModule == null) {
        this.domainModule = new DomainModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (controllerModule == null) {
        this.controllerModule = new ControllerModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (presentationModule == null) {
        this.presentationModule = new PresentationModule();
      }
      // The builder itself goes to the constructor, and initialize reads its module fields
      // directly.
      return new DaggerOcmComponent(this);
    }

    /**
     * Calling a setter again replaces the module stored earlier; the last one wins.
     */
    public Builder ocmModule(OcmModule ocmModule) {
      if (ocmModule == null) {
        throw new NullPointerException();
      }
      this.ocmModule = ocmModule;
      return this;
    }

    public Builder controllerModule(ControllerModule controllerModule) {
      if (controllerModule == null) {
        throw new NullPointerException();
      }
      this.controllerModule = controllerModule;
      return this;
    }

    public Builder domainModule(DomainModule domainModule) {
      if (domainModule == null) {
        throw new NullPointerException();
      }
      this.domainModule = domainModule;
      return this;
    }

    /**
     * Still rejects null, but discards the argument, because initialize takes nothing from an
     * InteractorModule.
     */
    @Deprecated
    public Builder interactorModule(InteractorModule interactorModule) {
      if (interactorModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Behaves like interactorModule: it checks for null and then ignores the NetworkModule.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      if (networkModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      if (apiModule == null) {
        throw new NullPointerException();
      }
      this.apiModule = apiModule;
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      if (dbModule == null) {
        throw new NullPointerException();
      }
      this.dbModule = dbModule;
      return this;
    }

    /**
     * The presentation module feeds only the detail presenter factory.
     */
    public Builder presentationModule(PresentationModule presentationModule) {
      if (presentationModule == null) {
        throw new NullPointerException();
      }
      this.presentationModule = presentationModule;
      return this;
    }
  }
}

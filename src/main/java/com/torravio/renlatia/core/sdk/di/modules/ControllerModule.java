/*
 * Declares how the component builds the SDK's data and domain objects: the controller, repository,
 * executors, caches and the Room database. Three methods bind an interface to an implementation by
 * returning the injected object unchanged, so Dagger constructs OcmDataRepository, JobExecutor and
 * UIThread, and callers see only the interface. Storage chains upward: the database feeds
 * OcmDbDataSource, and OcmNetworkDataSource receives that data source together with the shared
 * AppExecutors. Every provider except the controller is @Singleton, so these pieces are shared
 * across the graph.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import androidx.room.Room;

import com.torravio.renlatia.core.AppExecutors;
import com.torravio.renlatia.core.data.OcmDbDataSource;
import com.torravio.renlatia.core.data.OcmNetworkDataSource;
import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.data.database.OcmDatabase;
import com.torravio.renlatia.core.data.rxCache.OcmCache;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCache;
import com.torravio.renlatia.core.data.rxCache.imageCache.OcmImageCacheImp;
import com.torravio.renlatia.core.data.rxExecutor.JobExecutor;
import com.torravio.renlatia.core.data.rxRepository.OcmDataRepository;
import com.torravio.renlatia.core.domain.OcmController;
import com.torravio.renlatia.core.domain.rxExecutor.PostExecutionThread;
import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;
import com.torravio.renlatia.core.domain.rxInteractor.ClearCache;
import com.torravio.renlatia.core.domain.rxInteractor.GetDetail;
import com.torravio.renlatia.core.domain.rxInteractor.GetMenus;
import com.torravio.renlatia.core.domain.rxInteractor.GetSection;
import com.torravio.renlatia.core.domain.rxInteractor.PriorityScheduler;
import com.torravio.renlatia.core.domain.rxInteractor.SearchElements;
import com.torravio.renlatia.core.domain.rxRepository.OcmRepository;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;
import com.torravio.renlatia.core.sdk.application.OcmContextProvider;
import com.torravio.renlatia.ocm.UIThread;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;
import renlatia.javax.inject.Singleton;

/**
 * The controller and the data graph behind it.
 */
@Module
public class ControllerModule {

  /**
   * Unscoped: every request builds a new controller.
   */
  @Provides OcmController provideOcmController(GetMenus getMenus, GetSection getSection,
      GetDetail getDetail, SearchElements searchElements, ClearCache clearCache,
      ConnectionUtils connectionUtils) {
    return new OcmController(getMenus, getSection, getDetail, searchElements, clearCache,
        connectionUtils);
  }

  @Provides @Singleton OcmRepository provideOcmRepository(OcmDataRepository ocmDataRepository) {
    return ocmDataRepository;
  }

  /**
   * The image cache below takes this same ThreadExecutor singleton.
   */
  @Provides @Singleton ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
    return jobExecutor;
  }

  @Provides @Singleton PostExecutionThread providePostExecutionThread(UIThread uiThread) {
    return uiThread;
  }

  @Provides @Singleton PriorityScheduler providePriorityScheduler() {
    return new PriorityScheduler();
  }

  /**
   * Holds the application context, since the singleton outlives any single screen.
   */
  @Provides @Singleton OcmCache provideCache(OcmContextProvider context) {
    return new OcmCache(context.getApplicationContext());
  }

  @Provides @Singleton OcmImageCache provideImageCache(OcmContextProvider context,
      ThreadExecutor threadExecutor, ConnectionUtils connectionUtils) {
    // OcmImageCacheImp is bound as OcmImageCache, so callers depend only on the interface.
    return new OcmImageCacheImp(context.getApplicationContext(), threadExecutor, connectionUtils);
  }

  /**
   * The database is a cache, so a schema change drops it instead of migrating it.
   */
  @Provides @Singleton OcmDatabase provideOcmDatabase(OcmContextProvider context) {
    // The file name fixes which on-disk database is opened; a different name starts from an empty
    // one.
    return Room.databaseBuilder(context.getApplicationContext(), OcmDatabase.class, "ocm.db")
        .fallbackToDestructiveMigration()
        .build();
  }

  @Provides @Singleton AppExecutors provideAppExecutors() {
    return new AppExecutors();
  }

  @Provides @Singleton OcmDbDataSource provideOcmDbDataSource(OcmDatabase ocmDatabase,
      AppExecutors appExecutors) {
    // Shares the one AppExecutors with the network data source.
    return new OcmDbDataSource(ocmDatabase, appExecutors);
  }

  @Provides @Singleton OcmNetworkDataSource provideOcmNetworkDataSource(OcmApiService ocmApiService,
      OcmDbDataSource ocmDbDataSource, AppExecutors appExecutors) {
    // Receives the singleton OcmDbDataSource, so both data sources work on the same database
    // object.
    return new OcmNetworkDataSource(ocmApiService, ocmDbDataSource, appExecutors);
  }
}

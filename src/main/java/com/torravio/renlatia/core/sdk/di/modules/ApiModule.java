/*
 * Builds the network part of the Dagger graph: one OxSession, an OkHttpClient whose interceptor
 * adds the session token, a Retrofit instance on the configured endpoint with a Gson converter,
 * the OcmApiService created from it, and an ApiServiceExecutor built from the error converter and
 * retry policy. Every provider is @Singleton, so each of these objects is built once per component
 * and shared.
 */
package com.torravio.renlatia.core.sdk.di.modules;

import com.google.gson.JsonObject;
import com.torravio.ggglib.network.converters.ErrorConverter;
import com.torravio.ggglib.network.defaultelements.RetryOnErrorPolicy;
import com.torravio.ggglib.network.executors.ApiServiceExecutor;
import com.torravio.renlatia.core.data.api.services.DefaultErrorConverterImpl;
import com.torravio.renlatia.core.data.api.services.OcmApiService;
import com.torravio.renlatia.core.domain.entities.ocm.OxSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import renlatia.dagger.Module;
import renlatia.dagger.Provides;
import renlatia.javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network graph. The endpoint and the log flag are the ones the last OcmModule was created
 * with before this module.
 */
@Module
public class ApiModule {

  /**
   * These are shared by every ApiModule instance, and only configure writes them.
   */
  private static String configuredEndpoint;
  private static boolean configuredRetrofitLog;

  /**
   * Copied from the static fields when the module is constructed, so configure must run before the
   * module is created; a later configure leaves existing modules unchanged. Without configure,
   * endpoint is null and retrofitLog is false.
   */
  private final String endpoint = configuredEndpoint;
  private final boolean retrofitLog = configuredRetrofitLog;

  /**
   * Called by the OcmModule constructor with the SDK's init arguments.
   */
  static void configure(String endpoint, boolean retrofitLog) {
    configuredEndpoint = endpoint;
    configuredRetrofitLog = retrofitLog;
  }

  @Provides @Singleton String provideEndpoint() {
    return endpoint;
  }

  @Provides @Singleton GsonConverterFactory provideGsonConverterFactory() {
    return GsonConverterFactory.create();
  }

  @Provides @Singleton boolean provideRetrofitLog() {
    return retrofitLog;
  }

  @Provides @Singleton OxSession provideOxSession() {
    return new OxSession();
  }

  /**
   * Sends the session's token, when there is one, as a bearer Authorization header.
   */
  @Provides @Singleton Interceptor provideHeadersInterceptorOcm(OxSession oxSession) {
    return chain -> {
      Request request = chain.request();
      // The token is read on each request, so a setToken call applies to later requests without
      // rebuilding the client.
      String token = oxSession.getToken();
      if (token != null) {
        // header() replaces any Authorization header already set; a token abc is sent as "Bearer
        // abc".
        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
      }
      return chain.proceed(request);
    };
  }

  @Provides @Singleton HttpLoggingInterceptor provideLoggingInterceptor() {
    // BODY level logs the headers and bodies of requests and responses.
    return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
  }

  /**
   * The logging interceptor is added only when retrofitLog is true.
   */
  @Provides @Singleton OkHttpClient provideOkHttpClientOcm(boolean retrofitLog,
      Interceptor headersInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    // The headers interceptor goes first, so the logging interceptor, when added, logs the request
    // with its Authorization header.
    OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(headersInterceptor);
    if (retrofitLog) {
      builder.addInterceptor(loggingInterceptor);
    }
    return builder.build();
  }

  @Provides @Singleton Retrofit provideOcmRetrofitObject(String enpoint,
      GsonConverterFactory gsonConverterFactory, OkHttpClient okClient) {
    // Retrofit rejects a null base URL or one whose path does not end in a slash, so a bad
    // endpoint fails here.
    return new Retrofit.Builder()
        .baseUrl(enpoint)
        .addConverterFactory(gsonConverterFactory)
        .client(okClient)
        .build();
  }

  @Provides @Singleton OcmApiService provideRenlatiaApiService(Retrofit retrofit) {
    return retrofit.create(OcmApiService.class);
  }

  /**
   * Reads error bodies as JSON objects.
   */
  @Provides @Singleton ErrorConverter provideErrorConverter(Retrofit retrofit) {
    return new DefaultErrorConverterImpl<>(retrofit, JsonObject.class);
  }

  @Provides @Singleton RetryOnErrorPolicy provideRetryOnErrorPolicy() {
    return new RetryOnErrorPolicy();
  }

  @Provides @Singleton ApiServiceExecutor provideOcmApiServiceExecutor(ErrorConverter errorConverter,
      RetryOnErrorPolicy retryOnErrorPolicy) {
    return new ApiServiceExecutor(errorConverter, retryOnErrorPolicy);
  }
}

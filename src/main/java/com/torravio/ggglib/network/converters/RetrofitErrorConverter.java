/*
 * Converts an error response body into errorClass through whichever converter factory the given
 * Retrofit instance has for that class.
 */
package com.torravio.ggglib.network.converters;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Reads an error body into {@code errorClass} with the Retrofit instance's own converters.
 */
public class RetrofitErrorConverter<E> implements ErrorConverter<E, ResponseBody> {

  private final Retrofit retrofit;
  private final Class<E> errorClass;

  public RetrofitErrorConverter(Retrofit retrofit, Class<E> errorClass) {
    this.retrofit = retrofit;
    this.errorClass = errorClass;
  }

  @Override public E convert(ResponseBody value) throws IOException {
    // No annotations are passed, and lookup or parsing failures reach the caller.
    return retrofit.<E>responseBodyConverter(errorClass, new Annotation[0]).convert(value);
  }
}

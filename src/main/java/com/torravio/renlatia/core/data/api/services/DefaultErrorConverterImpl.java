/*
 * Turns an error response body into a typed error object by delegating to a RetrofitErrorConverter
 * built from the given Retrofit instance and target class.
 */
package com.torravio.renlatia.core.data.api.services;

import com.torravio.ggglib.network.converters.ErrorConverter;
import com.torravio.ggglib.network.converters.RetrofitErrorConverter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class DefaultErrorConverterImpl<ErrorResponse> implements ErrorConverter<ErrorResponse, ResponseBody> {

  RetrofitErrorConverter retrofitErrorConverter;

  public DefaultErrorConverterImpl(Retrofit retrofit, Class<ErrorResponse> errorResponse) {
    this.retrofitErrorConverter = new RetrofitErrorConverter(retrofit, errorResponse);
  }

  /**
   * The delegate's result is cast to the type parameter, and any IOException from reading the body
   * goes to the caller.
   */
  @Override public ErrorResponse convert(ResponseBody value) throws IOException {
    return (ErrorResponse) retrofitErrorConverter.convert(value);
  }
}

package com.torravio.ggglib.network.executors;

import com.torravio.ggglib.network.converters.ErrorConverter;
import com.torravio.ggglib.network.defaultelements.RetryOnErrorPolicy;

/**
 * Executes API calls with an error converter and a retry policy.
 */
public class ApiServiceExecutor {

  private final ErrorConverter errorConverter;
  private final RetryOnErrorPolicy retryOnErrorPolicy;

  public ApiServiceExecutor(ErrorConverter errorConverter, RetryOnErrorPolicy retryOnErrorPolicy) {
    this.errorConverter = errorConverter;
    this.retryOnErrorPolicy = retryOnErrorPolicy;
  }
}

package com.torravio.ggglib.network.converters;

import java.io.IOException;

/**
 * Turns an error response body of type R into an error object of type E.
 */
public interface ErrorConverter<E, R> {
  E convert(R value) throws IOException;
}

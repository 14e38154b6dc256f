/*
 * Immutable pair of an image URL and its priority, fixed at construction and read through two
 * getters.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

/**
 * An image to prefetch.
 */
public class ImageData {
  private final String url;
  private final int priority;

  public ImageData(String url, int priority) {
    this.url = url;
    this.priority = priority;
  }

  public String getUrl() {
    return url;
  }

  public int getPriority() {
    return priority;
  }
}

package com.torravio.renlatia.core.data.rxCache.imageCache;

/**
 * OcmImageCacheImp implements this and is built from a Context, ThreadExecutor and
 * ConnectionUtils.
 */
public interface OcmImageCache {
  void add(ImageData imageData);
  void start();
  void stop();
}

package com.torravio.renlatia.core.data.rxCache.imageCache;

import java.io.File;

/**
 * OcmImageCacheImp implements this and is built from a Context, ThreadExecutor and
 * ConnectionUtils.
 */
public interface OcmImageCache {
  void add(ImageData imageData);
  void start();
  void stop();

  /**
   * Hands the cached file of url to callback on the main thread, downloading it first when it is
   * not cached; nothing is handed over when it cannot be had.
   */
  void getImage(String url, ImageCallback callback);

  interface ImageCallback {
    void onImageReady(File image);
  }
}

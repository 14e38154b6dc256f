package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torravio.renlatia.core.domain.rxExecutor.ThreadExecutor;
import com.torravio.renlatia.core.domain.utils.ConnectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Downloads the queued images into the app's cache directory, in the background and only while
 * started and connected; hands cached images over on the main thread.
 */
public class OcmImageCacheImp implements OcmImageCache {

  private final ImageQueue queue;
  private final ThreadExecutor executor;
  private final ConnectionUtils connectionUtils;
  private final File directory;
  private final Handler mainThread = new Handler(Looper.getMainLooper());
  private volatile boolean started;

  public OcmImageCacheImp(Context context, ThreadExecutor executor, ConnectionUtils connectionUtils) {
    this.queue = new ImageQueueImp(context);
    this.executor = executor;
    this.connectionUtils = connectionUtils;
    this.directory = new File(context.getCacheDir(), "ocm_images");
  }

  @Override public void add(ImageData imageData) {
    queue.add(imageData);
  }

  @Override public void start() {
    started = true;
    executor.execute((LowPriorityRunnable) this::downloadQueuedImages);
  }

  @Override public void stop() {
    started = false;
  }

  @Override public void getImage(String url, ImageCallback callback) {
    executor.execute(() -> {
      File file = file(url);
      if (file.exists() || (connectionUtils.hasConnection() && download(url, file))) {
        mainThread.post(() -> callback.onImageReady(file));
      }
    });
  }

  private void downloadQueuedImages() {
    ImageData image;
    while (started && connectionUtils.hasConnection() && (image = nextImage()) != null) {
      File file = file(image.getUrl());
      if (!file.exists()) {
        download(image.getUrl(), file);
      }
    }
  }

  /**
   * The queue takes each image under its own lock: several loops may drain it at once.
   */
  private ImageData nextImage() {
    return queue.getImage();
  }

  private File file(String url) {
    return new File(directory, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
  }

  /**
   * The image is written to a file of this thread first and then renamed, so a reader never sees a
   * partly written image.
   */
  private boolean download(String url, File file) {
    directory.mkdirs();
    File part = new File(directory, file.getName() + "-" + Thread.currentThread().getId());
    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
      byte[] buffer = new byte[8192];
      for (int read; (read = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, read);
      }
    } catch (IOException e) {
      part.delete();
      return false;
    }
    return part.renameTo(file);
  }
}

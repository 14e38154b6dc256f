package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.content.Context;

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
 * started and connected.
 */
public class OcmImageCacheImp implements OcmImageCache {

  private final ImageQueue queue;
  private final ThreadExecutor executor;
  private final ConnectionUtils connectionUtils;
  private final File directory;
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

  private void downloadQueuedImages() {
    ImageData image;
    while (started && connectionUtils.hasConnection() && (image = queue.getImage()) != null) {
      byte[] name = image.getUrl().getBytes(StandardCharsets.UTF_8);
      File file = new File(directory, UUID.nameUUIDFromBytes(name).toString());
      directory.mkdirs();
      try (InputStream in = new URL(image.getUrl()).openStream(); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, read);
        }
      } catch (IOException e) {
        file.delete();
      }
    }
  }
}

package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that holds the image cache; it does not support binding.
 */
public class ImagesService extends Service {

  OcmImageCache ocmImageCache;

  @Override public IBinder onBind(Intent intent) {
    return null;
  }
}

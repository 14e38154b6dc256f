/*
 * Queue of image entries added by URL and priority, taken one by one.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

public interface ImageQueue {
    void add(String url, int priority);

    void add(ImageData image);

    boolean hasImages();

    ImageData getImage();

    void reset();
}

/*
 * Keeps image entries in a plain list in insertion order, where add appends and getImage removes
 * the head, so entries come out first-in first-out whatever their priority.
 */
package com.torravio.renlatia.core.data.rxCache.imageCache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import renlatia.javax.inject.Inject;

public class ImageQueueImp implements ImageQueue {
  public final Context mContext;
  public List<ImageData> queue = new ArrayList<>();

  @Inject
  public ImageQueueImp(Context context) {
    mContext = context;
  }

  /**
   * Wraps the pair in an ImageData and goes through the synchronized add.
   */
  @Override public void add(String url, int priority) {
    add(new ImageData(url, priority));
  }

  @Override public synchronized void add(ImageData imageData) {
    queue.add(imageData);
  }

  /**
   * Returns null when empty; check and removal hold one lock, so two callers can't take the same
   * head.
   */
  @Override
  public synchronized ImageData getImage() {
    if (hasImages()) {
      ImageData image = queue.get(0);
      queue.remove(0);
      return image;
    }
    return null;
  }

  @Override public synchronized boolean hasImages() {
    return queue != null && queue.size() > 0;
  }

  /**
   * Swaps in a new empty list; later adds go into it.
   */
  @Override public synchronized void reset() {
    queue = null;
    queue = new ArrayList<>();
  }

  private final Comparator mComparator = (Comparator<ImageData>) (o1, o2) -> o1.getPriority() - o2.getPriority();
}

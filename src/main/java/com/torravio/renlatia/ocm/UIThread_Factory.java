package com.torravio.renlatia.ocm;

import renlatia.dagger.internal.Factory;

/**
 * UIThread has a no-arg constructor and no injected members, so one stateless instance serves.
 */
public enum UIThread_Factory implements Factory<UIThread> {
  INSTANCE;

  @Override
  public UIThread get() {
    return new UIThread();
  }

  public static Factory<UIThread> create() {
    return INSTANCE;
  }
}

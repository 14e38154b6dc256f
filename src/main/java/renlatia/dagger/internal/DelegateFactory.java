package renlatia.dagger.internal;

import renlatia.javax.inject.Provider;

/**
 * A {@link Factory} handed out before the provider it forwards to exists; used to break
 * dependency cycles.
 */
public final class DelegateFactory<T> implements Factory<T> {
  private Provider<T> delegate;

  @Override
  public T get() {
    if (delegate == null) {
      throw new IllegalStateException();
    }
    return delegate.get();
  }

  /**
   * Sets the provider {@link #get()} forwards to; allowed once, with a non-null provider.
   */
  public void setDelegatedProvider(Provider<T> delegate) {
    if (delegate == null) {
      throw new IllegalArgumentException();
    }
    if (this.delegate != null) {
      throw new IllegalStateException();
    }
    this.delegate = delegate;
  }
}

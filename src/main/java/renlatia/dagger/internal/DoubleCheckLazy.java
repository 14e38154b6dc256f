package renlatia.dagger.internal;

import renlatia.dagger.Lazy;
import renlatia.javax.inject.Provider;

/**
 * A thread-safe {@link Lazy} implementation using the <a
 * href="http://en.wikipedia.org/wiki/Double-checked_locking">double-checked locking pattern</a>.
 */
public final class DoubleCheckLazy<T> implements Lazy<T> {
  /**
   * A private sentinel, so even a null result from the provider is cached and never recomputed.
   */
  private static final Object UNINITIALIZED = new Object();

  private final Provider<T> provider;
  /**
   * Volatile, so the unlocked first read sees a fully published value.
   */
  private volatile Object instance = UNINITIALIZED;

  private DoubleCheckLazy(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Read again under the lock, because another thread may have stored a value in the
        // meantime.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          instance = result;
        }
      }
    }

    return (T) result;
  }

  /**
   * Returns a {@link Lazy} with caching for {@code delegateProvider}.
   */
  @SuppressWarnings("unchecked") // Lazy can be safely cast
  public static <T> Lazy<T> create(Provider<T> delegateProvider) {
    if (delegateProvider == null) {
      throw new NullPointerException();
    }
    // A provider that is already Lazy is returned unchanged to avoid caching twice.
    return (delegateProvider instanceof Lazy)
        ? (Lazy<T>) delegateProvider :
        new DoubleCheckLazy<>(delegateProvider);
  }
}

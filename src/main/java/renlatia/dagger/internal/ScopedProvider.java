package renlatia.dagger.internal;

import renlatia.dagger.Lazy;
import renlatia.javax.inject.Provider;

/**
 * Calls the factory once, on the first {@link #get()}, and returns that instance on every later
 * call (double-checked locking).
 */
public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
  private static final Object UNINITIALIZED = new Object();

  private final Factory<T> factory;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(Factory<T> factory) {
    this.factory = factory;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the factory
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          instance = result = factory.get();
        }
      }
    }
    return (T) result;
  }

  /**
   * Returns a {@link Provider} that caches the value from {@code factory}.
   */
  public static <T> Provider<T> create(Factory<T> factory) {
    return new ScopedProvider<T>(Preconditions.checkNotNull(factory));
  }
}

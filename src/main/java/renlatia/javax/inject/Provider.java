package renlatia.javax.inject;

/**
 * Provides instances of {@code T}; each call may return a new or a shared instance, as the binding
 * decides.
 */
public interface Provider<T> {
  T get();
}

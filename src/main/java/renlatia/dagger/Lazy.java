package renlatia.dagger;

/**
 * A handle to a value that is computed on the first {@link #get()} and returned again afterwards.
 */
public interface Lazy<T> {
  T get();
}

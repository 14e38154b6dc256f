package renlatia.dagger.internal;

import renlatia.javax.inject.Provider;

/**
 * An unscoped {@link Provider}: every {@link #get()} builds a new instance.
 */
public interface Factory<T> extends Provider<T> {
}

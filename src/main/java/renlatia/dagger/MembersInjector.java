package renlatia.dagger;

/**
 * Injects the fields and methods of an existing instance.
 */
public interface MembersInjector<T> {
  void injectMembers(T instance);
}

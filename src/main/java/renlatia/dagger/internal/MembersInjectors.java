package renlatia.dagger.internal;

import static renlatia.dagger.internal.Preconditions.checkNotNull;

import renlatia.dagger.MembersInjector;

/** Basic {@link MembersInjector} implementations used by the framework. */
public final class MembersInjectors {

  /**
   * Injects {@code member} using {@code membersInjector}, and then returns {@code member}.
   */
  public static <T> T injectMembers(MembersInjector<T> membersInjector, T member) {
    membersInjector.injectMembers(member);
    // Returns the same instance it was given, so a call can sit inside a return expression.
    return member;
  }

  /**
   * Returns a members injector that injects no members and only checks that the instance is not null.
   */
  @SuppressWarnings("unchecked")
  public static <T> MembersInjector<T> noOp() {
    return (MembersInjector<T>) NoOpMembersInjector.INSTANCE;
  }

  /**
   * Returns {@code delegate} as a {@link MembersInjector} of the narrower type, after checking that
   * it is not null.
   */
  public static <T> MembersInjector<T> delegatingTo(MembersInjector<? super T> delegate) {
    // The cast is sound because an injector accepting a supertype also accepts any T.
    return (MembersInjector<T>) checkNotNull(delegate);
  }

  /**
   * A single shared enum instance that noOp() casts to any type; it injects nothing and only
   * rejects null.
   */
  private enum NoOpMembersInjector implements MembersInjector<Object> {
    INSTANCE;

    @Override public void injectMembers(Object object) {
      checkNotNull(object);
    }
  }

  private MembersInjectors() {
  }
}

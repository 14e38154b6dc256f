package renlatia.dagger.internal;

/**
 * Null checks used by the generated code.
 */
public final class Preconditions {
  /**
   * Returns {@code reference}, or throws {@link NullPointerException} if it is null.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }

  /**
   * Same as {@link #checkNotNull(Object)}, with {@code errorMessage} as the exception message.
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }

  private Preconditions() {
  }
}

package renlatia.dagger.multibindings;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import renlatia.dagger.MapKey;

/**
 * An int key for a map entry. Can be applied only to methods.
 */
@MapKey
@Target(ElementType.METHOD)
@Documented
public @interface IntKey {
  /**
   * The key given to the entry of the annotated method.
   */
  int value();
}

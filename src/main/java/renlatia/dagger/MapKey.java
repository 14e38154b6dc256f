/*
 * Meta-annotation that can mark only annotation types and is kept at runtime, so reflection can
 * read it; IntKey carries it.
 */
package renlatia.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MapKey {
  /**
   * IntKey sets no value, so it gets the default true.
   */
  boolean unwrapValue() default true;
}

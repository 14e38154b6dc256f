package renlatia.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks a class that contributes bindings; {@code includes} adds the bindings of other modules.
 */
@Retention(RUNTIME)
@Target(TYPE)
@Documented
public @interface Module {
  Class<?>[] includes() default {};
}

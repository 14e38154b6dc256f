package renlatia.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Marks a module method whose return value is a binding.
 */
@Documented
@Target(METHOD)
@Retention(RUNTIME)
public @interface Provides {}

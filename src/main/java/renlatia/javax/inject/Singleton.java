package renlatia.javax.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * One instance per injector (component).
 */
@Scope
@Documented
@Retention(RUNTIME)
public @interface Singleton {}

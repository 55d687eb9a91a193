package dev.privoto.hivechecker.shaded.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use the {@code JSONPropertyIgnore} annotation to indicate that the getter for an
 * attribute should be ignored when creating a JSON text from a
 * JavaBean.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface JSONPropertyIgnore {
}

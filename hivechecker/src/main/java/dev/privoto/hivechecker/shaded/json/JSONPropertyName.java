package dev.privoto.hivechecker.shaded.json;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use the {@code JSONPropertyName} annotation to specify the name of a
 * property in a JavaBean.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface JSONPropertyName {
    /**
     * @return The name of the property.
     */
    String value();
}

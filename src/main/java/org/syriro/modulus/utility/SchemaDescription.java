package org.syriro.modulus.utility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A schema description. The field can be null.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SchemaDescription {
    /**
     * An empty value is treated as absent, so no description is written for it.
     */
    String value() default "";
}

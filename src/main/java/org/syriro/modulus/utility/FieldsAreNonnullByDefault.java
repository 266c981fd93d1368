/*
 * When placed on a package or class, makes its fields @Nonnull by default through JSR-305's
 * TypeQualifierDefault, and is kept at runtime.
 */
package org.syriro.modulus.utility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@TypeQualifierDefault(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldsAreNonnullByDefault {
}

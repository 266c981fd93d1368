// Stand-in for the host's net.minecraftforge.fml.common.SidedProxy.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lacks the field-only target that FML's SidedProxy has.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SidedProxy {
    String clientSide() default "";

    String serverSide() default "";
}

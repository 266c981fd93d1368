// Stand-in for the host's net.minecraftforge.fml.common.API.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lacks the package-only target that FML's API has.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface API {
    String owner();

    String provides();

    String apiVersion();
}

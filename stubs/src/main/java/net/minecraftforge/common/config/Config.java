// Stand-in for the host's net.minecraftforge.common.config.Config.
package net.minecraftforge.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose public static fields are a mod's settings, kept in step with
 * config/&lt;name or modid&gt;.cfg by {@link ConfigManager#sync}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config {
    String modid();

    /** The file name without ".cfg"; empty means the mod id. */
    String name() default "";

    Type type() default Type.INSTANCE;

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.TYPE})
    public @interface Comment {
        String[] value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.TYPE})
    public @interface LangKey {
        String value();
    }

    /** The setting's key in the file (and its label); the field name when absent. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Name {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.TYPE})
    public @interface RequiresMcRestart {
    }

    public enum Type {
        INSTANCE;
    }
}

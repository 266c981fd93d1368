// Stand-in for the host's net.minecraftforge.common.config.Config.
package net.minecraftforge.common.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Config {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Comment {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface LangKey {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Name {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface RequiresMcRestart {
    }

    public enum Type {
        INSTANCE;
    }
}

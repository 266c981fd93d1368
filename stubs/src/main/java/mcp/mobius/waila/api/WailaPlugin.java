// Stand-in for the host's mcp.mobius.waila.api.WailaPlugin.
package mcp.mobius.waila.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface WailaPlugin {
}

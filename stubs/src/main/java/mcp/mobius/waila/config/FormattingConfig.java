// Stand-in for the host's mcp.mobius.waila.config.FormattingConfig.
package mcp.mobius.waila.config;

public class FormattingConfig {
    public static String entityFormat;

    public static String modNameFormat;
}

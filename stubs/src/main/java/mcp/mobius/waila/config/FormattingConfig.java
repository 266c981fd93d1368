// Stand-in for the host's mcp.mobius.waila.config.FormattingConfig.
package mcp.mobius.waila.config;

/** The formats (for String.format, one %s) of the entity's name in the head and of the mod's name in the tail. */
public class FormattingConfig {
    public static String entityFormat = "\u00a7f%s";

    public static String modNameFormat = "\u00a79\u00a7o%s";
}

// Stand-in for the host's mcp.mobius.waila.api.SpecialChars.
package mcp.mobius.waila.api;

/** Builds the inline tags by which a tooltip line asks for a registered renderer (hearts, for example). */
public class SpecialChars {
    /** The tag for the named renderer with its arguments, e.g. {@code {waila.health@20@7.5@10.0}}. */
    public static String getRenderString(String p0, String... p1) {
        StringBuilder tag = new StringBuilder("{").append(p0);
        for (String arg : p1) {
            tag.append('@').append(arg);
        }
        return tag.append('}').toString();
    }
}

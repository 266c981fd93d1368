// Stand-in for the host's mcp.mobius.waila.api.SpecialChars.
package mcp.mobius.waila.api;

public class SpecialChars {
    public static String getRenderString(String p0, String... p1) {
        return null;
    }
}

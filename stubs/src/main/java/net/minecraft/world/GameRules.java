// Stand-in for the host's net.minecraft.world.GameRules.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named rules with text values ("true"/"false" for boolean rules). A new GameRules has no rules. */
public class GameRules {
    private final Map<String, String> values = new LinkedHashMap<>();
    private final Map<String, ValueType> types = new LinkedHashMap<>();

    /** addGameRule: adds the rule with its default value (an existing rule is replaced). */
    public void func_180262_a(String p0, String p1, GameRules.ValueType p2) {
        values.put(p0, p1);
        types.put(p0, p2);
    }

    /** hasRule */
    public boolean func_82765_e(String p0) {
        return values.containsKey(p0);
    }

    /** getBoolean: true only if the rule exists and its value is "true". */
    public boolean func_82766_b(String p0) {
        return Boolean.parseBoolean(values.get(p0));
    }

    /** getString: the value, or "" for an unknown rule. */
    public String func_82767_a(String p0) {
        String value = values.get(p0);
        return value == null ? "" : value;
    }

    /** setOrCreateGameRule: sets the value, adding the rule (of any type) if it is unknown. */
    public void func_82764_b(String p0, String p1) {
        values.put(p0, p1);
        types.putIfAbsent(p0, ValueType.ANY_VALUE);
    }

    public enum ValueType {
        ANY_VALUE,
        BOOLEAN_VALUE,
        NUMERICAL_VALUE;
    }
}

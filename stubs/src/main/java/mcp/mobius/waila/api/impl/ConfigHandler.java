// Stand-in for the host's mcp.mobius.waila.api.impl.ConfigHandler.
package mcp.mobius.waila.api.impl;

import java.util.HashMap;
import java.util.Map;

import mcp.mobius.waila.api.IWailaConfigHandler;

/** WAILA's options: every key is on until it is set off. */
public class ConfigHandler implements IWailaConfigHandler {
    private static final ConfigHandler INSTANCE = new ConfigHandler();
    private final Map<String, Boolean> values = new HashMap<>();

    public static ConfigHandler instance() {
        return INSTANCE;
    }

    @Override
    public boolean getConfig(String p0) {
        return values.getOrDefault(p0, true);
    }

    public void setConfig(String key, boolean value) {
        values.put(key, value);
    }
}

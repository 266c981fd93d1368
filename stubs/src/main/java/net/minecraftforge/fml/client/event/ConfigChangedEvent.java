// Stand-in for the host's net.minecraftforge.fml.client.event.ConfigChangedEvent.
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Fired when a mod's settings were changed in the config screen. */
public class ConfigChangedEvent extends Event {
    private final String modID;
    private final String configID;

    public ConfigChangedEvent(String modID, String configID) {
        this.modID = modID;
        this.configID = configID;
    }

    public String getModID() {
        return modID;
    }

    public String getConfigID() {
        return configID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {
        public OnConfigChangedEvent(String modID, String configID) {
            super(modID, configID);
        }
    }
}

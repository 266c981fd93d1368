/*
 * Declares user options through Forge's annotation config system, which turns the static fields
 * into config entries with the given display names and comments. A nested subscriber copies the
 * values edited in the config screen back into the fields.
 */
package org.syriro.modulus;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;
import net.minecraftforge.fml.client.event.ConfigChangedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Every option lives under the "exw" mod ID; the fields are static, so code reads them directly.
 */
@Config(modid = "exw")
@Config.LangKey("exw.config.title")
public class UserConfig {

    @Config.Name("Toggle ADS")
    @Config.Comment("Whether ADS (Aim Down Sights) should be toggleable.")
    public static boolean toggleAds = false;

    @Config.Name("Disable Custom Menu")
    @Config.Comment("Whether Expansive Weaponry's custom main menu should be disabled.")
    @Config.RequiresMcRestart
    public static boolean disableCustomMenu = false;

    @Config.Name("Legacy Weapon UI")
    @Config.Comment("Whether the legacy weapon UI should be used.")
    public static boolean legacyWeaponUI = false;

    @Config.Name("Categorize by Content Pack")
    @Config.Comment("Whether content packs should be categorized into their own mod tab.")
    @Config.RequiresMcRestart
    public static boolean categorizeByPack = true;

    @Config.Name("Enable Blood Particles")
    @Config.Comment("Whether blood particles should be shown for the player.")
    public static boolean bloodParticles = true;

    @Mod.EventBusSubscriber(modid = "exw")
    private static class EventHandler {

        /**
         * Inject config changes
         */
        @SubscribeEvent
        public static void onConfigChanged(final ConfigChangedEvent.OnConfigChangedEvent event) {
            // Config changes for other mods fire the same event, so only "exw" is synced.
            if (event.getModID().equals("exw")) {
                // Pushes the values from Forge's config store into the static fields.
                ConfigManager.sync("exw", Config.Type.INSTANCE);
            }
        }
    }
}

/*
 * Fills the Waila tooltip for vehicle entities: the head replaces the title with the vehicle
 * type's display name, the body adds a health line and a skin line, and the tail adds the content
 * pack name. Each method edits the passed list in place and returns it, leaving it unchanged for
 * entities that are not an EntityVehicle. One shared instance serves all three parts.
 */
package org.syriro.modulus.client.waila;

import com.google.common.base.Strings;

import java.util.List;

import javax.annotation.Nonnull;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaEntityAccessor;
import mcp.mobius.waila.api.IWailaEntityProvider;
import mcp.mobius.waila.api.SpecialChars;
import mcp.mobius.waila.config.FormattingConfig;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;

import org.syriro.modulus.common.vehicles.EntityVehicle;

public class HUDHandlerVehicles implements IWailaEntityProvider {

    static final IWailaEntityProvider INSTANCE = new HUDHandlerVehicles();

    /**
     * Heart count handed to Waila's health renderer; it is public and mutable, so getWailaBody
     * resets it to 20 whenever it has been set to zero or below.
     */
    public static int nhearts = 20;
    /**
     * Raw max health above which health is printed as numbers instead of hearts; 40 raw points are
     * 20 hearts.
     */
    public static final float MAX_HP_FOR_TEXT = 40.0F;

    @Nonnull
    @Override
    public List<String> getWailaHead(Entity entity, List<String> currentTip, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        if (entity instanceof EntityVehicle) {
            // Clearing first drops the default title so only the formatted vehicle name remains;
            // the §r prefix resets text formatting.
            currentTip.clear();
            EntityVehicle vehicle = (EntityVehicle) entity;
            currentTip.add("§r" + String.format(FormattingConfig.entityFormat, vehicle.type.displayName));
        }

        return currentTip;
    }

    @Nonnull
    @Override
    public List<String> getWailaBody(Entity entity, List<String> currentTip, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        if (config.getConfig("general.showhp") && entity instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) entity;
            nhearts = nhearts <= 0 ? 20 : nhearts;
            // Hearts are half of health points, so 30 health with a max of 40 is drawn as 15 of 20
            // hearts.
            float health = vehicle.getHealth() / 2.0F;
            float maxHP = vehicle.getMaxHealth() / 2.0F;

            if (vehicle.isDisabled()) {
                currentTip.add(TextFormatting.RED + "Vehicle Disabled");
            } else {
                // The raw max is compared here: a max of 50 prints the translated label with "37 /
                // 50", while a max of exactly 40 still uses hearts.
                if (vehicle.getMaxHealth() > MAX_HP_FOR_TEXT) {
                    currentTip.add(String.format(I18n.func_74838_a("hud.msg.health") + ": %.0f / %.0f", vehicle.getHealth(), vehicle.getMaxHealth()));
                } else {
                    currentTip.add(SpecialChars.getRenderString("waila.health", new String[] {
                            String.valueOf(nhearts),
                            String.valueOf(health),
                            String.valueOf(maxHP)
                    }));
                }

                // The skin's display name is shown when set; otherwise the line falls back to the
                // numeric skin id, which indexes the type's modelSkins directly.
                if (!Strings.isNullOrEmpty(vehicle.type.modelSkins[vehicle.getSkinId()].getDisplayName())) {
                    currentTip.add(vehicle.type.modelSkins[vehicle.getSkinId()].getDisplayName());
                } else {
                    currentTip.add("Skin ID: " + vehicle.getSkinId());
                }
            }
        }

        return currentTip;
    }

    @Nonnull
    @Override
    public List<String> getWailaTail(Entity entity, List<String> currentTip, IWailaEntityAccessor accessor, IWailaConfigHandler config) {
        if (entity instanceof EntityVehicle) {
            EntityVehicle vehicle = (EntityVehicle) entity;
            // The vehicle's content pack fills the line Waila formats as the mod name.
            currentTip.add(String.format(FormattingConfig.modNameFormat, vehicle.type.contentPack));
        }
        return currentTip;
    }
}

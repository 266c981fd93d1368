// Stand-in for the host's net.minecraft.util.EntitySelectors.
package net.minecraft.util;

import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;

public class EntitySelectors {
    /** IS_ALIVE: entities that are not dead (living ones also need health above 0). */
    public static Predicate<Entity> field_94557_a = entity -> entity != null && entity.func_70089_S();
}

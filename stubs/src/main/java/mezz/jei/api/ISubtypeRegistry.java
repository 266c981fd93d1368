// Stand-in for the host's mezz.jei.api.ISubtypeRegistry.
package mezz.jei.api;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** Where plugins tell JEI how to tell apart stacks of one item (by NBT, for example). */
public interface ISubtypeRegistry {
    /** Registers the interpreter that names the subtype of the item's stacks. */
    void registerSubtypeInterpreter(Item p0, ISubtypeInterpreter p1);

    /** The subtype of the stack as its item's interpreter names it, or null when the item has none. */
    @Nullable
    String getSubtypeInfo(ItemStack p0);

    public interface ISubtypeInterpreter {
        /** A string that is equal for stacks of the same subtype and differs between subtypes. */
        @Nullable
        String getSubtypeInfo(ItemStack p0);
    }
}

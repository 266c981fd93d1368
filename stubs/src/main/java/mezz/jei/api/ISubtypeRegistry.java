// Stand-in for the host's mezz.jei.api.ISubtypeRegistry.
package mezz.jei.api;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public interface ISubtypeRegistry {
    void registerSubtypeInterpreter(Item p0, ISubtypeInterpreter p1);

    public interface ISubtypeInterpreter {
        String getSubtypeInfo(ItemStack p0);
    }
}

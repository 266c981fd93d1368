// Stand-in for the host's mezz.jei.startup.SubtypeRegistry.
package mezz.jei.startup;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import mezz.jei.api.ISubtypeRegistry;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The registry JEI hands to its plugins: one interpreter per item; a later registration replaces it. */
public class SubtypeRegistry implements ISubtypeRegistry {
    private final Map<Item, ISubtypeInterpreter> interpreters = new IdentityHashMap<>();

    @Override
    public void registerSubtypeInterpreter(Item p0, ISubtypeInterpreter p1) {
        interpreters.put(p0, p1);
    }

    @Nullable
    @Override
    public String getSubtypeInfo(ItemStack p0) {
        if (p0 == null || p0.func_190926_b()) {
            return null;
        }
        ISubtypeInterpreter interpreter = interpreters.get(p0.func_77973_b());
        return interpreter == null ? null : interpreter.getSubtypeInfo(p0);
    }
}

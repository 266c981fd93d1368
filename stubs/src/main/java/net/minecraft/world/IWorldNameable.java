// Stand-in for the host's net.minecraft.world.IWorldNameable.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IWorldNameable {
    ITextComponent func_145748_c_();

    boolean func_145818_k_();

    String func_70005_c_();
}

// Stand-in for the host's net.minecraft.item.ItemRecord.
package net.minecraft.item;

import net.minecraft.util.SoundEvent;

public class ItemRecord extends Item {
    protected ItemRecord(String p0, SoundEvent p1) {
    }
}

// Stand-in for the host's net.minecraft.item.ItemRecord.
package net.minecraft.item;

import net.minecraft.util.SoundEvent;

/** A music disc: it plays its sound in a jukebox, and never stacks. */
public class ItemRecord extends Item {
    private final SoundEvent sound;

    protected ItemRecord(String recordName, SoundEvent sound) {
        this.sound = sound;
        this.field_77777_bU = 1;
    }

    /** getSound */
    public SoundEvent func_185075_h() {
        return sound;
    }
}

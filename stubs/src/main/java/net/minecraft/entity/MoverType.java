// Stand-in for the host's net.minecraft.entity.MoverType.
package net.minecraft.entity;

/** Why an entity moves (func_70091_d). */
public enum MoverType {
    SELF;
}

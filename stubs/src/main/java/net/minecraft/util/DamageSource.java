// Stand-in for the host's net.minecraft.util.DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.Explosion;

/** What hurt an entity: a type name, and the entity that dealt the damage, if any. */
public class DamageSource {
    /** DROWN */
    public static DamageSource field_76369_e = new DamageSource("drown");
    /** GENERIC */
    public static DamageSource field_76377_j = new DamageSource("generic");
    /** FALL */
    public static DamageSource field_76379_h = new DamageSource("fall");

    /** damageType */
    public final String field_76373_n;
    private final Entity source;
    private boolean explosion;

    public DamageSource(String damageType) {
        this(damageType, null);
    }

    public DamageSource(String damageType, Entity source) {
        this.field_76373_n = damageType;
        this.source = source;
    }

    /** getDamageType */
    public String func_76355_l() {
        return field_76373_n;
    }

    /** getImmediateSource: the entity that dealt the damage, or null. */
    public Entity func_76364_f() {
        return source;
    }

    /** getTrueSource: here the same entity as the immediate source. */
    public Entity func_76346_g() {
        return source;
    }

    /** isExplosion */
    public boolean func_94541_c() {
        return explosion;
    }

    /** setExplosion */
    public DamageSource func_94540_d() {
        explosion = true;
        return this;
    }

    /** causePlayerDamage */
    public static DamageSource func_76365_a(EntityPlayer p0) {
        return new DamageSource("player", p0);
    }

    /** causeExplosionDamage: an explosion's damage, dealt by whoever caused it (may be null). */
    public static DamageSource func_94539_a(Explosion explosion) {
        Entity by = explosion == null ? null : explosion.exploder;
        return new DamageSource(by == null ? "explosion" : "explosion.player", by).func_94540_d();
    }

    @Override
    public String toString() {
        return "DamageSource[" + field_76373_n + (source == null ? "" : ", by " + source) + "]";
    }

    /** causeMobDamage: damage dealt by a living entity that is not a player. */
    public static DamageSource func_76358_a(net.minecraft.entity.EntityLivingBase p0) {
        return new DamageSource("mob", p0);
    }
}

/*
 * Holds the configurable values of one grenade or deployable bag. EntityGrenade and ItemGrenade
 * read them while throwing, flying, detonating and being used.
 */
package org.syriro.modulus.common.grenades;

import org.syriro.modulus.ExpansiveWeaponry;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.common.guns.PotionEntry;
import org.syriro.modulus.common.type.BaseType;

public class GrenadeType extends BaseType {
    public boolean spinWhenThrown = true;
    public boolean sticky = false;
    /**
     * Halved at each bounce, so 0.9 keeps 45% of the speed.
     */
    public float bounciness = 0.9f;
    @Deprecated
    public boolean penetratesBlocks = false;
    public boolean breaksGlass = false;
    public boolean explodeOnImpact = false;
    public boolean stickToThrower = false;

    public float fallSpeed = 1.0f;
    public float throwSpeed = 1.0f;
    public float hitBoxSize = 0.5f;
    /**
     * A grenade older than this many updates is removed without exploding; 0 or less turns the
     * limit off.
     */
    public int despawnTime = 100;
    public PotionEntry[] potionEffects = {};

    public boolean isDeployableBag = false;
    public int numAmmo = 0;
    public int numUses = 1;
    public float healAmount = 0;

    /**
     * This sets the player's throw cooldown.
     */
    public int throwDelay = 0;
    /**
     * detonate() ignores calls until the grenade's age reaches this value.
     */
    public int primeDelay = 20;
    public float explosionStrength;
    public boolean causesFire;
    public boolean damagesTerrain;
    public boolean detonateWhenAttacked;
    /**
     * Used twice: as an age threshold for detonation and as the start of a per-update countdown. 0
     * disables both.
     */
    public int fuse;

    @Override
    public void loadExtraValues() {
        loadBaseValues();
    }

    @Override
    public void reloadModel() {
        model = ExpansiveWeaponry.PROXY.loadModel(modelName, this.internalName, this, TurboBase.class);
    }

    @Override
    public String getAssetDir() {
        return "grenades";
    }
}

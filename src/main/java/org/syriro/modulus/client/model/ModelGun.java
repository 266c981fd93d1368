/*
 * Holds a gun's box-model parts and the values that place and animate it. getPartArrays appends
 * this class's fourteen part arrays to the list from the superclass. getConfig copies every value,
 * once, into a GunModelConfig and caches it, so it must not be called until all fields are set.
 * The config shares the Vector3f objects by reference but copies floats, booleans, enums and
 * strings by value: later changes to a vector's components show through the config, while a
 * reassigned field or a changed float does not.
 */
package org.syriro.modulus.client.model;

import java.util.List;

import javax.annotation.Nullable;

import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.client.model.objects.TurboBase;
import org.syriro.modulus.client.tmt.ModelRendererTurbo;

/**
 * Box model of a gun: its parts, grouped by how they move, and the values that place and animate
 * the gun and the arms. GunModelConfig carries the same values for Wavefront guns.
 */
public class ModelGun extends TurboBase {
    /**
     * Type of loadingArm and actionArm, both of which start as Left.
     */
    public enum EnumArm {
        Left,
        Right
    }

    /**
     * Type of actionType, which has no initializer and stays null unless a model sets it.
     */
    public enum EnumAction {
        Bolt,
        Pump,
        Charge
    }

    /* Parts */
    public ModelRendererTurbo[] gunModel = new ModelRendererTurbo[0];
    /**
     * Like gunModel, each part array starts empty, so a model that defines no parts for a group
     * adds an empty array to getPartArrays, never null.
     */
    public ModelRendererTurbo[] defaultBarrelModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] defaultStockModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] defaultGripModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] defaultGadgetModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] defaultScopeModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] pumpModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] chargeModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] slideModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] switchModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] hammerModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] leverActionModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] triggerModel = new ModelRendererTurbo[0];
    public ModelRendererTurbo[] revolverBarrelModel = new ModelRendererTurbo[0];

    /* Placement */
    public Vector3f rotateHipPosition = new Vector3f(0F, 0F, 0F);
    public Vector3f translateHipPosition = new Vector3f(0F, 0F, 0F);
    public Vector3f rotateAimPosition = new Vector3f(0F, 0F, 0F);
    public Vector3f translateAimPosition = new Vector3f(0F, 0F, 0F);
    public Vector3f sprintTranslate = new Vector3f(0F, 0F, 0F);
    public Vector3f sprintRotate = new Vector3f(0F, 0F, 0F);
    /**
     * A float, so getConfig copies its value; setting it after the first getConfig call leaves the
     * cached config unchanged.
     */
    public float adsSpeed = 0.02F;
    public Vector3f translateSight = new Vector3f(0F, 0F, 0F);
    public Vector3f rotateSight = new Vector3f(0F, 0F, 0F);
    public float triggerDistance = 0.02F;
    public float gunOffsetScoping = 0F;
    /**
     * The no-argument Vector3f constructor gives (0, 0, 0), the same as the explicit zeros above.
     */
    public Vector3f translateAll = new Vector3f();
    public Vector3f itemFrameOffset = new Vector3f();
    /**
     * Defaults to 1, which leaves the third-person size unscaled when a model does not set it.
     */
    public float thirdPersonScale = 1F;
    public Vector3f thirdPersonOffset = new Vector3f();
    public Vector3f backPersonOffset = new Vector3f();
    public float crouchZoom = 0F;
    public float modelRecoilBackwards = 0.05F;
    public float modelRecoilUpwards = 1F;
    public float modelRecoilShake = 0.1F;

    /* Moving parts */
    public float gunSlideDistance = 0F;
    public Vector3f boltRotationPoint = new Vector3f();
    public float boltRotation = 0F;
    public float pumpHandleDistance = 0F;
    public float chargeHandleDistance = 0F;
    public boolean scopeIsOnSlide = false;
    public boolean switchIsOnSlide = false;
    public float switchSemiRot = 0F;
    public float switchAutoRot = 0F;
    public float switchBurstRot = 0F;
    public Vector3f switchRotationPoint = new Vector3f();
    public Vector3f hammerRotationPoint = new Vector3f();
    public Vector3f leverRotationPoint = new Vector3f();
    public float leverRotation = 0F;
    public Vector3f triggerRotationPoint = new Vector3f();
    public float triggerRotation = 0F;
    public Vector3f cylinderRotationPoint = new Vector3f();
    public float cylinderRotation = 0F;
    public boolean slideLockOnEmpty = false;
    public Vector3f rotationHelper = new Vector3f();

    /* Arms */
    public boolean leftHandAmmo = true;
    /**
     * Both arm scales start at 0.8 on every axis unless a model replaces them.
     */
    public Vector3f leftArmScale = new Vector3f(0.8F, 0.8F, 0.8F);
    public Vector3f rightArmScale = new Vector3f(0.8F, 0.8F, 0.8F);
    /**
     * Null by default; getConfig passes the null on, so the config's readers must handle a missing
     * arm position.
     */
    @Nullable
    public Vector3f leftArmPos = null;
    /**
     * This and the other arm rotation and position fields below have no initializer, so they stay
     * null until a model sets them.
     */
    public Vector3f leftArmRot;
    @Nullable
    public Vector3f rightArmPos = null;
    public Vector3f rightArmRot;
    public Vector3f leftArmReloadPos;
    public Vector3f leftArmReloadRot;
    public Vector3f rightArmReloadPos;
    public Vector3f rightArmReloadRot;
    public Vector3f leftArmChargePos;
    public Vector3f leftArmChargeRot;
    public Vector3f rightArmChargePos;
    public Vector3f rightArmChargeRot;
    public EnumArm loadingArm = EnumArm.Left;
    public EnumArm actionArm = EnumArm.Left;
    public EnumAction actionType;
    /**
     * The animation name copied into the config; it is WeaponAnimations.RIFLE unless a model
     * changes it.
     */
    public String reloadAnimation = WeaponAnimations.RIFLE;

    /**
     * Cache for getConfig: null until the first call, then the same instance each time. Being
     * transient, Java serialization skips it.
     */
    private transient GunModelConfig config;

    @Override
    protected List<ModelRendererTurbo[]> getPartArrays() {
        // The superclass builds the list first and this class appends its arrays to it in a fixed
        // order.
        List<ModelRendererTurbo[]> arrays = super.getPartArrays();
        arrays.add(gunModel);
        arrays.add(defaultBarrelModel);
        arrays.add(defaultStockModel);
        arrays.add(defaultGripModel);
        arrays.add(defaultGadgetModel);
        arrays.add(defaultScopeModel);
        arrays.add(pumpModel);
        arrays.add(chargeModel);
        arrays.add(slideModel);
        arrays.add(switchModel);
        arrays.add(hammerModel);
        arrays.add(leverActionModel);
        arrays.add(triggerModel);
        arrays.add(revolverBarrelModel);
        return arrays;
    }

    /**
     * The model's values as a GunModelConfig, so the gun and arm code shared with Wavefront guns can
     * read them. It is made once, on first use, after the constructor (and any class loader) has set
     * the values.
     */
    public GunModelConfig getConfig() {
        // Only the first call builds the config; each later call returns the one already cached,
        // whatever has changed in the fields since.
        if (config == null) {
            GunModelConfig c = new GunModelConfig();
            // modelScale is the TurboBase field, so a scale set on the model before the first call
            // reaches the config.
            c.modelScale = modelScale;
            // Assigns the same Vector3f object, not a copy; setting rotateHipPosition.x later also
            // changes what the config reads.
            c.rotateHipPosition = rotateHipPosition;
            c.translateHipPosition = translateHipPosition;
            c.rotateAimPosition = rotateAimPosition;
            c.translateAimPosition = translateAimPosition;
            c.sprintTranslate = sprintTranslate;
            c.sprintRotate = sprintRotate;
            c.adsSpeed = adsSpeed;
            c.translateSight = translateSight;
            c.rotateSight = rotateSight;
            c.triggerDistance = triggerDistance;
            c.gunOffsetScoping = gunOffsetScoping;
            c.translateAll = translateAll;
            c.itemFrameOffset = itemFrameOffset;
            c.thirdPersonScale = thirdPersonScale;
            c.thirdPersonOffset = thirdPersonOffset;
            c.backPersonOffset = backPersonOffset;
            c.crouchZoom = crouchZoom;
            c.modelRecoilBackwards = modelRecoilBackwards;
            c.modelRecoilUpwards = modelRecoilUpwards;
            c.modelRecoilShake = modelRecoilShake;
            c.gunSlideDistance = gunSlideDistance;
            c.boltRotationPoint = boltRotationPoint;
            c.boltRotation = boltRotation;
            c.pumpHandleDistance = pumpHandleDistance;
            c.chargeHandleDistance = chargeHandleDistance;
            c.scopeIsOnSlide = scopeIsOnSlide;
            c.switchIsOnSlide = switchIsOnSlide;
            c.switchSemiRot = switchSemiRot;
            c.switchAutoRot = switchAutoRot;
            c.switchBurstRot = switchBurstRot;
            c.switchRotationPoint = switchRotationPoint;
            c.hammerRotationPoint = hammerRotationPoint;
            c.leverRotationPoint = leverRotationPoint;
            c.leverRotation = leverRotation;
            c.triggerRotationPoint = triggerRotationPoint;
            c.triggerRotation = triggerRotation;
            c.cylinderRotationPoint = cylinderRotationPoint;
            c.cylinderRotation = cylinderRotation;
            c.slideLockOnEmpty = slideLockOnEmpty;
            c.rotationHelper = rotationHelper;
            c.leftHandAmmo = leftHandAmmo;
            c.leftArmScale = leftArmScale;
            c.rightArmScale = rightArmScale;
            c.leftArmPos = leftArmPos;
            c.leftArmRot = leftArmRot;
            c.rightArmPos = rightArmPos;
            c.rightArmRot = rightArmRot;
            c.leftArmReloadPos = leftArmReloadPos;
            c.leftArmReloadRot = leftArmReloadRot;
            c.rightArmReloadPos = rightArmReloadPos;
            c.rightArmReloadRot = rightArmReloadRot;
            c.leftArmChargePos = leftArmChargePos;
            c.leftArmChargeRot = leftArmChargeRot;
            c.rightArmChargePos = rightArmChargePos;
            c.rightArmChargeRot = rightArmChargeRot;
            c.loadingArm = loadingArm;
            c.actionArm = actionArm;
            c.actionType = actionType;
            c.reloadAnimation = reloadAnimation;
            // The cache is set only after every field has been copied.
            config = c;
        }
        return config;
    }
}

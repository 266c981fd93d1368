package org.syriro.modulus.api.client.model;

import javax.annotation.Nullable;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;
import org.syriro.modulus.api.anim.WeaponAnimations;
import org.syriro.modulus.client.model.ModelGun;

/**
 * Used to define a model properly for its weapon.
 */
@SideOnly(Side.CLIENT)
public class GunModelConfig extends ModelConfig {

    /**Rotation vector used for hipfire.*/
    public Vector3f rotateHipPosition = new Vector3f(0F, 0F, 0F);
    /**Translation vector used for hipfire.*/
    public Vector3f translateHipPosition = new Vector3f(0F, 0F, 0F);
    /**Rotation vector used for aiming.*/
    public Vector3f rotateAimPosition = new Vector3f(0F, 0F, 0F);
    /**Translation vector used for aiming.*/
    public Vector3f translateAimPosition = new Vector3f(0F, 0F, 0F);

    /**The offset for doing the sprinting animation.*/
    public Vector3f sprintTranslate = new Vector3f(0F, 0F, 0F);
    /**The rotation for doing the sprinting animation.*/
    public Vector3f sprintRotate = new Vector3f(0F, 0F, 0F);
    /**The speed that the aiming animation will play at.*/
    public float adsSpeed = 0.02F;

    /**Offset for the sight overlay.*/
    public Vector3f translateSight = new Vector3f(0F, 0F, 0F);
    /**Rotation for the sight overlay.*/
    public Vector3f rotateSight = new Vector3f(0F, 0F, 0F);

    /**
     * Same 0.02 default as adsSpeed.
     */
    public float triggerDistance = 0.02F;

    public float gunOffsetScoping = 0F;
    public Vector3f translateAll = new Vector3f();
    public Vector3f itemFrameOffset = new Vector3f();
    public float thirdPersonScale = 1F;
    public Vector3f thirdPersonOffset = new Vector3f();
    public Vector3f backPersonOffset = new Vector3f();
    public float crouchZoom = 0F;

    /**The angle to rotate the model to when cocking (pumping, hammer, etc.) its back.*/
    public float hammerAngle = 75;
    /**The delay before the pump action occurs.*/
    public int pumpDelay = 0;
    /**
     * Separate from pumpDelay, so the pump can wait a different time after a reload.
     */
    public int pumpDelayAfterReload = 0;
    /**How long the animation should take.*/
    public int pumpTime = 1;
    /**The delay before the hammer action occurs.*/
    public int hammerDelay = 0;
    public float modelRecoilBackwards = 0.05F;
    public float modelRecoilUpwards = 1F;
    public float modelRecoilShake = 0.1F;

    /**The distance the slide moves back when the gun recoils.*/
    public float gunSlideDistance = 0F;
    /**The point the bolt turns about, and its angle when fully worked.*/
    public Vector3f boltRotationPoint = new Vector3f();
    public float boltRotation = 0F;
    /**The distance the pump and the charge handle travel.*/
    public float pumpHandleDistance = 0F;
    public float chargeHandleDistance = 0F;
    /**Whether the default scope and the fire-mode switch move with the slide.*/
    public boolean scopeIsOnSlide = false;
    public boolean switchIsOnSlide = false;
    /**The fire-mode switch angle for each mode, and the point it turns about.*/
    public float switchSemiRot = 0F;
    public float switchAutoRot = 0F;
    public float switchBurstRot = 0F;
    public Vector3f switchRotationPoint = new Vector3f();
    public Vector3f hammerRotationPoint = new Vector3f();
    public Vector3f leverRotationPoint = new Vector3f();
    public float leverRotation = 0F;
    public Vector3f triggerRotationPoint = new Vector3f();
    public float triggerRotation = 0F;
    /**The point the revolver cylinder swings out about, and its angle when fully out.*/
    public Vector3f cylinderRotationPoint = new Vector3f();
    public float cylinderRotation = 0F;
    /**Whether the slide stays back once the gun is empty.*/
    public boolean slideLockOnEmpty = false;
    /**Where the rotate tool is drawn while the rotation helper is on.*/
    public Vector3f rotationHelper = new Vector3f();

    public boolean leftHandAmmo = true;

    /**
     * Both arms default to 0.8 on every axis.
     */
    public Vector3f leftArmScale = new Vector3f(0.8F, 0.8F, 0.8F);
    public Vector3f rightArmScale = new Vector3f(0.8F, 0.8F, 0.8F);
    /**
     * Null means this arm is absent; hasArms is true if either position is set.
     */
    @Nullable
    public Vector3f leftArmPos = null;
    /**
     * The rotation and reload/charge vectors have no default and stay null unless the model
     * assigns them.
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

    /**
     * loadingArm is not read by isType, which checks only actionArm.
     */
    public ModelGun.EnumArm loadingArm = ModelGun.EnumArm.Left;
    public ModelGun.EnumArm actionArm = ModelGun.EnumArm.Left;

    /**
     * Null by default, so isType returns false for every non-null action until this is set.
     */
    public ModelGun.EnumAction actionType;

    public String reloadAnimation = WeaponAnimations.RIFLE;

    /**
     * A rotation alone does not count; only a position makes an arm present.
     */
    public boolean hasArms() {
        return leftArmPos != null || rightArmPos != null;
    }

    public boolean isType(ModelGun.EnumArm arm, ModelGun.EnumAction action) {
        return this.actionArm == arm && this.actionType == action;
    }

}

package org.syriro.modulus.client.anim;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import org.syriro.modulus.api.client.model.GunModelConfig;
import org.syriro.modulus.client.model.ModelGun;
import org.syriro.modulus.client.model.RenderGun;
import org.syriro.modulus.common.guns.GunType;
import org.syriro.modulus.common.guns.ItemGun;

/**
 * The animation state of one player's gun. A shot kicks the recoil, the slide and the hammer and,
 * for pump and bolt actions, queues the states that work the action. A reload queues the tilt,
 * unload, load and charge states. The queues advance each client tick; the hammer eases back each
 * frame.
 */
public class AnimStateMachine {
    /**
     * Fraction of a reload taken by the tilt in and the tilt out, each.
     */
    private static final float TILT_SHARE = 0.15F;
    /**
     * Fraction of a reload taken by the charge after loading an empty gun.
     */
    private static final float CHARGE_SHARE = 0.25F;
    /**
     * Length in ticks of the looping reload shown by the debug toggle.
     */
    private static final int DEBUG_RELOAD_TIME = 40;

    public float gunRecoil;
    public float lastGunRecoil;
    public float gunSlide;
    public float lastGunSlide;
    public float hammerRotation;
    /**
     * Set while the gun is held tilted between the tilt in and the tilt out of a reload.
     */
    public boolean tiltHold;
    /**
     * Set by the renderer while a slide-locking gun has no shot left; the slide then stays back.
     */
    public boolean isGunEmpty;

    private final List<StateEntry> shootStates = new ArrayList<>();
    private int shootIndex;
    private int shootDelay;

    private final List<StateEntry> reloadStates = new ArrayList<>();
    private int reloadIndex;
    private boolean reloading;
    private GunType reloadingType;
    /**
     * A pump gun loaded empty works its pump once the reload is done, after this many ticks; -1
     * when no pump is waiting.
     */
    private int pumpAfterReload = -1;
    private int pumpTimeAfterReload = 1;

    private int hammerDelay;
    private float hammerSpeed;

    private boolean debugReload;
    private GunType debugType;

    /**
     * The shoot state running now, if any. Nothing runs while a queued state waits for its delay.
     */
    public Optional<StateEntry> getShootState() {
        if (shootDelay > 0 || shootIndex >= shootStates.size()) {
            return Optional.empty();
        }
        return Optional.of(shootStates.get(shootIndex));
    }

    /**
     * The reload state running now, if any.
     */
    public Optional<StateEntry> getReloadState() {
        if (!reloading || reloadIndex >= reloadStates.size()) {
            return Optional.empty();
        }
        return Optional.of(reloadStates.get(reloadIndex));
    }

    public boolean isShootState(StateType type) {
        return getShootState().map(entry -> entry.stateType == type).orElse(false);
    }

    public boolean isReloadState(StateType type) {
        return getReloadState().map(entry -> entry.stateType == type).orElse(false);
    }

    /**
     * Whether the gun in the stack is the one being reloaded. Switching to another gun shows it
     * idle while the reload of the first runs out.
     */
    public boolean isReloading(EntityPlayer player, ItemStack stack) {
        if (!reloading) {
            return false;
        }
        return reloadingType == null || (stack.func_77973_b() instanceof ItemGun && ((ItemGun) stack.func_77973_b()).type == reloadingType);
    }

    /**
     * Starts the animation of one shot. fireDelay is the number of ticks until the next shot.
     */
    public void triggerShoot(GunType gunType, int fireDelay) {
        GunModelConfig config = RenderGun.getModelConfig(gunType);

        gunRecoil = 1.0F;
        lastGunRecoil = 1.0F;
        gunSlide = 1.0F;
        lastGunSlide = 1.0F;

        hammerRotation = config != null ? config.hammerAngle : 75.0F;
        hammerDelay = config != null ? config.hammerDelay : 0;
        // The hammer is back at rest by the next shot, or after a second for slow guns.
        hammerSpeed = hammerRotation / Math.max(1, Math.min(fireDelay, 20));

        if (config == null || config.actionType == null) {
            return;
        }
        int pumpTime = Math.max(1, config.pumpTime);
        if (config.actionType == ModelGun.EnumAction.Pump || config.actionType == ModelGun.EnumAction.Charge) {
            queuePump(config.pumpDelay, pumpTime);
        } else if (config.actionType == ModelGun.EnumAction.Bolt) {
            shootStates.clear();
            shootStates.add(new StateEntry(StateType.MOVE_HANDS, pumpTime, 0.0F, 1.0F));
            shootStates.add(new StateEntry(StateType.CHARGE, pumpTime, 1.0F, 0.0F));
            shootStates.add(new StateEntry(StateType.UN_CHARGE, pumpTime, 0.0F, 1.0F));
            shootStates.add(new StateEntry(StateType.RETURN_HANDS, pumpTime, 1.0F, 0.0F));
            shootIndex = 0;
            shootDelay = config.pumpDelay;
        }
    }

    /**
     * Starts the animation of a reload lasting reloadTime ticks that loads reloadCount rounds or
     * magazines. A gun without a chambered round is charged at the end of the reload (a pump gun
     * is pumped once the reload is over).
     */
    public void triggerReload(int reloadTime, int reloadCount, GunType gunType, ReloadType reloadType, boolean chambered) {
        GunModelConfig config = RenderGun.getModelConfig(gunType);
        boolean pumpAction = config != null && config.actionType == ModelGun.EnumAction.Pump;
        boolean charge = !chambered && !pumpAction && reloadType != ReloadType.UNLOAD;

        float time = Math.max(1, reloadTime);
        float chargeTime = charge ? time * CHARGE_SHARE : 0.0F;
        float tiltTime = (time - chargeTime) * TILT_SHARE;
        float middleTime = time - chargeTime - tiltTime * 2.0F;

        List<StateType> middle = new ArrayList<>();
        if (reloadType != ReloadType.LOAD) {
            middle.add(StateType.UNLOAD);
        }
        if (reloadType != ReloadType.UNLOAD) {
            for (int i = 0; i < Math.max(1, reloadCount); i++) {
                middle.add(StateType.LOAD);
            }
        }

        reloadStates.clear();
        reloadStates.add(new StateEntry(StateType.TILT, tiltTime, 0.0F, 1.0F));
        for (StateType type : middle) {
            reloadStates.add(new StateEntry(type, middleTime / middle.size(), 0.0F, 1.0F));
        }
        reloadStates.add(new StateEntry(StateType.UN_TILT, tiltTime, 1.0F, 0.0F));
        if (charge) {
            reloadStates.add(new StateEntry(StateType.MOVE_HANDS, chargeTime / 4.0F, 0.0F, 1.0F));
            reloadStates.add(new StateEntry(StateType.CHARGE, chargeTime / 4.0F, 1.0F, 0.0F));
            reloadStates.add(new StateEntry(StateType.UN_CHARGE, chargeTime / 4.0F, 0.0F, 1.0F));
            reloadStates.add(new StateEntry(StateType.RETURN_HANDS, chargeTime / 4.0F, 1.0F, 0.0F));
        }
        reloadIndex = 0;
        reloading = true;
        reloadingType = gunType;
        tiltHold = false;
        pumpAfterReload = !chambered && pumpAction && reloadType != ReloadType.UNLOAD ? Math.max(0, config.pumpDelayAfterReload) : -1;
        pumpTimeAfterReload = pumpAction ? Math.max(1, config.pumpTime) : 1;

        // A reload stops the action of the last shot.
        shootStates.clear();
        shootIndex = 0;
        shootDelay = 0;
    }

    /**
     * Turns the looping debug reload of the gun type on or off. While on, a full reload of an
     * empty gun plays again each time it ends.
     */
    public void toggleDebugReload(GunType gunType) {
        debugReload = !debugReload;
        if (debugReload) {
            debugType = gunType;
            triggerReload(DEBUG_RELOAD_TIME, 1, gunType, ReloadType.FULL, false);
        } else {
            debugType = null;
            reloadStates.clear();
            reloading = false;
            tiltHold = false;
        }
    }

    /**
     * Per frame: eases the hammer back to rest once its delay is over.
     */
    public void onRenderTickUpdate() {
        if (hammerDelay <= 0 && hammerRotation > 0.0F) {
            hammerRotation = Math.max(0.0F, hammerRotation - hammerSpeed * StateEntry.smoothing);
        }
    }

    /**
     * Per client tick: decays the recoil and the slide and advances the shoot and reload queues.
     */
    public void onTickUpdate() {
        lastGunRecoil = gunRecoil;
        gunRecoil = gunRecoil > 0.01F ? gunRecoil * 0.5F : 0.0F;
        lastGunSlide = gunSlide;
        if (!isGunEmpty) {
            gunSlide = gunSlide > 0.01F ? gunSlide * 0.5F : 0.0F;
        }
        if (hammerDelay > 0) {
            hammerDelay--;
        }

        if (shootDelay > 0) {
            shootDelay--;
        } else if (shootIndex < shootStates.size()) {
            if (shootStates.get(shootIndex).onTick()) {
                shootIndex++;
            }
        }

        if (reloading) {
            if (reloadIndex < reloadStates.size()) {
                StateEntry entry = reloadStates.get(reloadIndex);
                if (entry.onTick()) {
                    if (entry.stateType == StateType.TILT) {
                        tiltHold = true;
                    } else if (entry.stateType == StateType.UN_TILT) {
                        tiltHold = false;
                    }
                    reloadIndex++;
                }
            }
            if (reloadIndex >= reloadStates.size()) {
                reloading = false;
                reloadingType = null;
                tiltHold = false;
                if (pumpAfterReload >= 0) {
                    queuePump(pumpAfterReload, pumpTimeAfterReload);
                    pumpAfterReload = -1;
                }
                if (debugReload && debugType != null) {
                    triggerReload(DEBUG_RELOAD_TIME, 1, debugType, ReloadType.FULL, false);
                }
            }
        }
    }

    private void queuePump(int delay, int pumpTime) {
        shootStates.clear();
        shootStates.add(new StateEntry(StateType.PUMP_OUT, pumpTime, 1.0F, 0.0F));
        shootStates.add(new StateEntry(StateType.PUMP_IN, pumpTime, 0.0F, 1.0F));
        shootIndex = 0;
        shootDelay = delay;
    }
}

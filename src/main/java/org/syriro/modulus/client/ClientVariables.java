/*
 * Holds client state in global mutable static floats for swing, smoothed swing, camera roll and
 * shake, together with single-element string arrays that name the parts of a gun model. None of
 * the fields is synchronized, and SmoothSwingTicker writes smoothSwing from whatever thread runs
 * it.
 */
package org.syriro.modulus.client;

public class ClientVariables {

    /**
     * These values are reset only by whatever code assigns them, since nothing here resets them.
     */
    public static float swing = 0.0f;
    public static float smoothSwing = 0.0f;

    public static float cameraRoll = 0.0f;
    public static float sprintShake = 0.0f;
    public static float extraShake = 0.0f;

    /* Model Parts */
    public static final String[] GUN_MODEL = {"gunModel"};
    public static final String[] DEFAULT_BARREL = { "defaultBarrelModel" };
    public static final String[] DEFAULT_STOCK = { "defaultStockModel" };
    public static final String[] DEFAULT_GRIP = { "defaultGripModel" };
    public static final String[] DEFAULT_GADGET = { "defaultGadgetModel" };
    public static final String[] DEFAULT_SCOPE = { "defaultScopeModel" };
    public static final String[] PUMP = {"pump"};
    public static final String[] CHARGE = {"charge"};
    public static final String[] SLIDE = {"slide"};
    public static final String[] SWITCH = {"switch"};
    public static final String[] HAMMER = {"hammer"};
    public static final String[] LEVER_ACTION = {"leverAction"};
    public static final String[] TRIGGER = {"trigger"};
    public static final String[] REVOLVER_BARREL = {"revolverBarrel"};

}

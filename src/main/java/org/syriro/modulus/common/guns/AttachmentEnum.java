package org.syriro.modulus.common.guns;

/**
 * The attachment slots of a gun. ContainerAttachments uses the ordinals as its slot indices 0 to 3,
 * so the order must stay SIGHT, SLIDE, CHARM, BARREL.
 */
public enum AttachmentEnum {
    SIGHT,
    SLIDE,
    CHARM,
    BARREL
}

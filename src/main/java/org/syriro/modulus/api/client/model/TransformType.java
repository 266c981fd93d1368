package org.syriro.modulus.api.client.model;

/**
 * Kind of one step in a model config's render transformations, read from JSON by name.
 */
public enum TransformType {
    TRANSLATE,
    ROTATE
}

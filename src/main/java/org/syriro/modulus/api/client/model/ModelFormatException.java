package org.syriro.modulus.api.client.model;

/**
 * Thrown when a model file cannot be read or is malformed.
 */
public class ModelFormatException extends RuntimeException {

    public ModelFormatException(String message) {
        super(message);
    }

    public ModelFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}

package org.syriro.modulus.api.type;

/**
 * These are warnings that can occur when loading a Modulus addon.
 */
public enum LoadWarnings {
    /**
     * A generic warning that the loaded addon is older than the target one.
     */
    OUTDATED("loadWarnings.outdated"),
    /**
     * A generic warning that the loaded addon is older than the target one; and that it's most likely not going to work!
     */
    OUTDATED_BREAKING("loadWarnings.outdatedBreaking", true),
    /**
     * A generic warning that the loaded addon is newer than the target one.
     */
    NEWER("loadWarnings.newer"),
    /**
     * A generic warning that the loaded addon is newer than the target one; and that it's most likely not going to work!
     */
    NEWER_BREAKING("loadWarnings.newerBreaking", true),
    /**
     * This occurs when a mod doesn't have a targetAPI stored.
     */
    MISSING_API_TARGET("loadWarnings.apiTarget");

    /**
     * A translation key, not display text.
     */
    private final String reason;
    /**
     * Only the two BREAKING constants set this; every other constant gets false.
     */
    private final boolean raise;

    /**
     * Non-breaking warnings use this constructor, so they never raise a warning.
     */
    LoadWarnings(final String reason) {
        this(reason, false);
    }

    LoadWarnings(final String reason, final boolean raise) {
        this.reason = reason;
        this.raise = raise;
    }

    /**
     * @return The translation key for this warning.
     */
    public String getReason() {
        return this.reason;
    }

    /**
     * @return If a warning should be raised when trying to load with this warning.
     */
    public boolean raiseWarning() {
        return this.raise;
    }
}

package org.syriro.modulus.common;

/**
 * The life-cycle state of a content pack. Each state has a one-letter marker, used for the state
 * history column of the crash report.
 */
public enum PackState {
    UNLOADED("U"),
    LOADED("L"),
    AVAILABLE("A"),
    DISABLED("D"),
    ERRORED("E");

    private final String marker;

    PackState(String marker) {
        this.marker = marker;
    }

    public String getMarker() {
        return marker;
    }
}

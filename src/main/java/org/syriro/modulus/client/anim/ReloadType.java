package org.syriro.modulus.client.anim;

/**
 * What a reload does, as the server sends it by id: take the ammo out, put ammo in, or both.
 */
public enum ReloadType {
    /** Ammo goes into an empty gun. */
    LOAD(0),
    /** The ammo is taken out and none goes in. */
    UNLOAD(1),
    /** The ammo in the gun is swapped for new ammo. */
    FULL(2);

    public final int id;

    ReloadType(int id) {
        this.id = id;
    }

    /**
     * The reload type with the given id; an unknown id is a full reload.
     */
    public static ReloadType fromID(int id) {
        for (ReloadType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return FULL;
    }
}

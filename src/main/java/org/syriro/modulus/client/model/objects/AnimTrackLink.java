/*
 * Holds one link's current and previous position and z rotation, with a progress value and
 * rotation axis.
 */
package org.syriro.modulus.client.model.objects;

import org.syriro.modulus.common.vector.Vector3f;
import org.syriro.modulus.utility.RotatedAxis;

public class AnimTrackLink {
    public Vector3f position;
    public Vector3f prevPosition;
    public float zRot = 0, prevZRot, progress;
    public RotatedAxis rot;

    /**
     * Only progress is set here; position, prevPosition and rot stay null until assigned.
     */
    public AnimTrackLink(float prog) {
        progress = prog;
    }
}

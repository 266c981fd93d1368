/*
 * Holds one sound's settings: event type, name, delay, volume and pitch values, plus boxed range
 * and duration fields that stay null when unset.
 */
package org.syriro.modulus.utility;

import org.syriro.modulus.common.type.SoundType;

public class SoundEntry {
    public SoundType soundEvent;
    public String soundName;
    public int soundDelay = 0;
    public float soundVolumeMultiplier = 1.0f;
    public float soundFarVolumeMultiplier = 1.0f;
    public float soundPitch = 1.0f;
    public float soundRandomPitch = 5.0f;
    public Integer soundRange;
    public String soundNameDistant;
    public Integer soundMaxRange;
    public Integer soundDuration;
}

// Stand-in for the host's net.minecraft.client.particle.ParticleManager.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records each particle added, in order. */
public class ParticleManager {
    private final List<Particle> particles = new ArrayList<>();

    public void func_78873_a(Particle p0) {
        if (p0 != null) {
            particles.add(p0);
        }
    }

    /** The particles added so far. */
    public List<Particle> getParticles() {
        return Collections.unmodifiableList(particles);
    }
}

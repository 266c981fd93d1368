// Stand-in for the host's net.minecraftforge.fml.common.event.FMLFingerprintViolationEvent.
package net.minecraftforge.fml.common.event;

import java.io.File;
import java.util.Set;

/**
 * Unlike FML's event, it has no directory flag and extends no FML event class.
 */
public class FMLFingerprintViolationEvent {
    private final File source;
    private final Set<String> fingerprints;
    private final String expectedFingerprint;

    public FMLFingerprintViolationEvent(File source, Set<String> fingerprints, String expectedFingerprint) {
        this.source = source;
        this.fingerprints = fingerprints;
        this.expectedFingerprint = expectedFingerprint;
    }

    public String getExpectedFingerprint() {
        return expectedFingerprint;
    }

    public Set<String> getFingerprints() {
        return fingerprints;
    }

    public File getSource() {
        return source;
    }
}

/*
 * Holds a three-part version number that cannot change once built, parses it from dotted text, and
 * orders versions by major, then minor, then patch. Equality and the hash code use the same three
 * fields as the ordering.
 */
package org.syriro.modulus.api;

/**
 * A version of the form major.minor.patch, as used for the API version and a content pack's
 * target API.
 */
public class SemanticVersion implements Comparable<SemanticVersion> {
    private final int major;
    private final int minor;
    private final int patch;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public SemanticVersion(SemanticVersion version) {
        this(version.major, version.minor, version.patch);
    }

    /**
     * Parses "major", "major.minor" or "major.minor.patch"; missing parts are 0.
     *
     * @throws NumberFormatException when the text is no such version
     */
    public static SemanticVersion from(String version) {
        // The limit of -1 keeps trailing empty parts, so "1." gives an empty last part that
        // parseInt rejects instead of dropping it. An empty string fails the same way.
        String[] parts = version.trim().split("\\.", -1);
        if (parts.length > 3) {
            throw new NumberFormatException("Not a semantic version: \"" + version + "\"");
        }
        // Parts the text does not give stay 0, so "2.1" parses to 2.1.0.
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length; i++) {
            // parseInt accepts a leading sign, so "+1" passes and "-1" reaches the check below.
            numbers[i] = Integer.parseInt(parts[i]);
            if (numbers[i] < 0) {
                throw new NumberFormatException("Negative version number in \"" + version + "\"");
            }
        }
        return new SemanticVersion(numbers[0], numbers[1], numbers[2]);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    @Override
    public int compareTo(SemanticVersion other) {
        // Fields are compared as numbers in order, so 1.10.0 sorts after 1.9.5, unlike a text
        // comparison.
        if (major != other.major) {
            return Integer.compare(major, other.major);
        }
        if (minor != other.minor) {
            return Integer.compare(minor, other.minor);
        }
        return Integer.compare(patch, other.patch);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion other = (SemanticVersion) obj;
        return major == other.major && minor == other.minor && patch == other.patch;
    }

    @Override
    public int hashCode() {
        // For example, 1.2.3 hashes to (1*31+2)*31+3 = 1026. Versions that are equal always get
        // equal hashes.
        return (major * 31 + minor) * 31 + patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}

/*
 * Lists the API versions released so far as major.minor.patch constants and marks the current one.
 */
package org.syriro.modulus.api;

public class Build {
    /**
     * Points at the newest entry, 1.3.2, the same version that package-info declares to Forge.
     */
    public static final SemanticVersion CURRENT = new SemanticVersion(API_VERSIONS.VER1_MIN3_PATCH2);

    public static class API_VERSIONS {
        public static final SemanticVersion VER1 = new SemanticVersion(1, 0, 0);
        public static final SemanticVersion VER1_PATCH1 = new SemanticVersion(1, 0, 1);
        public static final SemanticVersion VER1_MIN1 = new SemanticVersion(1, 1, 0);
        public static final SemanticVersion VER1_MIN2 = new SemanticVersion(1, 2, 0);
        public static final SemanticVersion VER1_MIN3 = new SemanticVersion(1, 3, 0);
        public static final SemanticVersion VER1_MIN3_PATCH1 = new SemanticVersion(1, 3, 1);
        public static final SemanticVersion VER1_MIN3_PATCH2 = new SemanticVersion(1, 3, 2);
    }
}

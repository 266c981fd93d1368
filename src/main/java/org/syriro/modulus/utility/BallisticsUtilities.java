package org.syriro.modulus.utility;

public class BallisticsUtilities {

    public static boolean shouldRicochet(float impactAngle) {
        // Should the hit projectile ricochet off of the armor?
        return impactAngle < 15.0f;
    }

    public static boolean willPenetrateArmor(float impactedThickness, float projectilePenetration) {
        // Will the hit projectile penetrate the armor at the impact point?
        return projectilePenetration >= impactedThickness;
    }

    public static boolean willPenetrateArmor(float impactedThickness, float projectilePenetration, float impactAngle) {
        // Angles past 90 are mirrored, so 120 is handled as 60.
        if (impactAngle > 90) impactAngle = 180 - impactAngle;
        // Will the hit projectile penetrate the armor at the impact point?
        if (impactAngle == 90)
            return willPenetrateArmor(impactedThickness, projectilePenetration);
        else {
            // A shallower hit crosses more armor: 10 at 30 degrees acts as 20. At 0 the division
            // gives infinity and the result is false.
            float effectiveThickness = (float) (impactedThickness / Math.sin(Math.toRadians(impactAngle)));
            if (projectilePenetration > effectiveThickness) return true;
        }
        return false;
    }
}

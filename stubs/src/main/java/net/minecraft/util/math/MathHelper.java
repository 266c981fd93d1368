// Stand-in for the host's net.minecraft.util.math.MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    private MathHelper() {
    }

    /** sin, radians */
    public static float func_76126_a(float a) {
        // Exact Math.sin here, where the game looks the value up in a table, so results can differ
        // slightly.
        return (float) Math.sin(a);
    }

    /** cos, radians */
    public static float func_76134_b(float a) {
        // Exact Math.cos here, unlike the game's table lookup.
        return (float) Math.cos(a);
    }

    /** sqrt */
    public static float func_76129_c(float f) {
        return (float) Math.sqrt(f);
    }

    /** sqrt */
    public static float func_76133_a(double d) {
        return (float) Math.sqrt(d);
    }

    /** floor */
    public static int func_76128_c(double d) {
        return (int) Math.floor(d);
    }

    /** ceil */
    public static int func_76123_f(double d) {
        return (int) Math.ceil(d);
    }

    /** abs */
    public static float func_76135_e(float f) {
        return Math.abs(f);
    }

    /** clamp */
    public static float func_76131_a(float num, float min, float max) {
        return num < min ? min : (num > max ? max : num);
    }

    /** clamp */
    public static double func_151237_a(double num, double min, double max) {
        return num < min ? min : (num > max ? max : num);
    }

    /** wrapDegrees: the same angle in [-180, 180). */
    public static float func_76142_g(float deg) {
        deg %= 360.0F;
        if (deg >= 180.0F) deg -= 360.0F;
        if (deg < -180.0F) deg += 360.0F;
        return deg;
    }

    /** wrapDegrees: the same angle in [-180, 180). */
    public static double func_76138_g(double deg) {
        deg %= 360.0D;
        if (deg >= 180.0D) deg -= 360.0D;
        if (deg < -180.0D) deg += 360.0D;
        return deg;
    }
}

// Stand-in for the host's net.minecraft.crash.CrashReport.
package net.minecraft.crash;

public class CrashReport {
    public static CrashReport func_85055_a(Throwable p0, String p1) {
        return null;
    }

    public CrashReportCategory func_85058_a(String p0) {
        return null;
    }
}

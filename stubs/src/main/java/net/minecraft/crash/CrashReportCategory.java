// Stand-in for the host's net.minecraft.crash.CrashReportCategory.
package net.minecraft.crash;

public class CrashReportCategory {
    public void func_189529_a(String p0, ICrashReportDetail<String> p1) {
    }

    public void func_71507_a(String p0, Object p1) {
    }
}

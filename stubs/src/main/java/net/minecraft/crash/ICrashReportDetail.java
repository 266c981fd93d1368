// Stand-in for the host's net.minecraft.crash.ICrashReportDetail.
package net.minecraft.crash;

public interface ICrashReportDetail<V> {
}

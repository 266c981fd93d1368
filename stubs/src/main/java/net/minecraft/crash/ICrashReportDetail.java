// Stand-in for the host's net.minecraft.crash.ICrashReportDetail.
package net.minecraft.crash;

import java.util.concurrent.Callable;

/** A detail of a crash report section, worked out when the report is written. */
public interface ICrashReportDetail<V> extends Callable<V> {
}

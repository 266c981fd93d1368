// Stand-in for the host's net.minecraft.util.ReportedException.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    public ReportedException(CrashReport p0) {
    }
}

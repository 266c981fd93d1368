// Stand-in for the host's net.minecraft.crash.CrashReportCategory.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

/** A named section of a crash report: a list of "name: value" details. */
public class CrashReportCategory {
    private final String name;
    private final List<String[]> details = new ArrayList<>();

    public CrashReportCategory(String name) {
        this.name = name;
    }

    /** addDetail: the detail's value is worked out now; a failure is written in its place. */
    public void func_189529_a(String name, ICrashReportDetail<String> detail) {
        try {
            details.add(new String[]{name, String.valueOf(detail.call())});
        } catch (Throwable t) {
            details.add(new String[]{name, "~~ERROR~~ " + t});
        }
    }

    /** addCrashSection */
    public void func_71507_a(String name, Object value) {
        details.add(new String[]{name, String.valueOf(value)});
    }

    void appendTo(StringBuilder builder) {
        builder.append("-- ").append(name).append(" --\nDetails:");
        for (String[] detail : details) {
            builder.append("\n\t").append(detail[0]).append(": ").append(detail[1]);
        }
    }
}

// Stand-in for the host's net.minecraft.crash.CrashReport.
package net.minecraft.crash;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.ICrashCallable;

/**
 * A crash report: a description, its cause, its sections and the system details, to which every
 * crash callable registered with FMLCommonHandler adds its own "label: text" entry.
 */
public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();
    private final CrashReportCategory systemDetails = new CrashReportCategory("System Details");

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
        for (ICrashCallable callable : FMLCommonHandler.instance().getCrashCallables()) {
            systemDetails.func_189529_a(callable.getLabel(), callable::call);
        }
    }

    /** makeCrashReport */
    public static CrashReport func_85055_a(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    /** makeCategory */
    public CrashReportCategory func_85058_a(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    /** getCompleteReport */
    public String func_71502_e() {
        StringBuilder builder = new StringBuilder("---- Minecraft Crash Report ----\n");
        builder.append("Description: ").append(description).append("\n\n");
        StringWriter trace = new StringWriter();
        if (cause != null) {
            cause.printStackTrace(new PrintWriter(trace));
        }
        builder.append(trace).append("\n");
        for (CrashReportCategory category : categories) {
            category.appendTo(builder);
            builder.append("\n\n");
        }
        systemDetails.appendTo(builder);
        return builder.toString();
    }
}

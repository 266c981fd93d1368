package org.syriro.modulus.utility;

import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.syriro.modulus.ExpansiveWeaponry;

/**
 * Effortlessly profile any section of the program.
 *
 */
@SuppressWarnings("all")
public class ModulusProfiler {
    private static final boolean logOutput = false;
    /**
     * The log4j Logger instance specific to this profiler.
     */
    public static Logger PROFILE_LOGGER = LogManager.getLogger("Modulus Profiler");
    /**
     * This map is static and unsynchronized. Restarting an event name overwrites its start time.
     */
    private static final HashMap<String, Long> profileHashMap = new HashMap<>();

    /**
     * Starts the profiling process.
     *
     * @param event The arbitrary string denoting the profiling event.
     */
    public static void startProfiling(String event) {
        // Time is measured in wall-clock milliseconds.
        profileHashMap.put(event, System.currentTimeMillis());
    }

    /**
     * Stops the profiling process and measures the elapsed time.
     *
     * @param event The arbitrary string denoting the profiling event.
     */
    public static void stopProfiling(String event) {
        // Stopping an event never started throws NullPointerException on unboxing. The entry is
        // kept, so repeated stops measure from the same start.
        long time = System.currentTimeMillis() - profileHashMap.get(event);

        if (ExpansiveWeaponry.DEV_ENV)
        {
            PROFILE_LOGGER.info("{} took {} ms", event, time);
        }
    }
}

package cn.dalmerex.passguard;

/**
 * A Util class holding the logging hook
 *
 */
public final class PassGuardUtil {
    /**
     * Logging hook; logging is disabled, so this does nothing.
     *
     * @param message
     *            The message to log
     */
    public static void log(final String message) {
    }
}

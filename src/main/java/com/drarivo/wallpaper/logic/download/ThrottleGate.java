package com.drarivo.wallpaper.logic.download;

/**
 * Process-wide singleton that counts calls while enabled and turns
 * every fifth call into a false result.
 */
public class ThrottleGate {

    private static ThrottleGate instance = null;
    private boolean enabled = false;
    private int count = 0;

    private ThrottleGate() {
    }

    /**
     * Lazy initialisation without synchronisation, so it should only be called from one thread.
     */
    public static ThrottleGate getInstance() {
        if (instance == null) {
            instance = new ThrottleGate();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            count = 0;
        }
    }

    /**
     * Counts the call while enabled. Once the count reaches 5 it is reset
     * and false is returned; otherwise the enabled flag is returned.
     */
    public boolean shouldRetry() {
        if (enabled) {
            count++;
        }

        // Example: once enabled, calls 1 to 4 return true and call 5 returns false, then the cycle
        // starts again. When disabled the count stays at 0, so every call returns false.
        if (count >= 5) {
            count = 0;
            return false;
        }
        return enabled;
    }
}

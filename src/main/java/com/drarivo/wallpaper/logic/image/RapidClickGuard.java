/*
 * Debounces clicks with one process-wide timestamp. A call is rapid when it comes within the
 * interval, 800 ms by default, after the last accepted call.
 */
package com.drarivo.wallpaper.logic.image;

public class RapidClickGuard {

    private static long lastCallTime;

    public static boolean isRapidClick() {
        return isRapidClick(800);
    }

    public static boolean isRapidClick(int paramInt) {
        long l1 = System.currentTimeMillis();
        // A zero gap counts as accepted, and so does the first call.
        boolean bool = (0L < l1 - lastCallTime) && (l1 - lastCallTime < paramInt);
        // only an accepted click starts a new interval
        if (!bool)
            lastCallTime = l1;
        return bool;
    }
}

/*
 * Debounces clicks with one static timestamp shared by every caller: a click closer than the
 * interval to the last accepted click is reported as rapid and leaves that timestamp unchanged.
 */
package com.drarivo.wallpaper.logic.image;

public class ClickThrottle {
    private static long lastClickTime;

    public static boolean isRapidClick() {
        return isRapidClickWithin(1000);
    }

    public static boolean isRapidClickWithin(int interval) {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long timeWithLast = currentTime - lastClickTime;
        // A zero or negative gap counts as not rapid. With a 1000 ms interval, clicks at t, t+500
        // and t+1200 give false, true, false, because the rapid click never moves the reference
        // time.
        if (0 < timeWithLast && timeWithLast < interval) {
            flag = true;
        } else {
            lastClickTime = currentTime;
            flag = false;
        }
        return flag;
    }
}

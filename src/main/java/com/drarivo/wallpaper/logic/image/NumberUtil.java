/*
 * Small numeric helpers for rounding to two decimals and for random integers, each drawn from a
 * new Random per call.
 */
package com.drarivo.wallpaper.logic.image;

import java.util.Random;

public class NumberUtil {

    public static double round2(double paramDouble) {
        return Math.round(100.0D * paramDouble) / 100.0D;
    }

    public static int randomBelowFour() {
        return new Random().nextInt(4);
    }

    public static int jitterDouble(int paramInt) {
        // Returns 2n+4 or 2n+5; for example, 5 gives 14 or 15.
        return paramInt + paramInt + 4 + new Random().nextInt(2);
    }

    public static int randomBelowSixty() {
        return new Random().nextInt(60);
    }
}

// Stand-in for the maker's native image engine (com.brixd.android.jni, not served by any
// registry): its smoothing filter, done in Java.
package com.brixd.android.jni;

/**
 * Image filters on ARGB pixel arrays. The engine is plain Java, so it is always available.
 */
public class ImageUtilEngine {

    /**
     * Always true: no native library has to be loaded.
     */
    public static boolean isLibraryLoaded() {
        return true;
    }

    /**
     * Smooths in into out (both w*h ARGB pixels, row by row) with a blur whose kernel is level
     * pixels wide: three passes of a box blur across the rows and the columns, which come close to
     * a Gaussian blur.
     */
    public void JSmooth(int[] in, int[] out, int w, int h, int level) {
        int radius = Math.max(1, level / 2);
        int[] tmp = new int[w * h];
        System.arraycopy(in, 0, out, 0, w * h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(out, tmp, w, h, radius);
            boxBlur(tmp, out, h, w, radius);
        }
    }

    /**
     * Box blur of each row of src (width w, h rows) with edge pixels repeated, written transposed
     * into dst, so that a second call with w and h swapped blurs the columns and restores the
     * orientation.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius) {
        int window = radius * 2 + 1;
        for (int row = 0; row < h; row++) {
            int base = row * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = src[base + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int col = 0; col < w; col++) {
                dst[col * h + row] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int add = src[base + Math.min(col + radius + 1, w - 1)];
                int drop = src[base + Math.max(col - radius, 0)];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }
}

/*
 * Decodes image files at a reduced sample size, reads image bounds, resolves a content Uri to a
 * file path, and blurs a Bitmap into an ARGB pixel array. Each blur pass filters rows and writes
 * them transposed. Running a pass twice with width and height swapped therefore filters both axes
 * and restores row-major order. blurToPixels alternates two buffers, first through box passes and
 * then through one fractional-weight pair.
 */
package com.drarivo.wallpaper.logic.image;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapUtil {
    public static int clampSize(int paramInt1, int paramInt2, int paramInt3) {
        if (paramInt1 < paramInt2)
            paramInt1 = paramInt2;
        else if (paramInt1 > paramInt3)
            paramInt1 = paramInt3;
        return paramInt1;
    }

    public static Bitmap decodeSampledBitmap(Context paramContext, String paramString, int paramInt1, int paramInt2) {
        Bitmap localBitmap = null;
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        try {
            // This decode fills in only the dimensions. The flag is reset so the same options
            // object can decode pixels afterwards.
            localOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paramString, localOptions);
            localOptions.inJustDecodeBounds = false;
            int j = localOptions.outWidth;
            int i = localOptions.outHeight;
            // A file smaller than the target on both axes is decoded at full size. Otherwise the
            // larger of the two integer ratios is used, which is at least 1. For example,
            // 4000x3000 against 1080x1920 gives ratios 3 and 1, so the sample size is 3.
            if ((j < paramInt1) && (i < paramInt2)) {
                localBitmap = BitmapFactory.decodeFile(paramString);
            } else {
                int k = j / paramInt1;
                int m = i / paramInt2;
                com.garvinex.util.log.Logger.info("ImageUtil", j + "outp = " + i + " heightSmapleSize = " + m);
                if (k < m)
                    k = m;
                localOptions.inSampleSize = k;
                localBitmap = BitmapFactory.decodeFile(paramString, localOptions);
            }
        } catch (OutOfMemoryError localOutOfMemoryError) {
            // Running out of memory, or any exception including division by a zero target size,
            // leaves the result null.
            System.gc();
        } catch (Exception localException) {
        }
        return localBitmap;
    }

    public static String getRealPathFromUri(Activity paramActivity, Uri paramUri) {
        String str = "";
        try {
            // Returns the first row's _data value. Any exception, such as one from a null cursor
            // or a missing column, returns the empty string instead.
            Cursor localCursor = paramActivity.managedQuery(paramUri, new String[]{"_data"}, null, null, null);
            int i = localCursor.getColumnIndexOrThrow("_data");
            localCursor.moveToFirst();
            str = localCursor.getString(i);
        } catch (Exception localException) {
        }
        return str;
    }

    /**
     * Box-averages each of paramInt2 rows of width paramInt1 over 2r+1 pixels, where r is the
     * integer part of the radius, and writes pixel x of row y to index x*paramInt2+y. Indices
     * outside the row clamp to its ends, so edge pixels repeat. Running channel sums make each row
     * cost O(width).
     */
    private static void stackBlurPass(int[] paramArrayOfInt1, int[] paramArrayOfInt2, int paramInt1, int paramInt2, float paramFloat) {
        int k = paramInt1 - 1;
        int m = (int) paramFloat;
        int n = m * 2 + 1;
        // lookup table that divides a channel sum by the kernel width
        int[] arrayOfInt = new int[n * 256];
        // Sums stay below n*256, so they always index the table. Radius 1 gives n = 3, and a sum
        // of 600 maps to 200.
        int i1 = n * 256;
        int i2 = 0;
        while (i2 < i1) {
            arrayOfInt[i2] = (i2 / n);
            i2 += 1;
        }
        int j = 0;
        int i = 0;
        while (i < paramInt2) {
            int i3 = 0;
            int i4 = 0;
            int i5 = 0;
            int i6 = 0;
            int i7 = -m;
            while (i7 <= m) {
                int i9 = paramArrayOfInt1[(j + clampSize(i7, 0, k))];
                i3 += (0xFF & i9 >> 24);
                i4 += (0xFF & i9 >> 16);
                i5 += (0xFF & i9 >> 8);
                i6 += (i9 & 0xFF);
                i7 += 1;
            }

            int i8;

            // slide the window along the row, writing the result transposed
            i7 = i;
            i2 = 0;
            while (i2 < paramInt1) {
                paramArrayOfInt2[i7] = (arrayOfInt[i3] << 24 | arrayOfInt[i4] << 16 | arrayOfInt[i5] << 8 | arrayOfInt[i6]);
                // The pixel at x+r+1, clamped to the last index, enters the window, and the pixel
                // at x-r, clamped to 0, leaves it.
                int i10 = m + i2 + 1;
                int i11 = i2 - m;
                i8 = i10;
                if (i10 > k)
                    i8 = k;
                i8 += j;
                i10 = i11;
                if (i11 < 0)
                    i10 = 0;
                i11 = paramArrayOfInt1[(j + i10)];
                i10 = paramArrayOfInt1[i8];
                i3 += (0xFF & i10 >> 24) - (0xFF & i11 >> 24);
                // The subtraction binds before the shift. The difference of two masked channels
                // stays an exact multiple of the unit being shifted out.
                i4 += (i10 & 0xFF0000) - (i11 & 0xFF0000) >> 16;
                i5 += (i10 & 0xFF00) - (i11 & 0xFF00) >> 8;
                i6 += (i10 & 0xFF) - (i11 & 0xFF);
                i8 = i7 + paramInt2;
                i2 += 1;
                i7 = i8;
            }
            i += 1;
            j += paramInt1;
        }
    }

    /**
     * Returns {width, height} from the file header alone. An exception yields {0, 0}.
     */
    public static int[] getImageSize(Context paramContext, String paramString) {
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        int[] arrayOfInt = new int[2];
        try {
            localOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paramString, localOptions);
            localOptions.inJustDecodeBounds = false;
            arrayOfInt[0] = localOptions.outWidth;
            arrayOfInt[1] = localOptions.outHeight;
        } catch (Exception localException) {
            arrayOfInt[0] = 0;
            arrayOfInt[1] = 0;
        }
        return arrayOfInt;
    }

    public static int[] blurToPixels(Bitmap paramBitmap) {
        return blurToPixels(paramBitmap, 1.0F, 1.0F, 1);
    }

    public static int[] blurToPixels(Bitmap paramBitmap, float paramX, float paramY, int paramInt) {
        int i = paramBitmap.getWidth();
        int j = paramBitmap.getHeight();
        int[] arrayOfInt1 = new int[i * j];
        int[] arrayOfInt2 = new int[i * j];

        paramBitmap.getPixels(arrayOfInt1, 0, i, 0, 0, i, j);

        // Each iteration blurs the rows and then the columns of the transposed data, ending in
        // arrayOfInt1. A count of zero or less runs only the weighted pair.
        for (int k = 0; k < paramInt; k++) {
            stackBlurPass(arrayOfInt1, arrayOfInt2, i, j, paramX);
            stackBlurPass(arrayOfInt2, arrayOfInt1, j, i, paramY);
        }

        weightedBlurPass(arrayOfInt1, arrayOfInt2, i, j, paramX);
        weightedBlurPass(arrayOfInt2, arrayOfInt1, j, i, paramY);

        return arrayOfInt1;
    }

    // blends each pixel with its neighbours by the fractional part of the radius; output is transposed
    private static void weightedBlurPass(int[] paramArrayOfInt1, int[] paramArrayOfInt2, int paramInt1, int paramInt2, float paramFloat) {
        // The weights are f1, 1 and f1, normalised by f2. Radius 1.5 gives f1 = f2 = 0.5, so
        // neighbours 100 and 200 around 150 yield 150. An integer radius reduces the pass to a
        // transposed copy.
        float f1 = paramFloat - (int) paramFloat;
        float f2 = 1.0F / (1.0F + 2.0F * f1);
        int j = 0;
        int i = 0;
        while (i < paramInt2) {
            // The first and last pixels of each row lack a neighbour on one side, so they are
            // copied unblended.
            paramArrayOfInt2[i] = paramArrayOfInt1[j];
            int m = i + paramInt2;
            int k = 1;
            while (k < paramInt1 - 1) {
                int n = j + k;
                int i1 = paramArrayOfInt1[(n - 1)];
                int i2 = paramArrayOfInt1[n];
                int i3 = paramArrayOfInt1[(n + 1)];
                int i4 = (int) (f2 * ((int) (f1 * ((0xFF & i1) + (0xFF & i3))) + (0xFF & i2)));
                int i5 = (int) (f2 * ((int) (f1 * ((0xFF & i1 >> 24) + (0xFF & i3 >> 24))) + (0xFF & i2 >> 24)));
                int i6 = (int) (f2 * ((int) (f1 * ((0xFF & i1 >> 16) + (0xFF & i3 >> 16))) + (0xFF & i2 >> 16)));
                int i7 = (int) (f2 * ((int) (f1 * ((0xFF & i1 >> 8) + (0xFF & i3 >> 8))) + (0xFF & i2 >> 8)));
                paramArrayOfInt2[m] = (i5 << 24 | i6 << 16 | i7 << 8 | i4);
                m += paramInt2;
                k += 1;
            }
            paramArrayOfInt2[m] = paramArrayOfInt1[(j + paramInt1 - 1)];
            i += 1;
            j += paramInt1;
        }
    }
}

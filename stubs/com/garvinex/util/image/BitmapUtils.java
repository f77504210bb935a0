// Stand-in for the maker's bitmap utility (com.garvinex.util.image, not served by any registry):
// saves a bitmap as JPEG to a path and rounds its corners.
package com.garvinex.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.garvinex.util.storage.StorageUtils;

import java.io.File;

public class BitmapUtils {

    /**
     * Saves the bitmap as JPEG at the given quality to path, creating its directory if needed.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap, int quality) {
        File file = new File(path);
        return StorageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, file.getName(), file.getParent(), quality);
    }

    /**
     * A new bitmap of the same size whose corners are cut to the given radius and left
     * transparent.
     */
    public static Bitmap round(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }
}

// Stand-in for the maker's image-mixing library (com.brixd.android.graphics.mix.layer, not served
// by any registry): draws text and bitmap layers over a wallpaper and saves the composite.
package com.brixd.android.graphics.mix.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.garvinex.util.image.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageMixer {
    private static final int JPEG_QUALITY = 90;

    /**
     * A text layer with the TextView's text, size, typeface and vertical gravity, sized to the
     * view (or to the text when the view has not been laid out) and placed at (x, y).
     */
    public static TextLayer createTextLayer(TextView view, int color, boolean shadow, float lineSpacingMult, int x, int y) {
        TextLayer layer = new TextLayer();
        layer.text = view.getText() == null ? "" : view.getText().toString();
        layer.textSize = view.getTextSize();
        layer.typeface = view.getTypeface();
        layer.color = color;
        layer.shadow = shadow;
        layer.lineSpacingMult = lineSpacingMult;
        layer.verticalGravity = view.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        layer.x = x;
        layer.y = y;
        layer.textHeight = measureTextHeight(layer.text, layer.textSize, layer.typeface);
        Paint paint = new Paint();
        paint.setTextSize(layer.textSize);
        paint.setTypeface(layer.typeface);
        layer.width = view.getWidth() > 0 ? view.getWidth() : (int) Math.ceil(paint.measureText(layer.text));
        layer.height = view.getHeight() > 0 ? view.getHeight() : layer.textHeight;
        return layer;
    }

    /**
     * Height in pixels of one line of text at that size and typeface, from ascent to descent.
     */
    public static int measureTextHeight(String text, float textSize, Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    /**
     * Draws the layers in list order over a copy of src on a worker thread, saves the result as
     * JPEG to dstPath, and hands the path (or "" on failure) to the callback on the main thread.
     */
    public static void mixAndSave(Context context, final Bitmap src, List<MixLayer> layers, final String dstPath, final MixResultCallback callback) {
        final List<MixLayer> copy = new ArrayList<MixLayer>(layers);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread("ImageMixer") {
            @Override
            public void run() {
                String result;
                try {
                    result = mix(src, copy, dstPath);
                } catch (OutOfMemoryError e) {
                    System.gc();
                    result = callback != null && callback.shouldTryAgain() ? mixQuietly(src, copy, dstPath) : "";
                }
                final String path = result;
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onMixResult(path);
                        }
                    });
                }
            }
        }.start();
    }

    private static String mixQuietly(Bitmap src, List<MixLayer> layers, String dstPath) {
        try {
            return mix(src, layers, dstPath);
        } catch (OutOfMemoryError e) {
            return "";
        }
    }

    private static String mix(Bitmap src, List<MixLayer> layers, String dstPath) {
        if (src == null || src.isRecycled()) {
            return "";
        }
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        if (out == null) {
            return "";
        }
        try {
            Canvas canvas = new Canvas(out);
            for (MixLayer layer : layers) {
                if (layer != null) {
                    layer.draw(canvas);
                }
            }
            return BitmapUtils.saveBitmap(dstPath, out, JPEG_QUALITY) ? dstPath : "";
        } finally {
            out.recycle();
        }
    }
}

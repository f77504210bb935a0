/*
 * Blurs one image file and stores the result as the cached copy that BitmapLoader checks for. run
 * decodes the source downsampled. It then blurs the bitmap with the native ImageUtilEngine when
 * its library is loaded, or with BitmapUtil otherwise. It writes a JPEG under fileName in cacheDir
 * and posts the new bitmap to the callback through the handler. The saved file is what lets later
 * requests skip the blur.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.brixd.android.jni.ImageUtilEngine;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.image.BitmapUtil;

public class HandleImageRunnable implements
        Runnable {
    private ImageUtilEngine engine;
    private Bitmap sourceBitmap;
    /**
     * Strength passed to the native smoother; the shorter constructor sets 15, and the Java path
     * does not use it.
     */
    private int smoothLevel;
    /**
     * Package-private so the Deliver runnables can read it when they run on the handler's thread.
     */
    BitmapCallback callback;
    private Context context;
    private Handler handler;
    private String cacheDir;
    private String fileName;
    private String sourcePath;
    /**
     * Used as BitmapFactory inSampleSize: a value of 4 turns a 1080x1920 file into a 270x480
     * bitmap.
     */
    private int sampleSize;

    public HandleImageRunnable(Context context, String cacheDir, String fileName, String sourcePath, int smoothLevel, int sampleSize, BitmapCallback callback, Handler handler) {
        this.context = context;
        this.engine = new ImageUtilEngine();
        this.smoothLevel = smoothLevel;
        this.callback = callback;
        this.handler = handler;
        this.cacheDir = cacheDir;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.sampleSize = sampleSize;
    }

    public HandleImageRunnable(Context context, String cacheDir, String fileName, String sourcePath, int sampleSize, BitmapCallback callback, Handler handler) {
        this(context, cacheDir, fileName, sourcePath, 15, sampleSize, callback, handler);
    }

    @Override
    public void run() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = this.sampleSize;
            // A missing or unreadable file leaves sourceBitmap null, so getWidth below throws and
            // the catch ends the task without a callback.
            sourceBitmap = BitmapFactory.decodeFile(this.sourcePath, options);
            long start_time = System.currentTimeMillis();
            Logger.error("","ImageUtilEngine.isLodaLibrarySucc()=" + ImageUtilEngine.isLibraryLoaded());
            if(ImageUtilEngine.isLibraryLoaded()){
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                // Two int arrays of w*h ARGB pixels, 129,600 entries each for 270x480; JSmooth
                // reads the first and writes the second.
                int[] inPixels = new int[w * h];
                int[] outPixels = new int[w * h];
                sourceBitmap.getPixels(inPixels, 0, w, 0, 0, w, h);
                engine.JSmooth(inPixels, outPixels, w, h, smoothLevel);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(outPixels, 0, w, 0, 0, w, h);
                // The file is written whether or not a callback is waiting, so a later request
                // finds it in the cache.
                StorageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, this.fileName, this.cacheDir, 80);
                if (this.callback != null) {
                    Logger.info("", "HandleImageRunnable opencv time = " + (System.currentTimeMillis() - start_time));
                    handler.post(new DeliverSmoothedBitmap(this, bitmap));
                }else {
                    // With no callback nothing else holds the bitmap, so its pixel memory is
                    // released at once.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }else {
                int w = sourceBitmap.getWidth();
                int h = sourceBitmap.getHeight();
                int[] data = BitmapUtil.blurToPixels(sourceBitmap);
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(data, 0, w, 0, 0, w, h);
                StorageUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, this.fileName, this.cacheDir, 80);
                if (this.callback != null) {
                    Logger.info("", "HandleImageRunnable java time = " + (System.currentTimeMillis() - start_time));
                    handler.post(new DeliverJavaBitmap(this, bitmap));
                }else {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Throwable e) {
            // Both the catch and the finally request garbage collection; apart from that, a
            // failure is dropped.
            System.gc();
        } finally {
            System.gc();
        }
    }
}

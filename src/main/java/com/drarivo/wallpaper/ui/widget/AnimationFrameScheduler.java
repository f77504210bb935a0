/*
 * One static handler bound to the main looper is shared, so steps posted from any thread run on
 * the UI thread.
 */
package com.drarivo.wallpaper.ui.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs animation steps on the main thread, one frame (about 16 ms) apart.
 */
final class AnimationFrameScheduler {

    /**
     * Delay in milliseconds, roughly one frame at 60 Hz.
     */
    private static final int FRAME_DELAY = 16;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AnimationFrameScheduler() {
    }

    static void scheduleNextFrame(Runnable step) {
        HANDLER.postDelayed(step, FRAME_DELAY);
    }
}

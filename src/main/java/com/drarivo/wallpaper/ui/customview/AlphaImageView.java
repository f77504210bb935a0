/*
 * Maps a seek value onto the view's alpha, clamped to 0..1, with two helpers that cap it from
 * above or below. Example: setShowSeek(0.9, 0.6) gives alpha 0.6, and setHideSeek(-0.2, 0) gives
 * 0.
 */
package com.drarivo.wallpaper.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view whose opacity follows a seek value from 0 (hidden) to 1 (fully shown); used to
 * cross-fade a sharp image and its blurred copy.
 */
public class AlphaImageView extends ImageView {

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeek(float seek) {
        setAlpha(Math.max(0f, Math.min(1f, seek)));
    }

    /**
     * Fades in with the seek, never above maxSeek.
     */
    public void setShowSeek(float seek, float maxSeek) {
        setSeek(Math.min(seek, maxSeek));
    }

    /**
     * Fades out with the seek, never below minSeek.
     */
    public void setHideSeek(float seek, float minSeek) {
        setSeek(Math.max(seek, minSeek));
    }
}

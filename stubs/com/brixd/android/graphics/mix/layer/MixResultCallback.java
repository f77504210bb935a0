// Stand-in for the maker's image-mixing library (com.brixd.android.graphics.mix.layer, not served
// by any registry): the callback that receives a mixed image.
package com.brixd.android.graphics.mix.layer;

/**
 * Receives the result of ImageMixer.mixAndSave on the main thread.
 */
public interface MixResultCallback {

    /**
     * The saved image's path, or "" when nothing could be mixed or saved.
     */
    void onMixResult(String path);

    /**
     * Whether the caller wants its source cropped before mixing; the mixer draws the source as
     * given, so callers crop first (ShareImageComposer.cropToWidth).
     */
    default boolean shouldCrop() {
        return false;
    }

    /**
     * Whether the mixer should try once more, after freeing memory, when it runs out of memory.
     */
    default boolean shouldTryAgain() {
        return false;
    }
}

/*
 * TextWatcher that acts only after a change, by calling the share activity's updateWordCount.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the share screen's word count whenever the share text changes.
 */
class WordCountWatcher implements TextWatcher {

    final ShareEditActivity activity;

    WordCountWatcher(ShareEditActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty, as is onTextChanged. TextWatcher requires both, and the count is refreshed once per
     * edit in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateWordCount();
    }
}

/*
 * The watcher samples emptiness before each edit and compares it after, so it flips only on a
 * change between empty and non-empty.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Flips the button of the open tag box between close (empty field) and confirm (some text)
 * whenever the field turns empty or non-empty.
 */
class AddTagTextWatcher implements TextWatcher {
    final AddTagView addTagView;
    private boolean wasEmpty;

    AddTagTextWatcher(AddTagView addTagView) {
        this.addTagView = addTagView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Typing a second letter, length 1 to 2, keeps wasEmpty false against a non-empty result,
        // so nothing flips.
        wasEmpty = s.length() == 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Acts only while the add box is shown. Edits made while it is hidden leave the image as
        // it is.
        if (addTagView.isTagAddShown() && wasEmpty != (s.length() == 0)) {
            addTagView.flipImage.toggleFlip();
        }
    }
}

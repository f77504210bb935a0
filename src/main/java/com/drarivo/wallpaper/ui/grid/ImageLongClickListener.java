/*
 * Returning false leaves long presses unconsumed, so releasing still delivers the normal click.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final SingleFragment fragment;

    ImageLongClickListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}

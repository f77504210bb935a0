/*
 * Treats a tap on the image as a request and posts a FontProgressEvent with the fragment's
 * imageType. It ignores rapid repeat taps and touches that ImageTouchListener marked as moved.
 * This works because the touch listener sees ACTION_UP before the click fires.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;

class ImageClickListener implements View.OnClickListener {
    final SingleFragment fragment;

    ImageClickListener(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!RapidClickGuard.isRapidClick() && !fragment.moved) {
            BusHolder.getBus().post(new FontProgressEvent(fragment.imageType));
        }
    }
}

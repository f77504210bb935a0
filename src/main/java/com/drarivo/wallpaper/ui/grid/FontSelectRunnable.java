/*
 * Runs after the delay that follows a font pick. It puts the chosen font in a result intent under
 * "font", sets result code 10002 and finishes the activity. The null check skips all of this if
 * the fragment was detached during the delay.
 */
package com.drarivo.wallpaper.ui.grid;

import android.content.Intent;

import com.drarivo.wallpaper.ui.events.font.FontSelectedEvent;

class FontSelectRunnable implements Runnable {

    final FontListFragment fragment;
    final FontSelectedEvent event;

    FontSelectRunnable(FontListFragment fragment, FontSelectedEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            Intent result = new Intent();
            result.putExtra("font", event.font);
            fragment.getActivity().setResult(10002, result);
            fragment.getActivity().finish();
        }
    }
}

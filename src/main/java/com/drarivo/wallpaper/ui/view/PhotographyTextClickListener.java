/*
 * Forwards a click on the photography box to the photography tab label, so both views run the same
 * handler.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class PhotographyTextClickListener implements View.OnClickListener {
    final GridViewController controller;

    PhotographyTextClickListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.photographyTab.performClick();
    }

}

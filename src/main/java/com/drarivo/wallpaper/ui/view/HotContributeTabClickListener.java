/*
 * Forwards a click on the hot-contribute box to the hot-contribute tab label, so both views run
 * the label's click handler.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class HotContributeTabClickListener implements View.OnClickListener{
    final GridViewController controller;

    HotContributeTabClickListener(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hotContributeTab.performClick();
    }

}

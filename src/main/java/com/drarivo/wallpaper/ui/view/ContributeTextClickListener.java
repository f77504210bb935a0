/*
 * Makes a tap on the contribute label act like a tap on its surrounding box by replaying the click
 * there. Both taps therefore reach ContributeClickListener.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;
import android.widget.RelativeLayout;

class ContributeTextClickListener implements View.OnClickListener {
    final GridCategoryController controller;
    final RelativeLayout layout;

    ContributeTextClickListener(GridCategoryController controller, RelativeLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.performClick();
    }
}

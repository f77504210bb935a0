/*
 * Runs when the contribute flow started from the category child view completes. It shows the
 * select_contribute_photo string as a toast.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ContributeHintCallback implements CompletionCallback {
    final CategoryImageClickListener clickListener;

    ContributeHintCallback(CategoryImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onComplete() {
        // Both the context and the resources are reached through the listener's controller.
        ToastHelper.showToast(
                clickListener.controller.getApplicationContext(),
                clickListener.controller.getResources().getString(
                        R.string.select_contribute_photo));
    }
}

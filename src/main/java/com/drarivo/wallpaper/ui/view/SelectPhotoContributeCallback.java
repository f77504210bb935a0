/*
 * Completion callback that onContributeClickEvent builds and passes to doContributeEvent. When it
 * completes, it shows a toast asking the user to select a photo to contribute, using the
 * controller's context and resources.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class SelectPhotoContributeCallback implements CompletionCallback{
    final GridViewController controller;

    SelectPhotoContributeCallback(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete() {
        ToastHelper.showToast(controller.getApplicationContext(), controller.getResources().getString(R.string.select_contribute_photo));            
    }

}

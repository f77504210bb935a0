/*
 * Action callback holding one image item; when fired, it passes that item to the page callbacks'
 * removeItemListener, which loads the related image.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class ModelDismissCallback implements ActionCallback {
    final MainPageCallbacks pageListener;
    final ImageItemHolder model;

    ModelDismissCallback(MainPageCallbacks pageListener, ImageItemHolder model) {
        this.pageListener = pageListener;
        this.model = model;
    }

    @Override
    public void onAction() {
        pageListener.removeItemListener(model);
    }
}

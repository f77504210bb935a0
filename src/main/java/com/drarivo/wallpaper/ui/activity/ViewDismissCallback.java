/*
 * Action callback holding a completion callback; when fired, it passes it to the page callbacks'
 * removeCallback, which completes it and opens the gallery picker.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.CompletionCallback;

class ViewDismissCallback implements ActionCallback {
    final MainPageCallbacks pageListener;
    final CompletionCallback callback;

    ViewDismissCallback(MainPageCallbacks pageListener, CompletionCallback callback) {
        this.pageListener = pageListener;
        this.callback = callback;
    }

    @Override
    public void onAction() {
        pageListener.removeCallback(callback);
    }
}

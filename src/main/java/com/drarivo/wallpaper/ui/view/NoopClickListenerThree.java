/*
 * Click listener whose body is empty, so any view it is set on swallows taps and takes no action.
 */
package com.drarivo.wallpaper.ui.view;

class NoopClickListenerThree implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    NoopClickListenerThree(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(android.view.View v) {
    }
}

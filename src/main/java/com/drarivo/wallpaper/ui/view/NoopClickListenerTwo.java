/*
 * Click listener that does nothing; a view given this listener absorbs its taps and nothing else
 * happens.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class NoopClickListenerTwo implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    NoopClickListenerTwo(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}

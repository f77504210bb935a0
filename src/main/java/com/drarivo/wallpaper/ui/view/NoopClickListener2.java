/*
 * Click listener with an empty body; setting it on a view makes the view consume taps without
 * doing anything.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class NoopClickListener2 implements android.view.View.OnClickListener {
    final ShareViewController2 controller;

    NoopClickListener2(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    }
}

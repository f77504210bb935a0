/*
 * Does nothing on click. It is attached to the content box so taps there are consumed and have no
 * effect.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final  WallpaperShareActivity activity;

    EmptyClickListener(WallpaperShareActivity activity){
        this.activity =activity;
    }
    @Override
    public void onClick(View v) {

    }
}

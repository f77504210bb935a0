/*
 * A plain holder with one public, mutable field. It adds no behaviour to the view.
 */
package com.drarivo.wallpaper.ui.view.indicator;

import android.view.View;

/**
 * Holds one tab view. The indicator adds it to its row and changes its scale, alpha and selected
 * state.
 */
public class IndicatorTab  {

    public View view;

    public IndicatorTab(View view) {
        this.view=view;
    }

}

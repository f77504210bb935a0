/*
 * Adds nothing to ViewPager.OnPageChangeListener; implementers supply its usual page callbacks.
 */
package com.drarivo.wallpaper.ui.widget;

import android.support.v4.view.ViewPager;

public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}

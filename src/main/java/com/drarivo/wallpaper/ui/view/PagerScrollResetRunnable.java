/*
 * Posted 800 ms after the grid hides, it disables the pager adapter until
 * onShowGridViewEventsBySelf enables it again.
 */
package com.drarivo.wallpaper.ui.view;

class PagerScrollResetRunnable implements Runnable {
    final GridViewController controller;

    PagerScrollResetRunnable(GridViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.pagerAdapter.setAdapterEnabled(false);
    }

}

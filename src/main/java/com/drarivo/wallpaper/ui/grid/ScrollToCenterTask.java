/*
 * Posted 30 ms after createView. It runs scrollToCenter, which moves the sensor view to half the
 * extra width.
 */
package com.drarivo.wallpaper.ui.grid;

class ScrollToCenterTask implements Runnable {

    final SingleFragment fragment;

    ScrollToCenterTask(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.scrollToCenter();
    }
}

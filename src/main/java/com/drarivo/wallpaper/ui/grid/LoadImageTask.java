/*
 * Posted with a 100 ms delay by startImageLoad. It runs SingleFragment.loadImage on the handler's
 * thread.
 */
package com.drarivo.wallpaper.ui.grid;

class LoadImageTask implements Runnable {

    final SingleFragment fragment;

    LoadImageTask(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadImage();
    }
}

/*
 * Posted when no stored categories exist. It starts a network load that may show the loading,
 * empty or error state.
 */
package com.drarivo.wallpaper.ui.view;

class LoadDataRunnable implements Runnable {
    final CategoryLoadThread loadThread;

    LoadDataRunnable(CategoryLoadThread loadThread) {
        this.loadThread = loadThread;
    }

    @Override
    public void run() {
        loadThread.controller.loadData(true);
    }
}

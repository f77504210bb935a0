/*
 * Runnable that calls dismissDialog on the share activity it holds when it runs.
 */
package com.drarivo.wallpaper.ui.activity;

class ContributeShareRunnable implements Runnable {

    final ContributeShareActivity activity;

    ContributeShareRunnable(ContributeShareActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissDialog();
    }

}

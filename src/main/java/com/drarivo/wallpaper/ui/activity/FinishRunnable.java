/*
 * Closes the activity. openShareActivity posts it one second after starting the share screen.
 */
package com.drarivo.wallpaper.ui.activity;

class FinishRunnable implements Runnable {
    final BaseContributeActivity activity;

    FinishRunnable(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

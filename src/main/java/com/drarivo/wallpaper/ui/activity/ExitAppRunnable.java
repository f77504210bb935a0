/*
 * MainBaseActivity.finish posts this 500 ms later, and run() then ends the whole process with
 * System.exit(0).
 */
package com.drarivo.wallpaper.ui.activity;

class ExitAppRunnable implements Runnable {
    final MainBaseActivity mainBaseActivity;

    ExitAppRunnable(MainBaseActivity mainBaseActivity) {
        this.mainBaseActivity = mainBaseActivity;
    }

    @Override
    public void run() {
        System.exit(0);
    }
}

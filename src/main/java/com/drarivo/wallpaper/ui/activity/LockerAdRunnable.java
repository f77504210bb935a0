/*
 * Runnable that calls centerScroll on the locker ad activity it holds when it runs.
 */
package com.drarivo.wallpaper.ui.activity;

class LockerAdRunnable implements Runnable {

    final LockerAdActivity activity;
    
    LockerAdRunnable(LockerAdActivity activity) {
        this.activity = activity;
    }
    
    public void run() {
        activity.centerScroll();
    }
}

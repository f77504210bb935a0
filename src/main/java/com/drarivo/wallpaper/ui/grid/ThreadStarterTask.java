/*
 * A timer task that, each time it runs, starts a new EmptyThread holding this task.
 */
package com.drarivo.wallpaper.ui.grid;

import java.util.TimerTask;

class ThreadStarterTask extends TimerTask{

    final BasePullListFragment fragment;

    ThreadStarterTask(BasePullListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        new EmptyThread(this).start();
    }
}

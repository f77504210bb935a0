/*
 * A thread whose run body is empty; it only holds the task that started it.
 */
package com.drarivo.wallpaper.ui.grid;

class EmptyThread extends Thread {

    final ThreadStarterTask task;

    EmptyThread(ThreadStarterTask task) {
        this.task = task;
    }

    @Override
    public void run() {

    }
}

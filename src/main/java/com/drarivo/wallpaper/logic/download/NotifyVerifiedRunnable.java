/*
 * Posted by DownloadVerifyThread once the retried download returned true and the file exists.
 * Reports success to the callback if present.
 */
package com.drarivo.wallpaper.logic.download;

class NotifyVerifiedRunnable implements Runnable {
    final DownloadVerifyThread thread;

    NotifyVerifiedRunnable(DownloadVerifyThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.callback != null)
            thread.callback.download(thread.url, thread.file, true);
    }
}

/*
 * When run, it passes the localized download-failure warning string to the loader's callback, and
 * does nothing when no callback is set.
 */
package com.drarivo.wallpaper.logic.download;

import com.brixd.wallpager.R;

class FailWarnNotifier implements Runnable {
    final DownloadVerifyThread loader ;

    FailWarnNotifier(DownloadVerifyThread loader) {
        this.loader = loader ;
    }

    @Override
    public void run() {
        if(loader.callback != null){
            loader.callback.load(loader.context.getString(R.string.download_paper_fail_warn_str));
        }
    }
}

/*
 * Handles messages for the photography fragment that end a pull-to-refresh gesture. It needs
 * pullListView to exist when a message arrives.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Handler;
import android.os.Message;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ResultHandler extends Handler {
    final PhotographyGridFragment fragment;

    ResultHandler(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        // Message 0 ends the refresh and shows the no_more_pic toast.
        case 0:
            fragment.pullListView.onRefreshComplete();
            ToastHelper.showToast(fragment.getAppContext(), fragment
                    .getResources().getString(R.string.no_more_pic));
            break;

        // Message -1, posted when a pull could not start, ends the spinner and clears the host's
        // loading flag so a later pull can load.
        case -1:
            fragment.pullListView.onRefreshComplete();
            if (null != fragment.host) {
                fragment.host.setLoading2(false);
            }
            break;
        default:
            break;
        }
    }
}

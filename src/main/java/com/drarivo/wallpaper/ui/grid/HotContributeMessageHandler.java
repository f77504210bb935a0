/*
 * Turns message codes into UI updates on the hot-contribute fragment. Code -1 ends the
 * pull-to-refresh animation and clears the host activity's loading flag. Code 0 ends it and shows
 * the no-more-pictures toast. Other codes are ignored.
 */
package com.drarivo.wallpaper.ui.grid;

import android.os.Handler;
import android.os.Message;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class HotContributeMessageHandler extends Handler {
    final GridHotContributeFragment fragment;

    HotContributeMessageHandler(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case -1: {
                // pullListView is used without a null check, so messages must only arrive after
                // createView has run.
                this.fragment.pullListView.onRefreshComplete();
                if(this.fragment.activity != null) {
                    this.fragment.activity.setLoading(false);
                }
                break;
            }
            case 0: {
                this.fragment.pullListView.onRefreshComplete();
                ToastHelper.showToast(this.fragment.getAppContext(), this.fragment.getResources().getString(R.string.no_more_pic));
                break;
            }
            default: {
                break;
            }
        }
    }
}

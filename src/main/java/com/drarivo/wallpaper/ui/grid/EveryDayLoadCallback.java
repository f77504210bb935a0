/*
 * Applies page-load results from EveryDayActivity to the everyday grid's adapter, pull-to-refresh
 * view and footer text. A REFRESH result first sets the fragment's requested-refresh flag, which
 * consumeFlags later reads. A result with no payload, no inner list or no adapter goes to
 * onFailure, which ends the refresh animation and resets the footer to the click-more text.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;
import com.drarivo.wallpaper.ui.activity.EveryDayListener;

class EveryDayLoadCallback implements EveryDayListener {
    final GridEveryDayFragment fragment;

    EveryDayLoadCallback(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onSuccess(String tag, boolean clearList, EveryDayLoadType loadMode, ImageModelList list) {
        if(loadMode == EveryDayLoadType.REFRESH) {
            fragment.setRequestedRefresh(true);
        }

        if(list == null) {
            onFailure(tag);
            return ;
        }

        if(list.getList() == null || fragment.adapter == null) {
            onFailure(tag);
        } else {
            // clearList true replaces the whole list together with the promote grid model; false
            // appends the new page after the current items.
            if(clearList) {
                fragment.adapter.setItems(list.getList(), list.getPromoteGridModel());
            } else {
                fragment.adapter.appendItems(list.getList());
            }
            this.completeRefresh(tag);
        }

        if(list == null) {
            if(fragment.footerText != null) {
                fragment.footerText.setText(fragment.clickMoreText);
            }
        } else {
            // The footer reflects whether more pages exist: hasNext true keeps the click-more
            // prompt, false shows the no-more text. This also runs after onFailure for a null
            // inner list, so the footer ends on whichever text hasNext selects.
            if(list.isHasNext()) {
                if(fragment.footerText != null) {
                    fragment.footerText.setText(fragment.clickMoreText);
                }
            } else {
                if(fragment.footerText != null) {
                    fragment.footerText.setText(fragment.noMoreText);
                }
            }
        }
    }

    @Override
    public void onFailure(String tag) {
        this.completeRefresh(tag);

        if(fragment.footerText != null) {
            fragment.footerText.setText(fragment.clickMoreText);
        }
    }

    /**
     * Stops the pull-to-refresh indicator, but only once the view has been created.
     */
    public void completeRefresh(String tag) {
        if(fragment.pullListView != null) {
            fragment.pullListView.onRefreshComplete();
        }

    }
}

/*
 * Ends the photo controller's pull-to-refresh and clears the host's second loading flag, but only
 * when a host exists.
 */
package com.drarivo.wallpaper.ui.view;

class DelayedRefreshCompleteTask implements Runnable {

    final ViewPagerRefreshListener owner;

    DelayedRefreshCompleteTask(ViewPagerRefreshListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.refreshView.onRefreshComplete();
        if (owner.owner.hostActivity != null) {
            owner.owner.hostActivity.setLoading2(false);
        }
    }
}

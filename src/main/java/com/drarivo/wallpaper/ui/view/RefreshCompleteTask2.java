/*
 * Ends the photo controller's pull-to-refresh and clears the host's second loading flag, with no
 * null check on the host.
 */
package com.drarivo.wallpaper.ui.view;

class RefreshCompleteTask2 implements Runnable {

    final ViewPagerRefreshListener owner;

    RefreshCompleteTask2(ViewPagerRefreshListener owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.refreshView.onRefreshComplete();
        owner.owner.hostActivity.setLoading2(false);
    }
}

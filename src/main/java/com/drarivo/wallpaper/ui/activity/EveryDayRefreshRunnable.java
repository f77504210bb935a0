/*
 * Posted by loadInitial when the cached list is missing or stale; it runs a refresh load of pageId
 * 0 marked UPDATE_CACHE.
 */
package com.drarivo.wallpaper.ui.activity;

class EveryDayRefreshRunnable implements Runnable {

    final EveryDayActivity activity;
    final String query;

    EveryDayRefreshRunnable(EveryDayActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        activity.loadPage(query, true, EveryDayLoadType.UPDATE_CACHE, 0);
    }

}

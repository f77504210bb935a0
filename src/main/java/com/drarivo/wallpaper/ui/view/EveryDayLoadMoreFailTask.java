/*
 * Posted when a pull-up load cannot start because the activity is null or already loading. It
 * closes the pull indicator and, if an activity is attached, clears its loading flag.
 */
package com.drarivo.wallpaper.ui.view;

class EveryDayLoadMoreFailTask implements Runnable
{
    final EveryDayRefreshListener owner;

    EveryDayLoadMoreFailTask(
                    final EveryDayRefreshListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.controller.refreshView.onRefreshComplete();
        if (owner.controller.everydayActivity != null)
        {
            owner.controller.everydayActivity.setLoading(false);
        }
    }
}

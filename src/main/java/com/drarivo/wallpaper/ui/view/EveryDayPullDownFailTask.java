/*
 * Posted by the every-day refresh listener when a pull-down cannot load. It closes the pull
 * indicator and, if an activity is attached, clears its loading flag.
 */
package com.drarivo.wallpaper.ui.view;

class EveryDayPullDownFailTask implements Runnable
{
    final EveryDayRefreshListener owner;

    EveryDayPullDownFailTask(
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

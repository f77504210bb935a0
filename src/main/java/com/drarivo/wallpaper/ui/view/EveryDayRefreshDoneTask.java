/*
 * Closes the every-day pull indicator after a pull-down that needed no reload. It is posted with a
 * 30 ms delay.
 */
package com.drarivo.wallpaper.ui.view;

class EveryDayRefreshDoneTask implements Runnable
{
    final EveryDayRefreshListener owner;

    EveryDayRefreshDoneTask(
                    final EveryDayRefreshListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.controller.refreshView.onRefreshComplete();
    }
}

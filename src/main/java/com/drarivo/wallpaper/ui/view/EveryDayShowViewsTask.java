/*
 * Runnable that reveals the controller's view groups in a fixed order: the app-widget date and
 * description views first, then the direction 1, 3 and 4 views.
 */
package com.drarivo.wallpaper.ui.view;

class EveryDayShowViewsTask implements Runnable
{
    final SingleEverydayViewController controller;

    EveryDayShowViewsTask(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        controller.showAppwidgetDateDescViews();
        controller.showDirection1Views();
        controller.showDirection3Views();
        controller.showDirection4Views();
    }
}

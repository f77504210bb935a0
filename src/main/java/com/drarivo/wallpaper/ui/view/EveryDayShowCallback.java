/*
 * Completion step for the pull-down branch of EveryDayShowAnimListener. It calls
 * animateDateIn(true, null) on the owner's controller.
 */
package com.drarivo.wallpaper.ui.view;

class EveryDayShowCallback implements
                CompletionCallback
{
    final EveryDayShowAnimListener owner;

    EveryDayShowCallback(
                    EveryDayShowAnimListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onComplete()
    {
        owner.controller.animateDateIn(true, null);
    }
}

/*
 * Events the share panel sends to its host: toggle changes, channel picks, cancel, and each stage
 * of hiding the panel.
 */
package com.drarivo.wallpaper.ui.view;

public interface ShareClickCallback
{
    public abstract void onShareHide();

    public abstract void onChannelShare(String channel, boolean withDate, boolean withDesc);

    public abstract void onDateDelayed(boolean dateSelected);

    /**
     * toggleType is 0 for the date button and 1 for the description button.
     */
    public abstract void onDateOrDescToggled(int toggleType, boolean withDate, boolean withDesc);

    public abstract void onShareHidden();

    public abstract void onDescDelayed(boolean descSelected);

    public abstract void onDelayedCallback();

    public abstract void onCancelShare();
}

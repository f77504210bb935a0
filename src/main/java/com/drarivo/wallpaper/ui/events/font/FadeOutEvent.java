/*
 * Holds four values fixed at construction and exposes each through a getter. It has no setters or
 * logic, so one instance passes unchanged to every subscriber that receives it.
 */
package com.drarivo.wallpaper.ui.events.font;

/**
 * Bus event asking the grid to fade out and show the single view of tab {@code position} at item
 * {@code targetIndex}.
 */
public class FadeOutEvent {

    private final boolean keepState;
    private final int targetIndex;
    private final int position;
    private final boolean notifyFlag;

    public FadeOutEvent(boolean keepState, int targetIndex, int position, boolean notifyFlag) {
        this.keepState = keepState;
        this.targetIndex = targetIndex;
        this.position = position;
        this.notifyFlag = notifyFlag;
    }

    public boolean isKeepState() {
        return keepState;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public int getPosition() {
        return position;
    }

    public boolean isNotifyFlag() {
        return notifyFlag;
    }
}

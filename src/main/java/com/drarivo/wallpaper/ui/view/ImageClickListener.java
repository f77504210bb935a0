package com.drarivo.wallpaper.ui.view;

/**
 * Receives the state changes of the single-image views: the share and preview transitions and the
 * pull-down state they depend on.
 */
public interface ImageClickListener {
    /** Hides the action bar before the share transition. */
    void onScrollStart();

    /** Shows the preview once the single views have made room for it. */
    void onExpanded();

    /** Shows the share view once the image has shrunk. */
    void onCollapsed();

    /** Hides the action bar before the preview transition. */
    void onTouchDown();

    /** Whether the share view is showing (the pull-down is being pulled). */
    boolean isPullingDown();

    /** Shows the action bar again after the share view has gone. */
    void onRestore();

    /** Closes the share view. */
    void onClose();
}

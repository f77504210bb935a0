/*
 * Callbacks only, with no state. A target choice arrives as onShareTarget or onSave, and each
 * toggle reports its new checked state. On hiding, shareToSingle comes first and onHideShare
 * after, with one of the show methods restoring the text the shared image left out.
 */
package com.drarivo.wallpaper.ui.view;

/**
 * Receives the actions of the share panel (ShareViewController2): the chosen target, the text
 * toggles, and its hiding, after which the single view is restored to match.
 */
public interface ShareClickListener2 {
    /** The panel has hidden. */
    void onHideShare();

    /** A share target was chosen: Wechat, WechatMoments, SinaWeibo, qzone, evernote or other. */
    void onShareTarget(String target);

    /**
     * Gets the checked state the panel's toggle now has.
     */
    void toggleDateWithDesc(boolean checked);

    void onPreview();

    void toggleOnlyDate(boolean checked);

    /** The download target was chosen. */
    void onSave();

    void toggleOnlyDesc(boolean checked);

    /** The panel hid while the shared image had no text: date and description come back. */
    void showDateAndDesc();

    /** The panel hid while the shared image had no date: the date comes back. */
    void showOnlyDate();

    /** The panel hid while the shared image had no description: the description comes back. */
    void showOnlyDesc();

    /** The panel starts to hide. */
    void shareToSingle();

    void onNiceClick();

    void onLockerClick();
}

/*
 * Contract between an image page and its host. It covers the page-shown notice, callback wiring,
 * event recording, image requests with a completion callback, and showing or hiding the share
 * view.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.activity.ActionCallback;

public interface ImagePageListener
{
    void notifyPageShown();

    void setActivityCallback(
                    ActionCallback imageLoadCallback);

    void recordEvent(String eventName, String label);

    void requestImages(String from, boolean showLoading,
                    CompletionCallback callback);

    void showShareView();

    void hideShareView();
}

/*
 * Applies the result of an every-day image load to the controller. Depending on the load type, it
 * updates the date texts and replaces or appends the adapter's images, and in every outcome it
 * ends the pull-to-refresh state. A success call with no model list, no refresh view or no adapter
 * is sent to onFailure, whose only effect is finishRefresh. The from argument is only passed
 * through to finishRefresh, which does not read it.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;
import com.drarivo.wallpaper.ui.activity.LoadCallback;

import java.util.List;

class EveryDayLoadCallback implements
                LoadCallback
{
    final SingleEverydayViewController controller;

    EveryDayLoadCallback(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    /**
     * Nothing is prepared when a load begins.
     */
    @Override
    public void onStart(String from)
    {

    }

    @Override
    public void onSuccess(String from, boolean showLoading, EveryDayLoadType type,
                    ImageModelList modelList)
    {
        if (modelList != null)
        {
            if (controller.refreshView != null && controller.imageAdapter != null)
            {
                com.garvinex.util.log.Logger
                                .error("lastEveryDayPosition=" +
                                                controller.viewType + "," +
                                                type);

                // COMEBACK restores the page at index viewType. For example, with a viewType of 3
                // the list needs at least 4 images; with fewer, nothing is updated.
                if (type ==
                                com.drarivo.wallpaper.ui.activity.EveryDayLoadType.COMEBACK)
                {
                    List<ImageModel> currImages = modelList.getList();

                    if (currImages != null && currImages.size() >
                                    controller.viewType)
                    {
                        controller.setDateViewsText(currImages.
                                        get(controller.viewType));
                        controller.imageAdapter.setImages(currImages);
                    }
                }
                else if (type == com.drarivo.wallpaper.ui.activity.EveryDayLoadType.INIT)
                {
                    // INIT shows the first image's date and sets the images, but does not set the
                    // pager's adapter again.
                    List<ImageModel> currImages = modelList.getList();

                    if (currImages != null && currImages.size() > 0)
                    {
                        controller.setDateViewsText(currImages.get(0));
                        controller.imageAdapter.setImages(currImages);
                    }
                }
                else if (type == com.drarivo.wallpaper.ui.activity.EveryDayLoadType.UPDATE_CACHE ||
                                type == com.drarivo.wallpaper.ui.activity.EveryDayLoadType.REFRESH)
                {
                    // UPDATE_CACHE and REFRESH also set the pager's adapter again after replacing
                    // the images, so the pager rebuilds its pages.
                    List<ImageModel> currImages = modelList.getList();

                    if (currImages != null && currImages.size() > 0)
                    {
                        controller.setDateViewsText(currImages.get(0));
                        controller.imageAdapter.setImages(currImages);
                        controller.pager.setAdapter(controller.imageAdapter);
                    }
                }
                else if (type == com.drarivo.wallpaper.ui.activity.EveryDayLoadType.MORE)
                {
                    // MORE appends the new page and leaves the date texts unchanged. A null list
                    // is skipped, but the refresh still finishes.
                    List<ImageModel> currImages = modelList.getList();

                    if (currImages != null)
                    {
                        controller.imageAdapter.appendImages(currImages);
                    }
                }

                // This runs for every type, including types that match no branch above, so the
                // pull indicator is closed whenever refreshView and imageAdapter exist.
                finishRefresh(from);
            }
            else
            {
                onFailure(from);
            }
        }
        else
        {
            onFailure(from);
        }
    }

    @Override
    public void onFailure(String from)
    {
        finishRefresh(from);
    }

    /**
     * Does nothing when the refresh view is null.
     */
    public void finishRefresh(String from)
    {
        if (controller.refreshView != null)
        {
            controller.refreshView.onRefreshComplete();
        }
    }
}

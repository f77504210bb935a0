/*
 * Handles one page request of image descriptions for an ImageDescViewController. onStart sets
 * requesting, and parseResponse turns the JSON text into a list using the image id, type, descPage
 * and description. onSuccess and onFailure clear requesting and, unless the activity is finishing,
 * hide the progress bar and fill the adapter. setItems gets pageIndex == 1 as its first argument,
 * and a failure on page 1 leaves just one default description in the adapter.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModelList;
import com.drarivo.wallpaper.logic.parser.ImageDescParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

import org.apache.http.Header;

class ImageDetailResponseHandler extends JsonResponseHandler {
    /**
     * Page this request fetches; 1 marks the first page.
     */
    final int                  pageIndex;
    final ImageDescViewController fragment;

    ImageDetailResponseHandler(ImageDescViewController fragment,
            int pageIndex) {
        super();
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
            String content, Object model) {
        // requesting is cleared before the finishing check, so it resets even when the UI is left
        // alone.
        fragment.requesting = false;

        if (fragment.activity.isFinishing()) {
            return;
        }

        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (pageIndex == 1) {
            fragment.descAdapter.clearItems();
            fragment.descAdapter.addItem(ImageDescParser.createDefaultDesc(
                    fragment.imageType, fragment.imageModel == null ? ""
                            : fragment.imageModel.getDesc()));
        }
    }

    @Override
    protected Object parseResponse(String arg0, boolean arg1) {
        Logger.error("", "jsonStr=" + arg0);
        // With no imageModel, id 0 and an empty description are used as fallbacks.
        return ImageDescParser.parseDescs(fragment.imageModel == null ? 0
                : fragment.imageModel.getId(), fragment.imageType,
                fragment.descPage, arg0, fragment.imageModel == null ? "" : fragment.imageModel.getDesc());
    }

    @Override
    public void onStart() {
        super.onStart();

        fragment.requesting = true;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content,
            Object model) {
        fragment.requesting = false;

        if (fragment.activity.isFinishing()) {
            return;
        }

        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (model != null && (model instanceof ImageDescDetailModelList)) {
            ImageDescDetailModelList list = (ImageDescDetailModelList) model;
            // descPage advances only on a parsed success, so a failed page is requested again.
            fragment.descPage = pageIndex + 1;
            // When hasNext is false the list is marked finished and the footer hidden; otherwise
            // the footer stays visible for the next page.
            fragment.listFinished = !list.isHasNext();
            fragment.descAdapter.setItems(pageIndex == 1, list.getList());
            if (fragment.listFinished) {
                fragment.footerText.setVisibility(View.GONE);
            } else {
                fragment.footerText.setVisibility(View.VISIBLE);
            }
        }
    }

}

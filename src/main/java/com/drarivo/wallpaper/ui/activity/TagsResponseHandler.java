/*
 * Parses the tag list with TagParser and, only for requests made with withTags, replaces the
 * activity's tags and refreshes tagListView. Failures are ignored, leaving the tags already shown.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.TagParser;

import java.util.List;

import org.apache.http.Header;

class TagsResponseHandler extends JsonResponseHandler {
    final BaseContributeActivity activity;
    final boolean withTags;

    TagsResponseHandler(BaseContributeActivity activity, boolean withTags) {
        this.activity = activity;
        this.withTags = withTags;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String result, Object response) {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, Object response) {
        // The result is applied only when it is a non-null List and the tag view exists.
        if (withTags && response != null
                && response instanceof List && activity.tagListView != null) {
            activity.tagModels = (List) response;
            activity.tagListView.setTags(activity.tagModels);
        }
    }

    @Override
    protected Object parseResponse(String result, boolean isFinished) {
        Logger.error("result=" + result);
        return TagParser.parseTags(result);
    }
}

/*
 * Carries one daily request's query, refresh flag and load type, and turns its network callbacks
 * into activity state and listener calls. onStart sets the daily loading flag and notifies both
 * listeners. onSuccess and onFailure clear the flag and stop if the activity is finishing.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

import org.apache.http.Header;

class EveryDayResponseHandler extends JsonResponseHandler {

    final EveryDayActivity activity;
    final String query;
    final boolean refresh;
    final EveryDayLoadType loadType;

    EveryDayResponseHandler(
            EveryDayActivity activity,
            String query,
            boolean refresh,
            EveryDayLoadType loadType) {
        this.activity = activity;
        this.query = query;
        this.refresh = refresh;
        this.loadType = loadType;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, String content, Object result) {

        // The flag is cleared before the finishing check, so it resets even when no listener is
        // told.
        activity.setEveryDayLoading(false);

        if (activity.isFinishing()) {
            return;
        }

        if (null != activity.listener) {
            activity.listener.onFailure(query);
        }
        if (null != activity.secondListener) {
            activity.secondListener.onFailure(query);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        activity.setEveryDayLoading(true);

        if (null != activity.listener) {
            activity.listener.onStart(query);
        }
        if (null != activity.secondListener) {
            activity.secondListener.onStart(query);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content,
                          Object result) {

        activity.setEveryDayLoading(false);

        if (activity.isFinishing()) {
            return;
        }

        // The refresh flag decides whether handleResult stores this content as the new cache.
        activity.handleResult(query, refresh, loadType, content, result);
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        // Parses without promoted entries, unlike the cached list in loadInitial.
        return activity.loadCachedList(content, false);
    }

}

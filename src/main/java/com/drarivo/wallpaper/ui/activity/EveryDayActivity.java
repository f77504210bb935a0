/*
 * Loads the daily wallpaper list and reports results to up to two listeners. loadInitial shows a
 * restored list, or else the JSON kept in JsonCache, and schedules a network refresh when that
 * cache is empty or its first item is not from today. Network replies come back through
 * EveryDayResponseHandler into handleResult, which updates hasNext and, on refresh loads, stores
 * the raw JSON as the new cache. The list and its position are saved with the instance state and
 * read back in onCreate.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.parser.PromotedImageListParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.logic.image.DateUtil;

import java.util.List;

public abstract class EveryDayActivity extends ImagePreviewActivity {

    /* state */
    private boolean loading = false;
    private boolean hasNext = true;

    /**
     * Read from the saved state in onCreate; they are zero and null on a fresh start.
     */
    private int lastEveryDayPosition;
    private List<ImageModel> lastEveryDayList;

    private AsyncHttpClient httpClient;

    EveryDayListener listener;
    LoadCallback secondListener;

    /**
     * Any result other than an ImageModelList, null included, is reported to the listeners as a
     * failure.
     */
    void handleResult(String query, boolean refresh, EveryDayLoadType loadType, String content, Object result) {
        if (null != result
                && result instanceof ImageModelList) {

            ImageModelList holder = (ImageModelList) result;

            setEveryDayHasNext(holder.isHasNext());

            // Only refresh loads that carry a body replace the cache, so loadInitial later reads
            // the latest refreshed reply. Restored and cached lists pass null content and never
            // rewrite the cache.
            if (refresh && !TextUtils.isEmpty(content)) {
                JsonCache.getInstance(getApplicationContext()).setJsonStr(content);
            }

            if (listener != null) {
                listener.onSuccess(query, refresh, loadType, holder);
            }
            if (secondListener != null) {
                secondListener.onSuccess(query, refresh, loadType, holder);
            }

        } else {
            if (listener != null) {
                listener.onFailure(query);
            }
            if (secondListener != null) {
                secondListener.onFailure(query);
            }
        }
    }

    /**
     * Cached JSON is parsed with addPromote set to true, and network replies are parsed with
     * false.
     */
    final Object loadCachedList(String content, boolean addPromote) {
        return PromotedImageListParser.parseImagesWithPromote(getApplicationContext(), content, addPromote);
    }

    public int getLastEveryDayPosition() {
        return lastEveryDayPosition;
    }

    public boolean isEveryDayLoading() {
        return loading;
    }

    public boolean isEveryDayHasNext() {
        return hasNext;
    }

    public void setListener(EveryDayListener listener) {
        this.listener = listener;
    }

    public void setSecondListener(LoadCallback listener) {
        this.secondListener = listener;
    }

    /**
     * Cancels any request still running on this client, then asks for 30 images at pageId. The
     * handler carries query, refresh and loadType back to handleResult.
     */
    public void loadPage(String query, boolean refresh, EveryDayLoadType loadType, long pageId) {
        if (null != httpClient) {
            httpClient.cancelAllRequests(true);
        } else {
            httpClient = new AsyncHttpClient();
        }

        WallpaperRequest.fetchCategoryWallpapers(
                getApplicationContext(),
                pageId,
                30,
                httpClient,
                new EveryDayResponseHandler(this, query, refresh, loadType)
        );
    }

    public void loadInitial(String query) {
        if (null != lastEveryDayList) {
            ImageModelList data = new ImageModelList();
            data.setList(lastEveryDayList);
            data.setHasNext(true);

            // A restored list is replayed as a refresh with null content, so the cache stays as it
            // is.
            handleResult(query, true, EveryDayLoadType.COMEBACK, null, data);
        } else {

            Object local = loadCachedList(JsonCache.getInstance(getApplicationContext()).getJsonStr(), true);

            ImageModelList holder = null;

            if (null != local
                    && local instanceof ImageModelList) {
                holder = (ImageModelList) local;
            }

            // A missing or unreadable cache gives a null holder, which listeners receive as
            // onFailure before the refresh below is scheduled.
            handleResult(query, true, EveryDayLoadType.INIT, null, holder);

            /**
             * 如果本地图片不是当天的，刷新接口
             */
            if (null == holder
                    || null == holder.getList()
                    || holder.getList().isEmpty()
                    || !DateUtil.isToday(holder.getList().get(0).getPubTime())) {
                // The refresh is posted on the handler to run 800 ms later, and it loads pageId 0
                // as UPDATE_CACHE.
                handler.postDelayed(new EveryDayRefreshRunnable(this, query), 800);
            }
        }
    }

    public void setEveryDayLoading(boolean loading) {
        this.loading = loading;
    }

    public void setEveryDayHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restoring runs before super.onCreate. If a read fails, the values assigned so far are
        // kept.
        try {
            if (null != savedInstanceState) {
                lastEveryDayPosition = savedInstanceState.getInt("last_every_day_position");
                lastEveryDayList = (List<ImageModel>) savedInstanceState.getSerializable("last_every_day_list");
            } else {
                lastEveryDayPosition = 0;
                lastEveryDayList = null;
            }
        } catch (Throwable e) {
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Nothing is saved when there is no daily list. The keys must match those read in
            // onCreate.
            if (null != wallpaperView.getEveryDayList()) {
                outState.putInt("last_every_day_position", wallpaperView.getEveryDayCurrItem());
                outState.putSerializable("last_every_day_list", wallpaperView.getEveryDayList());
            }
        } catch (Throwable e) {
        }
    }

}

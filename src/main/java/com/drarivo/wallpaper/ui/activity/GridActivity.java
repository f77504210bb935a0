/*
 * Loads the paged photography image list and reports each outcome to two listeners. loadPage sends
 * a request through PhotographyResponseHandler, which sets the loading flag and calls back into
 * handleResult to advance paging, cache page one and notify. restoreOrLoad serves a list saved in
 * instance state, or else the cached JSON followed by a delayed network refresh. onCreate and
 * onSaveInstanceState carry the list, position and next page across recreation.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.parser.ImageListParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;

import java.util.List;

public abstract class GridActivity extends CategoryListActivity {

    private int photographyPosition;
    /**
     * When this is non-null after a restore, restoreOrLoad emits it without reading the cache or
     * the network.
     */
    private List<ImageModel> photographyList;
    private boolean loading = false;
    private boolean hasNext = true;
    /**
     * Next page for a non-refresh load. It starts at 1 and becomes page + 1 only after a success,
     * so after a failure the same page is asked for again.
     */
    private int page2 = 1;
    private AsyncHttpClient httpClient2 = new AsyncHttpClient();


    /**
     * Called by PhotographyResponseHandler on success while the activity is not finishing.
     * Anything that is not an ImageModelList counts as a failure and leaves paging untouched.
     * Example: a good response for page 3 sets page2 to 4, reports isRefresh false and skips the
     * cache.
     */
    void handleResult(int page, String contentObserver, LoadMode loadtype, String result, Object obj) {
        if (obj != null && obj instanceof ImageModelList) {
            ImageModelList list = (ImageModelList) obj;
            setHasNext2(((ImageModelList) list).isHasNext());
            this.page2 = page + 1;

            // only the first page is cached
            if (page == 1 && !TextUtils.isEmpty(result))
                JsonCache.getInstance(getApplicationContext()).setPhotoGraphy(result);

            // Both listeners get the same call, and either may be null.
            if (listener2 != null) {
                listener2.onLoadSuccess(contentObserver, page == 1, loadtype, list);
            }
            if (extListener != null) {
                extListener.onLoadSuccess(contentObserver, page == 1, loadtype, list);
            }
        } else {
            if (listener2 != null) {
                listener2.onLoadFailed(contentObserver, loadtype);
            }
            if (extListener != null) {
                extListener.onLoadFailed(contentObserver, loadtype);
            }
        }
    }

    /**
     * Used for lists that did not come from a request; it always reports isRefresh true and
     * changes no paging state.
     */
    private void notifyListeners(String contentObserver, LoadMode loadtype, Object obj) {
        if (obj != null && obj instanceof ImageModelList) {
            ImageModelList list = (ImageModelList) obj;
            if (listener2 != null) {
                listener2.onLoadSuccess(contentObserver, true, loadtype, list);
            }
            if (extListener != null) {
                extListener.onLoadSuccess(contentObserver, true, loadtype, list);
            }
        } else {
            if (listener2 != null) {
                listener2.onLoadFailed(contentObserver, loadtype);
            }
            if (extListener != null) {
                extListener.onLoadFailed(contentObserver, loadtype);
            }
        }
    }

    public int getPhotographyPosition() {
        return photographyPosition;
    }

    public boolean isLoading2() {
        return loading;
    }

    public boolean hasNext() {
        return hasNext;
    }

    LoadCallback3 listener2;
    ImageLoadListener extListener;

    public void setListener(LoadCallback3 listener2) {
        this.listener2 = listener2;
    }

    public void setExtListener(ImageLoadListener extListener) {
        this.extListener = extListener;
    }

    /**
     * Cancels everything pending on this client first, so a new load replaces any earlier one;
     * refresh restarts at page 1, and each request asks for 30 items.
     */
    public void loadPage(final String contentObserver, boolean refresh, final LoadMode loadtype) {

        if (httpClient2 != null) {
            httpClient2.cancelAllRequests(true);
        } else {
            httpClient2 = new AsyncHttpClient();
        }
        int page = 1;
        if (refresh) {
            page = 1;
        } else {
            page = this.page2;
        }
        final int page2 = page;

        final JsonResponseHandler responseGet = new PhotographyResponseHandler(this, contentObserver, page2, loadtype);
        WallpaperRequest.fetchPhotographyList(getApplicationContext(), page, 30, "0", httpClient2, responseGet);
    }

    /**
     * A saved list is reported as COMEBACK with hasNext forced to true, and nothing is loaded.
     * Otherwise the cached first page is parsed as type 2 and reported as INIT only if the parse
     * yields an ImageModelList. Either way, page 1 is reloaded 300 ms later in UPDATE_CACHE mode.
     */
    public void restoreOrLoad(String contentObserver) {
        if (photographyList != null) {
            ImageModelList list = new ImageModelList();
            list.setList(photographyList);
            list.setHasNext(true);
            notifyListeners(contentObserver, LoadMode.COMEBACK, list);
        } else {
            Object result = ImageListParser.parseImagesByType(2,
                    JsonCache.getInstance(getApplicationContext()).getPhotoGraphy());
            if (result != null && result instanceof ImageModelList) {
                notifyListeners(contentObserver, LoadMode.INIT, result);
            }
            try {
                handler.postDelayed(new PhotographyCacheRunnable(this, contentObserver), 300);
            } catch (Throwable err) {
                err.printStackTrace();
            }
        }
    }

    public void setLoading2(boolean loading) {
        this.loading = loading;
    }

    public void setHasNext2(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate, so anything the superclass triggers already sees
        // them. A missing page key gives 1, and any error, such as a bad cast, is swallowed and
        // leaves the fields partly restored.
        try {
            if (savedInstanceState != null) {
                photographyPosition = savedInstanceState.getInt("last_photo_graphy_position");
                photographyList = (List<ImageModel>) savedInstanceState.getSerializable("last_photo_graphy_list");
                page2 = savedInstanceState.getInt("last_photo_graphy_page", 1);
            } else {
                photographyPosition = 0;
                photographyList = null;
            }

        } catch (Throwable err) {
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Nothing is saved when the wallpaper view has no photography list, so the next
            // onCreate gets a null list and restoreOrLoad falls back to the cache.
            if (wallpaperView.getPhotographyList() != null) {
                outState.putInt("last_photo_graphy_position", wallpaperView.getPhotographyCurrItem());
                outState.putSerializable("last_photo_graphy_list", wallpaperView.getPhotographyList());
                outState.putInt("last_photo_graphy_page", page2);
            }
        } catch (Throwable err) {
        }
    }
}

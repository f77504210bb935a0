/*
 * Loads category wallpapers page by page and reports each result to up to two listeners.
 * loadCategory sends a request for the current category and page, and CategoryResponseHandler
 * calls back into handleResult. handleResult advances the page counter and hasNext before it
 * notifies anyone. The displayed list, its position and its category are written to the saved
 * state and read back in onCreate, so reloadLastList can replay them as a COMEBACK load without a
 * request. The loading flag is set and cleared by the response handler, not by this class.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;

import com.loopj.android.http.AsyncHttpClient;
import com.drarivo.wallpaper.logic.model.CategoryModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;

import java.util.List;

public abstract class CategoryListActivity extends PageStateChecker {

    /* state */
    private boolean loading = false;
    private boolean hasNext = true;
    /**
     * Next page to request, counted from 1. handleResult advances it and reloadLastList recomputes
     * it.
     */
    private int page = 1;

    private AsyncHttpClient httpClient = null;

    /**
     * These three are read from the saved state in onCreate and stay zero or null on a fresh
     * start.
     */
    private int lastCategoryPosition;
    private List<ImageModel> lastCategoryList;
    private CategoryModel lastCategoryModel;

    /**
     * When this is null, requests use category id 0.
     */
    private CategoryModel currentCategory;

    /**
     * Both listeners receive the same callbacks in the same order, first listener and then
     * secondListener, and either may be null.
     */
    CategoryListener listener;
    CategorySecondListener secondListener;

    /**
     * Takes the page that was requested, not the field. On a list result the next page becomes
     * page + 1, and isFirst is true only for page 1: a reply to page 1 sets the field to 2 and
     * reports isFirst. Any other result, null included, goes to onFailure.
     */
    void handleResult(int page, String query, boolean refresh, LoadType loadType, String content, Object result) {
        if (null != result
                && result instanceof ImageModelList) {

            ImageModelList holder = (ImageModelList) result;

            setHasNext(holder.isHasNext());
            this.page = page + 1;
            boolean isFirst = page == 1;

            if (listener != null) {
                listener.onSuccess(query, refresh, isFirst, loadType, holder);
            }
            if (secondListener != null) {
                secondListener.onSuccess(query, refresh, isFirst, loadType, holder);
            }

        } else {
            if (listener != null) {
                listener.onFailure(query, refresh, loadType);
            }
            if (secondListener != null) {
                secondListener.onFailure(query, refresh, loadType);
            }
        }
    }

    /**
     * Works like handleResult but always reports isFirst and leaves page and hasNext unchanged.
     */
    private void dispatchResult(String query, boolean refresh, LoadType loadType, Object result) {
        if (null != result
                && result instanceof ImageModelList) {

            ImageModelList holder = (ImageModelList) result;

            if (listener != null) {
                listener.onSuccess(query, refresh, true, loadType, holder);
            }
            if (secondListener != null) {
                secondListener.onSuccess(query, refresh, true, loadType, holder);
            }

        } else {
            if (listener != null) {
                listener.onFailure(query, refresh, loadType);
            }
            if (secondListener != null) {
                secondListener.onFailure(query, refresh, loadType);
            }
        }
    }

    public int getLastCategoryPosition() {
        return lastCategoryPosition;
    }

    public void cancelRequests() {
        if (null != httpClient) {
            httpClient.cancelAllRequests(true);
        }
    }

    public void setCurrentCategory(CategoryModel model) {
        currentCategory = model;
    }

    public void setListener(CategoryListener listener) {
        this.listener = listener;
    }

    public void setSecondListener(CategorySecondListener listener) {
        this.secondListener = listener;
    }

    /**
     * Replays the restored list with hasNext set and sends no network request; it does nothing
     * when no list was restored. With 45 items the page becomes (45 + 29) / 30 + 1 = 3, and with
     * an empty list it becomes 1.
     */
    public void reloadLastList(String query, boolean refresh) {
        if (null != lastCategoryList) {
            ImageModelList data = new ImageModelList();
            data.setList(lastCategoryList);
            data.setHasNext(true);
            // Continue after the pages the restored list already holds (30 items per page).
            page = (lastCategoryList.size() + 29) / 30 + 1;

            dispatchResult(query, refresh, LoadType.COMEBACK, data);
        }
    }

    /**
     * Any request still running on this client is cancelled first, so only the newest load is
     * sent. The client is created on first use.
     */
    public void loadCategory(String query, boolean refresh, boolean firstLoad, LoadType loadType) {
        if (null != httpClient) {
            httpClient.cancelAllRequests(true);
        } else {
            httpClient = new AsyncHttpClient();
        }

        // The page is captured here and carried by the handler, so handleResult advances from the
        // page actually requested, even if the field changes meanwhile.
        final int page = firstLoad ? 1 : this.page;

        // Asks for 30 images per page, the same page size reloadLastList assumes.
        WallpaperRequest.fetchCategoryTagWallpapers(
                getApplicationContext(),
                null == currentCategory ?
                        0 : currentCategory.getCategoryId(),
                page,
                30,
                httpClient,
                new CategoryResponseHandler(this, query, refresh, page, loadType)
        );
    }


    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restoring runs before super.onCreate, so the fields are set before the superclass does
        // its own creation. If a read fails, the values assigned so far are kept.
        try {
            if (null != savedInstanceState) {
                lastCategoryPosition = savedInstanceState.getInt("last_category_position");
                lastCategoryList = (List<ImageModel>) savedInstanceState.getSerializable("last_category_list");
                lastCategoryModel = (CategoryModel) savedInstanceState.getSerializable("last_category_model");
            } else {
                lastCategoryPosition = 0;
                lastCategoryList = null;
                lastCategoryModel = null;
            }
        } catch (Throwable e) {
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Nothing is saved when the view has no category list. The keys must match those read
            // in onCreate.
            if (null != wallpaperView.getCategoryList()) {
                outState.putInt("last_category_position", wallpaperView.getCategoryCurrItem());
                outState.putSerializable("last_category_list", wallpaperView.getCategoryList());
                outState.putSerializable("last_category_model", currentCategory);
            }
        } catch (Throwable e) {
        }
    }

    public CategoryModel getLastCategoryModel() {
        return lastCategoryModel;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isHasNext() {
        return hasNext;
    }

}

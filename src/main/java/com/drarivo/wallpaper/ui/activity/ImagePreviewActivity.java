/*
 * Runs the hot-contribute (user pictures) list loader next to the inherited photography loader,
 * using the same pattern. loadPage sends a request handled by HotContributeResponseHandler,
 * handleResult advances paging and caches page one, and restoreOrLoad2 serves a saved or cached
 * list before a delayed refresh. It also saves and restores the current image type and grid pager
 * item. Its loadPage, setListener, setExtListener and handleResult overload the inherited ones by
 * parameter type, so HotLoadMode and the hot listener types are routed here.
 */
package com.drarivo.wallpaper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.request.WallpaperRequest;
import com.drarivo.wallpaper.logic.parser.ImageListParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;

import java.util.List;

public abstract class ImagePreviewActivity extends GridActivity {
	/**
	 * Holds the value restored from "last_image_type" and is what getImageType returns; it is
	 * separate from GridActivity's private field with the same name.
	 */
	private int photographyPosition;
	private int hotContributePosition;
	private List<ImageModel> hotContributeList;
	private boolean loading = false;
	private boolean hasNext = true;
	/**
	 * Next hot-contribute page for a non-refresh load; kept apart from GridActivity's photography
	 * counter.
	 */
	private int page = 1;
	private int gridPagerItem;

	private AsyncHttpClient httpClient = new AsyncHttpClient();

	// ////////////////////////////hot contribute //////////////////////////
	public int getGridPagerItem() {
		return gridPagerItem;
	}

	public int getImageType() {
		return photographyPosition;
	}


	/**
	 * Reached only through HotContributeResponseHandler while the activity is not finishing.
	 * Example: page 1 succeeds, so page becomes 2, the raw JSON is cached and both listeners get
	 * isRefresh true. A result that is not a list reports failure and keeps paging as it was.
	 */
	void handleResult(int page, String key, HotLoadMode loadtype, String result, Object obj) {
		if (obj != null && obj instanceof ImageModelList) {
			ImageModelList list = (ImageModelList) obj;
			setHasNext3(((ImageModelList) list).isHasNext());
			ImagePreviewActivity.this.page = page + 1;

			// only the first page is cached
			if (page == 1 && !TextUtils.isEmpty(result))
				JsonCache.getInstance(getApplicationContext()).setHotContribute(result);

			Logger.error("GridHotContributeFragment onHotContributeSuccess");
			if (listener != null) {
				listener.onLoadSuccess(key, page == 1, loadtype, list);
			}
			if (extListener2 != null) {
				extListener2.onLoadSuccess(key, page == 1, loadtype, list);
			}
		} else {
			if (listener != null) {
				listener.onLoadFailed(key, loadtype);
			}
			if (extListener2 != null) {
				extListener2.onLoadFailed(key, loadtype);
			}
		}
	}

	/**
	 * Reports saved or cached lists with isRefresh always true and without changing paging.
	 */
	private void notifyListeners(String key, HotLoadMode loadtype, Object obj) {
		if (obj != null && obj instanceof ImageModelList) {
			ImageModelList list = (ImageModelList) obj;
			if (listener != null) {
				listener.onLoadSuccess(key, true, loadtype, list);
			}
			if (extListener2 != null) {
				extListener2.onLoadSuccess(key, true, loadtype, list);
			}
		} else {
			if (listener != null) {
				listener.onLoadFailed(key, loadtype);
			}
			if (extListener2 != null) {
				extListener2.onLoadFailed(key, loadtype);
			}
		}
	}

	public int getHotContributePosition() {
		return hotContributePosition;
	}

	public boolean isLoading3() {
		return loading;
	}

	public boolean hasNext2() {
		return hasNext;
	}

	HotListListener listener;

	public void setListener(HotListListener listener2) {
		this.listener = listener2;
	}

	LoadCallback2 extListener2;

	public void setExtListener(LoadCallback2 extListener) {
		this.extListener2 = extListener;
	}

	/**
	 * Cancels only what is pending on this activity's own client, which is separate from the
	 * photography client, so the two loaders do not cancel each other; each request asks for 30
	 * user pictures.
	 */
	public void loadPage(final String contentObserver, boolean refresh, final HotLoadMode loadtype) {

		if (httpClient != null) {
			httpClient.cancelAllRequests(true);
		} else {
			httpClient = new AsyncHttpClient();
		}
		int page = 1;
		if (refresh) {
			page = 1;
		} else {
			page = this.page;
		}
		final int page2 = page;

		final JsonResponseHandler responseGet = new HotContributeResponseHandler(this, contentObserver, page2, loadtype);
		WallpaperRequest.fetchUserPictures(getApplicationContext(), page, 30, "0", httpClient,
				responseGet);
	}

	/**
	 * A saved list is reported as COMEBACK with hasNext forced to true, and nothing is loaded.
	 * Otherwise the cached first page is parsed as type 1 and reported as INIT only if the parse
	 * yields a list, and page 1 is reloaded 300 ms later in UPDATE_CACHE mode even when the cache
	 * was empty.
	 */
	public void restoreOrLoad2(String contentObserver) {
		if (hotContributeList != null) {
			ImageModelList list = new ImageModelList();
			list.setList(hotContributeList);
			list.setHasNext(true);
			notifyListeners(contentObserver, HotLoadMode.COMEBACK, list);
		} else {
			Object result = ImageListParser.parseImagesByType(1,
					JsonCache.getInstance(getApplicationContext()).getHotContribute());
			if (result != null && result instanceof ImageModelList) {
				notifyListeners(contentObserver, HotLoadMode.INIT, result);
			}
			try {
				handler.postDelayed(new HotContributeCacheRunnable(this, contentObserver), 300);
			} catch (Throwable err) {
				err.printStackTrace();
			}
		}
	}

	public void setLoading3(boolean loading) {
		this.loading = loading;
	}

	public void setHasNext3(boolean hasNext) {
		this.hasNext = hasNext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restored before super.onCreate runs GridActivity's own restore. Missing keys give 0, or
		// 1 for the page, and any error is swallowed.
		try {
			if (savedInstanceState != null) {
				hotContributePosition = savedInstanceState.getInt("last_hot_contribute_position");
				hotContributeList = (List<ImageModel>) savedInstanceState.getSerializable("last_hot_contribute_list");
				page = savedInstanceState.getInt("last_hot_contribute_page", 1);
				if (savedInstanceState.containsKey("last_image_type")) {
					photographyPosition = savedInstanceState.getInt("last_image_type");
				} else {
					photographyPosition = 0;
				}
				if (savedInstanceState.containsKey("last_image_type")) {
					photographyPosition = savedInstanceState.getInt("last_image_type");
				} else {
					photographyPosition = 0;
				}
				if (savedInstanceState.containsKey("last_grid_pager_item")) {
					gridPagerItem = savedInstanceState.getInt("last_grid_pager_item");
				} else {
					gridPagerItem = 0;
				}
			} else {
				photographyPosition = 0;
				hotContributePosition = 0;
				hotContributeList = null;
				gridPagerItem = 0;
			}

		} catch (Throwable err) {
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try {
			// The image type is written whenever wallpaperView is usable, but the hot-contribute
			// keys only when it holds a list. A throw at any step is swallowed and drops the keys
			// that would come after it.
			outState.putInt("last_image_type", wallpaperView.getCurrImageType());
			if (gridView != null && gridView.getGridViewController() != null) {
				outState.putInt("last_grid_pager_item", gridView.getGridViewController().getCurrItem());
			}
			if (wallpaperView.getHotContributeList() != null) {
				outState.putInt("last_hot_contribute_position", wallpaperView.getHotContributeCurrItem());
				outState.putSerializable("last_hot_contribute_list", wallpaperView.getHotContributeList());
				outState.putInt("last_hot_contribute_page", page);
			}
		} catch (Throwable err) {
		}
	}
}

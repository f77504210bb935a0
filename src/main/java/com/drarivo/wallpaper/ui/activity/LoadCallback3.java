/*
 * Photography load callbacks keyed by the loadPage string; isRefresh is true for page 1 and for
 * cached or restored lists.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface LoadCallback3 {
	void onLoadSuccess(String contentObserver, boolean isRefresh, LoadMode loadType, ImageModelList list);
	void onLoadFailed(String contentObserver, LoadMode loadType);
	void onLoadStart(String contentObserver);
}

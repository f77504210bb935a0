/*
 * Hot-contribute load callbacks keyed by the loadPage string; isRefresh is true for page 1 and for
 * cached or restored lists.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.ImageModelList;

public interface HotListListener {
	void onLoadSuccess(String contentObserver, boolean isRefresh, HotLoadMode loadType, ImageModelList list);
	void onLoadFailed(String contentObserver, HotLoadMode loadType);
	void onLoadStart(String contentObserver);
}

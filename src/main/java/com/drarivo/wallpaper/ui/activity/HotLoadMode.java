/*
 * Load kinds reported to HotListListener; the shown code uses INIT, COMEBACK and UPDATE_CACHE.
 */
package com.drarivo.wallpaper.ui.activity;

public enum HotLoadMode {
	INIT,
	REFRESH,
	MORE,
	COMEBACK,
	UPDATE_CACHE
}

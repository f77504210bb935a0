/*
 * Load kinds reported to LoadCallback3; the shown code uses INIT, COMEBACK and UPDATE_CACHE.
 */
package com.drarivo.wallpaper.ui.activity;

public enum LoadMode {
	INIT,
	REFRESH,
	MORE,
	COMEBACK,
	UPDATE_CACHE
}

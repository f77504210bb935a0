/*
 * Tells category listeners which kind of load produced a result.
 */
package com.drarivo.wallpaper.ui.activity;

public enum LoadType {

    INIT, REFRESH, MORE, COMEBACK, UPDATE_CACHE

}

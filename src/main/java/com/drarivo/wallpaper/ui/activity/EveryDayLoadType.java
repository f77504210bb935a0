/*
 * Tells daily list listeners which kind of load produced a result.
 */
package com.drarivo.wallpaper.ui.activity;

public enum EveryDayLoadType {

    INIT, REFRESH, MORE, COMEBACK, UPDATE_CACHE

}

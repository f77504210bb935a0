/*
 * Adds nothing to EveryDayListener; only the type differs.
 */
package com.drarivo.wallpaper.ui.activity;

public interface LoadCallback extends EveryDayListener {
}

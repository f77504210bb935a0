/*
 * Single callback with no arguments and no result, for code that only needs to be told an action
 * happened.
 */
package com.drarivo.wallpaper.ui.activity;

public interface ActionCallback
{
    void onAction();
}

/*
 * Two scroll direction values: left-right or none.
 */
package com.drarivo.wallpaper.ui.grid;

public enum ScrollDirection {
    LEFT_RIGHT, NONE
}

/*
 * The outcomes saveWallpaper reports: storage unmounted, file already present, copied, or copy
 * failed.
 */
package com.drarivo.wallpaper.logic.image;

public enum SaveStatus {
    NO_SD_CARD,
    EXIST,
    SUCC,
    FAIL;
}

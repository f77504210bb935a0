/*
 * The four font list categories. DOWNLOADED is built from local fonts; the others are fetched from
 * the server.
 */
package com.drarivo.wallpaper.ui.grid;

public enum FontCategory {
    HOT, CLASSIC, LOVELY, DOWNLOADED
}

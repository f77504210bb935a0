/*
 * Writes a cache size already computed by CacheSizeThread into UsActivity's cacheDesc label; it
 * runs from the activity handler.
 */
package com.drarivo.wallpaper.ui.activity;

class CacheSizeUpdateRunnable implements Runnable {
    final CacheSizeThread parent;
    final double cacheSize;

    CacheSizeUpdateRunnable(CacheSizeThread parent, double cacheSize) {
        this.parent = parent;
        this.cacheSize = cacheSize;
    }
    @Override
    public void run() {
        // Any value below 0.01 shows as "0M". For example, 0.004 gives "0M" and 2.5 gives "2.5M".
        parent.activity.cacheDesc.setText((cacheSize >= 0.01 ? cacheSize + "M" : "0M"));
    }
}

/*
 * Empty class that cannot be instantiated; it only has to exist under this name on the test
 * classpath.
 */
package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class in
 * its method signatures, so WallpaperManager can't load under sdk 35 without it. Never used.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}

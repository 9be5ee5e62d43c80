/*
 * Placeholder for a class of Android 16 that Robolectric 4.18.1's wallpaper shadow names in its
 * methods: without it the shadow can't load on SDK 35 (ClassNotFoundException) and
 * WallpaperManager can't be used under the host. Nothing calls it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}

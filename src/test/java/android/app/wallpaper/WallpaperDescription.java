// Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which the
// Android 15 jar the tests run on lacks; without it WallpaperManager can't load under Robolectric.
package android.app.wallpaper;

/**
 * Left empty on purpose, since only the class name has to resolve.
 */
public final class WallpaperDescription {
}

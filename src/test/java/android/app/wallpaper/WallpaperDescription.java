// Empty on purpose: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which
// android-all 35 lacks, so every WallpaperManager call fails without it on the test class path.
package android.app.wallpaper;

public final class WallpaperDescription {
}

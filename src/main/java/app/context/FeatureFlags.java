package app.context;

/**
 * Switches for optional effects.
 */
public class FeatureFlags {

    public static final FeatureFlags INSTANCE = new FeatureFlags();

    // The award dialog animates its background size (BgSizeListener).
    public boolean bgSizeEnabled = true;

    // Tighter spacing for small layouts; not switched on by any screen.
    public static boolean compactMode;

    // The density that bitmaps are decoded at, so they keep their pixel size; set by
    // ScreenDensityUtil.init().
    public static int densityDpi;
}

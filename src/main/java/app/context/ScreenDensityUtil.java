/*
 * Computes an app-wide target screen density and writes it into Resources. init records the system
 * metrics as originInfo, applies a saved real screen size if one exists, and lets
 * ScreenInfoBuilder derive targetInfo. A matching rule may fix the dpi or replace the size used in
 * the calculation; otherwise a chain of steps adjusts the density until the width in dp, the
 * height-to-width ratio and the height in dp satisfy the orientation's DensityConfig.
 * updateDensity2, scaleSize and ContextUtils all read targetInfo, so init must run first.
 */
package app.context;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.media.session.AppLogger;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenDensityUtil {
    /**
     * Fixed snapshot of a screen; the constructor derives the dp sizes and standardRate from the
     * pixel size and density.
     */
    public static final class ScreenInfo {
        public final boolean isPortrait;

        public final int widthPx;
        public final int heightPx;
        public final float density;
        public final int densityDpi;

        public final int widthDp;
        public final int heightDp;
        public final float standardRate;

        public ScreenInfo(boolean isPortrait, int widthPx, int heightPx, float density,
                          int densityDpi) {
            this.isPortrait = isPortrait;
            this.widthPx = widthPx;
            this.heightPx = heightPx;
            this.density = density;
            this.densityDpi = densityDpi;

            // Rounded: 1080 px at density 2.75 is 392.7 dp, stored as 393.
            this.widthDp = Math.round(widthPx / density);
            this.heightDp = Math.round(heightPx / density);
            // Only densities below 1 raise the rate: 0.75 gives 1.333, while 2.0 gives 1.
            this.standardRate = density < 1 ? 1 / density : 1;
        }

        @Override
        public String toString() {
            return "ScreenInfo{" +
                    "isPortrait=" + isPortrait +
                    ", widthPx=" + widthPx +
                    ", heightPx=" + heightPx +
                    ", density=" + density +
                    ", densityDpi=" + densityDpi +
                    ", widthDp=" + widthDp +
                    ", heightDp=" + heightDp +
                    ", standardRate=" + standardRate +
                    '}';
        }
    }

    /**
     * Limits for the density steps: width in dp is clamped to minWidth..maxWidth, height in dp
     * must be at least minHeight, and the height/width pixel ratio must be at least ratio.
     */
    public static final class DensityConfig {
        public final int minWidth;
        public final int maxWidth;
        public final int minHeight;
        public final float ratio;

        // designWidth is not stored
        public DensityConfig(int designWidth, int minWidth, int maxWidth, int minHeight, float ratio) {
            this.minWidth = minWidth;
            this.maxWidth = maxWidth;
            this.minHeight = minHeight;
            this.ratio = ratio;
        }
    }

    /**
     * Describes a screen by orientation, pixel size and densityDpi (-1 for any). In the
     * replacement half of a pair, a positive densityDpi fixes the density, and a positive width or
     * height replaces the size used in the calculation.
     */
    public static final class ScreenRule {
        public final String model;
        public final boolean portrait;
        public final int width;
        public final int height;
        public final int densityDpi;

        public ScreenRule(String model, boolean portrait, int width, int height, int densityDpi) {
            this.model = model;
            this.portrait = portrait;
            this.width = width;
            this.height = height;
            this.densityDpi = densityDpi;
        }
    }

    public interface Chain {

    }

    public interface DensityStep {
        float apply(Chain chain);
    }

    /**
     * One link of the step chain: index is the next step to run and density is the value produced
     * by the previous step. Each call to proceed builds a new link, and the links share steps and
     * config.
     */
    public static final class DensityChain implements Chain {
        public final List<DensityStep> steps;
        public final int index;
        public final DensityConfig config;
        public final int targetWidth;
        public final int targetHeight;
        public final float density;

        public DensityChain(List<DensityStep> steps, int index, DensityConfig config, int targetWidth,
                            int targetHeight, float density) {
            this.steps = steps;
            this.index = index;
            this.config = config;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
            this.density = density;
        }

        /**
         * Runs steps[index] with a link one position further carrying oldDensity; past the last
         * step it returns oldDensity as the final result. With three steps, step 0 is applied to a
         * link at index 1, which proceeds into step 1, then step 2, and the proceed call at index
         * 3 returns.
         */
        public float proceed(float oldDensity) {
            AppLogger.logVerbose("ScreenDensityUtil", "RealDensityChain " + index + " proceed: " + oldDensity);
            if (index >= steps.size()) {
                return oldDensity;
            }
            DensityChain next = new DensityChain(steps, index + 1, config, targetWidth, targetHeight,
                    oldDensity);
            DensityStep interceptor = steps.get(index);

            float newDensity = interceptor.apply(next);

            return newDensity;
        }


    }

    /**
     * Changes density so the screen width in dp stays within the config range. In portrait (300 to
     * 400 dp), 1080 px at 2.5 is 432 dp, clamped to 400, so density becomes 1080/400 = 2.7; at 3.0
     * the width is 360 dp and density stays.
     */
    public static final class WidthStep implements DensityStep {

        @Override
        public float apply(Chain chain) {
            DensityChain theChain = (DensityChain) chain;
            DensityConfig config = theChain.config;

            // intercept the width of target screen. ScreenWidthPx/CustomDP = DensityPx
            float customDp = theChain.targetWidth / theChain.density;

            float newDp;
            if (customDp < config.minWidth) {
                newDp = config.minWidth;
            } else if (customDp > config.maxWidth) {
                newDp = config.maxWidth;
            } else {
                newDp = customDp;
            }

            // The tolerance lets a width already in range pass the current density on unchanged.
            if (Math.abs(customDp - newDp) > 0.0001F) {
                float newDensity = theChain.targetWidth / newDp;
                return theChain.proceed(newDensity);
            } else {
                return theChain.proceed(theChain.density);
            }
        }

    }

    /**
     * Lowers density when the screen is flatter than config.ratio, scaling it by
     * actualRatio/ratio. Portrait 1080x900 has a ratio of 0.833, below 0.882, so density is
     * multiplied by 900/(1080*0.88235295), about 0.944.
     */
    public static final class AspectRatioStep implements DensityStep {

        @Override
        public float apply(Chain chain) {
            DensityChain theChain = (DensityChain) chain;
            DensityConfig config = theChain.config;

            // intercept the ratio of target screen
            boolean ratioOverflowed = theChain.targetHeight / (float)theChain.targetWidth < config.ratio;

            if (ratioOverflowed) {
                float newDensity = theChain.density * theChain.targetHeight / (theChain.targetWidth * config.ratio);
                return theChain.proceed(newDensity);
            } else {
                return theChain.proceed(theChain.density);
            }
        }
    }

    /**
     * Lowers density so the height is at least minHeight dp. In landscape (290 dp), 720 px at 3.0
     * is 240 dp, so density becomes 720/290, about 2.48.
     */
    public static final class MinHeightStep implements DensityStep {

        @Override
        public float apply(Chain chain) {
            DensityChain theChain = (DensityChain) chain;
            DensityConfig config = theChain.config;
            // intercept the high of target screen.
            int newHeightDp = (int) (theChain.targetHeight / theChain.density);
            if (newHeightDp < config.minHeight) {
                // 如果新的 heightDp 小于配置的 minHeight ，则反算一个新的 density
                float newDensity = theChain.targetHeight / (float) config.minHeight;
                return theChain.proceed(newDensity);
            } else {
                return theChain.proceed(theChain.density);
            }
        }
    }

    /**
     * Used by the steps in portrait; LANDSCAPE_CONFIG is used otherwise.
     */
    public static final DensityConfig PORTRAIT_CONFIG = new DensityConfig(340, 300, 400,
            300, 0.88235295F);

    public static final DensityConfig LANDSCAPE_CONFIG = new DensityConfig(800, 500, 900,
            290, 0.35F);


    /**
     * Multiplies size by targetInfo.standardRate, capped at 1.6: density 0.5 gives a rate of 2, so
     * this returns 1.6*size, and any density of 1 or more returns size unchanged. Reads targetInfo
     * directly, so init must have run.
     */
    public static float scaleSize(float size) {
        if (targetInfo.standardRate > 1.6f) {
            return 1.6f * size;
        } else {
            return targetInfo.standardRate * size;
        }
    }


    /**
     * Origin is read once from application resources and target is built once; later calls only
     * log. The orientation used is the one at the first call.
     */
    public static void init(Context context) {
        if (originInfo == null) {
            Resources resources = context.getApplicationContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            boolean isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            originInfo = new ScreenInfo(isPortrait, displayMetrics.widthPixels, displayMetrics.heightPixels,
                    displayMetrics.density, displayMetrics.densityDpi);
        }
        if (targetInfo != null) {
            AppLogger.logWarn("ScreenDensityUtil", "init() targetScreenInfo already done.");
            return;
        }
        ScreenInfoBuilder builder = new ScreenInfoBuilder(originInfo);
        // a real screen size saved earlier overrides the one read from the system
        SpUtils spUtils = SpUtils.getInstance("ScreenDensity");
        // A missing realHeight gives -1, and build then falls back to the system height; a missing
        // realOrientation means landscape.
        int realWidth = spUtils.prefs.getInt("realWidth", -1);
        if (realWidth > 0) {
            builder.portraitOverride = spUtils.prefs.getBoolean("realOrientation", false);
            builder.widthOverride = realWidth;
            builder.heightOverride = spUtils.prefs.getInt("realHeight", -1);
        }
        targetInfo = builder.build();
        FeatureFlags.densityDpi = targetInfo.densityDpi;
        CommonUtils.logInfo("ScreenDensityUtil", "init() origin=" + originInfo + ", target=" + targetInfo);
    }


    /**
     * Writes targetInfo's density, dpi and dp size into the metrics and configuration of
     * resources. It returns early when the metrics already carry the target dpi, so repeated calls
     * change nothing. init must have run, since targetInfo is dereferenced.
     */
    public static void updateDensity2(Resources resources) {
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        ScreenInfo info = targetInfo;
        int newDensityDpi = info.densityDpi;
        if (displayMetrics.densityDpi == newDensityDpi) {
            return;
        }
        float newDensity = info.density;
        displayMetrics.density = newDensity;
        displayMetrics.densityDpi = newDensityDpi;
        displayMetrics.scaledDensity = newDensity;
        displayMetrics.xdpi = newDensity;
        displayMetrics.ydpi = newDensity;
        Configuration configuration = resources.getConfiguration();
        configuration.densityDpi = targetInfo.densityDpi;
        configuration.screenWidthDp = targetInfo.widthDp;
        configuration.screenHeightDp = targetInfo.heightDp;
        resources.updateConfiguration(configuration, displayMetrics);
        AppLogger.logVerbose("ScreenDensityUtil", "updateDensity() new densityDpi " + displayMetrics.densityDpi);
    }


    /**
     * Builds targetInfo from origin plus optional overrides and rules. Rules are stored in pairs:
     * the match side at an even index and its replacement right after it.
     */
    public static final class ScreenInfoBuilder {
        public final ScreenInfo origin;
        public final List<ScreenRule> rules = new ArrayList<>();

        public Boolean portraitOverride = null;
        public int widthOverride = -1;
        public int heightOverride = -1;

        public ScreenInfoBuilder(ScreenInfo origin) {
            this.origin = origin;

            // 增加自己测试的特殊配置
            addRule(new ScreenRule(null, false, 960, 480, -1),
                    -1, 240, -1);
            // Both rules match landscape screens of any dpi and only replace the height used in
            // the calculation: 960x480 is computed as 240 px high, 800x480 as 268.
            addRule(new ScreenRule(null, false, 800, 480, -1),
                    -1, 268, -1);

        }


        /**
         * Adds base, then a copy with base's model and orientation but the new width, height and
         * dpi; -1 keeps the screen's own size, and for dpi leaves the step chain to decide.
         */
        public ScreenInfoBuilder addRule(ScreenRule base, int width, int height, int densityDpi) {
            rules.add(base);
            rules.add(new ScreenRule(base.model, base.portrait, width, height, densityDpi));
            return this;
        }


        public ScreenInfo build() {
            // Overrides win only when they are set: a non-null orientation, or a positive width or
            // height.
            boolean isPortrait = (portraitOverride != null) ? portraitOverride : origin.isPortrait;
            int widthPx = widthOverride > 0 ? widthOverride : origin.widthPx;
            int heightPx = heightOverride > 0 ? heightOverride : origin.heightPx;
            float newDensity = origin.density;
            DensityConfig config = isPortrait ? PORTRAIT_CONFIG : LANDSCAPE_CONFIG;

            // first, find a rule without a model, with the same orientation, the same width and height,
            // and densityDpi == -1 or equal to the origin densityDpi.
            ScreenRule realRule = null;
            // Checks only the even, match-side entries; the first match wins, so rules added
            // earlier take precedence.
            for (int i = 0; i < rules.size(); i += 2) {
                ScreenRule base = rules.get(i);
                boolean hasModel = base.model == null || base.model.equalsIgnoreCase(null);
                if (hasModel && base.portrait == isPortrait && base.width == widthPx &&
                        base.height == heightPx &&
                        (base.densityDpi == -1 || base.densityDpi == origin.densityDpi)) {
                    realRule = rules.get(i + 1);
                    break;
                }
            }

            // the rule's size is only used for the density calculation
            int chainWidth = widthPx;
            int chainHeight = heightPx;
            if (realRule != null) {
                // A fixed dpi skips the steps: 240 gives density 240/160 = 1.5.
                if (realRule.densityDpi > 0) {
                    newDensity = realRule.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT;
                } else {
                    chainWidth = realRule.width > 0 ? realRule.width : widthPx;
                    chainHeight = realRule.height > 0 ? realRule.height : heightPx;
                }
            }

            // Worked case, a landscape 960x480 screen at density 1.5 matching the first rule: 640
            // dp is within range, so width leaves density alone. The ratio 240/960 = 0.25 is below
            // 0.35, giving 1.5*240/336 = 1.071. The height of 224 dp is below 290, giving 240/290
            // = 0.828. The dpi rounds to 132.
            if (realRule == null || realRule.densityDpi <= 0) {

                // calculate the dp of target screen by ScreenWidthPx/ScreenHeightPx/ScreenRatio
                List<DensityStep> steps = new ArrayList<>();
                steps.add(new WidthStep());
                steps.add(new AspectRatioStep());
                steps.add(new MinHeightStep());

                AppLogger.logVerbose("ScreenDensityUtil", "RealDensityChain 0 proceed: " + newDensity);

                if (steps.size() > 0) {
                    // Starts at index 1 because step 0 is applied directly below, and its proceed
                    // runs the rest.
                    DensityChain chain = new DensityChain(steps, 1, config, chainWidth,
                            chainHeight, newDensity);
                    newDensity = steps.get(0).apply(chain);
                }
            }

            // calculate dpi from density
            int newDensityDpi = Math.round(newDensity * DisplayMetrics.DENSITY_DEFAULT);
            // Keeps the real pixel size even when a rule replaced the size used for density, so in
            // the 960x480 case widthDp is 1160 and heightDp 580.
            return new ScreenInfo(isPortrait, widthPx, heightPx, newDensity, newDensityDpi);
        }
    }

    /**
     * System metrics captured on the first init call and never updated afterwards.
     */
    public static ScreenInfo originInfo;

    /**
     * Null until init; ContextUtils.isLandscape falls back to the configuration while it is null.
     */
    public static ScreenInfo targetInfo;
}

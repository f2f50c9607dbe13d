package app.context;

import android.animation.TypeEvaluator;

import common.helper.StringUtils;

/**
 * Blends packed ARGB Integers in linear light: red, green and blue are raised to the power 2.2
 * before blending and brought back afterwards, while alpha is blended as is.
 */
public class ArgbColorEvaluator implements TypeEvaluator {

    public static final ArgbColorEvaluator INSTANCE = new ArgbColorEvaluator();

    /**
     * This function linearly interpolates between startColor and endColor.
     * It handles ARGB integer colors by interpolating each component.
     *
     * @param fraction   The range is from 0 to 1.
     * @param startValue A start color, an ARGB integer.
     * @param endValue   An end color, an ARGB integer.
     * @return The interpolated ARGB integer color.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer, or the cast throws ClassCastException. The & 0xff drops the
        // sign bits of the shift, so 0x80FF0000 gives alpha 128/255 ≈ 0.502.
        final float startA = (((Integer) startValue) >> 24 & 0xff) / 255f;
        final float startR = (float) Math.pow((((Integer) startValue) >> 16 & 0xff) / 255f, 2.2);
        final float startG = (float) Math.pow((((Integer) startValue) >> 8 & 0xff) / 255f, 2.2);
        final float startB = (float) Math.pow((((Integer) startValue) & 0xff) / 255f, 2.2);

        final float endA = (((Integer) endValue) >> 24 & 0xff) / 255f;
        final float endR = (float) Math.pow((((Integer) endValue) >> 16 & 0xff) / 255f, 2.2);
        final float endG = (float) Math.pow((((Integer) endValue) >> 8 & 0xff) / 255f, 2.2);
        final float endB = (float) Math.pow((((Integer) endValue) & 0xff) / 255f, 2.2);

        // Interpolate each component in linear space.
        float a = StringUtils.lerp(endA, startA, fraction, startA);
        float r = StringUtils.lerp(endR, startR, fraction, startR);
        float g = StringUtils.lerp(endG, startG, fraction, startG);
        float b = StringUtils.lerp(endB, startB, fraction, startB);

        // Bring components back into the 0-255 range, and apply a transfer function to return them to an sRGB space.
        a = 255f * a;
        // A linear value of 0.5 comes back as 255 * 0.5^(1/2.2) ≈ 186, not 128.
        r = 255f * (float) Math.pow(r, 1 / 2.2);
        g = 255f * (float) Math.pow(g, 1 / 2.2);
        b = 255f * (float) Math.pow(b, 1 / 2.2);

        // An alpha of 255 shifted left by 24 sets the sign bit, so opaque colors come out
        // negative.
        return (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}

/*
 * Unlike ExoPlayer's class, this has no Builder and no conversion to the platform's
 * AudioAttributes.
 */
package com.google.android.exoplayer2.audio;

// Stand-in for ExoPlayer 2's AudioAttributes (ExoPlayer is not served).
public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new AudioAttributes(0, 0, 1, 1);

    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;

    public AudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AudioAttributes)) {
            return false;
        }
        AudioAttributes that = (AudioAttributes) other;
        return contentType == that.contentType && flags == that.flags && usage == that.usage
                && allowedCapturePolicy == that.allowedCapturePolicy;
    }

    @Override
    public int hashCode() {
        return ((contentType * 31 + flags) * 31 + usage) * 31 + allowedCapturePolicy;
    }
}

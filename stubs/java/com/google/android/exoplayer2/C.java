package com.google.android.exoplayer2;

import java.util.UUID;

// Stand-in for ExoPlayer 2's C constants (ExoPlayer is not served); only the constants in use.
public final class C {

    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;
    public static final int DATA_TYPE_MANIFEST = 4;
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    private C() {
    }
}

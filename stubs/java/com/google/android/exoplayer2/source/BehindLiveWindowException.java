package com.google.android.exoplayer2.source;

import java.io.IOException;

// Stand-in for ExoPlayer 2's BehindLiveWindowException (ExoPlayer is not served).
public final class BehindLiveWindowException extends IOException {
}

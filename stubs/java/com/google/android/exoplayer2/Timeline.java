package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's Timeline (ExoPlayer is not served); only named in listener signatures.
public abstract class Timeline {
}

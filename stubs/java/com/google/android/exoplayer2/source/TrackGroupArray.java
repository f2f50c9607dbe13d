package com.google.android.exoplayer2.source;

// Stand-in for ExoPlayer 2's TrackGroupArray (ExoPlayer is not served); only named in listener signatures.
public final class TrackGroupArray {
}

package com.google.android.exoplayer2.trackselection;

// Stand-in for ExoPlayer 2's TrackSelectionArray (ExoPlayer is not served); only named in listener signatures.
public final class TrackSelectionArray {
}

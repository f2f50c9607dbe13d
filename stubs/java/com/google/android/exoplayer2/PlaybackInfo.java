package com.google.android.exoplayer2;

// Stand-in for ExoPlayer 2's PlaybackInfo (ExoPlayer is not served): only the playback parameters.
public final class PlaybackInfo {

    public PlaybackParameters playbackParameters = PlaybackParameters.DEFAULT;
}

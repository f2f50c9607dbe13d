package com.google.android.exoplayer2.trackselection;

// Stand-in for ExoPlayer 2's DefaultTrackSelector (ExoPlayer is not served): the stand-in player
// has no tracks to select.
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(ParametersBuilder parametersBuilder) {
    }

    public static final class ParametersBuilder {
    }
}

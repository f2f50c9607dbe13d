package com.google.android.exoplayer2.upstream;

// Stand-in for ExoPlayer 2's TransferListener (ExoPlayer is not served).
public interface TransferListener {

    void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred);

    void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork);
}

package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

// Stand-in for ExoPlayer 2's DefaultDataSource (ExoPlayer is not served): a local file (a path or
// a file: URI) is read here, anything else goes to the base (network) data source.
public final class DefaultDataSource implements DataSource {

    public final Context context;
    public final DataSource baseDataSource;
    public TransferListener transferListener;
    public DataSource dataSource;
    public DataSpec dataSpec;
    public InputStream fileStream;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        this.transferListener = transferListener;
        baseDataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        String scheme = dataSpec.uri.getScheme();
        // Any scheme other than file goes to the base source, while ExoPlayer also serves asset,
        // content, raw resource and data URIs itself.
        if (scheme != null && !"file".equals(scheme)) {
            dataSource = baseDataSource;
            return baseDataSource.open(dataSpec);
        }
        FileInputStream stream = new FileInputStream(dataSpec.uri.getPath());
        fileStream = stream;
        long available = stream.getChannel().size() - dataSpec.position;
        stream.getChannel().position(dataSpec.position);
        if (transferListener != null) {
            transferListener.onTransferStart(this, dataSpec, false);
        }
        return dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : available;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (dataSource != null) {
            return dataSource.read(buffer, offset, readLength);
        }
        // This stub does not track dataSpec.length, so reads can run past it, while ExoPlayer
        // stops there and returns C.RESULT_END_OF_INPUT.
        int read = readLength == 0 ? 0 : fileStream.read(buffer, offset, readLength);
        if (read > 0 && transferListener != null) {
            transferListener.onBytesTransferred(this, dataSpec, false, read);
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return dataSource != null ? dataSource.getUri() : fileStream != null ? dataSpec.uri : null;
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return dataSource != null ? dataSource.getResponseHeaders() : Collections.<String, List<String>>emptyMap();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        } else if (fileStream != null) {
            try {
                fileStream.close();
            } finally {
                fileStream = null;
                if (transferListener != null) {
                    transferListener.onTransferEnd(this, dataSpec, false);
                }
            }
        }
    }
}

package com.google.android.exoplayer2.upstream;

import android.content.Context;

// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (ExoPlayer is not served).
public final class DefaultDataSourceFactory implements DataSource.Factory {

    public final Context context;
    public final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
    }
}

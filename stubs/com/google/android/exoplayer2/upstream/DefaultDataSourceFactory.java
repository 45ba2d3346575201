// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.DefaultDataSourceFactory): the
// data source factory for a context and an HTTP user agent, or an HTTP data source factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;
    private DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    public DefaultDataSourceFactory(Context context, TransferListener listener, DataSource.Factory baseDataSourceFactory) {
        this(context, (String) null);
        this.baseDataSourceFactory = baseDataSourceFactory;
    }
}

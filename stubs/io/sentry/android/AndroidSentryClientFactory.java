// Stand-in for Sentry for Android (io.sentry.android.AndroidSentryClientFactory): the Sentry client
// factory for an Android context, on top of the served Sentry core's DefaultSentryClientFactory.
// The stand-in's clients send nothing: every event goes to a connection that drops it.
package io.sentry.android;

import android.content.Context;

import io.sentry.DefaultSentryClientFactory;
import io.sentry.connection.Connection;
import io.sentry.connection.NoopConnection;
import io.sentry.dsn.Dsn;

public class AndroidSentryClientFactory extends DefaultSentryClientFactory {

    private final Context context;

    public AndroidSentryClientFactory(Context ctx) {
        this.context = ctx.getApplicationContext();
    }

    @Override
    protected Connection createConnection(Dsn dsn) {
        return new NoopConnection();
    }
}

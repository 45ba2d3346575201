// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.upstream.HttpDataSource): only its
// HttpDataSourceException, which the player's error handler looks for as a cause.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends DataSource {

    class HttpDataSourceException extends IOException {

        public HttpDataSourceException(String message, IOException cause) {
            super(message, cause);
        }
    }
}

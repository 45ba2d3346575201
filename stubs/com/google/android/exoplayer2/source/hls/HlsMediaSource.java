// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.source.hls.HlsMediaSource): an HLS media
// source for a playlist Uri, built by its Factory. The stand-in reads the media playlist, no media:
// a playlist that ends (#EXT-X-ENDLIST) lasts as long as its segments (#EXTINF) together; a live
// one has no duration.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HlsMediaSource extends BaseMediaSource {

    private final Uri manifestUri;
    private final DataSource.Factory dataSourceFactory;

    private HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public long loadDurationMs() {
        double seconds = 0;
        boolean ends = false;
        try (BufferedReader playlist = new BufferedReader(new InputStreamReader(
                new URL(manifestUri.toString()).openStream(), StandardCharsets.UTF_8))) {
            for (String line = playlist.readLine(); line != null; line = playlist.readLine()) {
                if (line.startsWith("#EXTINF:")) {
                    seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                }
                ends |= line.startsWith("#EXT-X-ENDLIST");
            }
        } catch (IOException | RuntimeException e) {
            return C.TIME_UNSET;
        }
        return ends ? (long) (seconds * 1000) : C.TIME_UNSET;
    }

    public static final class Factory {

        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource createMediaSource(Uri playlistUri) {
            return new HlsMediaSource(playlistUri, dataSourceFactory);
        }
    }
}

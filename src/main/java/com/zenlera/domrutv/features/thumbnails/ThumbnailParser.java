package com.zenlera.domrutv.features.thumbnails;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads a WebVTT thumbnails file: each cue gives a time range and an image path, resolved against
 * baseUrl unless absolute, with an optional "#xywh=x,y,w,h" fragment that selects one tile of a
 * horizontal strip.
 */
public class ThumbnailParser {

    private static final String TIMING_SEPARATOR = "-->";
    private static final String TILE_FRAGMENT = "#xywh=";

    private final String baseUrl;

    public ThumbnailParser(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Thumbnails parse(byte[] data, int offset, int length) {
        String[] lines = new String(data, offset, length, StandardCharsets.UTF_8).split("\r\n|\r|\n");
        List<PreviewInfo> previews = new ArrayList<>();
        Set<String> images = new HashSet<>();
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (!line.contains(TIMING_SEPARATOR)) {
                continue;
            }
            String[] times = line.split(TIMING_SEPARATOR);
            long startTime = parseTime(times[0]);
            long endTime = parseTime(times[1]);
            i++;
            String payload = i < lines.length ? lines[i].trim() : "";
            if (payload.isEmpty()) {
                continue;
            }
            String path = payload;
            int x = 0;
            int width = 0;
            int height = 0;
            int fragment = payload.indexOf(TILE_FRAGMENT);
            if (fragment >= 0) {
                path = payload.substring(0, fragment);
                String[] box = payload.substring(fragment + TILE_FRAGMENT.length()).split(",");
                x = Integer.parseInt(box[0].trim());
                width = Integer.parseInt(box[2].trim());
                height = Integer.parseInt(box[3].trim());
            }
            String url = path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
            int index = width > 0 ? x / width : 0;
            int state = images.add(url) ? PreviewInfo.STATE_FIRST : PreviewInfo.STATE_SAME_IMAGE;
            previews.add(new PreviewInfo(url, width, height, index, startTime, endTime, state));
        }
        return new Thumbnails(previews);
    }

    /**
     * "hh:mm:ss.ttt" or "mm:ss.ttt", possibly followed by cue settings, to milliseconds.
     */
    private static long parseTime(String text) {
        String value = text.trim().split("\\s+")[0];
        String[] parts = value.split(":");
        long millis = 0;
        for (int i = 0; i < parts.length - 1; i++) {
            millis = millis * 60 + Long.parseLong(parts[i]);
        }
        String[] seconds = parts[parts.length - 1].split("\\.");
        millis = (millis * 60 + Long.parseLong(seconds[0])) * 1000;
        if (seconds.length > 1) {
            millis += Long.parseLong(seconds[1]);
        }
        return millis;
    }
}

/*
 * A playable stream given by index, path and quality; the path-only constructor uses Quality.AUTO,
 * and tracks sort by their quality's ordering.
 */
package com.zenlera.core.drm;

import org.parceler.Parcel;

@Parcel
public class Track implements Comparable<Track> {
    public int index;
    public String path;
    public Quality quality;

    public Track() {
    }

    public Track(int index, String path, Quality quality) {
        this.index = index;
        this.path = path;
        this.quality = quality;
    }

    public Track(String path) {
        this.path = path;
        this.quality = Quality.AUTO;
    }

    @Override
    public int compareTo(Track track) {
        return quality.compareTo(track.quality);
    }
}

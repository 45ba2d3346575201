/*
 * Contract for views that size themselves to a video's aspect according to a mode.
 */
package com.zenlera.core.drm.aspect;

public interface AspectRatioTarget {
    void configure(VideoSize videoSize, int aspectMode);

    boolean matchesSize(VideoSize videoSize);
}

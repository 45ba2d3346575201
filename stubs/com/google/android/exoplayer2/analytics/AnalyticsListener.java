// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.analytics.AnalyticsListener): the
// listener type SimpleExoPlayer.addAnalyticsListener takes (the stand-in player reports nothing
// to it).
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
}

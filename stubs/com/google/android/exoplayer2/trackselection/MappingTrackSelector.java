// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.MappingTrackSelector):
// keeps the mapping of track groups to renderers (MappedTrackInfo) once tracks are known. The
// stand-in player reads no media, so no tracks are ever mapped.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {

    private MappedTrackInfo currentMappedTrackInfo;

    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    public static final class MappedTrackInfo {

        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;
        public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 2;

        private final int[] rendererTrackTypes;
        private final TrackGroupArray[] rendererTrackGroups;
        private final int[][][] rendererFormatSupports;

        MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] rendererTrackGroups, int[][][] rendererFormatSupports) {
            this.rendererTrackTypes = rendererTrackTypes;
            this.rendererTrackGroups = rendererTrackGroups;
            this.rendererFormatSupports = rendererFormatSupports;
        }

        public int getRendererCount() {
            return rendererTrackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return rendererTrackGroups[rendererIndex];
        }

        public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
            return rendererFormatSupports[rendererIndex][groupIndex][trackIndex];
        }

        public int getAdaptiveSupport(int rendererIndex, int groupIndex, boolean includeCapabilitiesExceededTracks) {
            int handled = 0;
            for (int support : rendererFormatSupports[rendererIndex][groupIndex]) {
                if (support == RendererCapabilities.FORMAT_HANDLED) {
                    handled++;
                }
            }
            return handled < 2 ? RendererCapabilities.ADAPTIVE_NOT_SUPPORTED : RendererCapabilities.ADAPTIVE_SEAMLESS;
        }

        public int getTypeSupport(int trackType) {
            int bestSupport = RENDERER_SUPPORT_NO_TRACKS;
            for (int i = 0; i < rendererTrackGroups.length; i++) {
                if (rendererTrackTypes[i] != trackType) {
                    continue;
                }
                for (int[] groupSupports : rendererFormatSupports[i]) {
                    for (int support : groupSupports) {
                        int rendererSupport = support == RendererCapabilities.FORMAT_HANDLED
                                ? RENDERER_SUPPORT_PLAYABLE_TRACKS : RENDERER_SUPPORT_UNSUPPORTED_TRACKS;
                        bestSupport = Math.max(bestSupport, rendererSupport);
                    }
                }
            }
            return bestSupport;
        }
    }
}

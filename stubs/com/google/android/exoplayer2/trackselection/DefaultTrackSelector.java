// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.trackselection.DefaultTrackSelector):
// keeps the parameters the app sets (disabled renderers and per-renderer selection overrides).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;
    private Parameters parameters = new Parameters(new HashSet<>(), new HashMap<>());

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public final void setRendererDisabled(int rendererIndex, boolean disabled) {
        ParametersBuilder builder = parameters.buildUpon();
        if (disabled) {
            builder.disabledRenderers.add(rendererIndex);
        } else {
            builder.disabledRenderers.remove(rendererIndex);
        }
        setParameters(builder.build());
    }

    public final boolean getRendererDisabled(int rendererIndex) {
        return parameters.disabledRenderers.contains(rendererIndex);
    }

    public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
        setParameters(parameters.buildUpon().setSelectionOverride(rendererIndex, groups, override).build());
    }

    public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
        Map<TrackGroupArray, SelectionOverride> overrides = parameters.selectionOverrides.get(rendererIndex);
        return overrides != null ? overrides.get(groups) : null;
    }

    public final void clearSelectionOverrides(int rendererIndex) {
        setParameters(parameters.buildUpon().clearSelectionOverrides(rendererIndex).build());
    }

    public static final class Parameters {

        final Set<Integer> disabledRenderers;
        final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;

        Parameters(Set<Integer> disabledRenderers, Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides) {
            this.disabledRenderers = disabledRenderers;
            this.selectionOverrides = selectionOverrides;
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }
    }

    public static final class ParametersBuilder {

        final Set<Integer> disabledRenderers;
        final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;

        ParametersBuilder(Parameters initialValues) {
            disabledRenderers = new HashSet<>(initialValues.disabledRenderers);
            selectionOverrides = new HashMap<>();
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> entry : initialValues.selectionOverrides.entrySet()) {
                selectionOverrides.put(entry.getKey(), new HashMap<>(entry.getValue()));
            }
        }

        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups, SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            if (overrides == null) {
                overrides = new HashMap<>();
                selectionOverrides.put(rendererIndex, overrides);
            }
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            selectionOverrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            return new Parameters(disabledRenderers, selectionOverrides);
        }
    }

    public static final class SelectionOverride {

        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            this.tracks = tracks.clone();
            this.length = tracks.length;
        }

        public boolean containsTrack(int track) {
            for (int overrideTrack : tracks) {
                if (overrideTrack == track) {
                    return true;
                }
            }
            return false;
        }
    }
}

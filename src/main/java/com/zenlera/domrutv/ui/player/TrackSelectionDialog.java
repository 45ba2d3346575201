/*
 * Dialog for choosing tracks for one renderer of an ExoPlayer DefaultTrackSelector. show reads the
 * renderer's track groups, works out which groups allow adaptive multi-track selection, copies the
 * selector's current disabled flag and override into fields, then builds and opens the dialog.
 * Each item click only edits that local state and calls updateViewStates to redraw the check
 * marks; nothing reaches the selector until OK, when the disabled flag and the override, or a
 * cleared override, are written back. Cancel has no listener, so the edits are dropped.
 */
package com.zenlera.domrutv.ui.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.zenlera.domrutv.R;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.util.Arrays;

final class TrackSelectionDialog
		implements
			DialogInterface.OnClickListener,
			View.OnClickListener {

	private final DefaultTrackSelector trackSelector;
	private final TrackSelection.Factory trackSelectionFactory;

	private CheckedTextView disabledView;

	private CheckedTextView defaultView;

	private CheckedTextView randomView;

	/**
	 * Indexed as [groupIndex][trackIndex], matching trackGroups, so the check state of each row
	 * can be set from the override.
	 */
	private CheckedTextView[][] trackViews;

	private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;

	private int rendererIndex;

	private TrackGroupArray trackGroups;

	/**
	 * One flag per track group: true when that group may hold several tracks at once, which
	 * switches its rows to multiple-choice views.
	 */
	private boolean[] adaptiveGroups;

	private boolean rendererDisabled;

	/**
	 * Null means the renderer uses its default selection; otherwise it names one group and the
	 * track indices chosen in it.
	 */
	private DefaultTrackSelector.SelectionOverride selectionOverride;

	/**
	 * Stored by setOverride and shown on randomView; onClick(DialogInterface) does not pass it to
	 * the selector.
	 */
	private boolean randomAdaptationEnabled;

	/**
	 * Creates a dialog for a given {@link DefaultTrackSelector} whose parameters
	 * can be edited.
	 * 
	 * @param trackSelector
	 *            The {@link DefaultTrackSelector}.
	 * @param trackSelectionFactory
	 *            A factory for creating selections for the current tracks, or
	 *            {@code null} if adaptive selection is not available.
	 */
	public TrackSelectionDialog(
			DefaultTrackSelector trackSelector,
			TrackSelection.Factory trackSelectionFactory) {

		this.trackSelector = trackSelector;
		this.trackSelectionFactory = trackSelectionFactory;

	}

	public void show(
			Activity activity,
			CharSequence title,
			MappingTrackSelector.MappedTrackInfo mappedTrackInfo,
			int rendererIndex) {

		this.mappedTrackInfo = mappedTrackInfo;
		this.rendererIndex = rendererIndex;
		// The state must be read before buildView, because buildView ends with updateViewStates,
		// which reads all of these fields.
		trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

		adaptiveGroups = new boolean[trackGroups.length];
		for ( int i = 0; i < trackGroups.length; i++ ) {

			// A group counts as adaptive only if a selection factory exists, the renderer reports
			// some adaptive support for it, and it has more than one track; for example, a
			// three-track group with support is adaptive, while a one-track group never is.
			adaptiveGroups[i] =
					trackSelectionFactory != null
							&& mappedTrackInfo.getAdaptiveSupport(
									rendererIndex,
									i,
									false) != RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
							&& trackGroups.get(i).length > 1;

		}

		rendererDisabled = trackSelector.getRendererDisabled(rendererIndex);
		selectionOverride =
				trackSelector.getSelectionOverride(
						rendererIndex,
						trackGroups);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setView(buildView(builder.getContext()))
				.setPositiveButton(android.R.string.ok, this)
				.setNegativeButton(android.R.string.cancel, null).create().show();

	}

	// View construction.

	@SuppressLint ( "InflateParams")
	private View buildView(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.track_selection_dialog, null);
		ViewGroup root = (ViewGroup) view.findViewById(R.id.root);

		// Calculate a ripple to display on press.
		TypedArray attributeArray =
				context
						.getTheme()
						.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
		// The theme's selectable background is resolved once and reused for every row; the
		// TypedArray is recycled straight after the lookup.
		int selectableItemBackgroundResourceId = attributeArray.getResourceId(0, 0);
		attributeArray.recycle();

		// Disabled item for the renderer.
		disabledView =
				(CheckedTextView) inflater.inflate(
						android.R.layout.simple_list_item_single_choice,
						root,
						false);
		disabledView.setBackgroundResource(selectableItemBackgroundResourceId);
		disabledView.setText(R.string.selection_disabled);
		disabledView.setFocusable(true);
		disabledView.setOnClickListener(this);
		root.addView(disabledView);

		// Item for allowing the renderer's default selection.
		defaultView =
				(CheckedTextView) inflater.inflate(
						android.R.layout.simple_list_item_single_choice,
						root,
						false);
		defaultView.setBackgroundResource(selectableItemBackgroundResourceId);
		defaultView.setText(R.string.selection_default);
		defaultView.setFocusable(true);

		defaultView.setOnClickListener(this);
		root.addView(inflater.inflate(R.layout.list_divider, root, false));
		root.addView(defaultView);

		// Per-track views.
		boolean haveAdaptiveTracks = false;
		// A divider is added before the first row of each group, so the groups appear as separated
		// blocks after the default item.
		trackViews = new CheckedTextView[trackGroups.length][];
		for ( int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++ ) {

			TrackGroup group = trackGroups.get(groupIndex);
			boolean groupIsAdaptive = adaptiveGroups[groupIndex];
			haveAdaptiveTracks |= groupIsAdaptive;
			trackViews[groupIndex] = new CheckedTextView[group.length];
			for ( int trackIndex = 0; trackIndex < group.length; trackIndex++ ) {

				if ( trackIndex == 0 ) {

					root.addView(inflater.inflate(R.layout.list_divider, root, false));

				}

				int trackViewLayoutId =
						groupIsAdaptive
								? android.R.layout.simple_list_item_multiple_choice
								: android.R.layout.simple_list_item_single_choice;
				CheckedTextView trackView =
						(CheckedTextView) inflater.inflate(trackViewLayoutId, root, false);
				trackView.setBackgroundResource(selectableItemBackgroundResourceId);
				trackView.setText(FormatLabels.describe(group.getFormat(trackIndex)));
				// Only tracks the renderer reports as FORMAT_HANDLED get a tag and a click
				// listener; other rows are disabled and untagged, so onClick never receives them.
				if ( mappedTrackInfo.getTrackFormatSupport(
						rendererIndex,
						groupIndex,
						trackIndex) == RendererCapabilities.FORMAT_HANDLED ) {

					trackView.setFocusable(true);
					// The tag records the position as (groupIndex, trackIndex), which
					// onClick(View) reads back to locate the track.
					trackView.setTag(Pair.create(groupIndex, trackIndex));
					trackView.setOnClickListener(this);

				} else {

					trackView.setFocusable(false);
					trackView.setEnabled(false);

				}

				trackViews[groupIndex][trackIndex] = trackView;
				root.addView(trackView);

			}
		}

		// randomView is created only when at least one group is adaptive, so it stays null
		// otherwise; onClick reads it only on paths that imply an adaptive group.
		if ( haveAdaptiveTracks ) {

			// Add an entry for random adaptation.
			randomView =
					(CheckedTextView) inflater.inflate(
							android.R.layout.simple_list_item_multiple_choice,
							root,
							false);
			randomView.setBackgroundResource(selectableItemBackgroundResourceId);
			randomView.setText(R.string.enable_random_adaptation);
			randomView.setOnClickListener(this);
			root.addView(inflater.inflate(R.layout.list_divider, root, false));
			root.addView(randomView);

		}

		updateViewStates();
		return view;

	}

	private void updateViewStates() {

		disabledView.setChecked(rendererDisabled);
		// Default is checked only when the renderer is enabled and there is no override; exactly
		// one of disabled, default or some track rows ends up checked.
		defaultView.setChecked(!rendererDisabled && selectionOverride == null);
		for ( int i = 0; i < trackViews.length; i++ ) {

			for ( int j = 0; j < trackViews[i].length; j++ ) {

				// A track row is checked only if the override belongs to its group and lists its
				// index.
				trackViews[i][j].setChecked(selectionOverride != null
						&& selectionOverride.groupIndex == i
						&& selectionOverride.containsTrack(j));

			}
		}

		if ( randomView != null ) {

			// Random adaptation needs an enabled renderer and an override of at least two tracks;
			// a disabled view receives no clicks, so the randomView branch of onClick always finds
			// a non-null override.
			boolean randomEnabled =
					!rendererDisabled && selectionOverride != null
							&& selectionOverride.length > 1;
			randomView.setEnabled(randomEnabled);
			randomView.setFocusable(randomEnabled);
			if ( randomEnabled ) {

				// The checked state is only refreshed while the option is enabled; otherwise the
				// row keeps whatever it showed before.
				randomView.setChecked(randomAdaptationEnabled);

			}
		}
	}

	// DialogInterface.OnClickListener

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Writes back the state edited in the dialog; a null override clears any override for this
		// renderer, which returns it to the default selection.
		trackSelector.setRendererDisabled(rendererIndex, rendererDisabled);
		if ( selectionOverride != null ) {

			trackSelector.setSelectionOverride(
					rendererIndex,
					trackGroups,
					selectionOverride);

		} else {

			trackSelector.clearSelectionOverrides(rendererIndex);

		}
	}

	// View.OnClickListener

	@Override
	public void onClick(View view) {

		// Each branch only changes the local state; updateViewStates then redraws every row from
		// it.
		if ( view == disabledView ) {

			rendererDisabled = true;
			selectionOverride = null;

		} else if ( view == defaultView ) {

			rendererDisabled = false;
			selectionOverride = null;

		} else if ( view == randomView ) {

			// The random adaptation view has been toggled.
			setOverride(
					selectionOverride.groupIndex,
					selectionOverride.tracks,
					!randomView.isChecked());

		} else {

			// A track view has been toggled.
			rendererDisabled = false;
			// Only enabled track rows carry a (group, track) Pair tag, so this cast matches what
			// buildView stored.
			@SuppressWarnings ( "unchecked" )
			Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
			int groupIndex = tag.first;
			int trackIndex = tag.second;
			// Multi-select editing applies only when the group is adaptive and the current
			// override already belongs to it; any other click starts a fresh single-track
			// override.
			boolean isCurrentlySelected =
					adaptiveGroups[groupIndex] && selectionOverride != null
							&& selectionOverride.groupIndex == groupIndex;
			if ( isCurrentlySelected ) {

				// The checked flag is read before updateViewStates redraws it, so it shows whether
				// this track was selected before the click.
				boolean isChecked = ((CheckedTextView) view).isChecked();
				int selectionLength = selectionOverride.length;

				// An unchecked track is added; for example, an override of [1, 3] becomes [1, 3,
				// 2] when track 2 is clicked.
				if ( !isChecked ) {

					setOverride(
							groupIndex,
							appendTrack(selectionOverride, trackIndex),
							randomView.isChecked());

				} else if ( selectionLength == 1 ) {

					// The last track is being un-checked, so the renderer becomes disabled.
					selectionOverride = null;
					rendererDisabled = true;

				} else {

					setOverride(
							groupIndex,
							removeTrack(selectionOverride, trackIndex),
							randomView.isChecked());

				}

			} else {

				// Select only the clicked track.
				selectionOverride =
						new DefaultTrackSelector.SelectionOverride(
								groupIndex,
								trackIndex);

			}
		}

		updateViewStates();

	}

	private void setOverride(int group, int[] tracks, boolean enableRandomAdaptation) {

		// Replaces the override with a new one for the given group and tracks and records the
		// random-adaptation choice alongside it.
		selectionOverride = new DefaultTrackSelector.SelectionOverride(group, tracks);
		randomAdaptationEnabled = enableRandomAdaptation;

	}

	private static int[] appendTrack(
			DefaultTrackSelector.SelectionOverride override,
			int trackIndex) {

		// Arrays.copyOf returns a new array, so the existing override's track array is left
		// unchanged.
		int[] tracks = override.tracks;
		tracks = Arrays.copyOf(tracks, tracks.length + 1);
		tracks[tracks.length - 1] = trackIndex;
		return tracks;

	}

	private static int[] removeTrack(
			DefaultTrackSelector.SelectionOverride override,
			int trackIndex) {

		// Precondition: trackIndex occurs exactly once in the override, so the result is one
		// shorter; for example, [0, 2, 3] with track 2 becomes [0, 3].
		int[] tracks = new int[override.length - 1];
		// i walks every original entry (tracks.length + 1 of them) while j only advances for kept
		// tracks.
		for ( int i = 0, j = 0; i < tracks.length + 1; i++ ) {

			int track = override.tracks[i];
			if ( track != trackIndex ) {

				tracks[j++] = track;

			}
		}
		return tracks;

	}

}

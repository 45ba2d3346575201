/*
 * Acts as the one PanelsView a caller talks to. It records each view call in the inherited command
 * state and fans it out to every view in mViews, so a view attached later can be brought up to
 * date. Each view method wraps its arguments in a matching inner command, and that command's apply
 * replays the same call on one view. The strategy class passed to each command's constructor
 * decides what the stored state keeps. Most commands use AddToEndSingleStrategy. The error,
 * channel-list and selected-track commands use SkipStrategy, and the track-selection command uses
 * OneExecutionStateStrategy.
 */
package com.zenlera.domrutv.player.playerpanels;

// Records every view call as a command in the view state and forwards it to the attached views.
public class PlayerPanelsBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<PanelsView> implements PanelsView {

	/**
	 * Every view method below keeps the same order: build the command, pass it to
	 * mViewCommands.beforeApply, forward the
	 * call to each view in mViews, then pass that same command to mViewCommands.afterApply. Keep this
	 * order when adding a
	 * method.
	 */
	@Override
	public void showNeighbourChannels(java.lang.String currentChannel, java.lang.String previousChannel, java.lang.String nextChannel) {
		// The command keeps the three strings under its own field names: currentChannel goes to
		// title, previousChannel to subtitle and nextChannel to description. Its apply passes them
		// back in that same order.
		PlayerPanelsBroadcaster.SetChannelTitlesCall command = new PlayerPanelsBroadcaster.SetChannelTitlesCall(currentChannel, previousChannel, nextChannel);
		// mViewCommands.beforeApply receives the command before any view is called, even when no view is
		// attached.
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		// A null or empty mViews ends the method here, so mViewCommands.afterApply only sees commands
		// that were forwarded to
		// at least one view.
		if(mViews != null && !mViews.isEmpty()) {
			// Views are called in mViews's iteration order. If one view throws, the later views are
			// skipped and mViewCommands.afterApply is not reached.
			for (PanelsView view : mViews){
				view.showNeighbourChannels(currentChannel, previousChannel, nextChannel);
			}
		}
		else{
			return;
		}

		// This is the same command instance that was passed to mViewCommands.beforeApply.
		mViewCommands.afterApply(command);
	}

	@Override
	public void showError(int message) {
		// ShowToastCall uses SkipStrategy, so the inherited state never stores it. With no view
		// attached the error is dropped here, and a view attached later never sees it.
		PlayerPanelsBroadcaster.ShowToastCall command = new PlayerPanelsBroadcaster.ShowToastCall(message);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showError(message);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showChannels(java.util.List<com.zenlera.core.api.model.NavigationLink> channels, java.lang.String currentChannelId) {
		// currentChannelId is kept in the command's field named title. Because of SkipStrategy,
		// only views attached at this moment are shown the channel list, and nothing is replayed
		// later.
		PlayerPanelsBroadcaster.OpenChannelListDialogCall command = new PlayerPanelsBroadcaster.OpenChannelListDialogCall(channels, currentChannelId);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showChannels(channels, currentChannelId);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setShowcase(java.util.List<com.zenlera.core.api.showcase.model.Showcase2> showcase) {
		// The list reference goes to each view and into the stored command without being copied,
		// so every view and any later replay share the same list object.
		PlayerPanelsBroadcaster.SetShowcaseCall command = new PlayerPanelsBroadcaster.SetShowcaseCall(showcase);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setShowcase(showcase);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setTitle(java.lang.String title) {
		// setTitle and setChannelName use different command classes, so each keeps its own latest
		// stored value. A new title does not remove a stored channel name, and the reverse also
		// holds.
		PlayerPanelsBroadcaster.SetTitleCall command = new PlayerPanelsBroadcaster.SetTitleCall(title);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setTitle(title);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setChannelName(java.lang.String channelName) {
		// The channel name is stored and forwarded as given, including null; nothing here checks
		// it.
		PlayerPanelsBroadcaster.SetChannelNameCall command = new PlayerPanelsBroadcaster.SetChannelNameCall(channelName);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setChannelName(channelName);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setVolume(int newVolume) {
		// Under AddToEndSingleStrategy a new SetVolumeCall replaces the stored one. Example:
		// setVolume(5) and then setVolume(7) with no view attached leave only SetVolumeCall(7)
		// stored, so a view attached later receives only setVolume(7).
		PlayerPanelsBroadcaster.SetVolumeCall command = new PlayerPanelsBroadcaster.SetVolumeCall(newVolume);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setVolume(newVolume);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showTrackList(java.util.List<com.zenlera.core.drm.Track> tracks) {
		// OnTracksReceivedCall uses AddToEndSingleStrategy, so the latest track list is kept for
		// replay. showTrackSelection uses a separate command and does not replace it.
		PlayerPanelsBroadcaster.OnTracksReceivedCall command = new PlayerPanelsBroadcaster.OnTracksReceivedCall(tracks);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showTrackList(tracks);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showTrackSelection(java.util.List<com.zenlera.core.drm.Track> tracks, int selectedTrack) {
		// OneExecutionStateStrategy stores the command in beforeApply and drops it in afterApply.
		// When no view is attached, the early return below skips afterApply, so the selection
		// stays stored. It then reaches the next view attached, once.
		PlayerPanelsBroadcaster.SetTrackListCall command = new PlayerPanelsBroadcaster.SetTrackListCall(tracks, selectedTrack);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showTrackSelection(tracks, selectedTrack);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setSelectedTrack(com.zenlera.core.drm.Track track) {
		// SetSelectedTrackCall uses SkipStrategy, so a selected track sent while no view is
		// attached is lost. Unlike showTrackSelection, it is never replayed.
		PlayerPanelsBroadcaster.SetSelectedTrackCall command = new PlayerPanelsBroadcaster.SetSelectedTrackCall(track);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setSelectedTrack(track);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setScaleType(int scaleType) {
		// scaleType is passed through as any int value; its range is not checked here.
		PlayerPanelsBroadcaster.SetScaleTypeCall command = new PlayerPanelsBroadcaster.SetScaleTypeCall(scaleType);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setScaleType(scaleType);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setCurrentChannel(long channelNumber) {
		// Each AddToEndSingleStrategy command moves to the end of the stored state when it
		// replaces an older one. Example: setCurrentChannel(3), then showChannel(p, 5), then
		// setCurrentChannel(4) leave SetChannelsCall(p, 5) followed by SetCurrentChannelCall(4). A
		// new view gets showChannel first and setCurrentChannel(4) second.
		PlayerPanelsBroadcaster.SetCurrentChannelCall command = new PlayerPanelsBroadcaster.SetCurrentChannelCall(channelNumber);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setCurrentChannel(channelNumber);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showChannel(com.zenlera.core.api.showcase.model.Showcase2 page, long channelNumber) {
		// page and channelNumber are kept in the command's fields named channels and channelId.
		PlayerPanelsBroadcaster.SetChannelsCall command = new PlayerPanelsBroadcaster.SetChannelsCall(page, channelNumber);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showChannel(page, channelNumber);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setPlayState(boolean playing) {
		// Only the latest play state is stored, so a view attached later receives a single
		// setPlayState call.
		PlayerPanelsBroadcaster.SetPlayStateCall command = new PlayerPanelsBroadcaster.SetPlayStateCall(playing);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setPlayState(playing);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setProgressVisible(boolean animated) {
		// The command here is ShowOptionPanelCall, tagged "showOptionPanel", and its apply calls
		// setProgressVisible. The argument named animated is kept in optionPanelVisible.
		PlayerPanelsBroadcaster.ShowOptionPanelCall command = new PlayerPanelsBroadcaster.ShowOptionPanelCall(animated);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setProgressVisible(animated);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setControlsVisible(boolean animated) {
		// This call builds ShowQualityPanelCall, tagged "showQualityPanel", whose apply calls
		// setControlsVisible. The argument named animated is kept in qualityPanelVisible.
		PlayerPanelsBroadcaster.ShowQualityPanelCall command = new PlayerPanelsBroadcaster.ShowQualityPanelCall(animated);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setControlsVisible(animated);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showPreview(com.zenlera.domrutv.features.preview.PreviewInfo previewInfo) {
		// The command is LoadPreviewImageCall, tagged "loadPreviewImage", and it keeps previewInfo
		// in its previewImage field.
		PlayerPanelsBroadcaster.LoadPreviewImageCall command = new PlayerPanelsBroadcaster.LoadPreviewImageCall(previewInfo);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.showPreview(previewInfo);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setPreviewEnabled(boolean enabled) {
		// The enabled flag and the preview contents use separate command classes, so both stay
		// stored and both are replayed.
		PlayerPanelsBroadcaster.SetPreviewEnabledCall command = new PlayerPanelsBroadcaster.SetPreviewEnabledCall(enabled);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setPreviewEnabled(enabled);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setPictureInPictureMode(boolean enabled) {
		// Only the latest picture-in-picture flag is kept for replay to views attached later.
		PlayerPanelsBroadcaster.SetPictureInPictureModeCall command = new PlayerPanelsBroadcaster.SetPictureInPictureModeCall(enabled);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setPictureInPictureMode(enabled);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void setVolumeType(com.zenlera.core.api.events.rs.type.VolumeChangeType type) {
		// SetVolumeTypeCall and SetVolumeCall are separate classes, so a stored volume and a
		// stored volume type both replay. They arrive in the order of their latest calls.
		PlayerPanelsBroadcaster.SetVolumeTypeCall command = new PlayerPanelsBroadcaster.SetVolumeTypeCall(type);
		PlayerPanelsBroadcaster.this.mViewCommands.beforeApply(command);

		if(mViews != null && !mViews.isEmpty()) {
			for (PanelsView view : mViews){
				view.setVolumeType(type);
			}
		}
		else{
			return;
		}

		mViewCommands.afterApply(command);
	}

	/**
	 * Each command holds one view call's arguments in final fields, and apply(view) repeats that call
	 * on the given view. The classes are inner, not static, so every instance keeps a reference to
	 * its broadcaster.
	 */
	public class SetVolumeTypeCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final com.zenlera.core.api.events.rs.type.VolumeChangeType volumeType;

		SetVolumeTypeCall(com.zenlera.core.api.events.rs.type.VolumeChangeType volumeType) {
			// super receives a tag string and the strategy class. The inherited state consults
			// that strategy in beforeApply and afterApply to decide whether this command is
			// stored.
			super("setVolumeType", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.volumeType = volumeType;
		}

		@Override
		public void apply(PanelsView view) {
			view.setVolumeType(volumeType);
		}
	}

	public class SetPictureInPictureModeCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final boolean pictureInPictureMode;

		SetPictureInPictureModeCall(boolean pictureInPictureMode) {
			super("setPictureInPictureMode", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.pictureInPictureMode = pictureInPictureMode;
		}

		@Override
		public void apply(PanelsView view) {
			view.setPictureInPictureMode(pictureInPictureMode);
		}
	}

	public class SetPreviewEnabledCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final boolean previewEnabled;

		SetPreviewEnabledCall(boolean previewEnabled) {
			super("setPreviewEnabled", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.previewEnabled = previewEnabled;
		}

		@Override
		public void apply(PanelsView view) {
			view.setPreviewEnabled(previewEnabled);
		}
	}

	public class LoadPreviewImageCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final com.zenlera.domrutv.features.preview.PreviewInfo previewImage;

		LoadPreviewImageCall(com.zenlera.domrutv.features.preview.PreviewInfo previewImage) {
			super("loadPreviewImage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.previewImage = previewImage;
		}

		@Override
		public void apply(PanelsView view) {
			view.showPreview(previewImage);
		}
	}

	public class ShowQualityPanelCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final boolean qualityPanelVisible;

		ShowQualityPanelCall(boolean qualityPanelVisible) {
			// The tag "showQualityPanel" is not the name of the view method that apply calls.
			super("showQualityPanel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.qualityPanelVisible = qualityPanelVisible;
		}

		@Override
		public void apply(PanelsView view) {
			view.setControlsVisible(qualityPanelVisible);
		}
	}

	public class ShowOptionPanelCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final boolean optionPanelVisible;

		ShowOptionPanelCall(boolean optionPanelVisible) {
			super("showOptionPanel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.optionPanelVisible = optionPanelVisible;
		}

		@Override
		public void apply(PanelsView view) {
			// The flag was passed to setProgressVisible under the name animated and is replayed
			// unchanged.
			view.setProgressVisible(optionPanelVisible);
		}
	}

	public class SetPlayStateCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final boolean playState;

		SetPlayStateCall(boolean playState) {
			super("setPlayState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.playState = playState;
		}

		@Override
		public void apply(PanelsView view) {
			view.setPlayState(playState);
		}
	}

	public class SetChannelsCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final com.zenlera.core.api.showcase.model.Showcase2 channels;
		public final long channelId;

		SetChannelsCall(com.zenlera.core.api.showcase.model.Showcase2 channels, long channelId) {
			// Both values are kept together, so a replay always pairs the page with its channel
			// number.
			super("setChannels", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.channels = channels;
			this.channelId = channelId;
		}

		@Override
		public void apply(PanelsView view) {
			view.showChannel(channels, channelId);
		}
	}

	public class SetCurrentChannelCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final long currentChannel;

		SetCurrentChannelCall(long currentChannel) {
			super("setCurrentChannel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.currentChannel = currentChannel;
		}

		@Override
		public void apply(PanelsView view) {
			view.setCurrentChannel(currentChannel);
		}
	}

	public class SetScaleTypeCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final int scaleType;

		SetScaleTypeCall(int scaleType) {
			super("setScaleType", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.scaleType = scaleType;
		}

		@Override
		public void apply(PanelsView view) {
			view.setScaleType(scaleType);
		}
	}

	public class SetSelectedTrackCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final com.zenlera.core.drm.Track track;

		SetSelectedTrackCall(com.zenlera.core.drm.Track track) {
			// With SkipStrategy the state never stores this command, so apply runs only through
			// the broadcaster's own loop.
			super("setSelectedTrack", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.track = track;
		}

		@Override
		public void apply(PanelsView view) {
			view.setSelectedTrack(track);
		}
	}

	public class SetTrackListCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		/**
		 * This field keeps the caller's list reference, so changes the caller makes to that list
		 * later are visible when apply(view) runs.
		 */
		public final java.util.List<com.zenlera.core.drm.Track> tracks;
		public final int index;

		SetTrackListCall(java.util.List<com.zenlera.core.drm.Track> tracks, int index) {
			// This is the only command using OneExecutionStateStrategy. It is removed from the
			// state once afterApply runs, and afterApply runs only after at least one view has
			// received it.
			super("setTrackList", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.tracks = tracks;
			this.index = index;
		}

		@Override
		public void apply(PanelsView view) {
			view.showTrackSelection(tracks, index);
		}
	}

	public class OnTracksReceivedCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final java.util.List<com.zenlera.core.drm.Track> tracks;

		OnTracksReceivedCall(java.util.List<com.zenlera.core.drm.Track> tracks) {
			// The list reference is kept as passed, so later changes to that list show up when
			// apply runs.
			super("onTracksReceived", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.tracks = tracks;
		}

		@Override
		public void apply(PanelsView view) {
			view.showTrackList(tracks);
		}
	}

	public class SetVolumeCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final int volume;

		SetVolumeCall(int volume) {
			super("setVolume", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.volume = volume;
		}

		@Override
		public void apply(PanelsView view) {
			view.setVolume(volume);
		}
	}

	public class SetChannelNameCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final String channelName;

		SetChannelNameCall(String channelName) {
			super("setChannelName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.channelName = channelName;
		}

		@Override
		public void apply(PanelsView view) {
			view.setChannelName(channelName);
		}
	}

	public class SetTitleCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final String title;

		SetTitleCall(String title) {
			super("setTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.title = title;
		}

		@Override
		public void apply(PanelsView view) {
			view.setTitle(title);
		}
	}

	public class SetShowcaseCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final java.util.List<com.zenlera.core.api.showcase.model.Showcase2> showcase;

		SetShowcaseCall(java.util.List<com.zenlera.core.api.showcase.model.Showcase2> showcase) {
			super("setShowcase", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.showcase = showcase;
		}

		@Override
		public void apply(PanelsView view) {
			view.setShowcase(showcase);
		}
	}

	public class OpenChannelListDialogCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final java.util.List<com.zenlera.core.api.model.NavigationLink> channels;
		public final String title;

		OpenChannelListDialogCall(java.util.List<com.zenlera.core.api.model.NavigationLink> channels, String title) {
			// The second argument arrives from showChannels as currentChannelId and is kept in
			// title.
			super("openChannelListDialog", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.channels = channels;
			this.title = title;
		}

		@Override
		public void apply(PanelsView view) {
			view.showChannels(channels, title);
		}
	}

	public class ShowToastCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final int message;

		ShowToastCall(int message) {
			// message is an int passed through unchanged to showError.
			super("showToast", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(PanelsView view) {
			view.showError(message);
		}
	}

	public class SetChannelTitlesCall extends com.arellomobile.mvp.viewstate.ViewCommand<PanelsView> {
		public final String title;
		public final String subtitle;
		public final String description;

		SetChannelTitlesCall(String title, String subtitle, String description) {
			// The constructor receives currentChannel, previousChannel and nextChannel from
			// showNeighbourChannels, in that order.
			super("setChannelTitles", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
			this.title = title;
			this.subtitle = subtitle;
			this.description = description;
		}

		@Override
		public void apply(PanelsView view) {
			view.showNeighbourChannels(title, subtitle, description);
		}
	}
}

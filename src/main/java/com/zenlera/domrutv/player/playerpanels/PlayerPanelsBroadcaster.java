package com.zenlera.domrutv.player.playerpanels;

// Records every view call as a command in the view state and forwards it to the attached views.
public class PlayerPanelsBroadcaster extends com.b.a.b.a_2<PanelsView> implements PanelsView {

	/**
	 * Every view method below keeps the same order: build the command, pass it to a.a, forward the
	 * call to each view in b, then pass that same command to a.b. Keep this order when adding a
	 * method.
	 */
	@Override
	public void showNeighbourChannels(java.lang.String param0, java.lang.String param1, java.lang.String param2) {
		// The command is named setChannelTitles; its three strings go back to
		// showNeighbourChannels in the same order.
		PlayerPanelsBroadcaster.SetChannelTitlesCall command = new PlayerPanelsBroadcaster.SetChannelTitlesCall(param0, param1, param2);
		// a.a receives the command before any view is called, even when no view is attached.
		PlayerPanelsBroadcaster.this.a.a(command);

		// A null or empty b ends the method here, so a.b only sees commands that were forwarded to
		// at least one view.
		if(b != null && !b.isEmpty()) {
			// Views are called in b's iteration order. If one view throws, the later views are
			// skipped and a.b is not reached.
			for (PanelsView view : b){
				view.showNeighbourChannels(param0, param1, param2);
			}
		}
		else{
			return;
		}

		// This is the same command instance that was passed to a.a.
		a.b(command);
	}

	@Override
	public void showError(int param0) {
		// The command is named showToast, but applying it calls showError with the same int.
		PlayerPanelsBroadcaster.ShowToastCall command = new PlayerPanelsBroadcaster.ShowToastCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showError(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void showChannels(java.util.List<com.zenlera.core.api.model.NavigationLink> param0, java.lang.String param1) {
		// The list and title are stored as given, with no null or empty check.
		PlayerPanelsBroadcaster.OpenChannelListDialogCall command = new PlayerPanelsBroadcaster.OpenChannelListDialogCall(param0, param1);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showChannels(param0, param1);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setShowcase(java.util.List<com.zenlera.core.api.showcase.model.Showcase> param0) {
		PlayerPanelsBroadcaster.SetShowcaseCall command = new PlayerPanelsBroadcaster.SetShowcaseCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setShowcase(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setTitle(java.lang.String param0) {
		PlayerPanelsBroadcaster.SetTitleCall command = new PlayerPanelsBroadcaster.SetTitleCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setTitle(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setChannelName(java.lang.String param0) {
		PlayerPanelsBroadcaster.SetChannelNameCall command = new PlayerPanelsBroadcaster.SetChannelNameCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setChannelName(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setVolume(int param0) {
		PlayerPanelsBroadcaster.SetVolumeCall command = new PlayerPanelsBroadcaster.SetVolumeCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setVolume(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void showTrackList(java.util.List<com.zenlera.core.drm.Track> param0) {
		// The command is named onTracksReceived; applying it calls showTrackList.
		PlayerPanelsBroadcaster.OnTracksReceivedCall command = new PlayerPanelsBroadcaster.OnTracksReceivedCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showTrackList(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void showTrackSelection(java.util.List<com.zenlera.core.drm.Track> param0, int param1) {
		// The index is stored next to the list as given, with no check against the list size.
		PlayerPanelsBroadcaster.SetTrackListCall command = new PlayerPanelsBroadcaster.SetTrackListCall(param0, param1);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showTrackSelection(param0, param1);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setSelectedTrack(com.zenlera.core.drm.Track param0) {
		// A null track is stored and forwarded unchanged.
		PlayerPanelsBroadcaster.SetSelectedTrackCall command = new PlayerPanelsBroadcaster.SetSelectedTrackCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setSelectedTrack(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setScaleType(int param0) {
		PlayerPanelsBroadcaster.SetScaleTypeCall command = new PlayerPanelsBroadcaster.SetScaleTypeCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setScaleType(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setCurrentChannel(long param0) {
		PlayerPanelsBroadcaster.SetCurrentChannelCall command = new PlayerPanelsBroadcaster.SetCurrentChannelCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setCurrentChannel(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void showChannel(com.zenlera.core.api.showcase.model.Showcase param0, long param1) {
		// The command is named setChannels but carries a single Showcase and a channel id;
		// applying it calls showChannel.
		PlayerPanelsBroadcaster.SetChannelsCall command = new PlayerPanelsBroadcaster.SetChannelsCall(param0, param1);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showChannel(param0, param1);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setPlayState(boolean param0) {
		PlayerPanelsBroadcaster.SetPlayStateCall command = new PlayerPanelsBroadcaster.SetPlayStateCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setPlayState(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setProgressVisible(boolean param0) {
		// The command is named showOptionPanel; its flag is applied through setProgressVisible.
		PlayerPanelsBroadcaster.ShowOptionPanelCall command = new PlayerPanelsBroadcaster.ShowOptionPanelCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setProgressVisible(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setControlsVisible(boolean param0) {
		// The command is named showQualityPanel; its flag is applied through setControlsVisible.
		PlayerPanelsBroadcaster.ShowQualityPanelCall command = new PlayerPanelsBroadcaster.ShowQualityPanelCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setControlsVisible(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void showPreview(com.zenlera.domrutv.features.preview.PreviewInfo param0) {
		// The command is named loadPreviewImage; applying it calls showPreview with the same
		// PreviewInfo.
		PlayerPanelsBroadcaster.LoadPreviewImageCall command = new PlayerPanelsBroadcaster.LoadPreviewImageCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.showPreview(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setPreviewEnabled(boolean param0) {
		PlayerPanelsBroadcaster.SetPreviewEnabledCall command = new PlayerPanelsBroadcaster.SetPreviewEnabledCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setPreviewEnabled(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setPictureInPictureMode(boolean param0) {
		PlayerPanelsBroadcaster.SetPictureInPictureModeCall command = new PlayerPanelsBroadcaster.SetPictureInPictureModeCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setPictureInPictureMode(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	@Override
	public void setVolumeType(com.zenlera.core.api.events.rs.type.VolumeChangeType param0) {
		PlayerPanelsBroadcaster.SetVolumeTypeCall command = new PlayerPanelsBroadcaster.SetVolumeTypeCall(param0);
		PlayerPanelsBroadcaster.this.a.a(command);

		if(b != null && !b.isEmpty()) {
			for (PanelsView view : b){
				view.setVolumeType(param0);
			}
		}
		else{
			return;
		}

		a.b(command);
	}

	/**
	 * Each command holds one view call's arguments in final fields, and a(view) repeats that call
	 * on the given view. The classes are inner, not static, so every instance keeps a reference to
	 * its broadcaster.
	 */
	public class SetVolumeTypeCall extends com.b.a.b.b_2<PanelsView> {
		public final com.zenlera.core.api.events.rs.type.VolumeChangeType volumeType;

		/**
		 * Package-private, so only code in this package can create the command.
		 */
		SetVolumeTypeCall(com.zenlera.core.api.events.rs.type.VolumeChangeType volumeType) {
			// Most commands pass a_2 here. ShowToastCall, OpenChannelListDialogCall and
			// SetSelectedTrackCall pass d, and SetTrackListCall passes c.
			super("setVolumeType", com.b.a.b.a.a_2.class);
			this.volumeType = volumeType;
		}

		@Override
		public void a(PanelsView view) {
			view.setVolumeType(volumeType);
		}
	}

	public class SetPictureInPictureModeCall extends com.b.a.b.b_2<PanelsView> {
		public final boolean pictureInPictureMode;

		SetPictureInPictureModeCall(boolean pictureInPictureMode) {
			super("setPictureInPictureMode", com.b.a.b.a.a_2.class);
			this.pictureInPictureMode = pictureInPictureMode;
		}

		@Override
		public void a(PanelsView view) {
			view.setPictureInPictureMode(pictureInPictureMode);
		}
	}

	public class SetPreviewEnabledCall extends com.b.a.b.b_2<PanelsView> {
		public final boolean previewEnabled;

		SetPreviewEnabledCall(boolean previewEnabled) {
			super("setPreviewEnabled", com.b.a.b.a.a_2.class);
			this.previewEnabled = previewEnabled;
		}

		@Override
		public void a(PanelsView view) {
			view.setPreviewEnabled(previewEnabled);
		}
	}

	public class LoadPreviewImageCall extends com.b.a.b.b_2<PanelsView> {
		public final com.zenlera.domrutv.features.preview.PreviewInfo previewImage;

		LoadPreviewImageCall(com.zenlera.domrutv.features.preview.PreviewInfo previewImage) {
			super("loadPreviewImage", com.b.a.b.a.a_2.class);
			this.previewImage = previewImage;
		}

		@Override
		public void a(PanelsView view) {
			view.showPreview(previewImage);
		}
	}

	public class ShowQualityPanelCall extends com.b.a.b.b_2<PanelsView> {
		public final boolean qualityPanelVisible;

		ShowQualityPanelCall(boolean qualityPanelVisible) {
			super("showQualityPanel", com.b.a.b.a.a_2.class);
			this.qualityPanelVisible = qualityPanelVisible;
		}

		@Override
		public void a(PanelsView view) {
			view.setControlsVisible(qualityPanelVisible);
		}
	}

	public class ShowOptionPanelCall extends com.b.a.b.b_2<PanelsView> {
		public final boolean optionPanelVisible;

		ShowOptionPanelCall(boolean optionPanelVisible) {
			super("showOptionPanel", com.b.a.b.a.a_2.class);
			this.optionPanelVisible = optionPanelVisible;
		}

		@Override
		public void a(PanelsView view) {
			view.setProgressVisible(optionPanelVisible);
		}
	}

	public class SetPlayStateCall extends com.b.a.b.b_2<PanelsView> {
		public final boolean playState;

		SetPlayStateCall(boolean playState) {
			super("setPlayState", com.b.a.b.a.a_2.class);
			this.playState = playState;
		}

		@Override
		public void a(PanelsView view) {
			view.setPlayState(playState);
		}
	}

	public class SetChannelsCall extends com.b.a.b.b_2<PanelsView> {
		public final com.zenlera.core.api.showcase.model.Showcase channels;
		public final long channelId;

		SetChannelsCall(com.zenlera.core.api.showcase.model.Showcase channels, long channelId) {
			super("setChannels", com.b.a.b.a.a_2.class);
			this.channels = channels;
			this.channelId = channelId;
		}

		@Override
		public void a(PanelsView view) {
			view.showChannel(channels, channelId);
		}
	}

	public class SetCurrentChannelCall extends com.b.a.b.b_2<PanelsView> {
		public final long currentChannel;

		SetCurrentChannelCall(long currentChannel) {
			super("setCurrentChannel", com.b.a.b.a.a_2.class);
			this.currentChannel = currentChannel;
		}

		@Override
		public void a(PanelsView view) {
			view.setCurrentChannel(currentChannel);
		}
	}

	public class SetScaleTypeCall extends com.b.a.b.b_2<PanelsView> {
		public final int scaleType;

		SetScaleTypeCall(int scaleType) {
			super("setScaleType", com.b.a.b.a.a_2.class);
			this.scaleType = scaleType;
		}

		@Override
		public void a(PanelsView view) {
			view.setScaleType(scaleType);
		}
	}

	public class SetSelectedTrackCall extends com.b.a.b.b_2<PanelsView> {
		public final com.zenlera.core.drm.Track track;

		SetSelectedTrackCall(com.zenlera.core.drm.Track track) {
			super("setSelectedTrack", com.b.a.b.a.d.class);
			this.track = track;
		}

		@Override
		public void a(PanelsView view) {
			view.setSelectedTrack(track);
		}
	}

	public class SetTrackListCall extends com.b.a.b.b_2<PanelsView> {
		/**
		 * This field keeps the caller's list reference, so changes the caller makes to that list
		 * later are visible when a(view) runs.
		 */
		public final java.util.List<com.zenlera.core.drm.Track> tracks;
		public final int index;

		SetTrackListCall(java.util.List<com.zenlera.core.drm.Track> tracks, int index) {
			super("setTrackList", com.b.a.b.a.c.class);
			this.tracks = tracks;
			this.index = index;
		}

		@Override
		public void a(PanelsView view) {
			view.showTrackSelection(tracks, index);
		}
	}

	public class OnTracksReceivedCall extends com.b.a.b.b_2<PanelsView> {
		public final java.util.List<com.zenlera.core.drm.Track> tracks;

		OnTracksReceivedCall(java.util.List<com.zenlera.core.drm.Track> tracks) {
			super("onTracksReceived", com.b.a.b.a.a_2.class);
			this.tracks = tracks;
		}

		@Override
		public void a(PanelsView view) {
			view.showTrackList(tracks);
		}
	}

	public class SetVolumeCall extends com.b.a.b.b_2<PanelsView> {
		public final int volume;

		SetVolumeCall(int volume) {
			super("setVolume", com.b.a.b.a.a_2.class);
			this.volume = volume;
		}

		@Override
		public void a(PanelsView view) {
			view.setVolume(volume);
		}
	}

	public class SetChannelNameCall extends com.b.a.b.b_2<PanelsView> {
		public final String channelName;

		SetChannelNameCall(String channelName) {
			super("setChannelName", com.b.a.b.a.a_2.class);
			this.channelName = channelName;
		}

		@Override
		public void a(PanelsView view) {
			view.setChannelName(channelName);
		}
	}

	public class SetTitleCall extends com.b.a.b.b_2<PanelsView> {
		public final String title;

		SetTitleCall(String title) {
			super("setTitle", com.b.a.b.a.a_2.class);
			this.title = title;
		}

		@Override
		public void a(PanelsView view) {
			view.setTitle(title);
		}
	}

	public class SetShowcaseCall extends com.b.a.b.b_2<PanelsView> {
		public final java.util.List<com.zenlera.core.api.showcase.model.Showcase> showcase;

		SetShowcaseCall(java.util.List<com.zenlera.core.api.showcase.model.Showcase> showcase) {
			super("setShowcase", com.b.a.b.a.a_2.class);
			this.showcase = showcase;
		}

		@Override
		public void a(PanelsView view) {
			view.setShowcase(showcase);
		}
	}

	public class OpenChannelListDialogCall extends com.b.a.b.b_2<PanelsView> {
		public final java.util.List<com.zenlera.core.api.model.NavigationLink> channels;
		public final String title;

		OpenChannelListDialogCall(java.util.List<com.zenlera.core.api.model.NavigationLink> channels, String title) {
			super("openChannelListDialog", com.b.a.b.a.d.class);
			this.channels = channels;
			this.title = title;
		}

		@Override
		public void a(PanelsView view) {
			view.showChannels(channels, title);
		}
	}

	public class ShowToastCall extends com.b.a.b.b_2<PanelsView> {
		public final int message;

		ShowToastCall(int message) {
			super("showToast", com.b.a.b.a.d.class);
			this.message = message;
		}

		@Override
		public void a(PanelsView view) {
			view.showError(message);
		}
	}

	public class SetChannelTitlesCall extends com.b.a.b.b_2<PanelsView> {
		public final String title;
		public final String subtitle;
		public final String description;

		SetChannelTitlesCall(String title, String subtitle, String description) {
			super("setChannelTitles", com.b.a.b.a.a_2.class);
			this.title = title;
			this.subtitle = subtitle;
			this.description = description;
		}

		@Override
		public void a(PanelsView view) {
			view.showNeighbourChannels(title, subtitle, description);
		}
	}
}

/*
 * Adapts BasePlayer to an AspectVideoView. createView builds the surface, and every playback call
 * then casts the inherited view field to AspectVideoView and delegates to it, doing nothing while
 * that field is null. setMediaPlayer reports the player's current video size to sizeListener and
 * installs a listener that reports again on each size change. Buffering updates and seeking are
 * accepted but have no effect.
 */
package com.zenlera.domrutv.ui.playback.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.zenlera.core.drm.BasePlayer;
import com.zenlera.core.drm.Track;
import com.zenlera.core.drm.aspect.AspectVideoView;
import com.zenlera.core.drm.aspect.VideoSize;
import com.zenlera.core.utils.PlaybackKind;

public class VideoPlayer extends BasePlayer {

	@Override
	protected View createView(Context context) {

		return createVideoSurface(context);

	}

	/**
	 * Subclasses may supply another surface, but it must still be an AspectVideoView because the
	 * other methods cast view to that type.
	 */
	protected AspectVideoView createVideoSurface(Context context) {

		return new AspectVideoView(context);

	}

	@Override
	public void open(String path, PlaybackKind kind) {

		// The playback kind is ignored; the path is parsed as a URI and handed to the video view.
		if ( view != null ) {

			((AspectVideoView) view).setVideoURI(Uri.parse(path));

		}
	}

	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {

		if ( view != null ) {

			((AspectVideoView) view).setOnErrorListener(onErrorListener);

		}
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {

		if ( view != null ) {

			((AspectVideoView) view).setOnCompletionListener(onCompletionListener);

		}
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {

		if ( view != null ) {

			((AspectVideoView) view).setOnPreparedListener(onPreparedListener);

		}
	}

	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {}

	@Override
	public void setMediaPlayer(MediaPlayer mPlayer) {

		// Both the player and a size listener are required; without a listener, no initial size is
		// reported and no change listener is installed.
		if ( mPlayer != null && sizeListener != null ) {

			VideoSize videoSize =
					new VideoSize(mPlayer.getVideoWidth(), mPlayer.getVideoHeight());
			sizeListener.onVideoSizeCalculated(videoSize);
			mPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {

				// The lambda captures the player passed in here, and the handler reads the size
				// from that player.
				onVideoSizeChanged(mPlayer, mp, width, height);

			});

		}
	}

	private void onVideoSizeChanged(
			final MediaPlayer player,
			MediaPlayer mp,
			int width,
			int height) {

		// The size is read again from the captured player instead of using the width and height
		// arguments of the callback.
		VideoSize videoSize =
				new VideoSize(player.getVideoWidth(), player.getVideoHeight());
		sizeListener.onVideoSizeCalculated(videoSize);

	}

	@Override
	public void release() {

		if ( view != null ) {

			((AspectVideoView) view).stopPlayback();

		}
	}

	@Override
	public void seekTo(int position) {}

	@Override
	public void setTrack(Track track) {

		// Plays the track by its path, replacing the current video.
		if ( view != null ) {

			((AspectVideoView) view).setVideoPath(track.path);

		}
	}

}

/*
 * Drives a channel grid view: on start it combines the multiscreen status with the sorted channel
 * list and pushes both to the view, keeps the grid scroll position between view attachments, and
 * handles a channel tap. A tap either opens the package that sells the channel or runs an access
 * check (freemium, login, multiscreen) and then requests an HLS URL that the view receives as a
 * stream intent. Interactions are disabled while that flow runs and re-enabled when it ends. View
 * calls are guarded by hasUI, and subscriptions are passed to autorelease.
 */
package com.zenlera.domrutv.ui.fragments.models;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.FireAndForgetSubscriber;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Status;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.interfaces.ITVChannelsGridView;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TVChannelsGridModel extends BaseViewModel<ITVChannelsGridView> {
	static private final String LOG_TAG = "TVChannelsGridModel";
	static private final int DEFAULT_SCROLL_POSITION = 0;
	/**
	 * Starts at DEFAULT_SCROLL_POSITION, is overwritten by savePosition and is replayed to the
	 * view by requestPosition.
	 */
	private int mScrollPosition;

	public TVChannelsGridModel() {
		mScrollPosition = DEFAULT_SCROLL_POSITION;
	}

	@Override
	public void onStart() {
		super.onStart();

		// combineLatest emits only after both sources have emitted once, then again whenever
		// either emits, so the grid always gets the newest list with the newest enabled flag.
		Observable<Pair<Status, Channel.ChannelsList>> combineToPairObservable = Observable.combineLatest(
			ErCore.repos().multiScreen().getData(),
			ErCore.repos().channels().channelsSorted(),
			(Status status, Channel.ChannelsList channelsList) -> new Pair<>(status, channelsList)
		);

		Subscription combinedChannelsObs = combineToPairObservable
			.subscribe((Pair<Status, Channel.ChannelsList> channelsStatusPair) -> {
				if (hasUI()) {
					getView().setChannels(channelsStatusPair.second, channelsStatusPair.first.enabled());
				}
			}, (Throwable throwable) -> {
				// Errors are only logged, so the grid keeps whatever it last received.
				Logger.w(LOG_TAG, "onStart", throwable);
			});

		autorelease(combinedChannelsObs);
	}

	/**
	 * Callback for model when everything is set up and view ready to set it's state.
	 */
	public void requestPosition() {
		if (hasUI()) {
			getView().setPosition(mScrollPosition);
		}
	}

	/**
	 * Callback for viewmodel to notify that selection is heppened
	 */
	public void select(Channel channel, boolean needBuy, final Context context) {
		Logger.d(LOG_TAG, channel.title);
		// A channel that must be bought skips playback entirely and shows its package instead.
		if (needBuy) {
			openChannelPackage(channel);
		} else {
			// Without a stream resource there is nothing to request, so the error is shown at
			// once.
			if (channel.getStreamResource() == null) {
				handleServerError();
			} else {
				if (hasUI()) {
					// Disabled before the asynchronous checks so that repeated taps cannot start a
					// second playback flow.
					getView().disableInteractions();
				}
				// Wrapping the checks in flatMap defers them until subscription and folds three
				// outcomes into one Boolean: true for freemium, false after sending a logged-out
				// user to login, otherwise the multiscreen access result.
				Observable<Boolean> observableV = Observable.just(new Object()).flatMap(o -> {
					if (channel.isFreemeum()) {
						return Observable.just(true);
					}
					if (!ErCore.auth().isLogged()) {
						// Channel is not freemium, so the user has to log in first
						if (hasUI()) {
							getView().enableInteractions();
							getView().startLoginActivity();
						}
						return Observable.just(false);
					}
					return App.checkMultiscreenAccess((FragmentActivity) context);
				});

				// When access is refused the flow re-enables the view and emits a placeholder so
				// it still completes; when granted, success plays the stream and failure shows the
				// server error.
				Observable<Object> playObservableFlow = observableV.<Object>flatMap((Boolean canProceed) -> {
					if (canProceed) {
						return ApiHelper.requestHlsURL(channel)
							.doOnNext((android.util.Pair<com.zenlera.core.api.entities.Asset, Url> assetUrlPair) -> {
								if (hasUI()) {
									getView().enableInteractions();
									getView().executeStreamIntent((Channel) assetUrlPair.first, assetUrlPair.second.url);
								}
							})
							.doOnError((Throwable throwable) -> {
								handleServerError();
							});
					}
					if (hasUI()) {
						getView().enableInteractions();
					}
					return Observable.just(new Object());
				});
				Subscription playChannelStreamSubscription = playObservableFlow
					.observeOn(AndroidSchedulers.mainThread())
					.doOnTerminate(() -> {
						if (hasUI()) {
							getView().enableInteractions();
						}
					})
					.subscribe(new FireAndForgetSubscriber());

				autorelease(playChannelStreamSubscription);
			}
		}
	}

	public void savePosition(int position) {
		mScrollPosition = position;
	}

	private void openChannelPackage(Channel channel) {
		Subscription findPackageSubscription = ErCore.repos().packages().getData()
			.subscribe((Package.PackageList packageList) -> {
				// A package list without this channel id is treated like a failed request.
				Package pack = packageList.getPackageByChannelId(channel.id);
				if (pack != null) {
					if (hasUI()) {
						getView().showChannelPackage(pack);
					}
				} else {
					handleServerError();
				}
			}, (Throwable error) -> {
				handleServerError();
			});

		autorelease(findPackageSubscription);
	}

	/**
	 * Also re-enables interactions, which lets it end the select flow that disabled them.
	 */
	private void handleServerError() {
		if (hasUI()) {
			getView().enableInteractions();
			getView().showServerError();
		}
	}
}

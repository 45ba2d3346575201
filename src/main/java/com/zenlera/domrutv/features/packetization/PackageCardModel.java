/*
 * Holds the state behind a package card view: the package shown, a dialog flag and the packages
 * repository. onStart subscribes to repository updates and refreshes the shown package by id.
 * subscribePackage loads the billing set-top boxes and then does one of three things: reports that
 * there are none, activates on the only one, or hands the list to the view to choose.
 * performPackageSubscription then activates the package for a given nuid. View calls run only
 * while hasUI holds, and failures pass through handleError. setPackage has to be called before
 * onStart or any subscription call, since those read mPackage.id.
 */
package com.zenlera.domrutv.features.packetization;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.ApiHelper;
import com.zenlera.core.api.dal.PackagesRepository;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.core.utils.platform.Logger;

public class PackageCardModel extends BaseViewModel<IPackageCardView> {
	private Package mPackage;
	/**
	 * Set to false when subscribePackage starts; otherwise it changes only through setDialogShown.
	 */
	private boolean mIsDialogShown = false;
	private final PackagesRepository repository;

	public PackageCardModel() {
		repository = ErCore.repos().packages();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Repository errors are only logged, so the card keeps showing its last package.
		autorelease(repository.getData().subscribe(
				packages -> {
					// Keep the id before mPackage is replaced. If the fresh list has no package
					// with this id, mPackage is kept as it was and so is the view.
					long packageId = mPackage.id;
					Package found = packages.getPackageById(packageId);
					if (found != null) {
						mPackage = found;
					}
					if (hasUI() && mPackage != null) {
						getView().setPackage(mPackage);
					}
				},
				throwable -> Logger.w("PackageCardModel", "onStart", throwable)
		));
	}

	public void setDialogShown(boolean isDialogShown) {
		mIsDialogShown = isDialogShown;
	}

	public boolean isDialogShown() {
		return mIsDialogShown;
	}

	public void setPackage(Package packag) {
		mPackage = packag;
	}

	public void selectPackageNotLogged() {
		if (hasUI()) {
			getView().startLoginActivity();
		}
	}

	public void subscribePackage() {
		mIsDialogShown = false;
		// The filter drops results while no view is attached, so the branches below call getView
		// without their own hasUI check.
		autorelease(
				ErCore.repos().billingStbs().getData()
						.filter(billingStbs -> hasUI())
						.subscribe(
								billingStbs -> {
									// Branches on the number of boxes: 0 shows an error, 1
									// activates straight away on that box's nuid, and 2 or more
									// passes the list to the view's subscription dialog.
									if (billingStbs.isEmpty()) {
										getView().showNoStbError();
									} else if (billingStbs.size() == 1) {
										performPackageSubscription(billingStbs.get(0).nuid);
									} else {
										getView().showSubscriptionDialog(mPackage, billingStbs);
									}
								},
								throwable -> handleError(throwable)));
	}

	/**
	 * The progress bar is shown before the request. A result code other than 1 counts as failure
	 * and shows the server error, while thrown errors go through handleError.
	 */
	public void performPackageSubscription(String nuid) {
		if (hasUI()) {
			getView().showProgressBar();
		}
		autorelease(
				repository.activatePackage(mPackage.id, nuid)
						.subscribe(
								result -> {
									if (result.result != 1) {
										handleServerError();
									} else {
										if (hasUI()) {
											getView().onPackageActivationFinished();
										}
									}
								},
								throwable -> handleError(throwable)));
	}

	public void selectChannel(Channel channel) {
		// Without a stream resource the channel cannot be resolved to an HLS URL, so the server
		// error is shown and no request is made.
		if (channel.getStreamResource() == null) {
			handleServerError();
			return;
		}

		// The pair's first element is the channel and its second holds the stream url; the view
		// receives both to start playback.
		autorelease(ApiHelper.requestHlsURL(channel)
				            .subscribe(
						            pair -> {
							            if (hasUI()) {
								            getView().executeStreamIntent((Channel) pair.first, pair.second.url);
							            }
						            },
						            throwable -> handleError(throwable)));
	}

	private void handleError(Throwable throwable) {
		// Billing errors carry their own message, which is shown to the user. Any other throwable
		// falls back to the generic server error.
		if (throwable instanceof ErBillingExceptionError) {
			if (hasUI()) {
				getView().showBillingError(((ErBillingExceptionError) throwable).getBillingMessage());
			}
		} else {
			handleServerError();
		}
	}

	private void handleServerError() {
		if (hasUI()) {
			getView().showServerError();
		}
	}
}

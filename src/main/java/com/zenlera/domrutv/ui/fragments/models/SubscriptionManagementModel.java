/*
 * View model for the subscription management screen. On start it loads the packages, keeps only
 * those that have a state, and hands them to the view with the id of the package currently being
 * changed. A click calls changePackageState, which records the package and direction, then loads
 * the billing STBs. With one STB the change runs at once; with several the view shows a dialog and
 * later calls performPackageStateChange with the chosen nuid. Any failure clears the pending
 * package and unchecks the view's checkbox.
 */
package com.zenlera.domrutv.ui.fragments.models;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.PackagesRepository;
import com.zenlera.core.api.entities.Package;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.domrutv.BaseViewModel;
import com.zenlera.domrutv.ui.fragments.interfaces.ISubscriptionManagementView;
import com.zenlera.core.utils.platform.Logger;

import rx.Observable;

public class SubscriptionManagementModel extends BaseViewModel<ISubscriptionManagementView> {

    /**
     * Package whose state is being changed; null when nothing is pending or after a failure.
     */
    private Package mPackage;
    private boolean mNeedSubscribe;
    // флаги показа диалогов, сбрасываются при смене состояния пакета
    private boolean mIsDialogShown = false;
    private boolean mIsErrorDialogShown = false;

    private final PackagesRepository repository = ErCore.repos().packages();

    @Override
    public void onStart() {
        super.onStart();

        // The list may be emitted again later, so the selected id is read from mPackage on each
        // emission.
        autorelease(repository.getData().subscribe(packages -> {
            if (!hasUI()) return;
            Package.PackageList subscribedPackages = new Package.PackageList();
            for (Package aPackage : packages) {
                if (aPackage.hasState()) {
                    subscribedPackages.add(aPackage);
                }
            }
            // -1 tells the view that no package is pending.
            long packageId = mPackage != null ? mPackage.id : -1;
            getView().setList(subscribedPackages, packageId);
        }, throwable -> {
            Logger.w("SubscriptionManagementModel", "onStart", throwable);
        }));
    }

    public void dialogShown() {
        mIsDialogShown = true;
    }

    public boolean isDialogShown() {
        return mIsDialogShown;
    }

    public void errorDialogShown() {
        mIsErrorDialogShown = true;
    }

    public boolean isErrorDialogShown() {
        return mIsErrorDialogShown;
    }

    public void resetPackage() {
        mPackage = null;
    }

    public void changePackageState(Package clickedPackage, boolean needSubscribe) {
        // Cleared on each new click so that dialogs for this change can be shown again.
        mIsDialogShown = false;
        mIsErrorDialogShown = false;

        mPackage = clickedPackage;
        mNeedSubscribe = needSubscribe;

        autorelease(ErCore
                .repos()
                .billingStbs()
                .getData()
                .filter(billingStbs -> hasUI())
                .subscribe(billingStbs -> {
                    // No STB is treated as a server error, exactly one is used without asking, and
                    // several are offered to the user.
                    if (billingStbs.isEmpty()) {
                        resetState();
                        handleServerError();
                    } else if (billingStbs.size() == 1) {
                        performPackageStateChange(billingStbs.get(0).nuid);
                    } else {
                        getView().showDialog(mPackage, mNeedSubscribe, billingStbs);
                    }
                }, throwable -> {
                    resetState();
                    handleError(throwable);
                }));
    }

    // nuid приходит из диалога, в случае если стб несколько. Если один, берется автоматически
    public void performPackageStateChange(String nuid) {
        if (hasUI()) getView().showProgressBar();
        // Needs mPackage and mNeedSubscribe from an earlier changePackageState; mPackage must not
        // be null, since its id is read here.
        Observable<Result> subscriptionObservable = mNeedSubscribe ?
                ErCore.repos().packages().activatePackage(mPackage.id, nuid) :
                ErCore.repos().packages().deactivatePackage(mPackage.id, nuid);
        autorelease(subscriptionObservable
                .subscribe(result -> {
                    // Only a result of 1 counts as success; any other value is reported as a
                    // server error.
                    if (result.result != 1) {
                        resetState();
                        handleServerError();
                    } else {
                        showProcessResult();
                    }
                }, throwable -> {
                    resetState();
                    handleError(throwable);
                }));
    }

    private void resetState() {
        resetPackage();
        // Unchecks the checkbox so the view no longer shows the requested change.
        if (hasUI()) getView().changeCheckboxState(false);
    }

    private void showProcessResult() {
        if (hasUI()) {
            getView().changeCheckboxState(true);
            if (mNeedSubscribe) {
                getView().onPackageActivationFinished(mPackage.id);
            } else {
                getView().onPackageDeactivationFinished(mPackage.id);
            }
        }
    }

    private void handleError(Throwable throwable) {
        // Billing errors show their own reason message; any other throwable gets the generic
        // server error.
        if (throwable instanceof ErBillingExceptionError) {
            if (hasUI())
                getView().showBillingError(((ErBillingExceptionError) throwable).reason.getBillingMessage());
        } else {
            handleServerError();
        }
    }

    private void handleServerError() {
        if (hasUI()) getView().showServerError();
    }

}

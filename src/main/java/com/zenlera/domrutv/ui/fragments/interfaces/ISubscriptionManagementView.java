/*
 * View contract for package subscriptions: it gets packages with a flags value, a per-package
 * dialog with billing STB data, completion notices for activating or deactivating a package id,
 * and error states.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Package;
import com.zenlera.domrutv.IBaseView;

public interface ISubscriptionManagementView extends IBaseView {
    void setList(Package.PackageList packages, long flags);
    void changeCheckboxState(boolean checked);
    void showDialog(Package packageItem, boolean needToTurnOnPackage, BillingStb.BilingStbList billingStbList);
    void onPackageActivationFinished(long packageId);
    void onPackageDeactivationFinished(long packageId);
    void showServerError();
    void showProgressBar();
    void showBillingError(String error);
}

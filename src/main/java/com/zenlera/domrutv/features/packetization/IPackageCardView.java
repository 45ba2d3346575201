/*
 * Declares the calls a package card screen receives from its model: show a package, open the
 * subscription dialog with the boxes list, start login or a stream, report errors, and block or
 * restore interaction.
 */
package com.zenlera.domrutv.features.packetization;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.Package;
import com.zenlera.domrutv.IBaseView;

public interface IPackageCardView extends IBaseView {

    void setPackage(Package aPackage);

    void showSubscriptionDialog(Package aPackage, BillingStb.BilingStbList billingStbList);

    void startLoginActivity();

    void executeStreamIntent(Channel aChannel, String aId);

    void showServerError();

    void showBillingError(String aMessage);

    void showNoStbError();

    void onPackageActivationFinished();

    void showProgressBar();
}

/*
 * Holds the SeriesOffer shown by the channel-package dialog and turns the dialog's actions into
 * view-state calls or navigation through ScreenRouter.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class NeedBuyChannelPackagePresenter extends BasePresenter<NeedBuyChannelPackageDialogView> {
    private final ScreenRouter screenRouter;
    /**
     * Null until loadPackage runs; openPackage and subscribe read its fields, so they need
     * loadPackage first.
     */
    private SeriesOffer assetPackage;

    public NeedBuyChannelPackagePresenter(ScreenRouter screenRouter) {
        this.screenRouter = screenRouter;
    }

    @Override protected String getTag() {
        return "NeedBuyChannelPackageDialogPresenter";
    }

    // c() gives the view state of the attached views
    void loadPackage(SeriesOffer assetPackage) {
        this.assetPackage = assetPackage;
        getViewState().showPackageInfo(assetPackage.id, assetPackage.title, assetPackage.getPoster());
    }

    void openPackage() {
        screenRouter.showShowcaseItemCard(assetPackage.urn, false);
    }

    void subscribe() {
        // The SeriesOffer is passed where a MediaItem is expected, so the purchase dialog receives
        // the package itself.
        getViewState().showPurchaseDialog(assetPackage);
    }
}

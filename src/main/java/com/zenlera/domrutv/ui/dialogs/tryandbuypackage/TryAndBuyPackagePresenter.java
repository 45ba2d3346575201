/*
 * Turns a package item into the values the dialog shows. showPackage takes a minimum price from
 * OfferGroup items and builds the image URL from the item's background. It then sends price,
 * title, URL and try state to the view state's setPackageInfo, so the dialog receives them through
 * the view state rather than directly.
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuypackage;

import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;
import com.zenlera.domrutv.utils.AppUtils;

public class TryAndBuyPackagePresenter extends BasePresenter<TryAndBuyPackageView> {

    @Override
    protected String getTag() {
        return "TryAndBuyPackagePresenter";
    }

    public void showPackage(MediaItem aPackage, PackageTryState canTry) {
        // An item that is not an OfferGroup is shown with a price of 0.
        double price = aPackage instanceof OfferGroup
                ? ((OfferGroup) aPackage).getMinPrice()
                : 0;
        // The URL is built with preset B from the item's background value.
        String imageUrl = AppUtils.ImageUrls.buildImageUrlPresetB(aPackage.getBackground());
        getViewState().setPackageInfo(price, aPackage.title, imageUrl, canTry);
    }

    public void tryOrBuy() {
    }
}

/*
 * Presenter for the try-and-buy dialog. showItem turns a MediaItem into the values showFilm needs
 * and sends them through getViewState().
 */
package com.zenlera.domrutv.ui.dialogs.tryandbuyfilmitem;

import com.zenlera.core.api.model.ContentRef;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.PackageTryState;
import com.zenlera.domrutv.utils.AppUtils;

public class TryAndBuyFilmItemPresenter extends BasePresenter<TryAndBuyFilmItemView> {

    @Override
    protected String getTag() {
        return "TryAndBuyFilmItemPresenter";
    }

    public void showItem(MediaItem item, PackageTryState canTry) {
        // A non-purchasable item gets an empty description and price 0; a purchasable item with no
        // offer detail keeps the empty description but gets its value.
        String priceDate = "";
        double price = 0;
        if (item instanceof PurchasableContent) {
            PurchasableContent content = (PurchasableContent) item;
            ContentRef offerDetail = content.getOfferDetail();
            if (offerDetail != null) priceDate = offerDetail.title;
            price = content.getValue();
        }

        // item must be non-null here, because its poster and title are read without a check.
        String imageUrl = AppUtils.ImageUrls.buildImageUrlDefault(item.getSmartTvPoster());
        getViewState().showFilm(price, item.title, priceDate, imageUrl, canTry);
    }

    public void tryOrBuy() {
        // Not implemented yet
    }

    public void subscribe() {
        // Not implemented yet
    }
}

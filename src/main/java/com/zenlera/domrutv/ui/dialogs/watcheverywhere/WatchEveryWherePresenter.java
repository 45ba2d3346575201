/*
 * Keeps the plus and standard options, sends their device counts and prices to the view when it
 * attaches, starts a purchase of the plus option, and maps the purchase screen's result to done,
 * error or cancel. Every view call goes through getViewState, so it passes through the view-state
 * broadcaster.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhere;

import android.app.Activity;
import android.content.Intent;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseItemFactory;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;

public class WatchEveryWherePresenter extends BasePresenter<WatchEveryWhereView> {

    private final AnalyticsTracker analyticsTracker;
    private WatchEveryWhereBundle plusOption;
    private WatchEveryWhereBundle standardOption;

    public WatchEveryWherePresenter(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Must run before attachView, because showPrices reads the status of both options as soon as a
     * view attaches.
     */
    void setOptions(WatchEveryWhereBundle standart, WatchEveryWhereBundle plus) {
        plusOption = plus;
        standardOption  = standart;
    }

    @Override
    public void attachView(WatchEveryWhereView view) {
        super.attachView(view);
        showPrices();
    }

    private void showPrices() {

        getViewState().showPrices(standardOption.status.maxSlotCount, standardOption.status.price, plusOption.status.maxSlotCount, plusOption.status.price);
    }

    /**
     * Input is disabled before the purchase screen opens, and each of the view's three payment
     * callbacks re-enables it. The checkout analytics event uses the plus option's own price.
     */
    void startPurchase() {
        getViewState().disableInteractions();
        getViewState().startPurchase(PurchaseItemFactory.create(plusOption, PaymentSource.ACCOUNT, PurchaseType.SVOD, null));
        analyticsTracker.trackBeginCheckout(ContentItemFactory.fromPricedItem(plusOption, plusOption.status.price, ""));

    }

    /**
     * RESULT_OK gives done with purchase_info. Any other code with data gives an error with
     * purchase_fail_reason and finished set to true. Any other code without data, for example
     * RESULT_CANCELED with null, gives cancel.
     */
    void onPurchaseResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            getViewState().onPaymentDone(true, data.getStringExtra("purchase_info"));
        } else {
            if (data != null) {
                getViewState().onPaymentError(data.getStringExtra("purchase_fail_reason"), true);
            } else {
                getViewState().onPaymentCancel();
            }
        }
    }

    @Override
    protected String getTag() {
        return "WatchEveryWherePresenter";
    }
}

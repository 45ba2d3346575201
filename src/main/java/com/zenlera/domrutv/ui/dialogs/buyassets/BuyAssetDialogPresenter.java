/*
 * Drives the buy-asset dialog: it works out a price and labels for a media item, sends the user
 * either into a purchase or to a subscription management page, and reacts to the results of the
 * screens it opens. setPurchaseData must run before attachView, because attachView calls
 * refreshView, which reads asset, billing and isPurchasable. refreshView, startPurchase and
 * updatePrice all share purchaseType, and the price is recomputed only when the gateway's payment
 * source differs from the stored one. Series offers first load the billing STB list, and the user
 * may have to choose one before the purchase item is built.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.Label;
import com.zenlera.core.api.catalog.Offer;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.content.PurchasableContent;
import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.core.api.models.PurchaseType;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.core.utils.MovieHolder;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseItemFactory;
import com.zenlera.core.utils.purchase.PurchasePrices;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.BillingStbGateway;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.AssetTextUtils;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;

import java.util.Locale;

public class BuyAssetDialogPresenter extends BasePresenter<BuyAssetDialogView> {

    private final Context context;
    private final BillingStbGateway accountSource;
    private final AnalyticsTracker analyticsTracker;

    private MediaItem asset;
    private PurchaseType billing;
    /**
     * Defaults to true; false turns refreshView into a subscription management route and makes
     * startPurchase use ACCOUNT whatever the gateway says.
     */
    private boolean isPurchasable = true;
    /**
     * Stays 0 until updatePrice finds a value, and keeps its previous value when no matching offer
     * exists.
     */
    private double price;
    private boolean wasShown;
    /**
     * Starts as UNDEFINED so that the first refreshView computes a price, unless the gateway
     * itself reports UNDEFINED.
     */
    private PaymentSource purchaseType = PaymentSource.UNDEFINED;

    public BuyAssetDialogPresenter(Context context, BillingStbGateway accountSource, AnalyticsTracker analyticsTracker) {
        this.context = context;
        this.accountSource = accountSource;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void attachView(BuyAssetDialogView view) {
        super.attachView(view);
        refreshView();
    }

    void setPurchaseData(MediaItem asset, boolean isPurchasable, PurchaseType billing) {
        this.asset = asset;
        this.isPurchasable = isPurchasable;
        this.billing = billing;
    }

    void setWasShown(boolean wasShown) {
        this.wasShown = wasShown;
    }

    /**
     * Shows the payment step at once, then builds the purchase item either directly or after the
     * asynchronous STB load for series. Checkout is tracked immediately, so for series it uses the
     * purchaseType from the last refresh; the offer id is empty when no purchased offer of that
     * type is found.
     */
    void purchase() {
        getViewState().showPaymentStep();
        if (asset instanceof SeriesOffer) {
            loadBillingStb();
        } else {
            startPurchase(null);
        }

        Offer offer = Offer.findPurchasedOfType(asset, purchaseType, billing);
        String assetId = offer == null ? "" : String.valueOf(offer.id);
        analyticsTracker.trackBeginCheckout(ContentItemFactory.fromPricedItem(asset, price, assetId));
    }

    private void startPurchase(String trName) {
        // Stored in the field so that later offer lookups and subscription URLs use the same
        // payment source.
        purchaseType = isPurchasable ? accountSource.getPurchaseInfo() : PaymentSource.ACCOUNT;
        getViewState().showPurchaseItem(PurchaseItemFactory.create(asset, purchaseType, billing, trName), isPurchasable);
    }

    void showDetails() {
        getViewState().showStb(asset.type);
    }

    /**
     * On success the catch-up check is started before the success view receives the
     * "purchase_info" extra. On failure a present intent supplies the reason shown through
     * showBillingStb, and an absent intent gives the generic failure screen.
     */
    void onPurchaseResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            startCatchupCheck();
            getViewState().showPurchaseSuccess(isPurchasable, data.getStringExtra("purchase_info"));
        } else {
            if (data != null) {
                final String errorMessage = data
                    .getStringExtra("purchase_fail_reason");
                getViewState().showBillingStb(errorMessage, isPurchasable, asset.type);
            } else {
                getViewState().showPurchaseFailed();
            }
        }
    }

    /**
     * A confirmed dialog restarts the whole purchase flow, including the series STB lookup.
     */
    void onConfirmResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            purchase();
        } else {
            getViewState().showCancelled();
        }
    }

    /**
     * Refreshes first so the price and labels follow any payment source change the activation
     * caused.
     */
    void onActivationResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            refreshView();
            getViewState().showActivationSuccess();
        } else {
            getViewState().showCancelled();
        }
    }

    /**
     * The returned extra becomes the trName of the purchase item, just as a single loaded STB
     * would.
     */
    void onTrNameResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            startPurchase(data.getStringExtra("extra_tr_name"));
        } else {
            getViewState().showCancelled();
        }
    }

    /**
     * Counterpart of startCatchupCheck; both address the registrar for CATCHUP.
     */
    void stopCatchupCheck() {
        CheckRegistry.getRegistrar(getCheckType()).stop();
    }

    private void startCatchupCheck() {
        CheckRegistry.getRegistrar(getCheckType()).start();
    }

    private CheckType getCheckType() {
        return CheckType.CATCHUP;
    }

    private void refreshView() {
        PaymentSource purchaseType = accountSource.getPurchaseInfo();
        if (this.purchaseType != purchaseType) {
            this.purchaseType = purchaseType;
            updatePrice();
        }
        // Label assets get the raw price through showPriceDetails, while other assets get a price
        // string formatted with their type, active-offer flag and billing.
        if (isPurchasable) {
            String actionLabel = AssetTextUtils.getAssetActionLabel(context, asset.type,
                asset instanceof PurchasableContent && ((PurchasableContent) asset).hasActiveOffer(), billing);
            if (asset instanceof Label) {
                getViewState().showPriceDetails(asset.title, actionLabel, price, purchaseType);
            } else {
                String priceLabel = AssetTextUtils.formatAssetPrice(context, asset.type,
                    asset instanceof PurchasableContent && ((PurchasableContent) asset).hasActiveOffer(), price, billing);
                getViewState().showPurchaseOptions(asset.title, priceLabel, actionLabel, purchaseType);
            }
        } else {
            openSubscriptionManagement(asset);
        }
    }

    /**
     * SVOD movies get a destination by store type, other assets get the store error, and a
     * MovieHolder whose movie is not SVOD leads to no view call. An unknown store type throws.
     */
    private void openSubscriptionManagement(MediaItem asset) {
        if (asset instanceof MovieHolder) {
            Offer offer = ((MovieHolder) this.asset).getMovie();
            if (offer.isSvod()) {
                if (offer.store == null || offer.store.type == null) {
                    getViewState().showStoreError();
                    return;
                }
                switch (offer.store.type) {
                    case APP_STORE:
                        getViewState().showStoreUrl(asset.title, "https://buy.itunes.apple.com/WebObjects/MZFinance.woa/wa/DirectAction/manageSubscriptions");
                        break;
                    case GOOGLE_PLAY:
                        // The product id comes from a purchase item built without an STB name,
                        // using the current purchaseType and billing.
                        String sku = PurchaseItemFactory.create(asset, purchaseType, billing, null).getProductId();
                        // For example, sku "abc" gives
                        // ...subscriptions?sku=abc&package=com.zenlera.domrutv.
                        String url = String.format(Locale.getDefault(), "https://play.google.com/store/account/subscriptions?sku=%1$s&package=%2$s", sku, "com.zenlera.domrutv");
                        getViewState().showSubscriptionUrl(asset.title, url);
                        break;
                    // Asks for an STB name; the answer comes back through onTrNameResult and
                    // starts the purchase.
                    case ER_TELECOM:
                        getViewState().showTrName(asset.title);
                        break;
                    default:
                        throw new IllegalStateException("Incorrect store type!");
                }
            }
        } else {
            getViewState().showStoreError();
        }
    }

    /**
     * Catch-up actions and labels use their category's default price; any other asset takes the
     * price of the offer matching the current purchaseType and billing.
     */
    private void updatePrice() {
        if (asset instanceof CatchupAction) {
            price = PurchasePrices.getDefaultPrice(PurchaseCategory.CATCHUP);
        } else if (asset instanceof Label) {
            price = PurchasePrices.getDefaultPrice(PurchaseCategory.SLOT_ADD);
        } else {
            final Offer offer = Offer.findPurchasedOfType(this.asset, this.purchaseType, this.billing);
            if (offer != null) {
                this.price = offer.price;
            }
        }
    }

    private void loadBillingStb() {
        // take(1) handles only the first emitted STB list and then completes. addDisposable
        // registers the subscription with the presenter.
        addDisposable(applyFlowableSchedulers(accountSource.loadBillingStbs().take(1))
            .subscribe(result -> onBillingStbLoaded(result),
                throwable -> onStbLoadError(throwable))
        );
    }

    /**
     * Zero STBs show the empty-state screen and exactly one starts the purchase with its name,
     * skipped when that name is null. Two or more, for example three, open the picker with the
     * whole list.
     */
    private void onBillingStbLoaded(Optional<BillingStb.BilingStbList> result) throws Exception {
        if (result.get().isEmpty()) {
            getViewState().showNoBillingStb();
        } else if (result.get().size() == 1) {
            if (result.get().get(0).trName != null) {
                startPurchase(result.get().get(0).trName);
            }
        } else {
            getViewState().showBillingStbs(asset.title, isPurchasable, OptionalUtils.orNull(result));
        }
    }

    /**
     * The throwable is ignored; the view always gets the fixed error_load_stb string resource.
     */
    private void onStbLoadError(Throwable throwable) throws Exception {
        getViewState().showStbError(R.string.error_load_stb, isPurchasable, asset.type);
    }

    @Override
    protected String getTag() {
        return "BuyAssetDialogPresenter";
    }
}

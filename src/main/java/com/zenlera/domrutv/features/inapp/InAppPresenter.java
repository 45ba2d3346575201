/*
 * Drives one purchase from item validation through billing to server fulfillment, reporting the
 * outcome to InAppView. initialize copies the item's fields and loads the user id once. It then
 * rejects the item, fulfills a free item directly, or connects BillingHelper, whose callbacks
 * route to account payment or a Google Play purchase. Successful branches converge on
 * onPurchaseSuccess, which asks PaymentManager to fulfill the purchase and finishes the view. The
 * item fields, agreementNumber, paymentType and purchasesByToken are mutable state shared by these
 * steps, and setBillingHelper must run before initialize.
 */
package com.zenlera.domrutv.features.inapp;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.errors.ErBillingExceptionError;
import com.zenlera.core.api.errors.InsufficientBalanceError;
import com.zenlera.core.api.errors.MultiscreenNotActiveError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.events.InAppErrorEvent;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.PaymentSource;
import com.zenlera.core.utils.purchase.ProductIds;
import com.zenlera.core.utils.purchase.PurchaseCategory;
import com.zenlera.core.utils.purchase.PurchaseInfo;
import com.zenlera.core.utils.purchase.PurchaseItemBuilder;
import com.zenlera.core.utils.purchase.PurchasePrices;
import com.zenlera.core.utils.purchase.TransactionInfo;
import com.zenlera.core.utils.purchase.items.ItemType;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.business.gateway.ProfileGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ContentItemFactory;
import com.zenlera.domrutv.utils.billing.BillingErrorMapper;
import com.zenlera.domrutv.utils.billing.BillingHelper;
import com.zenlera.domrutv.utils.payment.BaseFulfillment;
import com.zenlera.domrutv.utils.payment.PaymentManager;
import com.google.android.gms.common.AccountPicker;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InAppPresenter extends StartupPresenter<InAppView> implements BillingHelper.BillingListener {
  private final ProfileGateway purchaseRepository;
  private PaymentManager purchaseService;
  private final AnalyticsTracker analyticsTracker;

  /**
   * Passed to BaseFulfillment.create when the purchase is fulfilled.
   */
  private boolean activation;

  private Long assetId;
  private Long subscriptionId;
  private String productDescription;
  private Double price;
  private ItemType productType;
  private PurchaseCategory purchaseCategory;
  /**
   * Starts UNDEFINED, which isInvalidPurchase rejects; later steps may switch it to ACCOUNT or
   * GOOGLE_PLAY, and buildPurchaseItem copies the value current at call time.
   */
  private PaymentSource paymentType = PaymentSource.UNDEFINED;
  /**
   * Set from loadUserId, or to empty when that lookup fails; it goes into the developer payload
   * and the item tag.
   */
  private String agreementNumber = "";
  private BillingHelper billingHelper;

  /**
   * Filled by onPurchasesUpdated and read by onConsumeFinished, keyed by purchase token.
   */
  private Map<String, PurchaseInfo> purchasesByToken = new HashMap<>();

  public InAppPresenter(final ScreenRouter router,
                        final ProfileGateway purchaseRepository,
                        final PaymentManager purchaseService,
                        final AnalyticsTracker analyticsTracker,
                        final ResourceProvider mStringProvider) {
    super(router, mStringProvider);
    this.purchaseRepository = purchaseRepository;
    this.purchaseService = purchaseService;
    this.analyticsTracker = analyticsTracker;
  }

  void setBillingHelper(final BillingHelper billingHelper) {
    this.billingHelper = billingHelper;
  }

  public void initialize(final PurchaseItem purchaseItem, final boolean isActivation) {
    // A null item ends in an error without touching any stored field.
    if (purchaseItem == null) {
      showError(2);
    } else {
      purchaseCategory = purchaseItem.getCategory();
      productType = purchaseItem.getItemType();
      paymentType = purchaseItem.getPaymentSource();
      subscriptionId = purchaseItem.getTrailingId();
      assetId = purchaseItem.getAssetId();
      price = purchaseItem.getPrice();
      productDescription = purchaseItem.getDescription();
      activation = isActivation;
      onFlowableTerminate();
    }
  }

  //region Account purchase flow
  private void onFlowableTerminate() {
    // take(1) makes only the first emitted user id drive the flow; on error onAgreementError
    // continues with an empty agreement number.
    addDisposable(applyFlowableSchedulers(purchaseRepository.loadUserId().take(1))
        .subscribe(this::onAgreementNumber, this::onAgreementError));
  }

  private void onAgreementError(final Throwable e) throws Exception {
    onAgreementNumber("");
  }

  private void onAgreementNumber(final String number) {
    agreementNumber = number;
    if (isInvalidPurchase()) {
      showError(2);
    } else if (isFreeItem()) {
      paymentType = PaymentSource.ACCOUNT;
      onPurchaseSuccess(new PurchaseInfo(null, buildPurchaseItem()));
    } else {
      connectBilling();
    }
  }

  private boolean isInvalidPurchase() {
    boolean isInvalidPaymentType = paymentType == PaymentSource.UNDEFINED;
    // Only categories other than CATCHUP, WATCH_EVERYWHERE and SLOT_ADD are checked for a missing
    // id or price.
    boolean isPackageWithoutId = purchaseCategory != PurchaseCategory.CATCHUP
        && purchaseCategory != PurchaseCategory.WATCH_EVERYWHERE
        && purchaseCategory != PurchaseCategory.SLOT_ADD;
    // Example: with assetId 10 and subscriptionId null this is true; with subscriptionId 5 and
    // price null it is also true.
    boolean isMissingIdOrPrice = (assetId != null && subscriptionId == null)
        || (subscriptionId != null && price == null);
    return isInvalidPaymentType || (isPackageWithoutId && isMissingIdOrPrice);
  }

  private boolean isFreeItem() {
    // A free item is a subscription id with price zero; it skips billing and is fulfilled as an
    // account payment.
    return subscriptionId != null && price == 0d;
  }

  private void connectBilling() {
    billingHelper.connect(this);
  }

  @Override
  public void onBillingConnected() {
    queryPurchases();
  }

  private void queryPurchases() {
    // Account payments skip the SKU price query and go straight to the cached-purchase check.
    if (paymentType == PaymentSource.ACCOUNT) {
      handleAccountPurchase();
    } else {
      List<String> products = new ArrayList<>();
      products.add(buildPurchaseKey());

      String skuType;
      // Maps the product type to the billing SKU type; any other type ends in an error before
      // querying.
      switch (productType) {
        case SUBSCRIPTION:
          skuType = "subs";
          break;

        case CONSUMABLE:
          skuType = "inapp";
          break;

        default:
          handleIllegalPurchaseType();
          return;
      }

      billingHelper.querySkuDetails(skuType, products, this::handlePriceResponse);
    }
  }

  private void handlePriceResponse(final int responseCode, final List<SkuDetails> productDetailsList) {
    SkuDetails productDetails = productDetailsList != null && productDetailsList.size() > 0
        ? productDetailsList.get(0)
        : null;

    // Example: 149000000 micros becomes a price of 149.0, which is reported through
    // requestPurchase; an empty or null list ends in an error.
    if (productDetails != null) {
      // the billing price is given in micros
      requestPurchase((double) productDetails.getPriceAmountMicros() / 1_000_000);
    } else {
      showError(6);
    }
  }

  private void handleAccountPurchase() {
    // A cached purchase in AppPrefs matching type, category, asset and agreement is fulfilled
    // again without payment; otherwise the flow branches on the payment type.
    PurchaseInfo purchaseInfo = AppPrefs.findPurchaseInfo(productType, purchaseCategory, assetId, agreementNumber);
    if (purchaseInfo == null) {
      handlePaymentType();
    } else {
      onPurchaseSuccess(purchaseInfo);
    }
  }
  //endregion

  public void subscribeOnStart() {
    // Called from the activity's onDestroy.
    billingHelper.disconnect();
  }

  //region Other purchase flows
  private void requestPurchase(final double price) {
    logDebug("requestPurchaseViaIab assetId = " + assetId);
    // Sends the price to the backend via sendFeedback; success re-enters handleAccountPurchase, so
    // a cached purchase is used first and payment by type follows otherwise.
    addDisposable(applyFlowableSchedulers(createPurchaseRequest(price).take(1))
        .subscribe(this::onPurchaseResult, this::onPurchaseError));
  }

  private void onPurchaseResult(final Result response) throws Exception {
    if (response.isFailure()) {
      showError(2);
    } else {
      handleAccountPurchase();
    }
  }

  private void onPurchaseError(final Throwable e) throws Exception {
    logDebug("requestPurchaseViaIab error " + e);
    toErrorDialog(e);
  }

  private Observable<Result> createPurchaseRequest(final double price) {
    String description = null;
    // Only PACKAGE purchases send the description; other categories send null.
    if (purchaseCategory == PurchaseCategory.PACKAGE) {
      description = productDescription;
    }
    return purchaseRepository.sendFeedback(
        purchaseCategory.getCategory(),
        price,
        assetId,
        subscriptionId,
        description);
  }

  private void handlePaymentType() {
    switch (paymentType) {
      case ACCOUNT:
        purchaseViaAccount();
        break;

      case GOOGLE_PLAY:
        purchaseViaGooglePlay();
        break;

      default:
        // Logs the unexpected payment type, then shows an error.
        fallbackToFalse(new Throwable("Illegal payment type: " + paymentType));
        showError(2);
        break;
    }
  }

  private void purchaseViaAccount() {
    logDebug("purchaseViaAccount");
    switch (productType) {
      case SUBSCRIPTION:
        // A subscription already owned on Google Play under a matching agreement is switched to
        // GOOGLE_PLAY. It is reported with the stored price, or the category default when there is
        // no subscription id, and then fulfilled with the Play transaction. Otherwise it is
        // fulfilled as an account purchase with no transaction.
        if (billingHelper.isOwned(buildPurchaseKey()) && isAgreementMatching(buildPurchaseKey())) {
          paymentType = PaymentSource.GOOGLE_PLAY;
          double price = subscriptionId != null
              ? this.price
              : PurchasePrices.getDefaultPrice(purchaseCategory);
          addDisposable(applyFlowableSchedulers(createPurchaseRequest(price).take(1))
              .subscribe(this::onAccountPurchaseResult, this::onAccountPurchaseError));
        } else {
          onPurchaseSuccess(new PurchaseInfo(null, buildPurchaseItem()));
        }
        break;

      case CONSUMABLE:
        onPurchaseSuccess(new PurchaseInfo(null, buildPurchaseItem()));
        break;

      default:
        handleIllegalPurchaseType();
        break;
    }
  }

  private void onAccountPurchaseResult(final Result response) throws Exception {
    if (response.isFailure()) {
      showError(2);
    } else {
      TransactionInfo transactionInfo = billingHelper.findTransaction(buildPurchaseKey());
      onPurchaseSuccess(new PurchaseInfo(transactionInfo, buildPurchaseItem()));
    }
  }

  private void onAccountPurchaseError(final Throwable e) throws Exception {
    logDebug("purchaseViaAccount error " + e);
    toErrorDialog(e);
  }

  private void purchaseViaGooglePlay() {
    switch (productType) {
      case CONSUMABLE:
        billingHelper.launchPurchase(buildPurchaseKey(), "inapp", buildDeveloperPayload());
        break;

      case SUBSCRIPTION:
        String purchaseKey = buildPurchaseKey();
        // Not owned starts the Play purchase flow, owned with a matching agreement fulfills the
        // existing transaction, and owned under another agreement shows an error.
        if (!billingHelper.isOwned(purchaseKey)) {
          billingHelper.launchPurchase(buildPurchaseKey(), "subs", buildDeveloperPayload());
        } else if (isAgreementMatching(purchaseKey)) {
          TransactionInfo transactionInfo = billingHelper.findTransaction(purchaseKey);
          onPurchaseSuccess(new PurchaseInfo(transactionInfo, buildPurchaseItem()));
        } else {
          showError(4);
        }
        break;

      default:
        handleIllegalPurchaseType();
        break;
    }
  }

  private void handlePurchaseInfo(final PurchaseInfo purchaseInfo) {
    // Cached before fulfillment so that handleAccountPurchase can find it on a later attempt.
    AppPrefs.addPurchaseInfo(purchaseInfo);

    switch (productType) {
      case CONSUMABLE:
      case SUBSCRIPTION:
        onPurchaseSuccess(purchaseInfo);
        break;

      default:
        handleIllegalPurchaseType();
        break;
    }
  }
  //endregion

  //region Error handling
  private void handleIllegalPurchaseType() {
    logDebug("processIllegalPurchaseType");
    showError(2);
  }

  void showError(final int errorCode) {
    logDebug("onError: " + errorCode);
    // BillingErrorMapper turns the numeric code into a string resource, and the activity finishes
    // with that text.
    getViewState().showErrorResId(BillingErrorMapper.toErrorResId(errorCode));
  }
  //endregion

  //region Success-path and common stuff
  private void onPurchaseSuccess(final PurchaseInfo purchaseInfo) {
    logDebug("onSuccess: " + new Gson().toJson(purchaseInfo));
    logDebug("onSuccess: getTransactionInfo " + new Gson().toJson(purchaseInfo.getTransactionInfo()));
    logDebug("onSuccess: getPurchaseItem = " + new Gson().toJson(purchaseInfo.getPurchaseItem()));

    processPurchase(purchaseInfo);
  }

  private void logDebug(final String message) {
    Logger.tag(tag).debug(message);
  }

  private void fallbackToFalse(final Throwable e) {
    Logger.tag(tag).errorThrowable(CallSite.capture(), e);
  }

  private String buildPurchaseKey() {
    String androidPackageName = ProductIds.buildProductId(purchaseCategory, subscriptionId);
    return androidPackageName;
  }

  private PurchaseItem buildPurchaseItem() {
    PurchaseItem purchaseItem = new PurchaseItemBuilder().build(purchaseCategory, productType, subscriptionId,
          price, assetId, productDescription);
    purchaseItem.setPaymentSource(paymentType);
    purchaseItem.setTag(agreementNumber);
    return purchaseItem;
  }

  /**
   * The format matters: isAgreementMatching takes the text after "agreementNumber=" and drops the
   * last character, so the agreement number must stay last, before the closing brace.
   */
  private String buildDeveloperPayload() {
    return "{assetId=" + assetId + ", info=" + productDescription + ", agreementNumber=" + agreementNumber + "}";
  }

  private boolean isAgreementMatching(final String purchaseKey) {
    String realAgreementNumber;
    TransactionInfo transactionInfo = billingHelper.findTransaction(purchaseKey);
    if (transactionInfo != null) {
      try {
        // Example: the payload "{assetId=7, info=Film, agreementNumber=123}" yields "123", which
        // must be non-empty and equal loadDeviceId(). A payload lacking the marker throws, and the
        // exception is logged and gives false.
        String[] split = transactionInfo.getDeveloperPayload().split("agreementNumber=");
        realAgreementNumber = split[1].substring(0, split[1].length()-1);
        return !realAgreementNumber.equals("") && realAgreementNumber.equals(purchaseRepository.loadDeviceId());
      } catch (Exception e) {
        Logger.tag(tag).errorWithThrowable(
            CallSite.capture(),
            e,
            "failed to determine agreement number for subscription " + purchaseKey
        );
      }
    }
    return false;
  }
  //endregion

  //region Google Play callbacks
  @Override
  public void onConsumeFinished(final String token, final int result) {
    // Looks up the PurchaseInfo recorded for this token by onPurchasesUpdated.
    PurchaseInfo purchaseInfo = purchasesByToken.get(token);

    logDebug("onConsumeFinished");

    switch (productType) {
      case CONSUMABLE:
      case SUBSCRIPTION:
        handlePurchaseInfo(purchaseInfo);
        break;

      default:
        fallbackToFalse(new Throwable("Illegal purchase type: " + productType));
        break;
    }
  }

  @Override
  public void onPurchasesUpdated(final List<Purchase> purchases) {
    // Set before building the items, so each recorded PurchaseInfo carries GOOGLE_PLAY as its
    // payment source.
    paymentType = PaymentSource.GOOGLE_PLAY;

    for (Purchase purchase : purchases) {
      TransactionInfo transactionInfo = new TransactionInfo(
          purchase.getOrderId(),
          purchase.getSku(),
          purchase.getPurchaseToken(),
          billingHelper.extractPayload(purchase));
      PurchaseInfo purchaseInfo = new PurchaseInfo(transactionInfo, buildPurchaseItem());
      purchasesByToken.put(transactionInfo.getPurchaseToken(), purchaseInfo);
    }
  }

  @Override
  public void onBillingError(final int errorCode) {
    logDebug("onBillingError: " + errorCode);
    Logger.tag(tag).errorWithThrowable(
        CallSite.capture(),
        new RuntimeException("Billing in InAppPresenter complete with error"),
        "Error code: " + errorCode);

    // The error event is posted for every billing error, before the branch below.
    App.getPlaybackReporter().postEvent(new InAppErrorEvent(buildPurchaseItem(), errorCode));

    // Codes 3 and 4 retry through handleAccountPurchase for account payments. Otherwise code 1
    // finishes as cancelled, code 3 opens the account dialog, and every other code shows a mapped
    // error.
    if (isRetryableBillingError(errorCode) && paymentType == PaymentSource.ACCOUNT) {
      handleAccountPurchase();
    } else if (errorCode == 1) {
      getViewState().finishCancelled();
    } else if (errorCode == 3) {
      getViewState().showAccountError();
    } else {
      showError(0);
    }
  }

  private void toErrorDialog(final Throwable e) {
    // A billing exception with a message finishes with that message, and one without it shows a
    // mapped error. The two listed API errors finish with their UI message, and anything else
    // shows a generic mapped error.
    if (e instanceof ErBillingExceptionError) {
      String message = ((ErBillingExceptionError) e).getBillingMessage();
      if (message != null) {
        getViewState().finishWithError(message);
      } else {
        showError(5);
      }
    } else if (e instanceof MultiscreenNotActiveError || e instanceof InsufficientBalanceError) {
      getViewState().finishWithError(((MwApiError) e).getUiMessage());
    } else {
      showError(2);
    }
  }
  //endregion

  //region Purchase processing
  private void processPurchase(final PurchaseInfo purchaseInfo) {
    // Fulfills with the activation flag; a failed Result or an error finishes the view with an
    // error, and success finishes it with the description.
    addDisposable(applyFlowableSchedulers(purchaseService.fulfill(BaseFulfillment.create(purchaseInfo, activation)))
        .subscribe(response -> onProcessResult(purchaseInfo, response), this::isNetworkError));
  }

  private void onProcessResult(final PurchaseInfo purchaseInfo,
                               final Result response) throws Exception {
    if (response.isFailure()) {
      showError(2);
    } else {
      // String.valueOf gives "null" when there is no subscription id.
      analyticsTracker.trackEcommercePurchase(
          ContentItemFactory.fromPurchaseItem(purchaseInfo.getPurchaseItem(), "", String.valueOf(subscriptionId)));
      getViewState().finishWithSuccess(productDescription);
    }
  }

  private void isNetworkError(final Throwable throwable) throws Exception {
    logDebug("processPurchase error " + throwable);
    toErrorDialog(throwable);
  }
  //endregion

  //region Error dialog callbacks
  void onCompletableFinally() {
    // Reached from the account-error dialog's positive button.
    launchAccountPicker();
  }

  void onMaybeFinally() {
    showError(2);
  }
  //endregion

  //region Add account flow
  private void launchAccountPicker() {
    Intent accountPicker;

    // Limits the picker to "com.google" accounts and always prompts; the choice returns through
    // the activity's onActivityResult.
    accountPicker = AccountPicker.newChooseAccountIntent(null,
        null,
        new String[]{"com.google"},
        true,
        null,
        null,
        null,
        null);

    getViewState().startActivityForPurchase(accountPicker);
  }

  void onSingleFinally() {
    // Runs after an account was added, letting BillingHelper act on the picker result.
    billingHelper.handleResult();
  }
  //endregion

  private boolean isRetryableBillingError(final int errorCode) {
    return errorCode == 3
        || errorCode == 4;
  }

  @Override
  protected String getScreenName() {
    return "InAppPresenter";
  }
}

/*
 * Holds the series for the payment dialog and fills the dialog's text from the series and its
 * offer detail. It also loads that detail's content to get a poster. Button actions from the
 * dialog come back here and go out either to the router or, as a purchase request, to the view
 * state.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Bundle2;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.model.ContentRef;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

import io.reactivex.disposables.Disposable;

public class NeedBuySerialDialogPresenter extends BasePresenter<NeedBuySerialView> {
  private final ContentGateway interactor;
  private final ScreenRouter router;
  private Series serial;
  private Disposable serialSubscription;

  public NeedBuySerialDialogPresenter(ScreenRouter router, ContentGateway repository) {
    this.router = router;
    this.interactor = repository;
  }

  void setSerial(Series serial) {
    this.serial = serial;
    loadSerial();
  }

  private void loadSerial() {
    final CallSite callSite = CallSite.captureSite();

    // Drops a load still in flight, so a second setSerial cannot let an older result set the
    // poster after a newer one.
    if (this.serialSubscription != null && !this.serialSubscription.isDisposed()) {
      this.serialSubscription.dispose();
    }

    ContentRef recording = this.serial.getOfferDetail();
    // Without an offer detail nothing is shown or loaded, and the dialog keeps its layout text.
    if (recording != null) {
      getViewState().setSerialInfo(this.serial.title, recording.title);
      this.serialSubscription = applyFlowableSchedulers(this.interactor.getContentDetails(recording.type, recording.id))
          .subscribe(item -> showPoster(item), (error) -> onLoadFailed(callSite, error));
      addDisposableWithScope(this.serialSubscription, SubscriptionScope.PER_PRESENTER);
    }
  }

  private void showPoster(ContentBase item) throws Exception {
    // Assumes the loaded content is a Bundle2, the type that carries the poster reference.
    ResourceRef posterRef = ((Bundle2)item).getPoster();
    getViewState().setPoster(posterRef);
  }

  private void onLoadFailed(CallSite callSite, Throwable error) throws Exception {
    Logger.forCaller(tag).errorThrowable(callSite, error);
  }

  void openSerial() {
    this.router.showLoadedItemCard(this.serial, false);
  }

  void onSubscribeClicked() {
    getViewState().showPurchaseDialog(this.serial);
  }

  @Override protected String getTag() {
    return "NeedBuySerialDialogPresenter";
  }
}

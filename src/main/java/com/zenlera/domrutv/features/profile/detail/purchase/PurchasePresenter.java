/*
 * Presenter that, each time a view attaches, subscribes to repository.getHomeShowcases(), wraps
 * every emitted value in a PageCollection and shows it. It then switches the view to the empty or
 * the data state by the page's total count. Failures are logged with the call site captured when
 * the load started and are reported as a resource message. Only one such subscription is live at a
 * time, because each load disposes the previous one before starting.
 */
package com.zenlera.domrutv.features.profile.detail.purchase;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import io.reactivex.disposables.Disposable;

public class PurchasePresenter extends ShowcasePresenter<PurchaseView> {

  private Disposable purchasesDisposable;

  public PurchasePresenter(
    ScreenRouter screenRouter,
    final VideoPlayerRouter videoPlayerRouter,
    ContentGateway contentGateway,
    ContentAccessChecker contentAccessChecker,
    AnalyticsTracker analyticsTracker
  ) {
    super(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
  }

  @Override
  protected String getScreenName() {
    return PurchasePresenter.class.getSimpleName();
  }

  @Override
  protected String getRoutePath() {
    return "pages/purchased";
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();
    // Runs again on every attach; loadPurchases handles the earlier request, so reattaching
    // restarts the load instead of stacking a second one.
    loadPurchases();
  }

  private void loadPurchases() {
    // Without this, an earlier stream still in flight could drive the view alongside the new one.
    if (purchasesDisposable != null && !purchasesDisposable.isDisposed()) {
      purchasesDisposable.dispose();
    }
    // Captured on the calling side before subscribing, so the error log points at the code that
    // started the load rather than at the asynchronous callback.
    CallSite callSite = CallSite.captureSkipping(1);

    // Each emitted value is wrapped in its own PageCollection and passed to onPurchasesLoaded, so
    // a stream that emits twice updates the view twice.
    purchasesDisposable = applyFlowableSchedulers(repository.getHomeShowcases())
        .map(PageCollection::new)
        .subscribe(
          page -> onPurchasesLoaded(page),
          throwable -> onPurchasesLoadError(callSite, throwable)
        );

    // Also registered with the base presenter under PER_PRESENTER scope, so disposal does not rely
    // only on the check at the top.
    addDisposableWithScope(purchasesDisposable, SubscriptionScope.PER_PRESENTER);
  }

  private void onPurchasesLoaded(PageCollection page) throws Exception {
    // The page is shown before the state switch, so the list content is set even when the empty
    // group ends up visible.
    showPageCollection(page);
    // A total count of 0 shows the empty group; any other count, even 1, shows the list.
    if (page.getTotalCount() == 0) {
      getViewState().showEmptyState();
    } else {
      getViewState().showDataState();
    }
  }

  private void onPurchasesLoadError(CallSite callSite, Throwable throwable) throws Exception {
    // The empty or data state is left unchanged on failure; only the log and the error message are
    // produced.
    Logger.forCaller(tag).errorWithCause(callSite, throwable, "Cannot load purchases data");
    getViewState().showResource(R.string.errorLoadResults);
  }

  public void navigateToMain() {
    getRouter().openScreen(Screen.MAIN);
  }
}

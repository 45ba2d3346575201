/*
 * Drives the first password recovery step. It loads the region list once on the first attach,
 * shows the list again with the saved text and index whenever a view attaches, and turns typed
 * text into a region selection. A missing result and a load error both show the same
 * errorAuthRegionsLoad message. The view's text and index streams come in through
 * bindInputAndIndex, which records the latest pair in selectedValue and selectedIndex.
 * restoreSelection seeds those two only while selectedValue is still null. watchInput keeps one
 * live text subscription, replaced on each call and ended on every detach.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.content.Context;

import com.zenlera.core.api.entities.Region;
import com.zenlera.core.utils.OptionalUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.RegionGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.disposables.Disposable;

public class PasswordRecoveryFirstStepPresenter
    extends RxPresenter<PasswordRecoveryFirstStepView> {

  private final RegionGateway regionsRepository;

  private final Context context;

  private final AnalyticsTracker analytics;

  /**
   * Stays null until onRegionsLoaded receives a non-empty result. attachView reads it, and so do
   * selectRegionByName and onCombined.
   */
  private Region.RegionsList regions;
  private String selectedValue;
  /**
   * Holds -1 until the combined stream or restoreSelection sets an index. It is passed to the view
   * as is, so -1 reaches showRegionsWithSelection when nothing has been chosen.
   */
  private int selectedIndex = -1;
  /**
   * Holds only the latest watchInput subscription. It is not added to the presenter's disposables,
   * so cancelInputWatch is the only place in this class that ends it.
   */
  private Disposable subscription;

  public PasswordRecoveryFirstStepPresenter(Context context, ScreenRouter router,
      RegionGateway regionsRepository, AnalyticsTracker analyticsTracker) {
    super(router);
    this.context = context;
    this.regionsRepository = regionsRepository;
    this.analytics = analyticsTracker;
  }

  @Override protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // Subscribing in onFirstViewAttach runs the load on the first attach only. Later attaches
    // reuse the stored regions through attachView.
    addDisposableWithScope(applyFlowableSchedulers(this.regionsRepository.loadRegions())
            .subscribe(this::onRegionsLoaded, this::onRegionsLoadFailed),
        BasePresenter.SubscriptionScope.PER_PRESENTER);
  }

  private void onRegionsLoaded(com.annimon.stream.Optional regionsOptional) throws Exception {
    // If the optional is empty, regions is null and the load is reported as failed.
    regions = (Region.RegionsList) OptionalUtils.orNull(regionsOptional);
    if (regions == null) {
      getViewState().showResource(R.string.errorAuthRegionsLoad);
      return;
    }
    // selectedValue may still be null and selectedIndex -1 if no selection was made or restored
    // before the load finished.
    getViewState().showRegionsWithSelection(selectedValue, regions, selectedIndex);
  }

  private void onRegionsLoadFailed(Throwable error) throws Exception {
    // The throwable is dropped, and the user sees the same message as for an empty result.
    getViewState().showResource(R.string.errorAuthRegionsLoad);
  }

  @Override public void attachView(PasswordRecoveryFirstStepView view) {
    super.attachView(view);

    // If the load has not finished yet, nothing is shown here, and onRegionsLoaded shows the list
    // once it arrives.
    if (regions != null) {
      getViewState().showRegionsWithSelection(selectedValue, regions, selectedIndex);
    }
  }

  @Override public void detachView(PasswordRecoveryFirstStepView view) {
    super.detachView(view);
    // Because the text subscription ends on every detach, the view must call watchInput again
    // after it re-attaches.
    cancelInputWatch();
  }

  void watchInput(io.reactivex.Observable<CharSequence> input) {
    // Cancelling first means at most one text subscription is live at a time.
    cancelInputWatch();

    // No schedulers are applied, so onInputChanged runs on whatever thread the input stream emits
    // on.
    subscription = input.subscribe(this::onInputChanged);
  }

  private void onInputChanged(CharSequence input) throws Exception {
    selectRegionByName(input.toString());
  }

  void cancelInputWatch() {
    // The isDisposed check makes repeated calls harmless. The field is not cleared, so the old
    // disposed subscription stays referenced until the next watchInput.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
  }

  private void selectRegionByName(String regionTitle) {
    // A result of -1 means no match. Text that matches no region leaves the view's current
    // selection untouched.
    int index = AppUtils.findRegionIndex(context, regions, regionTitle, false);
    if (index != -1) {
      getViewState().selectRegion(index);
    }
  }

  void bindInputAndIndex(io.reactivex.Observable<CharSequence> inputFlowable, io.reactivex.Observable<Integer> indexFlowable) {
    // combineLatest emits nothing until both streams have emitted once, then emits again on each
    // emission from either. For example, text "Mos" with a last index of 3 produces the pair
    // ("Mos", 3).
    addDisposable(applyFlowableSchedulers(
        io.reactivex.Observable.combineLatest(inputFlowable, indexFlowable, PasswordRecoveryFirstStepPresenter::combineInput))
        .subscribe(this::onCombined, this::onCombineError));
  }

  private static android.support.v4.util.Pair combineInput(CharSequence input, Integer index) throws Exception {
    return new android.support.v4.util.Pair<>(input.toString(), index);
  }

  private void onCombined(android.support.v4.util.Pair selection) throws Exception {
    selectedValue = (String) selection.first;
    // When the index is null, the previous selectedIndex is kept while the text is still updated.
    if (selection.second != null) {
      selectedIndex = (Integer) selection.second;
    }
    // regions is still null here if the load has not finished.
    getViewState().showRegions(regions);
  }

  private void onCombineError(Throwable error) throws Exception {
    Logger.tag(tag).errorThrowable(CallSite.capture(), error);
  }

  void restoreSelection(String selectedValue, int selectedIndex) {
    // Once any value is set, by an earlier restore or by the combined stream, later restores are
    // ignored. For example, restoreSelection("A", 2) followed by restoreSelection("B", 5) keeps
    // "A" and 2. A restore with a null value lets a later restore apply.
    if (this.selectedValue != null) {
      return;
    }

    this.selectedValue = selectedValue;
    this.selectedIndex = selectedIndex;
  }

  @Override protected String getScreenName() {
    return "PasswordRecoveryFirstStepPresenter";
  }

  /**
   * These tracking methods only forward to the analytics tracker and touch no presenter state.
   */
  void trackBuy() {
    analytics.trackBuy();
  }

  void trackRent() {
    analytics.trackRent();
  }

  void trackPlayTap() {
    analytics.trackPlayTap();
  }
}

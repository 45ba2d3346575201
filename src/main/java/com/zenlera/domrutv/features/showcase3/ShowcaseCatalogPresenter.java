/*
 * Loads one catalog showcase from the content gateway, using a URN and an optional search query,
 * and shows it as a single-page collection before passing its title to the view. Attaching a view
 * triggers a first load. A per-view subscription to the item type filter reloads the catalog on
 * every emission. While adult items are blocked, clicking a ready item starts an adult content
 * check, and a successful check switches the display to SHOW_ADULT. setCatalogParameters needs to
 * supply the URN before a view attaches, because attachView and loadCatalog both read it.
 */
package com.zenlera.domrutv.features.showcase3;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.reload.filter.ItemTypeFilter;
import com.zenlera.core.utils.HlsUtils;
import com.zenlera.core.utils.Readiness;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.showcase.AdultFilterMode2;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import android.view.View;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class ShowcaseCatalogPresenter extends ShowcasePresenter<ShowcaseCatalogView>
{
  private AdultFilterMode2 adultDisplayState;
  private Disposable adultCheckSubscription;
  private Disposable catalogSubscription;
  private String urn;
  private String searchQuery;
  private final ItemTypeFilter itemTypeFilter;

  public ShowcaseCatalogPresenter(ScreenRouter router, VideoPlayerRouter videoPlayerRouter, ContentGateway repository, ItemTypeFilter itemTypeFilter, ContentAccessChecker checker, AnalyticsTracker analyticsTracker)
  {
    super(router, videoPlayerRouter, repository, checker, analyticsTracker);
    // Stays UNSET_STATE until setCatalogParameters overwrites it.
    adultDisplayState = AdultFilterMode2.UNSET_STATE;
    this.itemTypeFilter = itemTypeFilter;
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();
    loadCatalog();
  }

  @Override
  public void attachView(ShowcaseCatalogView view)
  {
    super.attachView(view);
    // The filter is keyed by the type parsed from the URN. Its subscription is PER_VIEW, so it
    // ends when the view detaches and is made again on the next attach.
    itemTypeFilter.setItemType(HlsUtils.UrnUtils.parseTypeFromUrn(urn));
    CallSite callSite = CallSite.capture();
    addDisposableWithScope(applyFlowableSchedulers(itemTypeFilter.matches()).subscribe(changed -> onItemTypeFilterChanged(changed), t -> logItemTypeFilterError(callSite, t)), BasePresenter.SubscriptionScope.PER_VIEW);
  }

  public void loadCatalog()
  {
    // Disposing the previous load first means only the latest request can reach showCatalog.
    if ((catalogSubscription != null) && (!catalogSubscription.isDisposed())) {
      catalogSubscription.dispose();
    }
    CallSite callSite = CallSite.captureSkipping(1);
    getViewState().showSpinner();
    // Page 0 is always requested. doOnTerminate hides the spinner after success or error, but not
    // when a newer load disposes this one; the newer load shows its own spinner.
    catalogSubscription = applyFlowableSchedulers(repository.loadShowcase(urn, searchQuery, 0)).doOnTerminate(() -> onCatalogLoadFinished()).subscribe(showcase -> showCatalog(showcase), t -> logCatalogLoadError(callSite, t));
    // PER_PRESENTER keeps the load alive while the view is detached, and its results go through
    // the view state, which replays them to the next view.
    addDisposableWithScope(catalogSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
  }

  @Override
  protected String getRoutePath()
  {
    return urn;
  }

  /**
   * An item that does not implement Readiness, or is not ready yet, takes the normal path even in
   * BLOCK_ADULT mode.
   */
  @Override
  public void handleItemClick(Showcase2 rootItem, ContentBase item, View transition) {
    // While adult items are blocked, such a click starts the adult access check instead of opening the item
    if ((adultDisplayState == AdultFilterMode2.BLOCK_ADULT) && ((item instanceof Readiness)) && (((Readiness)item).isReady()))
      requestAdultAccess();
    else
      super.handleItemClick(rootItem, item, transition);
  }

  public void setCatalogParameters(String urn, String searchQuery, AdultFilterMode2 adultDisplayState)
  {
    // The paginator resets only when a non-null query differs from the stored one. For example,
    // going from a to b resets it, while going from a to null keeps it but still stores null.
    if ((searchQuery != null) && (!searchQuery.equals(this.searchQuery)))
      paginator = null;
    this.searchQuery = searchQuery;
    this.urn = urn;
    this.adultDisplayState = adultDisplayState;
    App.getShowcaseProgress().setSubtitle(urn);
  }

  private void requestAdultAccess() {
    if ((adultCheckSubscription != null) && (!adultCheckSubscription.isDisposed())) {
      adultCheckSubscription.dispose();
    }
    CallSite callSite = CallSite.captureSkipping(1);
    // Any emitted value, whatever its CheckState, switches the display to SHOW_ADULT. An empty
    // result leaves the state as it was.
    adultCheckSubscription = applyMaybeSchedulers(streamSource.checkAdultContent()).compose(getMaybeTransformer()).subscribe(state -> onAdultCheckResult(state), t -> logAdultCheckError(callSite, t));
    addDisposableWithScope(adultCheckSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
  }

  @Override
  protected boolean shouldUpdateAdultDisplay()
  {
    // Only the UNSET_STATE default reports that the adult display needs updating.
    return adultDisplayState == AdultFilterMode2.UNSET_STATE;
  }

  @Override
  protected String getScreenName()
  {
    return "ShowcaseCatalogPresenter";
  }

  private void onCatalogLoadFinished() throws Exception
  {
    getViewState().hideAll();
  }

  private void showCatalog(Showcase2 showcase)
    throws Exception
  {
    // The adult mode is sent before the page, so the items are laid out with the current filter.
    getViewState().setAdultDisplayState(adultDisplayState);
    // The single showcase becomes the only page of the PageCollection.
    List list = Collections.singletonList(showcase);
    showPageCollection(new PageCollection(list));
    getViewState().setTitle(showcase.title);
    getViewState().logScreenOpen(showcase.title);
  }

  private void logCatalogLoadError(CallSite callSite, Throwable throwable) throws Exception
  {
    Logger.tag(tag).errorWithThrowable(callSite, throwable, "load catalog error");
  }
  private void logAdultCheckError(CallSite callSite, Throwable throwable) throws Exception
  {
    Logger.tag(tag).errorThrowable(callSite, throwable, "processAdultShouldShowCheck");
  }
  
  private void onAdultCheckResult(CheckState state)
    throws Exception
  {
    adultDisplayState = AdultFilterMode2.SHOW_ADULT;
    getViewState().updateAdultState(adultDisplayState);
  }
  
  /**
   * The boolean is ignored: every emission, true or false, reloads the catalog.
   */
  private void onItemTypeFilterChanged(Boolean ignored) throws Exception {
    loadCatalog();
  }

  private void logItemTypeFilterError(CallSite callSite, Throwable t) throws Exception {
    Logger.tag(tag).errorThrowable(callSite, t);
  }
}

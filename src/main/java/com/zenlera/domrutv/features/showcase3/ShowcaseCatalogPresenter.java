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

  public ShowcaseCatalogPresenter(ScreenRouter paramScreenRouter, VideoPlayerRouter paramVideoPlayerRouter, ContentGateway paramContentGateway, ItemTypeFilter paramItemTypeFilter, ContentAccessChecker paramContentAccessChecker, AnalyticsTracker paramAnalyticsTracker)
  {
    super(paramScreenRouter, paramVideoPlayerRouter, paramContentGateway, paramContentAccessChecker, paramAnalyticsTracker);
    adultDisplayState = AdultFilterMode2.UNSET_STATE;
    itemTypeFilter = paramItemTypeFilter;
  }

  @Override
  protected void onViewAttached() {
    super.onViewAttached();
    loadCatalog();
  }

  @Override
  public void attachView(ShowcaseCatalogView paramShowcaseCatalogView)
  {
    super.attachView(paramShowcaseCatalogView);
    itemTypeFilter.setItemType(HlsUtils.UrnUtils.parseTypeFromUrn(urn));
    CallSite localCallSite = CallSite.capture();
    addDisposableWithScope(applyFlowableSchedulers(itemTypeFilter.matches()).subscribe(changed -> onRetryRequested(changed), t -> onPlayerStartError(localCallSite, t)), BasePresenter.SubscriptionScope.PER_VIEW);
  }

  public void loadCatalog()
  {
    if ((catalogSubscription != null) && (!catalogSubscription.isDisposed())) {
      catalogSubscription.dispose();
    }
    CallSite localCallSite = CallSite.captureSkipping(1);
    getViewState().showSpinner();
    catalogSubscription = applyFlowableSchedulers(repository.loadShowcase(urn, searchQuery, 0)).doOnTerminate(() -> onSingleFinally()).subscribe(showcase -> onStartCompleted(showcase), t -> onPlayerError(localCallSite, t));
    addDisposableWithScope(catalogSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
  }

  @Override
  protected String getRoutePath()
  {
    return urn;
  }

  @Override
  public void handleItemClick(Showcase2 paramShowcase2, ContentBase paramContentBase, View paramView) {
    // While adult items are blocked, such a click starts the adult access check instead of opening the item
    if ((adultDisplayState == AdultFilterMode2.BLOCK_ADULT) && ((paramContentBase instanceof Readiness)) && (((Readiness)paramContentBase).isReady()))
      onMaybeFinally();
    else
      super.handleItemClick(paramShowcase2, paramContentBase, paramView);
  }

  public void setCatalogParameters(String paramString1, String paramString2, AdultFilterMode2 paramAdultFilterMode2)
  {
    if ((paramString2 != null) && (!paramString2.equals(searchQuery)))
      paginator = null;
    searchQuery = paramString2;
    urn = paramString1;
    adultDisplayState = paramAdultFilterMode2;
    App.getAppComponent().setSubtitle(paramString1);
  }

  private void onMaybeFinally() {
    if ((adultCheckSubscription != null) && (!adultCheckSubscription.isDisposed())) {
      adultCheckSubscription.dispose();
    }
    CallSite localCallSite = CallSite.captureSkipping(1);
    adultCheckSubscription = applyMaybeSchedulers(streamSource.checkAdultContent()).compose(getMaybeTransformer()).subscribe(state -> onAdultCheckResult(state), t -> onStartError(localCallSite, t));
    addDisposableWithScope(adultCheckSubscription, BasePresenter.SubscriptionScope.PER_PRESENTER);
  }

  @Override
  protected boolean shouldUpdateAdultDisplay()
  {
    return adultDisplayState == AdultFilterMode2.UNSET_STATE;
  }

  @Override
  protected String getScreenName()
  {
    return "ShowcaseCatalogPresenter";
  }

  private void onSingleFinally() throws Exception
  {
    getViewState().hideAll();
  }

  private void onStartCompleted(Showcase2 paramShowcase2)
    throws Exception
  {
    getViewState().setAdultDisplayState(adultDisplayState);
    List list = Collections.singletonList(paramShowcase2);
    showPageCollection(new PageCollection(list));
    getViewState().setTitle(paramShowcase2.title);
    getViewState().logScreenOpen(paramShowcase2.title);
  }

  private void onPlayerError(CallSite paramCallSite, Throwable paramThrowable) throws Exception
  {
    Logger.tag(tag).errorWithThrowable(paramCallSite, paramThrowable, "load catalog error");
  }
  private void onStartError(CallSite paramCallSite, Throwable paramThrowable) throws Exception
  {
    Logger.tag(tag).errorThrowable(paramCallSite, paramThrowable, "processAdultShouldShowCheck");
  }
  
  private void onAdultCheckResult(CheckState paramCheckState)
    throws Exception
  {
    adultDisplayState = AdultFilterMode2.SHOW_ADULT;
    getViewState().updateAdultState(adultDisplayState);
  }
  
  private void onRetryRequested(Boolean ignored) throws Exception {
    loadCatalog();
  }

  private void onPlayerStartError(CallSite callSite, Throwable t) throws Exception {
    Logger.tag(tag).errorThrowable(callSite, t);
  }
}

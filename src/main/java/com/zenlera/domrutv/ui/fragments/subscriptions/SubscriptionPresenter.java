/*
 * Presenter for the subscription showcase screen. Each view attach and each emission from the
 * AuthOrPackagePurchaseFilter runs loadShowcases, which cancels any running load and fetches a
 * pair of showcases from the repository. The pair is wrapped in a PageCollection, and its loaded
 * items are merged into one Showcase2 for the view state. One showcase-open event is tracked per
 * title. The filter subscription is registered per view and loads per presenter, while the
 * subscription field holds the latest load so it can be cancelled.
 */
package com.zenlera.domrutv.ui.fragments.subscriptions;

import android.util.Pair;

import com.zenlera.core.api.models.ScreenId;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.reload.filter.AuthOrPackagePurchaseFilter;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.fragments.base.ShowcaseView;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;

/**
 * Loads the two subscription showcases each time a view attaches and again whenever dataSource
 * emits.
 */
public class SubscriptionPresenter extends ShowcasePresenter<ShowcaseView> {

    /**
     * Each emission requests a reload; the emitted value itself is ignored.
     */
    private final AuthOrPackagePurchaseFilter dataSource;

    /**
     * Holds only the latest load and is replaced on each loadShowcases call.
     */
    private Disposable subscription;

    public SubscriptionPresenter(final ScreenRouter screenRouter,
                                 final VideoPlayerRouter videoPlayerRouter,
                                 final ContentGateway contentGateway,
                                 final AuthOrPackagePurchaseFilter dataSource,
                                 final ContentAccessChecker contentAccessChecker,
                                 final AnalyticsTracker analyticsTracker) {

        super(screenRouter, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
        this.dataSource = dataSource;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Runs only for the first attached view and labels the shared showcase progress with the
        // subscription screen name.
        App.getShowcaseProgress().setSubtitle(ScreenId.SUBSCRIPTION.getName());
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The base shows its placeholder rows on every attach, so the showcases load each time a
        // view attaches, as on the home screen.
        loadShowcases();
    }

    @Override
    public void attachView(ShowcaseView view) {
        super.attachView(view);
        // Captured here on the calling thread and handed to the error handler, which runs later if
        // the filter fails.
        final CallSite callSite = CallSite.capture();
        // Registered with PER_VIEW scope, unlike the loads, which use PER_PRESENTER.
        addDisposableWithScope(dataSource.matches().subscribe(this::onUpdateReceived,
                throwable -> onFilterError(callSite, throwable)), SubscriptionScope.PER_VIEW);
    }

    @Override
    protected String getScreenName() {
        return "SubscriptionPresenter";
    }

    private void onUpdateReceived(Boolean _ignored) throws Exception {
        // Any emission, true or false, reloads.
        loadShowcases();
    }

    private void onFilterError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable);
    }

    // Reloads the subscription showcases, cancelling a load that is still running.
    private void loadShowcases() {
        final CallSite callSite = CallSite.captureSkipping(1);
        // Cancelling the previous load stops an older, slower response from overwriting a newer
        // one.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = applyFlowableSchedulers(repository.getFavoritesAndRecords()).subscribe(this::onSubscriptionsLoaded,
                throwable -> onLoadError(callSite, throwable)
                );
        // The load is also registered with PER_PRESENTER scope, besides being kept in the field.
        addDisposableWithScope(subscription, SubscriptionScope.PER_PRESENTER);
    }

    @Override
    protected String getRoutePath() {
        return "subscriptions";
    }

    private void onSubscriptionsLoaded(Pair pair) throws Exception {
        // The pair must hold two Showcase2 values or the casts fail; the inherited paginator is
        // replaced by one built over both showcases, first then second.
        paginator = new PageCollection(Arrays.asList((Showcase2) pair.first, (Showcase2) pair.second));

        Showcase2 showcases = new Showcase2();
        // Only the items the collection has already loaded go to the view, wrapped in a fresh
        // Showcase2.
        showcases.items = paginator.getLoadedItems();

        getViewState().showShowcase(showcases);
        // One open event per showcase, first then second.
        analyticsTracker.trackShowcaseOpen(((Showcase2) pair.first).title);
        analyticsTracker.trackShowcaseOpen(((Showcase2) pair.second).title);
    }

    private void onLoadError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "Cannot load subscription data");
    }
}

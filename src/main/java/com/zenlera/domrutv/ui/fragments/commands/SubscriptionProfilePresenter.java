/*
 * Builds the subscription profile screen from three repository showcases plus one device showcase,
 * rebuilds it whenever the purchase filter emits, and reacts to offer taps. loadProfile is the
 * only place the screen is built: it runs on view attach and on every subscription update, and
 * each run cancels the one before. onOfferChanged picks a path by offer type: it shows the offers
 * as they are, fetches package offers by their urn, or queries device limits or quota for a
 * watch-everywhere bundle. Offer and watch-everywhere results reach the view only through
 * runAfterEntitlementCheck, which keeps one pending check at a time. Each async stream has its own
 * disposable field, so a repeated request replaces the one still running.
 */
package com.zenlera.domrutv.ui.fragments.commands;

import android.content.Intent;

import com.zenlera.core.api.catalog.CatchupAction;
import com.zenlera.core.api.catalog.NamedItem;
import com.zenlera.core.api.catalog.OfferGroup;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.showcase.model.ShowcaseGroup;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.api.models.ScreenId;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.reload.filter.PurchaseTypeFilter;
import com.zenlera.core.utils.CollectionUtils;
import com.zenlera.core.utils.Quad;
import com.zenlera.core.utils.Triple;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.base.ShowcasePresenter;
import com.zenlera.domrutv.ui.base.BasePresenter.SubscriptionScope;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.common.callback.Callback2;
import com.zenlera.domrutv.utils.pagination.PageCollection;

import io.reactivex.Observable;

import java.util.Arrays;

public class SubscriptionProfilePresenter extends ShowcasePresenter<SubscriptionProfileView>{

    /**
     * In-flight package-offer load; loadPackageOffers disposes it before starting another, so only
     * the latest tap's offers arrive.
     */
    private io.reactivex.disposables.Disposable subscriptionDisposable;
    private ResourceProvider stringProvider;
    /**
     * Current profile load; replaced on every loadProfile call so combineLatest results from an
     * older subscription cannot rebuild the paginator.
     */
    private io.reactivex.disposables.Disposable profileDisposable;
    /**
     * Shared by the device-limits and device-quota requests, so starting either one cancels
     * whichever is still running.
     */
    private io.reactivex.disposables.Disposable watchEverywhereDisposable;
    private final DeviceGateway watchEverywhereUseCase;
    private final PurchaseTypeFilter subscriptionUseCase;
    /**
     * Pending entitlement check; disposing it on a new request drops the earlier callback, so only
     * the most recent view action is carried out.
     */
    private io.reactivex.disposables.Disposable actionDisposable;

    public SubscriptionProfilePresenter(ScreenRouter router, VideoPlayerRouter videoPlayerRouter,
                                        ContentGateway contentGateway, DeviceGateway deviceGateway,
                                        PurchaseTypeFilter packageOffersUseCase, ResourceProvider stringProvider,
                                        ContentAccessChecker contentAccessChecker,
                                        AnalyticsTracker analyticsTracker) {
        super(router, videoPlayerRouter, contentGateway, contentAccessChecker, analyticsTracker);
        this.stringProvider = stringProvider;
        watchEverywhereUseCase = deviceGateway;
        subscriptionUseCase = packageOffersUseCase;

    }


    // Deep copies are taken so that header items can be inserted without touching the cached showcases.
    private static Quad combineProfileData(Triple triple, Showcase2 watchEveryWhere) throws Exception {
        return new Quad<>(((Showcase2) triple.first).copyDeep(), ((Showcase2) triple.second).copyDeep(),
                ((Showcase2) triple.third).copyDeep(), watchEveryWhere.copyDeep());
    }

    @Override
    protected void onViewAttached() {
        super.onViewAttached();
        // The subtitle is set before the load starts, so it is already in place when buildShowcase
        // runs.
        App.getShowcaseProgress().setSubtitle(ScreenId.SUBSCRIPTION.getName());
        loadProfile();
    }


    @Override
    public void attachView(SubscriptionProfileView view) {
        super.attachView(view);
        final CallSite callSite = CallSite.capture();
        // Every emission reloads the profile whatever its Boolean value; this subscription is
        // registered per view, while the profile load itself is registered per presenter.
        addDisposableWithScope(subscriptionUseCase.matches()
                .subscribe(this::onSubscriptionUpdated, throwable -> onSubscriptionUpdateError(callSite, throwable)), SubscriptionScope.PER_VIEW);
    }

    private void onSubscriptionUpdated(Boolean subscription) throws Exception {
        loadProfile();
    }

    private void onSubscriptionUpdateError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable);
    }

    private void loadProfile() {
        if (profileDisposable != null && !profileDisposable.isDisposed()) {
            profileDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        profileDisposable = applyFlowableSchedulers(loadProfileData())
                .subscribe(this::buildShowcase, throwable -> onProfileLoadError(callSite, throwable));
        addDisposableWithScope(profileDisposable, SubscriptionScope.PER_PRESENTER);
    }

    private void onProfileLoadError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorWithThrowable(callSite, throwable, "Cannot load subscription data");
    }

    @Override
    protected void onResultData(Intent intent) {
        // A missing extra defaults to false, so a result without it shows the deactivation
        // message.
        boolean isActivated = intent.getBooleanExtra("extra_is_activation", false);
        if (isActivated) {
            getViewState().showResource(R.string.purchase_activation_success);
        } else {
            getViewState().showResource(R.string.purchase_deactivation_success);
        }
    }


    private Observable<Quad<Showcase2, Showcase2, Showcase2, Showcase2>> loadProfileData() {
        // combineLatest emits again whenever either source emits, so buildShowcase may run many
        // times, each time on newly copied showcases.
        return Observable.combineLatest(repository.getFavoritesRecordsAndDetails(),
                watchEverywhereUseCase.loadDeviceInfo(),
                SubscriptionProfilePresenter::combineProfileData);
    }

    /**
     * Section order on screen is third, fourth, first, second. The third showcase always gets the
     * service header, even with no items, while the first and second get a title row only when
     * they have items: for example, an empty first showcase stays without a header.
     */
    private void buildShowcase(Quad<Showcase2, Showcase2, Showcase2, Showcase2> data) {
        final String serviceTitle = stringProvider.getString2(R.string.profile_category_service);
        data.third.items.add(0, new NamedItem(serviceTitle));
        if (!CollectionUtils.isNullOrEmpty(data.first.items)) {
            data.first.items.add(0, new NamedItem(data.first.title));
        }
        if (!CollectionUtils.isNullOrEmpty(data.second.items)) {
            data.second.items.add(0, new NamedItem(data.second.title));
        }
        // A new PageCollection replaces the previous paginator on every rebuild, and only its
        // current page is pushed to the view.
        paginator = new PageCollection(Arrays.asList(data.third, data.fourth, data.first, data.second));

        getViewState().showShowcase(paginator.getCurrentPage());

    }

    @Override
    protected String getScreenName() {
        return "SubscriptionProfilePresenter";
    }

    @Override
    protected String getRoutePath() {
        return "subscriptions";
    }

    void onOfferChanged(OfferGroup offerGroup, int position, boolean updated) {
        // Catchup offers already carry their data, so they go straight to the view; the position
        // argument is used only by the last branch.
        if (offerGroup instanceof CatchupAction ) {
            postPackageOffers(offerGroup, updated);
        } else if (offerGroup instanceof WatchEveryWhereBundle) {
            handleWatchEverywhereStatus((WatchEveryWhereBundle) offerGroup, updated);
        } else {
            applyOfferChange(offerGroup, position, updated);
        }
    }

    private void applyOfferChange(final OfferGroup offerGroup, final int position, boolean updated) {
        // The offer id, type name and tapped position are stored on the shared progress object
        // before the offers are fetched.
        App.getShowcaseProgress().setUpdatedAt(offerGroup.id);
        App.getShowcaseProgress().setLabel(offerGroup.type.name());
        App.getShowcaseProgress().setProgress(position);
        loadPackageOffers(offerGroup, updated);
    }

    private void loadPackageOffers(OfferGroup offerGroup, boolean updated) {
        if (subscriptionDisposable != null && !subscriptionDisposable.isDisposed()) {
            subscriptionDisposable.dispose();
        }
        final CallSite callSite = CallSite.captureSkipping(1);
        // Offers are requested by the group's offersUrn. An empty Optional makes get throw, and
        // that error reaches onPackageOffersError, which only logs it.
        subscriptionDisposable = applyFlowableSchedulers(repository.getShowcasesByTag(offerGroup.offersUrn))
                .compose(getFlowableTransformer())
                .map(com.annimon.stream.Optional::get)
                .subscribe(showcaseGroup -> onPackageOffersLoaded(offerGroup, updated, showcaseGroup), throwable -> onPackageOffersError(callSite, throwable));
        addDisposable(subscriptionDisposable);
    }


    private void onPackageOffersLoaded(OfferGroup offerGroup, boolean updated, ShowcaseGroup showcaseGroup) throws Exception {
        // The loaded group is stored on the offer itself, so the view receives the same OfferGroup
        // instance, now filled in.
        offerGroup.offers = showcaseGroup;
        runAfterEntitlementCheck(() -> showPackageOffers(offerGroup, updated));
    }

    private void showPackageOffers(OfferGroup offerGroup, boolean updated) {
        getViewState().showOffers(offerGroup, updated);
    }

    private void postPackageOffers(final OfferGroup packageOffers, final boolean isChecked) {
        runAfterEntitlementCheck(() -> displayPackageOffers(packageOffers, isChecked));
    }

    private void displayPackageOffers(OfferGroup offerGroup, boolean updated) {
        getViewState().showOffers(offerGroup, updated);
    }

    private void handleWatchEverywhereStatus(WatchEveryWhereBundle bundle, boolean updated) {
        // updated chooses the request: true loads the device limits for this bundle, false loads
        // the device quota and ignores the passed bundle.
        if (updated) {
            loadWatchEverywhereStatus(bundle);
        } else {
            loadWatchEverywhereQuota();
        }
    }

    private void loadWatchEverywhereStatus(WatchEveryWhereBundle bundle) {
        disposeWatchEverywhere();
        final CallSite callSite = CallSite.captureSkipping(1);
        // take(1) ends the stream after the first limits value, so a later change from the gateway
        // does not reopen the dialog.
        watchEverywhereDisposable = applyFlowableSchedulers(watchEverywhereUseCase.loadDeviceLimits())
                .take(1)
                .compose(getFlowableTransformer())
                .subscribe(item -> onWatchEverywhereStatus(bundle, item), throwable -> onWatchEverywhereStandardStatusError(callSite, throwable));
        addDisposableWithScope(watchEverywhereDisposable, SubscriptionScope.PER_VIEW);
    }


    private void onWatchEverywhereStatus(WatchEveryWhereBundle bundle, WatchEveryWhereBundle status) throws Exception {
        // When enabled, the view gets both the tapped bundle and the loaded status to offer
        // options; otherwise it gets only the tapped bundle.
        if (status.isEnabled()) {
            runAfterEntitlementCheck(() -> showWatchEverywhereOptions(bundle, status));
        } else {
            runAfterEntitlementCheck(() -> showWatchEverywhereStatus(bundle));
        }
    }

    private void showWatchEverywhereOptions(WatchEveryWhereBundle bundle, WatchEveryWhereBundle status) {
        getViewState().showWatchEverywhereOptions(bundle, status);
    }

    private void showWatchEverywhereStatus(WatchEveryWhereBundle bundle) {
        getViewState().showWatchEverywhereStatus(bundle);
    }

    private void onWatchEverywhereStandardStatusError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable, "error while loading watch everywhere standard status");
        // Unlike the package-offer and profile paths, which only log, watch-everywhere failures
        // also show a generic error to the user.
        getViewState().showResource(R.string.error_unknown);
    }

    private void loadWatchEverywhereQuota() {
        disposeWatchEverywhere();
        final CallSite callSite = CallSite.captureSkipping(1);
        watchEverywhereDisposable = applyFlowableSchedulers(watchEverywhereUseCase.loadDeviceQuota())
                .take(1)
                .compose(getFlowableTransformer())
                .subscribe(this::onWatchEverywhereMinimal, throwable -> onWatchEverywhereMinimalStatusError(callSite, throwable));
        addDisposableWithScope(watchEverywhereDisposable, SubscriptionScope.PER_VIEW);
    }

    private void onWatchEverywhereMinimal(WatchEveryWhereBundle bundle) throws Exception {
        // Standard and mobile statuses can move up to the plus tier, so the loaded bundle is
        // retitled and shown as an offer with updated set to false; any other status gets the
        // unavailable message.
        if (bundle.status.isStandard() || bundle.status.isMobile()) {
            bundle.title = stringProvider.getString2(R.string.watch_every_where_plus_title);
            runAfterEntitlementCheck(() -> showWatchEverywherePlus(bundle));
        } else {
            runAfterEntitlementCheck(this::showWatchEverywhereUnavailable);
        }
    }

    private void showWatchEverywherePlus(WatchEveryWhereBundle bundle) {
        getViewState().showOffers(bundle, false);
    }

    private void showWatchEverywhereUnavailable() {
        getViewState().showUnavailableMessage();
    }

    private void onWatchEverywhereMinimalStatusError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable, "error while loading watch everywhere minimal status");
        getViewState().showResource(R.string.error_unknown);
    }

    private void disposeWatchEverywhere() {
        if (watchEverywhereDisposable != null && !watchEverywhereDisposable.isDisposed()) {
            watchEverywhereDisposable.dispose();
        }
    }

    private void onPackageOffersError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable, "getPackageOffersAndPurchase");
    }

    // Runs the callback once the content access check has completed.
    private void runAfterEntitlementCheck(Callback2 callback) {
        final CallSite callSite = CallSite.capture();
        if (actionDisposable != null && !actionDisposable.isDisposed()) {
            actionDisposable.dispose();
        }
        actionDisposable = applyMaybeSchedulers(streamSource.checkEntitlement())
                .compose(getMaybeTransformer())
                .subscribe(checkState -> runCallback(callback, checkState), throwable -> onEntitlementCheckError(callSite, throwable));
        addDisposableWithScope(actionDisposable, SubscriptionScope.PER_PRESENTER);
    }

    /**
     * The CheckState value is not inspected; getting any value is enough to run the callback.
     */
    private static void runCallback(Callback2 callback, CheckState checkState) throws Exception {
        callback.call();
    }

    private void onEntitlementCheckError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.tag(tag).errorThrowable(callSite, throwable);
        getViewState().showResource(R.string.error_unknown);
    }




}

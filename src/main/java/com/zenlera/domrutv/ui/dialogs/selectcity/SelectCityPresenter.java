/*
 * Loads the region list when a view attaches and turns the outcome into view calls. The view shows
 * progress while loading and hides it on the first result or on error, then gets either the list
 * or an error message. The presenter also handles close and city clicks by recording analytics and
 * then telling the view to notify and dismiss. All view calls go through getViewState, so they
 * pass through the view state's command handling.
 */
package com.zenlera.domrutv.ui.dialogs.selectcity;

import com.zenlera.core.api.entities.Region;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import io.reactivex.disposables.Disposable;

public class SelectCityPresenter extends BasePresenter<SelectCityView> {

    private final RegionRepository cityRepository;
    private final AnalyticsTracker analyticsTracker;

    public SelectCityPresenter(RegionRepository cityRepository, AnalyticsTracker analyticsTracker) {
        this.cityRepository = cityRepository;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public void attachView(SelectCityView view) {
        super.attachView(view);

        // Captured when attachView runs and handed to handleError, so a load failure is logged
        // with this call site.
        CallSite callSite = CallSite.captureSkipping(1);
        // Every attachView call starts a new subscription, which is registered through
        // addDisposable.
        addDisposable(applyFlowableSchedulers(cityRepository.loadRegionsCached())
            .doOnSubscribe(this::onLoadingStarted)
            .doOnNext(this::onLoadingFinished)
            .subscribe(this::handleCities, l -> handleError(callSite, l)));
    }

    private void onLoadingStarted(Disposable d) throws Exception {
        getViewState().showProgress(true);
    }

    private void onLoadingFinished(Region.RegionsList regions) throws Exception {
        getViewState().showProgress(false);
    }

    private void handleCities(Region.RegionsList regionsList) throws Exception {
        if (regionsList == null) {
            getViewState().showCitiesError();
            return;
        }

        getViewState().showCities(regionsList);
    }

    private void handleError(CallSite callSite, Throwable throwable) throws Exception {
        Logger.forTag(tag).errorWithThrowable(callSite, throwable, "requestCityList");
        // The error path hides progress itself because doOnNext never ran.
        getViewState().showProgress(false);
        getViewState().showCitiesError();
    }

    void onClose() {
        analyticsTracker.trackCloseButton();
        getViewState().dismiss();
    }

    void onCitySelected(Region region) {
        analyticsTracker.trackCityItemSelection(region.title);
        // The host is told before dismiss, so it receives the region before the dialog closes.
        getViewState().notifyCitySelected(region);
        getViewState().dismiss();
    }

    @Override
    protected String getTag() {
        return "SelectCityDialogPresenter";
    }
}

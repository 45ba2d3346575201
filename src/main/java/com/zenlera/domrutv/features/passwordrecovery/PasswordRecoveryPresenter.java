/*
 * Reads a login and region index from an Intent, then turns that index into a region extid by
 * loading the region list once. restoreFromIntent passes the raw values to the view. loadRegions
 * resolves the index and reports the login and extid through setLoginAndRegion, or shows
 * errorAuthRegionsLoad if loading fails.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import android.content.Intent;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.business.gateway.RegionListGateway;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;

public class PasswordRecoveryPresenter extends StartupPresenter<PasswordRecoveryView> {
    private final RegionListGateway regionRepository;

    public PasswordRecoveryPresenter(ScreenRouter router, RegionListGateway regionRepository, ResourceProvider resourceManager) {
        super(router, resourceManager);
        this.regionRepository = regionRepository;
    }

    @Override
    protected String getScreenName() {
        return "PasswordRecoveryPresenter";
    }

    void restoreFromIntent(Intent intent) {
        String login = intent.getStringExtra("login");
        // A missing "region" extra becomes -1.
        int regionIndex = intent.getIntExtra("region", -1);
        getViewState().setLoginAndRegionIndex(login, regionIndex);
    }


    public void loadRegions(final String login, final int regionIndex) {
        // take(1) uses only the first region list emitted and then ends the subscription.
        addDisposable(
                applyFlowableSchedulers(regionRepository.loadRegionList().take(1)).subscribe(
                        regionsList -> onRegionsLoaded(regionIndex, login, regionsList),
                        throwable -> onRegionsLoadError(throwable)
                )
        );
    }

    private void onRegionsLoaded(final int regionIndex, final String login, final com.annimon.stream.Optional regionsList) throws Exception {
        // regionsList must be an Optional that holds a list, and regionIndex must be a valid
        // position in that list.
        final String regionExtId = ((Region.RegionsList)regionsList.get()).get(regionIndex).extid;
        getViewState().setLoginAndRegion(login, regionExtId);
    }

    private void onRegionsLoadError(final Throwable throwable) throws Exception {
        getViewState().showResource(R.string.errorAuthRegionsLoad);
    }
}

/*
 * Binds the password recovery flow: three gateways built over RegionService and ContactService,
 * plus the presenters for the recovery screen and its first and second steps. The same
 * RegionService feeds two different gateways: RegionGateway for the first-step presenter and
 * RegionListGateway for the recovery presenter. The second-step presenter uses RecoveryGateway
 * over ContactService. Each method constructs a new object per call.
 */
package com.zenlera.domrutv.di.passwordrecovery;

import android.content.Context;

import com.zenlera.core.api.data.service.ContactService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.RecoveryGateway;
import com.zenlera.domrutv.business.gateway.RegionGateway;
import com.zenlera.domrutv.business.gateway.RegionListGateway;
import com.zenlera.domrutv.business.impl.RecoveryGatewayImpl;
import com.zenlera.domrutv.business.impl.RegionsGatewayImpl;
import com.zenlera.domrutv.business.impl.RegionsRepositoryImpl;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryFirstStepPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoverySecondStepPresenter;
import com.zenlera.domrutv.features.passwordrecovery.PasswordRecoveryPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class PasswordRecoveryModule {

    /**
     * Backs RegionGateway with RegionsGatewayImpl, and the first-step presenter below consumes
     * this binding.
     */
    @Provides
    static RegionGateway newCredentialsRepositoryImpl(RegionService credentialsApi) {
        return new RegionsGatewayImpl(credentialsApi);
    }

    @Provides
    static RecoveryGateway newRecoveryRepositoryImpl(ContactService recoveryApi) {
        return new RecoveryGatewayImpl(recoveryApi);
    }

    /**
     * RegionListGateway is a separate binding from RegionGateway, backed by RegionsRepositoryImpl,
     * even though both wrap the same RegionService.
     */
    @Provides
    static RegionListGateway newRecoveryCodeRepositoryImpl(RegionService credentialsApi) {
        return new RegionsRepositoryImpl(credentialsApi);
    }

    @Provides
    static PasswordRecoveryFirstStepPresenter newPasswordRecoveryInteractor(Context context,
                                                                            ScreenRouter screenRouter,
                                                                            RegionGateway regionGateway,
                                                                            AnalyticsTracker analyticsTracker) {
        return new PasswordRecoveryFirstStepPresenter(context, screenRouter, regionGateway, analyticsTracker);
    }

    /**
     * ResourceProvider and AnalyticsTracker must come from elsewhere in the graph, since this
     * module provides neither.
     */
    @Provides
    static PasswordRecoverySecondStepPresenter newSecondStepPresenter(ScreenRouter screenRouter,
                                                                      RecoveryGateway recoveryGateway,
                                                                      ResourceProvider resourceProvider,
                                                                      AnalyticsTracker analyticsTracker) {
        return new PasswordRecoverySecondStepPresenter(screenRouter, recoveryGateway, resourceProvider, analyticsTracker);
    }

    /**
     * Takes the RegionListGateway, not the RegionGateway, so it receives the RegionsRepositoryImpl
     * built above.
     */
    @Provides
    static PasswordRecoveryPresenter newPasswordRecoveryPresenter(ScreenRouter screenRouter,
                                                            RegionListGateway regionGateway,
                                                            ResourceProvider resourceProvider) {
        return new PasswordRecoveryPresenter(screenRouter, regionGateway, resourceProvider);
    }
}

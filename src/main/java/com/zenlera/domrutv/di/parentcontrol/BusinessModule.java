/*
 * Binds the parent-control gateway and presenter for injection. newProfileRepositoryImpl builds a
 * ParentControlGatewayImpl from three API services, and newParentControlPresenter takes a
 * ParentControlGateway. When both are in the same graph, the presenter therefore receives that
 * implementation. Each provider method creates a new object per call.
 */
package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.ParentControlLevelsService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ParentControlGateway;
import com.zenlera.domrutv.business.impl.ParentControlGatewayImpl;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.ParentControlPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class BusinessModule {
    /**
     * The return type is the ParentControlGateway interface, so consumers depend on it rather than
     * on ParentControlGatewayImpl.
     */
    @Provides
    static ParentControlGateway newProfileRepositoryImpl(
            ParentControlService profileApi,
            ParentControlLevelsService profileSettingsApi,
            ChannelService channelService) {
        return new ParentControlGatewayImpl(profileApi, profileSettingsApi, channelService);
    }

    /**
     * The AnalyticsTracker is passed through as the presenter's third constructor argument.
     */
    @Provides
    static ParentControlPresenter newParentControlPresenter(ScreenRouter screenRouter, ParentControlGateway repository, AnalyticsTracker analyticsTracker) {
        return new ParentControlPresenter(screenRouter, repository, analyticsTracker);
    }
}

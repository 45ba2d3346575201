/*
 * Provides the two objects the EPG factories need. createEpgBusiness wraps nine API services into
 * a ContentGatewayImpl returned as a ProgramGateway. createEpgFragment builds an
 * EpgFragmentReloadedPresenter from the routers, both gateways, resources, the access checker and
 * analytics. Each call constructs a new object, and the module keeps no fields, so one instance
 * can serve both BusinessFactory and EpgFragmentFactory.
 */
package com.zenlera.domrutv.di.modules.epg;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CustomListService;
import com.zenlera.core.api.data.service.EpgService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.MultiscreenService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.business.impl.ContentGatewayImpl;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.ResourceProvider;

public class EpgModule {
    /**
     * Package-private, so it is reached from BusinessFactory in this package. The object returned
     * is a ContentGatewayImpl, so that class must implement ProgramGateway for this method to
     * compile.
     */
    ProgramGateway createEpgBusiness(
                                           ChannelService channelService, CustomListService customListService,
                                           PackageService packageService, AuthService authService, EpgService epgService,
                                           MultiscreenService multiscreenService, MovieAssetService movieAssetService,
                                           ParentControlService parentControlService, CatalogService catalogService) {
        // Services go to the constructor in the order they arrive, channelService first and
        // catalogService last.
        return new ContentGatewayImpl(channelService, customListService, packageService, authService, epgService,
                multiscreenService, movieAssetService, parentControlService, catalogService);
    }

    /**
     * epgService here is a ProgramGateway, not an EpgService. It reaches the presenter in the
     * fourth constructor slot, after the Context and the two routers.
     */
    EpgFragmentReloadedPresenter createEpgFragment(Context context, ScreenRouter screenRouter,
                                                   VideoPlayerRouter videoPlayerRouter, ProgramGateway epgService,
                                                   ContentGateway contentGateway, ResourceProvider resourceProvider,
                                                   ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker) {
        return new EpgFragmentReloadedPresenter(context, screenRouter, videoPlayerRouter, epgService, contentGateway, resourceProvider, contentAccessChecker, analyticsTracker);
    }
}

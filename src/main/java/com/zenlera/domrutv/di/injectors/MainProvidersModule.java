/*
 * Dagger module with two static @Provides methods that build the main screen's notification
 * gateway and its presenter. In a component that includes this module, provideMainRepository
 * supplies the NotificationGateway parameter of provideMainPresenter, so a presenter request first
 * builds the gateway from seven API services. Neither binding is scoped, so each request
 * constructs new objects. Because the methods are static, MainPresenterFactory and
 * MainRepositoryFactory call them without a module instance.
 */
package com.zenlera.domrutv.di.injectors;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ChannelService;
import com.zenlera.core.api.data.service.CompilationService;
import com.zenlera.core.api.data.service.MovieAssetService;
import com.zenlera.core.api.data.service.NotificationService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.data.service.PurchaseService;
import com.zenlera.domrutv.business.gateway.NotificationGateway;
import com.zenlera.domrutv.business.impl.NotificationGatewayImpl;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.RouterHolder;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.main.MainPresenter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

/**
 * Abstract and holding only static methods, so Dagger never has to instantiate it.
 */
@Module
public abstract class MainProvidersModule {

    /**
     * Returns NotificationGatewayImpl typed as the interface, so consumers depend only on
     * NotificationGateway; the seven services go to the implementation's constructor in the order
     * listed.
     */
    @Provides
    static NotificationGateway provideMainRepository(CompilationService compilationService, MovieAssetService content,
                                                     PurchaseService purchase, NotificationService notificationService,
                                                     AuthService authService, ChannelService channelService,
                                                     ParentControlService parentControlService) {
        return new NotificationGatewayImpl(compilationService, content, purchase, notificationService, authService, channelService, parentControlService);
    }

    /**
     * Besides the gateway, it needs routing, access-check, analytics and resource bindings from
     * the graph; Dagger reports a missing binding for any of them when the component is compiled,
     * not at runtime.
     */
    @Provides
    static MainPresenter provideMainPresenter(ScreenRouter screenRouter, VideoPlayerRouter navigator,
                                              NotificationGateway repository, RouterHolder routerHolder,
                                              ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker,
                                              ResourceProvider resourceProvider) {
        return new MainPresenter(screenRouter, navigator, repository, routerHolder, contentAccessChecker, analyticsTracker, resourceProvider);
    }
}

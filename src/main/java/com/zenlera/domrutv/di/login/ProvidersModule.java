/*
 * Dagger module for the login flow with two static @Provides methods: one binds SessionGateway to
 * SessionGatewayImpl, and the other builds a LoginPresenter. In a component that includes this
 * module, the presenter's SessionGateway parameter is supplied by the first method. Neither
 * binding is scoped, so each request constructs new objects.
 */
package com.zenlera.domrutv.di.login;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.RegionService;
import com.zenlera.domrutv.business.gateway.RegionRepository;
import com.zenlera.domrutv.business.gateway.SessionGateway;
import com.zenlera.domrutv.business.impl.SessionGatewayImpl;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.features.login.LoginPresenter;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ProvidersModule {

    /**
     * Returns SessionGatewayImpl typed as the interface, constructed from the AuthService; both
     * parameters need bindings in the graph for the component to compile.
     */
    @Provides
    static SessionGateway provideRepository(RegionService regionService, AuthService api) {
        return new SessionGatewayImpl(api);
    }

    @Provides
    static LoginPresenter provideLoginPresenter(ScreenRouter screenRouter, SessionGateway repository, RegionRepository regionRepository,
                                                ContentAccessChecker contentAccessChecker, AnalyticsTracker analyticsTracker,
                                                ResourceProvider resourceProvider) {
        // Six collaborators go to the constructor in declared order; each request yields a
        // separate presenter instance.
        return new LoginPresenter(screenRouter, repository, regionRepository, contentAccessChecker, analyticsTracker, resourceProvider);
    }
}

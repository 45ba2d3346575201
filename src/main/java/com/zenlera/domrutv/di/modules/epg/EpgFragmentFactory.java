package com.zenlera.domrutv.di.modules.epg;

import android.content.Context;

import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.ProgramGateway;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.fragments.epg.EpgFragmentReloadedPresenter;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.ResourceProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds EpgFragmentReloadedPresenter from an EpgModule instance and eight providers. Each slot is
 * matched by its Provider's type argument, not by field name.
 */
public final class EpgFragmentFactory implements Factory<EpgFragmentReloadedPresenter> {

    private EpgModule module;

    private Provider<Context> context;
    private Provider<ScreenRouter> config;
    private Provider<VideoPlayerRouter> timeSource;
    private Provider<ProgramGateway> epgService;
    private Provider<ContentGateway> session;
    private Provider<ResourceProvider> logger;
    private Provider<ContentAccessChecker> userSession;
    private Provider<AnalyticsTracker> imageLoader;

    @Override
    public EpgFragmentReloadedPresenter get() {
        // No caching: every get() resolves all eight providers and calls createEpgFragment again.
        // Each call therefore returns a new presenter.
        return provideInstance(module, context, config,
                timeSource, epgService, session,
                logger, userSession, imageLoader);
    }

    public static EpgFragmentReloadedPresenter provideInstance(EpgModule module, Provider<Context> context,
                                                               Provider<ScreenRouter> config, Provider<VideoPlayerRouter> timeSource,
                                                               Provider<ProgramGateway> epgService, Provider<ContentGateway> session,
                                                               Provider<ResourceProvider> logger, Provider<ContentAccessChecker> userSession,
                                                               Provider<AnalyticsTracker> imageLoader) {
        // Providers are resolved left to right, once each. If one throws, the later ones are not
        // called and no presenter is built.
        return proxyEpgFragment(module, context.get(), config.get(), timeSource.get(), epgService.get(),
                session.get(), logger.get(),
                userSession.get(), imageLoader.get());
    }

    public static EpgFragmentReloadedPresenter proxyEpgFragment(EpgModule instance, Context context,
                                                                ScreenRouter config, VideoPlayerRouter timeSource,
                                                                ProgramGateway epgService, ContentGateway session,
                                                                ResourceProvider logger, ContentAccessChecker userSession,
                                                                AnalyticsTracker imageLoader) {
        // A null from createEpgFragment becomes a NullPointerException with this message. A null
        // module fails earlier, on the method call itself.
        return Preconditions.checkNotNull(instance.createEpgFragment(context, config, timeSource, epgService, session, logger, userSession, imageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

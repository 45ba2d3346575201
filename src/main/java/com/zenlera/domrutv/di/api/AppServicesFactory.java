package com.zenlera.domrutv.di.api;

import com.zenlera.core.check.CheckFactory;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.checks.AdultContentFirstCheck;
import com.zenlera.domrutv.checks.AdultContentSecondCheck;
import com.zenlera.domrutv.checks.AdultPostersAllowedFunction;
import com.zenlera.domrutv.checks.CatchupActivationFunction;
import com.zenlera.domrutv.checks.ChannelPackageFunction;
import com.zenlera.domrutv.checks.ContentAccessChecker;
import com.zenlera.domrutv.checks.DeviceAutoBindFunction;
import com.zenlera.domrutv.checks.DeviceBindFunction;
import com.zenlera.domrutv.checks.LoginFunction;
import com.zenlera.domrutv.checks.MultiscreenStatusFunction;
import com.zenlera.domrutv.checks.ParentControlCheck;
import com.zenlera.domrutv.checks.SerialBoughtCheck;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that builds the ContentAccessChecker through ApiModule.createAppServices from
 * fourteen injected dependencies. Each slot is decided by its Provider's type argument, not by the
 * field name.
 */
public final class AppServicesFactory implements Factory<ContentAccessChecker> {

    private ApiModule module;

    private Provider<ContentGateway> session;
    private Provider<RecordingGateway> repository;
    private Provider<CheckFactory> checkManager;
    private Provider<LoginFunction> contentProvider;
    private Provider<DeviceBindFunction> epgProvider;
    private Provider<DeviceAutoBindFunction> deviceProvider;
    private Provider<ParentControlCheck> profileProvider;
    private Provider<MultiscreenStatusFunction> settingsProvider;
    private Provider<CatchupActivationFunction> channelProvider;
    private Provider<ChannelPackageFunction> cacheProvider;
    private Provider<SerialBoughtCheck> listProvider;
    private Provider<AdultPostersAllowedFunction> sessionStore;
    private Provider<AdultContentFirstCheck> tokenProvider;
    private Provider<AdultContentSecondCheck> parentalProvider;

    /**
     * Nothing is cached here. Every call pulls a value from each provider and asks the module
     * again, so any sharing has to come from the providers themselves.
     */
    @Override
    public ContentAccessChecker get() {
        return provideInstance(module, session, repository, checkManager, contentProvider, epgProvider, deviceProvider,
                profileProvider, settingsProvider, channelProvider, cacheProvider, listProvider, sessionStore, tokenProvider,
                parentalProvider);
    }

    /**
     * Each provider is resolved exactly once, left to right in argument order, so provider side
     * effects happen in that order. An exception from any provider stops the build before the
     * module is called.
     */
    public static ContentAccessChecker provideInstance(ApiModule module, Provider<ContentGateway> session, Provider<RecordingGateway> repository,
                                                       Provider<CheckFactory> checkManager, Provider<LoginFunction> contentProvider,
                                                       Provider<DeviceBindFunction> epgProvider, Provider<DeviceAutoBindFunction> deviceProvider,
                                                       Provider<ParentControlCheck> profileProvider, Provider<MultiscreenStatusFunction> settingsProvider,
                                                       Provider<CatchupActivationFunction> channelProvider, Provider<ChannelPackageFunction> cacheProvider,
                                                       Provider<SerialBoughtCheck> listProvider, Provider<AdultPostersAllowedFunction> sessionStore,
                                                       Provider<AdultContentFirstCheck> tokenProvider,
                                                       Provider<AdultContentSecondCheck> parentalProvider) {
        return proxyAppServices(module, session.get(), repository.get(), checkManager.get(), contentProvider.get(), epgProvider.get(),
                deviceProvider.get(), profileProvider.get(), settingsProvider.get(), channelProvider.get(), cacheProvider.get(),
                listProvider.get(), sessionStore.get(), tokenProvider.get(), parentalProvider.get());
    }

    /**
     * Argument order must match createAppServices parameter by parameter. All fourteen types
     * differ, so a misordering fails to compile rather than wiring the wrong object.
     */
    public static ContentAccessChecker proxyAppServices(ApiModule instance, ContentGateway session, RecordingGateway repository,
                                                        CheckFactory checkManager, LoginFunction contentProvider,
                                                        DeviceBindFunction epgProvider, DeviceAutoBindFunction deviceProvider,
                                                        ParentControlCheck profileProvider, MultiscreenStatusFunction settingsProvider,
                                                        CatchupActivationFunction channelProvider, ChannelPackageFunction cacheProvider,
                                                        SerialBoughtCheck listProvider, AdultPostersAllowedFunction sessionStore,
                                                        AdultContentFirstCheck tokenProvider,
                                                        AdultContentSecondCheck parentalProvider) {
        // If the module returns null, checkNotNull throws NullPointerException with this message,
        // so callers never get a null checker.
        return Preconditions.checkNotNull(instance.createContentAccessChecker(session, repository, checkManager, contentProvider, epgProvider, deviceProvider, profileProvider,
                settingsProvider, channelProvider, cacheProvider, listProvider, sessionStore, tokenProvider, parentalProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

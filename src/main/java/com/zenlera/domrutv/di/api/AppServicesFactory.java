/*
 * Builds a ContentAccessChecker from fourteen collaborators (two gateways, a CheckFactory, and a
 * set of function and check objects) by passing them to createContentAccessChecker, an instance
 * method on the held ApiModule. The constructor, or the equivalent static create, only stores the
 * module and the providers, and nothing is resolved until get() runs. get() forwards to the static
 * provideInstance, which calls get() on each provider in a fixed order and hands the values to
 * proxyAppServices. proxyAppServices makes the module call and rejects a null result. The static
 * methods let a caller build the checker without a factory object, either from providers or from
 * values it already holds.
 */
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

public final class AppServicesFactory implements Factory<ContentAccessChecker> {

    /**
     * Held directly rather than through a Provider, so every get() calls
     * createContentAccessChecker on this same module object.
     */
    private ApiModule module;

    /**
     * Supplies the ContentGateway. It is the first provider resolved in provideInstance.
     */
    private Provider<ContentGateway> contentGatewayProvider;
    /**
     * Supplies the RecordingGateway, the type RepositoryFactory produces.
     */
    private Provider<RecordingGateway> repository;
    private Provider<CheckFactory> checkFactoryProvider;
    /**
     * Supplies the LoginFunction that reaches proxyAppServices as loginFunction.
     */
    private Provider<LoginFunction> contentProvider;
    private Provider<DeviceBindFunction> deviceBindFunctionProvider;
    /**
     * Supplies the DeviceAutoBindFunction that reaches proxyAppServices as deviceAutoBindFunction.
     * It is separate from the DeviceBindFunction held one field above.
     */
    private Provider<DeviceAutoBindFunction> deviceProvider;
    private Provider<ParentControlCheck> parentControlCheckProvider;
    private Provider<MultiscreenStatusFunction> multiscreenStatusFunctionProvider;
    private Provider<CatchupActivationFunction> catchupActivationFunctionProvider;
    private Provider<ChannelPackageFunction> channelPackageFunctionProvider;
    /**
     * Provider of SerialBoughtCheck, the type ApiClientFactory2 produces.
     */
    private Provider<SerialBoughtCheck> serialBoughtCheckProvider;
    private Provider<AdultPostersAllowedFunction> adultPostersAllowedFunctionProvider;
    /**
     * Provider of AdultContentFirstCheck, the type RetrofitFactory produces. The second check
     * comes from its own provider below.
     */
    private Provider<AdultContentFirstCheck> adultContentFirstCheckProvider;
    private Provider<AdultContentSecondCheck> adultContentSecondCheckProvider;

    /**
     * Only assigns references and calls no provider, so each value is fetched later, at get()
     * time. Arguments are not null-checked here: a null provider or module surfaces as
     * NullPointerException inside get(), when it is dereferenced.
     */
    public AppServicesFactory(ApiModule module, Provider<ContentGateway> contentGatewayProvider, Provider<RecordingGateway> repository,
                              Provider<CheckFactory> checkFactoryProvider, Provider<LoginFunction> contentProvider,
                              Provider<DeviceBindFunction> deviceBindFunctionProvider, Provider<DeviceAutoBindFunction> deviceProvider,
                              Provider<ParentControlCheck> parentControlCheckProvider, Provider<MultiscreenStatusFunction> multiscreenStatusFunctionProvider,
                              Provider<CatchupActivationFunction> catchupActivationFunctionProvider, Provider<ChannelPackageFunction> channelPackageFunctionProvider,
                              Provider<SerialBoughtCheck> serialBoughtCheckProvider, Provider<AdultPostersAllowedFunction> adultPostersAllowedFunctionProvider,
                              Provider<AdultContentFirstCheck> adultContentFirstCheckProvider,
                              Provider<AdultContentSecondCheck> adultContentSecondCheckProvider) {
        this.module = module;
        this.contentGatewayProvider = contentGatewayProvider;
        this.repository = repository;
        this.checkFactoryProvider = checkFactoryProvider;
        this.contentProvider = contentProvider;
        this.deviceBindFunctionProvider = deviceBindFunctionProvider;
        this.deviceProvider = deviceProvider;
        this.parentControlCheckProvider = parentControlCheckProvider;
        this.multiscreenStatusFunctionProvider = multiscreenStatusFunctionProvider;
        this.catchupActivationFunctionProvider = catchupActivationFunctionProvider;
        this.channelPackageFunctionProvider = channelPackageFunctionProvider;
        this.serialBoughtCheckProvider = serialBoughtCheckProvider;
        this.adultPostersAllowedFunctionProvider = adultPostersAllowedFunctionProvider;
        this.adultContentFirstCheckProvider = adultContentFirstCheckProvider;
        this.adultContentSecondCheckProvider = adultContentSecondCheckProvider;
    }

    /**
     * Nothing in this factory caches the result. Each call asks every provider again and runs
     * createContentAccessChecker again, so whether two calls share objects depends only on the
     * providers and the module.
     */
    @Override
    public ContentAccessChecker get() {
        return provideInstance(module, contentGatewayProvider, repository, checkFactoryProvider, contentProvider, deviceBindFunctionProvider, deviceProvider,
                parentControlCheckProvider, multiscreenStatusFunctionProvider, catchupActivationFunctionProvider, channelPackageFunctionProvider, serialBoughtCheckProvider, adultPostersAllowedFunctionProvider, adultContentFirstCheckProvider,
                adultContentSecondCheckProvider);
    }

    /**
     * Static equivalent of the constructor. It takes the same fifteen arguments in the same order
     * and returns a new factory each time.
     */
    public static AppServicesFactory create(ApiModule module, Provider<ContentGateway> contentGatewayProvider, Provider<RecordingGateway> repository,
                                            Provider<CheckFactory> checkFactoryProvider, Provider<LoginFunction> contentProvider,
                                            Provider<DeviceBindFunction> deviceBindFunctionProvider, Provider<DeviceAutoBindFunction> deviceProvider,
                                            Provider<ParentControlCheck> parentControlCheckProvider, Provider<MultiscreenStatusFunction> multiscreenStatusFunctionProvider,
                                            Provider<CatchupActivationFunction> catchupActivationFunctionProvider, Provider<ChannelPackageFunction> channelPackageFunctionProvider,
                                            Provider<SerialBoughtCheck> serialBoughtCheckProvider, Provider<AdultPostersAllowedFunction> adultPostersAllowedFunctionProvider,
                                            Provider<AdultContentFirstCheck> adultContentFirstCheckProvider,
                                            Provider<AdultContentSecondCheck> adultContentSecondCheckProvider) {
        return new AppServicesFactory(module, contentGatewayProvider, repository, checkFactoryProvider, contentProvider, deviceBindFunctionProvider, deviceProvider,
                parentControlCheckProvider, multiscreenStatusFunctionProvider, catchupActivationFunctionProvider, channelPackageFunctionProvider, serialBoughtCheckProvider, adultPostersAllowedFunctionProvider, adultContentFirstCheckProvider,
                adultContentSecondCheckProvider);
    }

    /**
     * Calls get() on the fourteen providers from left to right, as Java evaluates arguments.
     * contentGatewayProvider is resolved first and adultContentSecondCheckProvider last. If one
     * provider throws, the later ones are never asked and no checker is built. The module is
     * passed through as is, not resolved.
     */
    public static ContentAccessChecker provideInstance(ApiModule module, Provider<ContentGateway> contentGatewayProvider, Provider<RecordingGateway> repository,
                                                       Provider<CheckFactory> checkFactoryProvider, Provider<LoginFunction> contentProvider,
                                                       Provider<DeviceBindFunction> deviceBindFunctionProvider, Provider<DeviceAutoBindFunction> deviceProvider,
                                                       Provider<ParentControlCheck> parentControlCheckProvider, Provider<MultiscreenStatusFunction> multiscreenStatusFunctionProvider,
                                                       Provider<CatchupActivationFunction> catchupActivationFunctionProvider, Provider<ChannelPackageFunction> channelPackageFunctionProvider,
                                                       Provider<SerialBoughtCheck> serialBoughtCheckProvider, Provider<AdultPostersAllowedFunction> adultPostersAllowedFunctionProvider,
                                                       Provider<AdultContentFirstCheck> adultContentFirstCheckProvider,
                                                       Provider<AdultContentSecondCheck> adultContentSecondCheckProvider) {
        return proxyAppServices(module, contentGatewayProvider.get(), repository.get(), checkFactoryProvider.get(), contentProvider.get(), deviceBindFunctionProvider.get(),
                deviceProvider.get(), parentControlCheckProvider.get(), multiscreenStatusFunctionProvider.get(), catchupActivationFunctionProvider.get(), channelPackageFunctionProvider.get(),
                serialBoughtCheckProvider.get(), adultPostersAllowedFunctionProvider.get(), adultContentFirstCheckProvider.get(), adultContentSecondCheckProvider.get());
    }

    /**
     * Works from already-resolved values, so a caller holding all fourteen objects can build the
     * checker without providers. instance must be non-null, because createContentAccessChecker is
     * called on it. If that method returns null, Preconditions.checkNotNull throws
     * NullPointerException carrying the message below, so callers never receive null.
     */
    public static ContentAccessChecker proxyAppServices(ApiModule instance, ContentGateway contentGateway, RecordingGateway repository,
                                                        CheckFactory checkFactory, LoginFunction loginFunction,
                                                        DeviceBindFunction deviceBindFunction, DeviceAutoBindFunction deviceAutoBindFunction,
                                                        ParentControlCheck parentControlCheck, MultiscreenStatusFunction multiscreenStatusFunction,
                                                        CatchupActivationFunction catchupActivationFunction, ChannelPackageFunction channelPackageFunction,
                                                        SerialBoughtCheck serialBoughtCheck, AdultPostersAllowedFunction adultPostersAllowedFunction,
                                                        AdultContentFirstCheck adultContentFirstCheck,
                                                        AdultContentSecondCheck adultContentSecondCheck) {
        return Preconditions.checkNotNull(instance.createContentAccessChecker(contentGateway, repository, checkFactory, loginFunction, deviceBindFunction, deviceAutoBindFunction, parentControlCheck,
                multiscreenStatusFunction, catchupActivationFunction, channelPackageFunction, serialBoughtCheck, adultPostersAllowedFunction, adultContentFirstCheck, adultContentSecondCheck),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

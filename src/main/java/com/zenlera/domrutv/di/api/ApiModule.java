/*
 * Constructs the access-check objects, gateways and checks that the factories in this package hand
 * out. Every method except createContentAccessChecker is static, and each one creates a new object
 * on every call, with no caching in this class. For example, ApiClientFactory reaches
 * createDataSession, AccountFactory reaches createDataCore and ConfigFactory reaches
 * createDataConfig. createContentAccessChecker takes fourteen already-built pieces, several of
 * them produced by the other methods here, and combines them into one ContentAccessChecker.
 */
package com.zenlera.domrutv.di.api;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.CatalogService;
import com.zenlera.core.api.data.service.PackageService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.check.CheckFactory;
import com.zenlera.domrutv.business.gateway.ContentGateway;
import com.zenlera.domrutv.business.gateway.DeviceGateway;
import com.zenlera.domrutv.business.gateway.RecordingGateway;
import com.zenlera.domrutv.business.impl.ChannelShowcaseGatewayImpl;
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
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.utils.ResourceProvider;

public class ApiModule
{
    /**
     * A new CheckFactory is created per call. Nothing here shares one instance between consumers.
     */
    static CheckFactory provideChecker()
    {
        return new CheckFactory();
    }

    /**
     * This is an instance method, unlike the rest, so an ApiModule object is needed to call it.
     * Its arguments are passed straight through, positionally, to the ContentAccessChecker
     * constructor. Reordering parameters here means reordering that constructor call to match.
     */
    ContentAccessChecker createContentAccessChecker(ContentGateway contentGateway,
                                                   RecordingGateway recordingGateway,
                                                   CheckFactory checkFactory,
                                                   LoginFunction loginFunction,
                                                   DeviceBindFunction deviceBindFunction,
                                                   DeviceAutoBindFunction deviceAutoBindFunction,
                                                   ParentControlCheck parentControlCheck,
                                                   MultiscreenStatusFunction multiscreenStatusFunction,
                                                   CatchupActivationFunction catchupActivationFunction,
                                                   ChannelPackageFunction channelPackageFunction,
                                                   SerialBoughtCheck serialBoughtCheck,
                                                   AdultPostersAllowedFunction adultPostersAllowedFunction,
                                                   AdultContentFirstCheck adultContentFirstCheck,
                                                   AdultContentSecondCheck adultContentSecondCheck) {
        return new ContentAccessChecker(contentGateway, recordingGateway, checkFactory, loginFunction,
                deviceBindFunction, deviceAutoBindFunction, parentControlCheck, multiscreenStatusFunction,
                catchupActivationFunction, channelPackageFunction, serialBoughtCheck,
                adultPostersAllowedFunction, adultContentFirstCheck, adultContentSecondCheck);
    }

    /**
     * The RecordingGateway handed out is a ChannelShowcaseGatewayImpl built over the catalog and
     * package services. Every RecordingGateway consumer in this class receives it only through its
     * parameters.
     */
    static RecordingGateway createBusinessCore(CatalogService catalogService, PackageService packageService)
    {
        return new ChannelShowcaseGatewayImpl(catalogService, packageService);
    }

    static MultiscreenStatusFunction createBusinessState(DeviceGateway deviceGateway)
    {
        return new MultiscreenStatusFunction(deviceGateway);
    }

    /**
     * The only builder here that takes a ResourceProvider; ChannelDataFactory is the factory that
     * reaches it.
     */
    static CatchupActivationFunction createDataState(ScreenRouter router, ResourceProvider resourceProvider, RecordingGateway recordingGateway)
    {
        return new CatchupActivationFunction(router, resourceProvider, recordingGateway);
    }

    /**
     * Reached from AccountFactory.provideAccount. Router and RecordingGateway are passed in the
     * same order they are received.
     */
    static ChannelPackageFunction createDataCore(ScreenRouter router, RecordingGateway recordingGateway)
    {
        return new ChannelPackageFunction(router, recordingGateway);
    }

    static SerialBoughtCheck createDataRepository(ScreenRouter router, RecordingGateway recordingGateway)
    {
        return new SerialBoughtCheck(router, recordingGateway);
    }

    /**
     * Combines navigation, device access and authentication in one DeviceBindFunction.
     * DeviceAutoBindFunction, built below, receives only the DeviceGateway.
     */
    static DeviceBindFunction createDataService(ScreenRouter router, DeviceGateway deviceGateway, AuthService authService)
    {
        return new DeviceBindFunction(router, deviceGateway, authService);
    }

    static DeviceAutoBindFunction createDataStore(DeviceGateway deviceGateway)
    {
        return new DeviceAutoBindFunction(deviceGateway);
    }

    static LoginFunction createDataLink(ScreenRouter router, AuthService authService)
    {
        return new LoginFunction(router, authService);
    }

    /**
     * The Context, AuthService and ParentControlService taken here are also taken by
     * createDataAccount, in the same order, which adds only the ScreenRouter.
     */
    static ParentControlCheck createDataSession(Context context, ScreenRouter router, AuthService authService,
                                                ParentControlService parentControlService)
    {
        return new ParentControlCheck(context, router, authService, parentControlService);
    }

    /**
     * Same services as createDataSession but with no ScreenRouter, so the resulting
     * AdultPostersAllowedFunction is constructed without navigation access.
     */
    static AdultPostersAllowedFunction createDataContext(Context context, AuthService authService,
                                                         ParentControlService parentControlService)
    {
        return new AdultPostersAllowedFunction(context, authService, parentControlService);
    }

    static AdultContentFirstCheck createDataAccount(Context context, ScreenRouter router,
                                                    AuthService authService,
                                                    ParentControlService parentControlService)
    {
        return new AdultContentFirstCheck(context, router, authService, parentControlService);
    }

    /**
     * Needs only the router and the parent-control service. ConfigFactory.provideConfig is the
     * path that reaches it.
     */
    static AdultContentSecondCheck createDataConfig(ScreenRouter router, ParentControlService parentControlService)
    {
        return new AdultContentSecondCheck(router, parentControlService);
    }
}

/*
 * Backs a diagnostic screen. When a view attaches, it loads an application info string and shows
 * it. It also lets the user change the v2 discovery URL, the v3 discovery URL or the
 * recommendation URL. Each change stores the new value in ApiEndpoints, reads it back, and passes
 * the read-back value to CoreClient. The two asynchronous switches close the screen on success and
 * only log on failure, with subscriptions tracked through addDisposable.
 */
package com.zenlera.domrutv.features.diagnostic;

import android.content.Context;

import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.navigation2.VideoPlayerRouter;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.utils.AppInfo2;
import com.zenlera.domrutv.utils.ResourceProvider;

public class DiagnosticPresenter extends StartupPresenter<DiagnosticView>
{
    private final Context               context;
    private final VideoPlayerRouter     endpointStore;

    public DiagnosticPresenter(Context context, VideoPlayerRouter store, ScreenRouter router, ResourceProvider resProvider)
    {
        super(router, resProvider);

        this.context = context;
        this.endpointStore = store;
    }

    @Override
    public void attachView(DiagnosticView view)
    {
        super.attachView(view);

        // Captured synchronously here, because the error lambda runs later, when this call site is
        // no longer on the stack.
        CallSite cs = CallSite.captureSkipping(1);
        // A new subscription is added on every attach, so each attach reloads and re-sends the
        // info text.
        addDisposable(
                applyFlowableSchedulers(new AppInfo2(context).getInfoObservable()).subscribe(this::onApplicationInfoLoaded,
                                                                                         e -> logSubscriptionError(cs, e)));
    }

    private void onApplicationInfoLoaded(String info)
    {
        getViewState().fillApplicationInfo(info);
    }

    private void logSubscriptionError(CallSite cs, Throwable e)
    {
        Logger.tag(tag).errorWithThrowable(cs, e, "onStart");
    }

    void switchEndpoint(final String endpoint)
    {
        CallSite cs = CallSite.captureSkipping(1);
        // The URL is stored before the switch starts and is not restored if the switch fails, so
        // the new URL stays set while the screen stays open.
        ApiEndpoints.setDiscoveryUrl(endpoint);
        // CoreClient receives the value read back from the getter, not the raw endpoint argument.
        addDisposable(
                applyFlowableSchedulers(CoreClient.unregisterAndSwitchAccount(ApiEndpoints.getDiscoveryUrl()))
                        .subscribe(this::onEndpointSwitched,
                                   e -> logSwitchEndpointError(cs, e)));
    }

    private void logSwitchEndpointError(CallSite cs, Throwable e)
    {
        Logger.tag(tag).errorWithThrowable(cs, e, "switchEndpoint");
    }

    private void onEndpointSwitched(Object any)
    {
        getViewState().close();
    }

    public void showApiEndpoint(ApiVersion version)
    {
        // Only API_V2 and API_V3 send anything to the view; other values do nothing, and a null
        // version throws NullPointerException from the switch.
        switch (version)
        {
            case API_V2:
                getViewState().onApiSwitched(ApiEndpoints.getDiscoveryUrl());
                break;
            case API_V3:
                getViewState().onApiSwitched(ApiEndpoints.getDiscoveryV3Url());
                break;
            default:
                break;
        }
    }

    public void onCloseClicked()
    {
        getRouter().exit();
    }

    public void saveRecsysUrl(String recommendationUrl)
    {
        // Runs synchronously, with no error handling and no screen close, unlike the two endpoint
        // switches.
        ApiEndpoints.setRecsysUrl(recommendationUrl);
        CoreClient.setRecommendationUrl(ApiEndpoints.getRecsysUrl());
    }

    public void applyV3Endpoint(String endpoint)
    {
        CallSite cs = CallSite.captureSkipping(1);
        // Same store, read-back and close-on-success pattern as switchEndpoint, but it calls
        // CoreClient.switchSession instead of unregisterAndSwitchAccount.
        ApiEndpoints.setDiscoveryV3Url(endpoint);
        addDisposable(
                applyFlowableSchedulers(CoreClient.switchSession(ApiEndpoints.getDiscoveryV3Url()))
                        .subscribe(this::onV3EndpointSwitched,
                                   e -> this.logSwitchV3EndpointError(cs, e)));
    }

    private void logSwitchV3EndpointError(CallSite cs, Throwable e)
    {
        Logger.tag(tag).errorWithThrowable(cs, e, "switchV3Endpoint");
    }

    private void onV3EndpointSwitched(Object any)
    {
        getViewState().close();
    }

    @Override
    protected String getScreenName()
    {
        return "DiagnosticPresenter";
    }
}

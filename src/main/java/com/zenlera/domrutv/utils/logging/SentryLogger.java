/*
 * Reports WARNING-and-above log messages to Sentry. The constructor initialises the client and
 * adds fixed tags and build values from paperwork. It also subscribes to changes so the endpoint
 * tag, the user id and the cached network state stay current. emit attaches the latest
 * connectivity as a tag, then captures the message text and any throwable as separate events.
 * emitRaw records a breadcrumb with the uid, then captures a UserFeedbackException that carries
 * it.
 */
package com.zenlera.domrutv.utils.logging;

import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LogMessage;
import com.zenlera.core.utils.logging.LoggerPlugin;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.errors.UserFeedbackException;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Breadcrumb;
import io.sentry.event.BreadcrumbBuilder;
import io.sentry.event.UserBuilder;

import java.util.HashMap;
import java.util.Map;

public class SentryLogger extends LoggerPlugin {

    /**
     * Volatile because the NetworkStatus subscription may write it on a different thread from the
     * one calling emit; it stays null until the first update.
     */
    private volatile com.github.pwittchen.reactivenetwork.library.rx2.Connectivity networkInfo;

    public SentryLogger(String dsn, AndroidSentryClientFactory factory, hu.supercluster.paperwork.Paperwork paperwork) {
        super(true, LogLevel.WARNING);
        Sentry.init(dsn, factory);
        // Initialize Sentry scope
        Sentry.getContext().addTag("buildType", "release");
        Sentry.getContext().addTag("flavour", "ciPre21");

        Sentry.getContext().addTag("git-branch", paperwork.get("gitBranch"));
        Sentry.getContext().addTag("git-sha", paperwork.get("gitSha"));

        Sentry.getContext().addTag("deviceId", CoreClient.getDeviceId());
        Sentry.getContext().addTag("endpoint", ApiEndpoints.getDiscoveryUrl());

        // Re-reads the discovery URL on every change, replacing the endpoint tag set just above.
        ApiEndpoints.observeDiscoveryUrl().subscribe(e -> {
            Sentry.getContext().addTag("endpoint", ApiEndpoints.getDiscoveryUrl());
        });

        // Each token-scope emission resets the Sentry user to the session manager's current user
        // id.
        CoreClient.getSessionManager().observeTokenScope()
                .subscribe(scope -> {
                    Sentry.getContext().setUser(new UserBuilder()
                            .setId(CoreClient.getSessionManager().getUserId())
                            .build());
                });
        NetworkStatus.observeAll().subscribe(ni -> networkInfo = ni);
    }

    @Override protected void emit(String tag, LogLevel level, LogMessage message) {
        if (networkInfo != null) {
            Sentry.getContext().addTag("connectivity", describeNetwork(networkInfo));
        }
        // A message with a throwable produces two Sentry events: the tagged text and the
        // exception.
        Sentry.capture(tag + " " + message.formatMessage());
        if (message.getThrowable() != null) {
            Sentry.capture(message.getThrowable());
        }
    }

    @Override
    protected void emitRaw(String tag, String message, String uid) {

        Map<String, String> moreData = new HashMap<>();
        moreData.put("UID", uid);
        // The breadcrumb is recorded before the capture so the UserFeedbackException event
        // includes it along with the UID data.
        Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder().setLevel(Breadcrumb.Level.WARNING).setCategory(tag).setMessage(message).setData(moreData).build());
        Sentry.capture(new UserFeedbackException());

    }

    /**
     * Joins the connectivity fields with commas; e.g. state S, type 1 and subtype 0 give
     * "S,type=1,subType=0,<typeName>,<subTypeName>".
     */
    private String describeNetwork(com.github.pwittchen.reactivenetwork.library.rx2.Connectivity networkInfo) {
        return networkInfo.state()
                + ",type=" + networkInfo.type()
                + ",subType=" + networkInfo.subType()
                + "," + networkInfo.typeName()
                + "," + networkInfo.subTypeName();
    }
}

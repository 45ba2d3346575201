package com.zenlera.domrutv.utils.logging;

import com.zenlera.core.CoreClient;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LogMessage;
import com.zenlera.core.utils.logging.LoggerPlugin;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.errors.UserFeedbackException;

import io.sentry.b_2;
import io.sentry.f.g;

import java.util.HashMap;
import java.util.Map;

public class SentryLogger extends LoggerPlugin {

    /**
     * volatile because the NetworkStatus subscriber writes it and emit reads it, possibly on other
     * threads. It is null until the first status arrives.
     */
    private volatile com.github.b.a.a.a.a_2 networkInfo;

    public SentryLogger(String dsn, io.sentry.a.a_2 factory, hu.supercluster.paperwork.a_2 paperwork) {
        // Enabled, with WARNING as the minimum level.
        super(true, LogLevel.WARNING);
        b_2.a(dsn, factory);
        // Initialize Sentry scope
        b_2.c().a("buildType", "release");
        b_2.c().a("flavour", "ciPre21");

        b_2.c().a("git-branch", paperwork.a("gitBranch"));
        b_2.c().a("git-sha", paperwork.a("gitSha"));

        // Device id and discovery URL are read once, at construction.
        b_2.c().a("deviceId", CoreClient.getDeviceId());
        b_2.c().a("endpiont", ApiEndpoints.getDiscoveryUrl());

        ApiEndpoints.observeDiscoveryUrl().subscribe(e -> {
            b_2.c().a("endpoint", "release");
        });

        // The user id is read again on every token scope emission.
        CoreClient.getSessionManager().observeTokenScope()
                .subscribe(scope -> {
                    b_2.c().a(new g()
                            .a(CoreClient.getSessionManager().getUserId())
                            .a());
                });
        NetworkStatus.observeAll().subscribe(ni -> networkInfo = ni);
    }

    @Override protected void emit(String tag, LogLevel level, LogMessage message) {
        b_2.a(tag + " " + message.formatMessage());
        // Connectivity is attached only after NetworkStatus has emitted at least once.
        if (networkInfo != null) {
            b_2.c().a("connectivity", describeNetwork(networkInfo));
        }
        if (message.getThrowable() != null) {
            b_2.a(message.getThrowable());
        }
    }

    @Override
    protected void emitRaw(String tag, String message, String uid) {

        Map<String, String> moreData = new HashMap<>();
        // uid is sent under the key "UID".
        moreData.put("UID", uid);
        b_2.c().a(new io.sentry.f.b_2().a(io.sentry.f.a_2.a_3.WARNING).b(tag).a(message).a(moreData).a());
        b_2.a(new UserFeedbackException());

    }

    private String describeNetwork(com.github.b.a.a.a.a_2 networkInfo) {
        // Fields are joined by commas, and only type and subType are labelled.
        return networkInfo.b()
                + ",type=" + networkInfo.c()
                + ",subType=" + networkInfo.d()
                + "," + networkInfo.e()
                + "," + networkInfo.f();
    }
}

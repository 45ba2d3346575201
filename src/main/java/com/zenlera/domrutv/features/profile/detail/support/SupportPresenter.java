/*
 * Supplies what the support screen shows and builds the bug-report email. On the first view attach
 * it pushes the version, build number and OS version to the view state. sendBugReport assembles an
 * ACTION_SENDTO intent with the address, subject, a multi-line body and an optional zipped log,
 * then hands it to the view's openEmailClient. All texts come from the injected ResourceProvider.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.zenlera.core.CoreClient;
import com.zenlera.domrutv.BuildConfig;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.ResourceProvider;
import com.zenlera.domrutv.utils.SystemInfoProvider;
import com.zenlera.domrutv.utils.logging.BaseLogger;

import java.util.UUID;

public class SupportPresenter extends RxPresenter<SupportView> {
    private ResourceProvider resources;
    private BaseLogger logger;

    /**
     * These values are used both on screen and in the bug report body. osVersion is read once per
     * presenter instance.
     */
    private String appVersion = BuildConfig.VERSION_NAME;
    private String buildNumber = String.valueOf(BuildConfig.VERSION_CODE);
    /**
     * String.valueOf turns a null release into the text "null" instead of passing null on.
     */
    private String osVersion = String.valueOf(Build.VERSION.RELEASE);

    public SupportPresenter(
            ScreenRouter router,
            ResourceProvider provider,
            BaseLogger logger
    ) {
        super(router);
        this.resources = provider;
        this.logger = logger;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // super.onFirstViewAttach runs first, then the three fields are pushed to the view in this
        // order.
        getViewState().setAppVersion(appVersion);
        getViewState().setBuildNumber(buildNumber);
        getViewState().setOsVersion(osVersion);
    }

    public void sendBugReport(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // With ACTION_SENDTO, the mailto: data limits matching activities to those handling the
        // mailto scheme. EXTRA_EMAIL takes the recipient as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.bug_report_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bug_report_subject));

        // A new random id is made for each report, and the same string goes both to
        // AppUtils.sendDiagnosticsLog and into the body's first line.
        String uuid = UUID.randomUUID().toString();
        AppUtils.sendDiagnosticsLog(uuid);

        String body = "";

        // Every part ends with '\n'. Without a linked account the body has seven lines: id, model,
        // OS, app version, build number, an empty line, and the closing text. A linked account
        // adds the agreement number as line two, giving eight.
        body += getFormattedString(R.string.bugReportBody, uuid) + '\n';

        if (CoreClient.getSessionManager().isAccountLinked()) {
            body += getFormattedString(R.string.applicationParametersAgreementNumber,
                    CoreClient.getSessionManager().getAccountNumber()) + '\n';
        }

        body += getFormattedString(R.string.systemsParametersModel, SystemInfoProvider.getDeviceName()) + '\n';
        // Reads Build.VERSION.RELEASE again rather than the osVersion field, and passes SDK_INT as
        // a second format argument.
        body += getFormattedString(R.string.applicationParametersOSVersion, Build.VERSION.RELEASE, Build.VERSION.SDK_INT) + '\n';
        body += getFormattedString(R.string.applicationParametersVersion, appVersion) + '\n';
        // This is not a format string: the label and the number are joined by one space, so a
        // label "Build" with buildNumber "42" gives "Build 42".
        body += getString(R.string.build_number) + ' ' + buildNumber + '\n';
        body += '\n';
        body += getString(R.string.bug_report_body) + '\n';

        intent.putExtra(Intent.EXTRA_TEXT, body);

        // Attach the zipped log when one is available
        Uri zipUri = AppUtils.zipLogAndGetUri(context);
        // Without a log archive the intent carries only text.
        if (zipUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, zipUri);
        }

        getViewState().openEmailClient(intent);
    }

    private String getFormattedString(int stringRes, Object... formatArgs) {
        return resources.getFormattedString(stringRes, formatArgs);
    }

    private String getString(int stringRes) {
        return resources.getString(stringRes);
    }

    @Override
    protected String getScreenName() {
        return "SupportPresenter";
    }
}

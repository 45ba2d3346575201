/*
 * Builds human-readable diagnostic text about the app and the device. buildInfo gives a short
 * summary at once. getInfoObservable gives a fuller report: install date, account, region, three
 * endpoint URLs each with a live reachability probe, git branch and commit, and multiscreen state.
 * Each line is a string resource formatted with one value and ended by a newline. Session data
 * comes from the CoreClient session manager and endpoints from ApiEndpoints. The report's network
 * probes block, so the observable does its work on the io scheduler and delivers on the Android
 * main thread.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zenlera.core.CoreClient;
import com.zenlera.core.TimeZoneManager;
import com.zenlera.core.api.entities.MultiscreenStatus;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import hu.supercluster.paperwork.Paperwork;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AppInfo2 {

    /**
     * Used for the package manager, resources and the connectivity service; it is held for the
     * whole life of the object.
     */
    private Context context;

    public AppInfo2(Context context) {
        this.context = context;
    }

    public static String buildInfo(Context context) {
        AppInfo2 info = new AppInfo2(context);
        String string = "";

        // The agreement number line is added only while the session manager reports a first run;
        // otherwise the summary starts with the version line.
        if (CoreClient.getSessionManager().isFirstRun()) {
            string +=
                    context.getString(
                            R.string.applicationParametersAgreementNumber,
                            CoreClient.getSessionManager().readAgreementNumber()) + "\n";
        }

        string +=
                context.getString(
                        R.string.applicationParametersVersion,
                        info.getVersionName()) + "\n";

        // The resource receives two format arguments, the release string and the integer API
        // level, for example "9" and 28.
        string +=
                context.getString(
                        R.string.applicationParametersOSVersion,
                        Build.VERSION.RELEASE, Build.VERSION.SDK_INT) + "\n";

        string += context.getString(
                R.string.systemsParametersModel,
                SystemInfoProvider.getDeviceName() + " " + Build.PRODUCT) + "\n";

        return string;
    }

    /**
     * Returns an empty string when the package lookup fails, so callers always get a non-null
     * value from this path.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * The date is the last-modified time of the installed APK file at sourceDir, not a constant
     * fixed at build, so an update or reinstall changes it. For example, a time of 0 ms with a UTC
     * zone formats as "01/01/1970". Any exception returns the fixed fallback text instead.
     */
    public String getBuildDate() {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            File apkFile = new File(ai.sourceDir);
            long date = apkFile.lastModified();

            Calendar calendar = Calendar.getInstance(TimeZoneManager.getTimeZone());
            calendar.setTimeInMillis(date);

            // The formatter gets the same zone as the calendar; left on the device default zone, a
            // time near midnight could print as a different day.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            sdf.setTimeZone(TimeZoneManager.getTimeZone());

            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "не определено";
        }
    }

    public String getAccountNumber() {
        return CoreClient.getSessionManager().getLogin();
    }

    public String getRegion() {
        return CoreClient.getSessionManager().getRegionTitle();
    }

    public String getDomain() {
        return ApiEndpoints.getDiscoveryUrl();
    }

    public String getDomainV3() {
        return ApiEndpoints.getDiscoveryV3Url();
    }

    public String getDomainRs() {
        return ApiEndpoints.getRecsysUrl();
    }

    /**
     * Each status getter makes its own blocking network request, so calling all three costs three
     * probes.
     */
    public String getDomainStatus() {
        return checkUrlAvailability(getDomain());
    }

    public String getDomainV3Status() {
        return checkUrlAvailability(getDomainV3());
    }

    public String getDomainRsStatus() {
        return checkUrlAvailability(getDomainRs());
    }

    /**
     * Reports one of three fixed texts. A 200 response gives the success text. Any other code,
     * such as 404, gives the failure text. No active connected network, or an IOException, gives
     * the unknown text. Only HTTP_OK counts as reachable.
     */
    private String checkUrlAvailability(String url) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                // The instrument call wraps the connection so Firebase Performance records the
                // request. The cast assumes an http or https URL.
                HttpURLConnection urlConnect = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(
                        url).openConnection());
                try {
                    // A connect limit of 10000 ms, so an unreachable host fails after about 10
                    // seconds instead of waiting on the platform default.
                    urlConnect.setConnectTimeout(10000);
                    urlConnect.connect();
                    if (urlConnect.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        return "доступна";
                    } else {
                        return "не доступна";
                    }
                } finally {
                    // Runs on both return paths above, so the connection is released whichever
                    // status is returned.
                    urlConnect.disconnect();
                }
            } else {
                return "неизвестно";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "неизвестно";
        }
    }

    /**
     * Observable.create defers the work: the whole block, including three network probes, runs on
     * each subscription, emits one string and then completes. The Paperwork instance is created
     * eagerly, when this method is called.
     */
    private Observable<String> buildInfoObservable() {
        final Paperwork paperwork = new Paperwork(context);

        return Observable.create(e -> {
            StringBuilder appInfoString = new StringBuilder();
            appInfoString
                    .append(getString3(R.string.applicationParametersVersion, getVersionName()))
                    .append("\n")
                    .append(getString3(R.string.applicationParametersUpdateDate, getBuildDate()))
                    .append("\n")
                    .append(getString3(R.string.applicationParametersAgreementNumber, getAccountNumber()))
                    .append("\n")
                    .append(getString3(R.string.applicationParametersRegion, getRegion()))
                    .append("\n")
                    .append(getString3(R.string.applicationParametersDomain, getDomain()))
                    .append(", ").append(getDomainStatus())
                    .append("\n")
                    .append(getString3(R.string.applicationParametersDomainV3, getDomainV3()))
                    .append(", ").append(getDomainV3Status())
                    .append("\n")
                    .append(getString3(R.string.applicationParametersDomainRs, getDomainRs()))
                    .append(", ").append(getDomainRsStatus())
                    .append("\n")
                    .append("branch ").append(paperwork.get("gitBranch"))
                    .append("\n")
                    .append("commit ").append(paperwork.get("gitSha"))
                    .append("\n");


            e.onNext(appInfoString.toString());
            e.onComplete();
        });
    }

    /**
     * The varargs array is passed on as the format arguments of the resource string, so each
     * placeholder in it takes one arg in order.
     */
    private String getString3(int id, Object... args) {
        return context.getResources().getString(id, args);
    }

    /**
     * combineLatest emits only after both sources have emitted. The info source emits once, and
     * the multiscreen source is cut to its first value by take(1), so the result is a single
     * report string with the multiscreen line appended. subscribeOn moves the blocking create
     * block off the main thread; observeOn returns the result to the main thread.
     */
    public Observable<String> getInfoObservable() {
        return Observable
                .combineLatest(
                        buildInfoObservable(),
                        CoreClient
                                .getSyncManagerInstance()
                                .getMultiscreenStatusRepo()
                                .get()
                                .take(1),
                        (s, multiscreenStatusOptional) -> s + String.format(
                                context.getResources().getString(R.string.applicationParametersMultiscreen),
                                multiscreenStatusOptional.get().enabled()
                                        ? context.getResources().getString(R.string.turnedOn)
                                        : context.getResources().getString(R.string.turnedOff)
                        )
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}

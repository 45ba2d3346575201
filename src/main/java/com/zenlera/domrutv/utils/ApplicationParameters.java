/*
 * Builds a multi-line diagnostic text about the installed app: its version name, the APK file's
 * modification date, the login, the region, the discovery endpoint and whether that endpoint
 * answers HTTP 200, and the multiscreen status. getApplicationInfoObservable gathers the first
 * five values inside Observable.create. getApplicationInfo combines that text with the first
 * multiscreen Status, runs the work on the io scheduler and delivers the result on the main
 * thread. The reachability check does blocking network I/O, so it has to stay off the main thread.
 * The only state is the Context passed to the constructor.
 */
package com.zenlera.domrutv.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlera.core.ErCore;
import com.zenlera.core.TzManager;
import com.zenlera.core.api.entities.Status;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.api.Endpoint;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplicationParameters {

    private Context mContext;

    public ApplicationParameters(Context context) {
        mContext = context;
    }

    /**
     * Looks up this app's own package; if the lookup fails it prints the stack trace and returns
     * an empty string instead of null.
     */
    public String getVersion() {
        String version;
        try {
            version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "";
        }
        return version;
    }

    /**
     * Uses the last-modified time of the installed APK at sourceDir as the update date and formats
     * it as dd/MM/yyyy. Any exception, including a failed package lookup, yields the fixed
     * placeholder text below.
     */
    public String getUpdateDate() {
        String releaseDate;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(mContext.getPackageName(), 0);
            String appFile = applicationInfo.sourceDir;
            long installed = new File(appFile).lastModified();
            Calendar calendar = Calendar.getInstance(TzManager.getTimeZone());
            calendar.setTimeInMillis(installed);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            // The formatter's zone is what decides the printed day; the calendar only carries the
            // instant. Both use the same TzManager zone.
            dateFormat.setTimeZone(TzManager.getTimeZone());
            releaseDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            //TODO extract to localization file
            releaseDate = "не определено";
        }
        return releaseDate;
    }

    public String getLogin() {
        return ErCore.auth().getLogin();
    }

    public String getRegion() {
        return ErCore.auth().getRegionTitle();
    }

    public String getDomain() {
        return Endpoint.getDiscovery();
    }

    /**
     * Returns a status text rather than a boolean. The initial "unknown" text stays when there is
     * no connected active network or when an IOException occurs. Otherwise the result is one of
     * two texts, chosen by whether the response code is exactly 200. Only a 10 s connect timeout
     * is set.
     */
    public String isReachableDomain() {
        String result = "неизвестно";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                // getDomain must return a full URL. A MalformedURLException is an IOException, so
                // it is caught below and leaves the "unknown" result.
                URL url = new URL(getDomain());

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    urlConnection.setConnectTimeout(10000);
                    urlConnection.connect();

                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        result = "доступна";
                    } else {
                        result = "не доступна";
                    }
                } finally {
                    // Runs in finally so the connection is released even when connect or
                    // getResponseCode throws.
                    urlConnection.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    private Observable<String> getApplicationInfoObservable() {
        // The lambda runs at subscription time, so every getter, including the network check, runs
        // on the subscribing thread. That thread is io when subscribed through getApplicationInfo.
        return Observable.create(subscriber -> {
                    String versionString = String.format(mContext.getResources().getString(R.string.applicationParametersVersion), getVersion());
                    String hotfixesString = "hotfixes-fb5e98e";

                    String updateDateString = String.format(mContext.getResources().getString(R.string.applicationParametersUpdateDate), getUpdateDate());
                    String loginString = String.format(mContext.getResources().getString(R.string.applicationParametersLogin), getLogin());
                    String regionString = String.format(mContext.getResources().getString(R.string.applicationParametersRegion), getRegion());

                    String domainString = String.format(mContext.getResources().getString(R.string.applicationParametersDomain), getDomain()) + ", " + isReachableDomain();
                    // Version and hotfix tag share the first line, followed by one line each. The
                    // trailing newline lets the multiscreen line appended in getApplicationInfo
                    // start on its own line.
                    String applicationInfoString = versionString
                            + " " + hotfixesString
                            + "\n" + updateDateString
                            + "\n" + loginString
                            + "\n" + regionString
                            + "\n" + domainString + "\n";
                    subscriber.onNext(applicationInfoString);
                    subscriber.onCompleted();
                }
        );
    }

    public Observable<String> getApplicationInfo() {
        Observable<String> firstObservable = getApplicationInfoObservable();
        // take(1) makes this source complete after one Status, so the combined stream can
        // complete.
        Observable<Status> secondObservable = ErCore.repos().multiScreen().getData().take(1);
        // combineLatest emits only after both sources have emitted. The text source emits once and
        // the status source at most once, so at most one string results: the text plus a
        // multiscreen line carrying the on or off resource text.
        return Observable.combineLatest(firstObservable, secondObservable, (s, status) -> {
            s = s + String.format(mContext.getResources().getString(R.string.applicationParametersMultiscreen), status.enabled()
                    ? mContext.getResources().getString(R.string.turnedOn) : mContext.getResources().getString(R.string.turnedOff));
            return s;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}

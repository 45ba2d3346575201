/*
 * Static helpers used across the app: network and layout checks, diagnostics logging, bug-report
 * email intents with a zipped disk log, region lookup by number prefix or last known location,
 * text and color parsing, image URL building and player bitrate labels. Keyboard, Throbber,
 * TimeFormatter and ContentTexts only forward to UiUtils or ShowcaseUtils, and the ImageUrls
 * aliases forward to size-specific builders that read sizes from DimensionCache. The mutable state
 * lives in UiUtils, where showThrobber and hideThrobber share a pending callback and a timer
 * worker that reports a throbber left on screen for 30 seconds.
 */
package com.zenlera.domrutv.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.FormatException;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.core.api.events.LongThrobberEvent;
import com.zenlera.core.api.models.ContentType;
import com.zenlera.core.drm.Quality;
import com.zenlera.core.drm.Track;
import com.zenlera.core.utils.Mapper;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.features.inapp.InAppActivity;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.dialogs.trobber.TrobberDialog;
import com.zenlera.domrutv.utils.logging.BaseLogger;
import com.zenlera.domrutv.utils.logging.DiskLogger;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AppUtils {

    /**
     * Returns true only when a ConnectivityManager and an active network both exist and that
     * network reports connected. A missing manager or a missing active network is logged against
     * the captured call site and yields false.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final CallSite callSite = CallSite.capture();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            final NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            } else {
                Logger.tag("Utils").errorWithCaller(callSite, "NetworkInfo on ConnectivityManager is not found");
            }
        } else {
            Logger.tag("Utils").errorWithCaller(callSite, "ConnectivityManager is not found");
        }
        return false;
    }

    /**
     * Returns 1 when the tablet_ui resource flag is false, whatever the orientation. On tablets it
     * returns 3 for landscape and 2 for any other orientation, so a tablet in portrait gives 2.
     */
    static public int getDeviceLayoutType(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        if (!context.getResources().getBoolean(R.bool.tablet_ui)) {
            return 1;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Works asynchronously: it collects app info from AppInfo2's observable and writes that info,
     * together with the system info, as a raw log entry tagged Utils. A failure in the observable
     * is logged as an error instead.
     */
    static public void sendDiagnosticsLog(String message) {
        Context context = App.getInstance();
        // Captured before subscribing, while the calling code is still on the stack, because the
        // error lambda may run after this method has returned and reuses this site.
        final CallSite callSite = CallSite.captureSkipping(1);

        AppInfo2 ai = new AppInfo2(context);
        ai.getInfoObservable().subscribe(
                (info) -> logDiagnostics(context, message, info),
                (t) -> logUserException(callSite, t));
    }

    /**
     * Receives the info string emitted by AppInfo2. The message goes to Logger.logRaw as a
     * separate argument next to the assembled text.
     */
    private static void logDiagnostics(Context context, String message, String info) throws Exception {
        String infoText = buildDiagnosticsInfo(context, info);
        Logger.logRaw("Utils", infoText, message);
    }

    private static void logUserException(final CallSite callSite, Throwable t) throws Exception {
        Logger.tag("Utils").errorWithThrowable(callSite, t, "sendUserException");
    }

    /**
     * Joins four parts with newlines: the system-parameters heading, SystemInfoProvider's text,
     * the application-parameters heading, then info as given.
     */
    private static String buildDiagnosticsInfo(Context context, String info) {
        SystemInfoProvider systemInfoProvider = new SystemInfoProvider(context);
        StringBuilder infoText = new StringBuilder(context.getResources().getString(R.string.diagnosticSystemParameters))
                .append("\n").append(systemInfoProvider.getSystemInfoText()).append("\n")
                .append(context.getResources().getString(R.string.diagnosticApplicationParameters))
                .append("\n").append(info);
        return infoText.toString();
    }

    public static boolean isValidEmail(String target) {
        // matches() succeeds only if the whole text is an address.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isFourCharacters(String text) {
        return text.length() == 4;
    }

    /**
     * Returns a spannable copy of text in which each occurrence of the first character of the
     * rouble_sign string gets a RoubleTypefaceSpan with the bundled font. Typeface.createFromAsset
     * throws a RuntimeException when the font cannot be loaded. In that case no spans are set, and
     * every such character is swapped for a fixed plain character instead.
     */
    public static Spannable applyRoubleFont(Context context, CharSequence text) {
        Spannable result;
        String roubleSign = context.getString(R.string.rouble_sign);
        char roubleChar = roubleSign.charAt(0);
        SpannableStringBuilder string = new SpannableStringBuilder(text);
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/rouble2.ttf");
            for (int i = 0; i < string.length(); i++) {
                if (string.charAt(i) == roubleChar) {
                    // The span covers exactly one character (i to i+1). Because it is exclusive at
                    // both ends, it does not grow when text is inserted next to it.
                    string.setSpan(new RoubleTypefaceSpan(font), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            result = string;
        } catch (RuntimeException e) {
            String tmp = text.toString();
            tmp = tmp.replace(roubleChar, '\u0440');
            result = new SpannableStringBuilder(tmp);
        }

        return result;
    }

    /**
     * Opens this app's store page through a market: URI. resolveActivity is checked first, so a
     * device without a handler gets a toast instead of an ActivityNotFoundException.
     */
    static public void openGooglePlay(Context context) {
        Uri uri = Uri.parse("market://details?id=" + App.getInstance().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.no_google_play_on_device, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds, but does not start, a SENDTO intent to the bugReportAddress string; the mailto: data
     * limits candidates to apps that handle that scheme. When no app can take the intent, it shows
     * a toast and returns null, so callers must null-check the result.
     */
    static public Intent createBugReportEmail(Context context, String info, String extra) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);

        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ context.getString(R.string.bugReportAddress) });
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bugReportSubject));

        String text;
        // With info, the body is extra followed by the bugReportBody template filled with info and
        // a trailing newline. Without info, the body is extra alone.
        if (info != null) {
            text = context.getString(R.string.bugReportBody, info);
            text = extra + text + "\n";
        } else {
            text = extra;
        }

        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        } else {
            Toast.makeText(context, R.string.no_email_app_on_device, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Uses the same SENDTO setup as createBugReportEmail. The body starts with three fixed lines
     * (two constants and Build.VERSION.RELEASE) and a blank line, then bug_report_body. The zipped
     * disk log is attached as EXTRA_STREAM only when zipLogAndGetUri returns a URI; otherwise the
     * email is sent without it.
     */
    static public Intent createBugReportEmailWithLog(Context context) {

        String info = "3.4.2" + "\n" + 271 + "\n" + Build.VERSION.RELEASE + "\n\n";
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{ context.getString(R.string.bugReportAddress) });
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.bugReportSubject));
        String text = info + context.getString(R.string.bug_report_body) + "\n";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Uri zippedLog = zipLogAndGetUri(context);
        if (zippedLog != null) {
            intent.putExtra(Intent.EXTRA_STREAM, zippedLog);
        }

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        } else {
            Toast.makeText(context, R.string.no_email_app_on_device, Toast.LENGTH_LONG).show();
            return null;
        }
    }

    /**
     * Returns a file URI to log.zip in the external cache directory. It returns null when the app
     * logger is not a DiskLogger, or when zipping fails with an IOException, which is logged. The
     * same target name is reused, so each call replaces the previous archive.
     */
    static public Uri zipLogAndGetUri(Context context) {
        BaseLogger logger = App.getInstance().getLogger();
        if (logger instanceof DiskLogger) {
            File fileToZip = ((DiskLogger) logger).getLogFile();

            // java.io.File resolves the child "/log.zip" inside the parent directory despite the
            // leading slash.
            File logZipTarget = new File(context.getExternalCacheDir(), "/log.zip");

            try {
                zipFile(fileToZip, logZipTarget);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.tag("Utils").errorThrowable(CallSite.capture(), e);
                return null;
            }

            return Uri.fromFile(logZipTarget);

        } else {
            return null;
        }
    }

    /**
     * Returns null without fine-location permission, without a LocationManager, or when no
     * provider has a cached fix. It first tries the best enabled provider for an empty Criteria.
     * If that gives no fix, it tries every provider, enabled or not, in list order, and the first
     * non-null fix wins. No fresh fix is requested.
     */
    private static Location getLastKnownLocation(Context context) {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (mLocationManager != null) {
            String best = mLocationManager.getBestProvider(criteria, true);
            if (best != null && mLocationManager.getLastKnownLocation(best) != null) {
                return mLocationManager.getLastKnownLocation(best);
            } else {
                for (String provider : mLocationManager.getAllProviders()) {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        return location;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the index in regions of the region to preselect, or -1. Input is considered only
     * when regions is non-empty, prefix is non-null, and either prefix has at least three
     * characters or defaultOn is set. A prefix that starts with three digits is matched against
     * region codes, first on three digits and then on two. If that finds nothing, or the prefix is
     * not numeric, the last known location decides through regions.getIndexByLocation.
     */
    public static int findRegionIndex(Context context, Region.RegionsList regions, String prefix, boolean defaultOn) {
        final int DOMAIN_PREFIX_LENGTH = 3;
        final int DOMAIN_SUBPREFIX_LENGTH = 2;

        int regionIndex = -1;
        if (regions != null && !regions.isEmpty() && prefix != null && (prefix.length() >= DOMAIN_PREFIX_LENGTH || defaultOn)) {
            // Example: prefix "47812" first looks for a code starting with "478", then for one
            // starting with "47", so a code 4701 is found on the second pass. A shorter or
            // non-numeric prefix that defaultOn lets through goes straight to the location lookup.
            if (prefix.matches("^[0-9]{" + DOMAIN_PREFIX_LENGTH + "}.*")) {
                regionIndex = findRegionIndexByPrefix(regions, prefix, DOMAIN_PREFIX_LENGTH);
                if (regionIndex == -1) {
                    regionIndex = findRegionIndexByPrefix(regions, prefix, DOMAIN_SUBPREFIX_LENGTH);
                }
            }
            if (regionIndex == -1) {
                Location lastKnownLocation = getLastKnownLocation(context);
                if (lastKnownLocation != null) {
                    regionIndex = regions.getIndexByLocation(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                }
            }
        }
        return regionIndex;
    }

    /**
     * Compares the first prefixLength characters of prefix with the decimal text of each region
     * code and returns the first matching index in list order, or -1. Codes with fewer digits than
     * prefixLength are skipped. The caller guarantees that prefix has at least prefixLength
     * characters.
     */
    private static int findRegionIndexByPrefix(Region.RegionsList list, String prefix, int prefixLength) {
        String strPrefix = prefix.substring(0, prefixLength);
        int regionsCount = list.size();
        for (int i = 0; i < regionsCount; i++) {
            if (Integer.toString(list.get(i).code).length() >= prefixLength &&
                Integer.toString(list.get(i).code).substring(0, prefixLength).equals(strPrefix)) {

                return i;
            }
        }

        return -1;
    }

    /**
     * Built on the application context rather than a caller's context, so it carries no activity.
     * The item and the activation flag travel as extras under fixed keys.
     */
    public static Intent createInAppIntent(PurchaseItem purchaseItem, boolean isActivation) {
        Intent intent = new Intent(App.getInstance().getApplicationContext(), InAppActivity.class);
        intent.putExtra("purchase_item_key", purchaseItem);
        intent.putExtra("purchase_is_activation_key", isActivation);
        return intent;
    }

    /**
     * Starts whatever activity handles ACTION_VIEW for the URL. When none exists, the
     * ActivityNotFoundException becomes a toast. Uri.parse does not validate url.
     */
    public static void openUrlInBrowser(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(activity, R.string.errorBrowserNotFound, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Trims the text and shortens it to maxLength, cutting at the last space when possible and adding an ellipsis.
     */
    public static String truncateAtWord(String text, int maxLength) {
        String trimmed = text.trim();
        if (trimmed.length() <= maxLength) {
            return trimmed;
        }
        // Example: "Hello wide world" with maxLength 10 looks at "Hello wide", finds the last
        // space at 5 and returns "Hello" plus the ellipsis. Since trimmed never starts with a
        // space, a found space is at index 1 or later, so the kept part is never empty. The
        // ellipsis is added on top, so the result can be one character longer than maxLength.
        int lastSpace = trimmed.substring(0, maxLength).lastIndexOf(' ');
        if (lastSpace != -1) {
            return trimmed.substring(0, lastSpace) + "\u2026";
        }
        // With no space within the first maxLength characters, the text is cut mid-word at
        // maxLength.
        return trimmed.substring(0, maxLength) + "\u2026";
    }

    public static String trimWithEllipsis(String text, int maxLength) {
        return truncateAtWord(text, maxLength);
    }

    public static final ImageUrls imageUrls = new ImageUrls();

    /**
     * Keyboard, Throbber, TimeFormatter and ContentTexts hold no logic of their own. Each method
     * forwards to the matching UiUtils or ShowcaseUtils method, so behaviour changes belong there.
     */
    public static class Keyboard {
        public static void hideKeyboard(Activity activity) {
            UiUtils.hideKeyboard(activity);
        }
    }

    public static class Throbber {
        public static void show(FragmentManager fm) {
            UiUtils.showThrobber(fm);
        }

        public static void hide(FragmentManager fm) {
            UiUtils.hideThrobber(fm);
        }
    }

    public static class TimeFormatter {
        public static Pair<String, String> formatRange(final long currentPositionMillis, final long durationMillis) {
            return UiUtils.formatTimeRange(currentPositionMillis, durationMillis);
        }
    }

    public static class ContentTexts {
        public static String getCardClickText(Context context, ContentType type) {
            return ShowcaseUtils.getCardClickText(context, type);
        }
    }

    public static class ColorParser {

        /**
         * Accepts three forms after trimming. A "#" hex string goes to Color.parseColor, which
         * throws IllegalArgumentException for bad hex. rgb(r, g, b) gives an opaque color, and
         * rgba(r, g, b, a) takes a as a 0..1 fraction. Any other shape, including more than four
         * components, ends in FormatException. Non-numeric components throw NumberFormatException
         * from the parse calls.
         */
        public static int parseColor(String color) throws FormatException {
            String trimmedColor = color.trim();

            if (trimmedColor.startsWith("#")) {
                return Color.parseColor(trimmedColor);
            }

            // startsWith("rgb") also admits "rgba"; the component count, not the prefix, decides
            // between the two forms.
            if (trimmedColor.startsWith("rgb")) {
                int rgbStart = trimmedColor.indexOf('(');
                int rgbEnd = trimmedColor.indexOf(')');
                if(rgbStart < 0 || rgbEnd < 0) throw new FormatException("rgba format error");

                // Only the text between the first '(' and the first ')' is split on commas. Spaces
                // around each value are trimmed per part.
                String[] parsed = trimmedColor.substring(rgbStart + 1, rgbEnd).split(",");
                if (parsed.length < 3) throw new FormatException("rgba format error");

                int rValue = Integer.parseInt(parsed[0].trim());
                int gValue = Integer.parseInt(parsed[1].trim());
                int bValue = Integer.parseInt(parsed[2].trim());

                if (parsed.length == 3) {
                    return Color.rgb(rValue, gValue, bValue);
                }

                if (parsed.length == 4) {
                    float alpha = Float.parseFloat(parsed[3].trim());
                    // Alpha is scaled and truncated: 0.5 gives (int) 127.5 = 127, so rgba(255, 0,
                    // 0, 0.5) becomes argb(127, 255, 0, 0).
                    return Color.argb((int)(alpha * 255), rValue, gValue, bValue);
                }
            }

            throw new FormatException("Not rgb, rgba or hexa color string");

        }
    }

    /**
     * Writes inputFile as the single entry of a new archive at zipFile, replacing any existing
     * file. The entry name is the text after the last '/' of the absolute path, so
     * /data/logs/app.log becomes app.log. Data is copied in 2048-byte chunks, and IOExceptions
     * propagate to the caller.
     */
    public static void zipFile(File inputFile, File zipFile) throws IOException {
        final int BUFFER = 2048;
        BufferedInputStream inputStream = null;
        ZipOutputStream outputStream = null;

        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(zipFile));
        try {
            outputStream = new ZipOutputStream(bufferedOutputStream);
            byte data[] = new byte[BUFFER];

            FileInputStream in = new FileInputStream(inputFile);
            inputStream = new BufferedInputStream(in, BUFFER);

            String name = inputFile.getAbsolutePath();
            try {
                ZipEntry entry = new ZipEntry(name.substring(name.lastIndexOf("/") + 1));
                outputStream.putNextEntry(entry);
                int count;
                while ((count = inputStream.read(data, 0, BUFFER)) != -1) {
                    outputStream.write(data, 0, count);
                }
            } finally {
                // The inner finally closes the source even if writing the entry fails.
                inputStream.close();
            }
        } finally {
            // Closing the ZipOutputStream writes the archive's central directory and closes the
            // wrapped buffered and file streams. Without it the zip would be unreadable.
            outputStream.close();
        }
    }

    public static class UiUtils {

        public static void showThrobber(FragmentManager fm) {
            // The trace starts on every call. After 30 s it is stopped and reported as a
            // LongThrobberEvent, unless the throbber is hidden first.
            PerformanceMonitor.startTrace("trobber");
            // Disposing the old worker cancels its pending report, so repeated shows restart the
            // 30 s window instead of stacking reports.
            if (throbberReportWorker != null) {
                throbberReportWorker.dispose();
            }
            throbberReportWorker = Schedulers.computation().createWorker();
            throbberReportWorker.schedule(() -> postThrobberEvent(), 30000L, TimeUnit.MILLISECONDS);
            // The tag keeps a single dialog: a second show while one is attached adds nothing.
            TrobberDialog dialog = (TrobberDialog) fm.findFragmentByTag(TrobberDialog.TAG);
            if (dialog == null) {
                dialog = new TrobberDialog();
                fm.beginTransaction()
                    .add(dialog, TrobberDialog.TAG)
                    .commitAllowingStateLoss();
                // commitAllowingStateLoss only queues the add. Running it now attaches the dialog
                // before returning, so a call right after finds it by tag instead of adding a
                // second one.
                fm.executePendingTransactions();
            } else {
                // When a dialog already exists, the pending callback below receives null rather
                // than the dialog already on screen.
                dialog = null;
            }

            // pendingThrobberCallback fires at most once. It gets the newly added dialog (or null)
            // and is then cleared, so it does not run on later shows.
            if (pendingThrobberCallback != null) {
                pendingThrobberCallback.apply(dialog);
                pendingThrobberCallback = null;
            }
        }

        /**
         * Runs on a computation-scheduler thread when the timer expires. It does not touch the
         * dialog; it only ends the trace with a LongThrobberEvent.
         */
        static private void postThrobberEvent() {
            PerformanceMonitor.stopTrace("trobber", new LongThrobberEvent());
        }

        /**
         * A non-null worker means showThrobber armed a timer since the last hide. Disposing it
         * prevents the long-throbber report, and the trace is cancelled rather than stopped. The
         * callback is dropped even when no show ran, so any callback set before this call is
         * discarded.
         */
        public static void hideThrobber(FragmentManager fm) {
            if (throbberReportWorker != null) {
                throbberReportWorker.dispose();
                throbberReportWorker = null;
                PerformanceMonitor.cancelTrace("trobber");
            }
            DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(TrobberDialog.TAG);
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
                // Runs the dismissal now, so a following showThrobber does not find the dialog
                // that is being removed and skip adding a new one.
                fm.executePendingTransactions();
            }
            pendingThrobberCallback = null;
        }

        /**
         * Package-private and assigned outside this class. The next showThrobber consumes it, and
         * hideThrobber clears it; its Void result is ignored.
         */
        static Mapper<TrobberDialog, Void> pendingThrobberCallback;

        /**
         * Timer armed by showThrobber. It is null after hideThrobber until the next show.
         */
        private static Scheduler.Worker throbberReportWorker;

        /**
         * Hides the soft keyboard for the focused view's window. With no focused view, a new View
         * is created only to supply a window token; since it is not attached, that token is null.
         * Returns silently if the input method service is unavailable.
         */
        public static void hideKeyboard(Activity activity) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            View focusedView = activity.getCurrentFocus();
            if (focusedView == null) {
                focusedView = new View(activity);
            }
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        /**
         * Formats both values as H:MM:SS with unbounded hours. Example: 3,725,000 ms gives 1 h, 62
         * - 60 = 2 min and 3725 - 3720 = 5 s, so "1:02:05". Milliseconds are truncated. The second
         * string is durationMillis formatted the same way; nothing is subtracted from it.
         */
        public static Pair<String, String> formatTimeRange(final long currentPositionMillis, final long durationMillis) {
            String currentPositionString = String.format(Locale.getDefault(), "%d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(currentPositionMillis),
                TimeUnit.MILLISECONDS.toMinutes(currentPositionMillis) - TimeUnit.MILLISECONDS.toHours(currentPositionMillis) * 60,
                TimeUnit.MILLISECONDS.toSeconds(currentPositionMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPositionMillis)));

            String remainingDurationString = String.format(Locale.getDefault(), "%d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(durationMillis),
                        TimeUnit.MILLISECONDS.toMinutes(durationMillis) - TimeUnit.MILLISECONDS.toHours(durationMillis) * 60,
                        TimeUnit.MILLISECONDS.toSeconds(durationMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis)));
            return Pair.create(currentPositionString, remainingDurationString);
        }
    }

    public static class ImageUrls {

        /**
         * Appends "/WIDTHxHEIGHT" followed directly by scale's text; width 320 and height 180 give
         * "/320x180" plus that text. An empty or null URL yields null.
         */
        private static String appendSizeAndScale(String imageUrl, int width, int height, Resource.Scale scale) {
            if (!TextUtils.isEmpty(imageUrl)) {

                return imageUrl + "/" +
                    String.valueOf(width) +
                    "x" +
                    String.valueOf(height) +
                    scale.toString();
            }

            return null;
        }

        /**
         * A null ref gives null. The base comes from ApiEndpoints.middlewareUrl with the id
         * appended directly. When width or height is 0, the unscaled URL is returned and logged as
         * an error; otherwise the size and scale are appended. Only exactly 0 skips sizing, so any
         * other value goes into the URL as given.
         */
        public static String buildImageUrl(ResourceRef ref, int width, int height, Resource.Scale scale) {
            if (ref == null) {
                return null;
            }
            String url = com.zenlera.domrutv.api.ApiEndpoints.middlewareUrl("/content/public/r", "http://cdn.example/content/public/r") + ref.id;
            if (width == 0 || height == 0) {
                Logger.tag("Utils").errorWithCaller(CallSite.capture(), "ImageUtils not scaled image loaded " + url);
            } else {
                url = appendSizeAndScale(url, width, height, scale);
            }

            return url;
        }

        public static String buildImageUrlForSize(ResourceRef ref, int width, int height) {
            return buildImageUrl(ref, width, height, DimensionCache.getInstance().getScale());
        }

        /**
         * Uses the view's layout params rather than its measured size, so the view must have them
         * set. A 0 dimension gives an unscaled URL.
         */
        public static String buildImageUrlForSimpleView(ResourceRef ref, SimpleDraweeView view) {
            return buildImageUrlForSize(ref, view.getLayoutParams().width, view.getLayoutParams().height);
        }

        /**
         * Width is the full screen width in pixels; height is the view's layout-params height.
         */
        public static String buildImageUrlForViewWidth(ResourceRef ref, View view) {
            return buildImageUrlForSize(ref, view.getContext().getResources().getDisplayMetrics().widthPixels, view.getLayoutParams().height);
        }

        public static String buildImageUrlDefault(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getVodTileWidth(), DimensionCache.getInstance().getVodTileHeight());
        }

        public static String buildPackageShowcaseImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getPackageShowcaseItemWidth(), DimensionCache.getInstance().getPackageShowcaseItemHeight());
        }

        public static String buildScheduleShowcaseImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getScheduleShowcaseItemWidth(), DimensionCache.getInstance().getScheduleShowcaseItemHeight());
        }

        public static String buildVodBadgeImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getVodBadgeWidth(), DimensionCache.getInstance().getVodBadgeHeight());
        }

        public static String buildBannerSliderImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getBannerSliderWidth(), DimensionCache.getInstance().getBannerSliderHeight());
        }

        public static String buildGenrePosterImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getGenrePosterWidth(), DimensionCache.getInstance().getGenrePosterHeight());
        }

        public static String buildSnippetProfileSubscriptionImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getSnippetProfileSubscriptionWidth(), DimensionCache.getInstance().getSnippetProfileSubscriptionHeight());
        }

        public static String buildPurchaseDialogPosterImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getDialogWidthMin(), DimensionCache.getInstance().getPurchaseDialogPosterHeight());
        }

        /**
         * The aliases from here on add no logic; each returns what the named size-specific builder
         * returns. For example, this overload of buildImageUrl uses the schedule showcase sizes,
         * and buildImageUrlPresetB uses the VOD tile sizes.
         */
        public static String buildImageUrl(ResourceRef ref) {
            return buildScheduleShowcaseImageUrl(ref);
        }

        public static String buildPosterUrl(ResourceRef ref) {
            return buildPackageShowcaseImageUrl(ref);
        }

        public static String buildGenrePosterUrl(ResourceRef ref) {
            return buildGenrePosterImageUrl(ref);
        }

        public static String buildProfilePosterUrl(ResourceRef ref) {
            return buildSnippetProfileSubscriptionImageUrl(ref);
        }

        public static String buildImageUrlPresetB(ResourceRef ref) {
            return buildImageUrlDefault(ref);
        }

        public static String buildImageUrlPresetC(ResourceRef ref) {
            return buildScheduleShowcaseImageUrl(ref);
        }

        public static String buildImageUrlPresetD(ResourceRef ref) {
            return buildVodBadgeImageUrl(ref);
        }

        public static String buildImageUrlPresetE(ResourceRef ref) {
            return buildBannerSliderImageUrl(ref);
        }

        public static String buildImageUrlPresetH(ResourceRef ref) {
            return buildPurchaseDialogPosterImageUrl(ref);
        }

        public static String buildImageUrlPresetI(ResourceRef ref) {
            return buildChannelShowcaseImageUrl(ref);
        }

        public static String buildChannelShowcaseImageUrl(ResourceRef ref) {
            return buildImageUrlForSize(ref, DimensionCache.getInstance().getChannelShowcaseItemWidth(), DimensionCache.getInstance().getChannelShowcaseItemHeight());
        }
    }

    public static class ResourceImageUrls {

        /**
         * Same role as appendSizeAndScale, but the layout comes from the imageSizeWithScale string
         * resource. It is filled with the URL, width, height and scale text, in that order.
         */
        private static String formatScaledImageUrl(String imageUrl, int width, int height, Resource.Scale scale) {
            if (!TextUtils.isEmpty(imageUrl)) {
                return String.format(App.getAppResources().getString(R.string.imageSizeWithScale),
                        imageUrl,
                        width,
                        height,
                        scale.toString());
            }
            return null;
        }

        /**
         * Resolves in this order. A null resource gives null. A url starting with "http" (https
         * included) is returned untouched and the sizes are ignored. Otherwise the content server
         * from ApiEndpoints decides. Trailers get "/public/r" + id + '/' + filename with no
         * sizing. Other categories get "/public/r" + id, sized unless width or height is 0. An
         * empty content-server address is logged and gives null.
         */
        public static String getResourceImageUrl(final Resource resource, int width, int height, final Resource.Scale scale) {
            if (resource == null) {
                return null;
            }
            if (!TextUtils.isEmpty(resource.url) && resource.url.startsWith("http")) {
                Logger.tag("Utils").debug("resource url: " + resource.url);
                return resource.url;
            } else {
                String imageUrl;
                String contentServer = com.zenlera.domrutv.api.ApiEndpoints.middlewareUrl("/content", "http://cdn.example/content");
                if (!TextUtils.isEmpty(contentServer)) {
                    if (resource.category.equals("trailer")) {
                        return contentServer + "/public/r" + resource.id + '/' + resource.filename;
                    } else {
                        imageUrl = contentServer + "/public/r" + resource.id;

                        // Unlike ImageUrls, an unscaled result here is logged at debug level, not
                        // as an error.
                        if (width == 0 || height == 0) {
                            Logger.tag("Utils").debug("ImageUtils not scaled image loaded " + imageUrl);
                        } else {
                            imageUrl = formatScaledImageUrl(imageUrl, width, height, scale);
                        }
                        return imageUrl;
                    }
                } else {
                    Logger.tag("Utils").info("Подходящий контент-сервер не найден!");
                }
            }
            return null;
        }

        public static String getResourceImageUrlDefaultScale(final Resource resource, int width, int height) {
            return getResourceImageUrl(resource, width, height, DimensionCache.getInstance().getScale());
        }
    }

    public static class BitrateLabels {

        /**
         * Upper bound on labels taken from bitrates_array, so the array must hold at least this
         * many entries.
         */
        private static final int MAX_BITRATES_COUNT = 7;

        /**
         * Filled once in the static block. UNKNOWN has no entry, and getTrackBitrateLabels stops
         * before looking it up.
         */
        private static Map<Quality.QualityType, Integer> qualityToStringRes = new HashMap<>();

        static {
            qualityToStringRes.put(Quality.QualityType.AUTO, R.string.player_bitrate_auto);
            qualityToStringRes.put(Quality.QualityType.P240, R.string.player_bitrate_240p);
            qualityToStringRes.put(Quality.QualityType.P360, R.string.player_bitrate_360p);
            qualityToStringRes.put(Quality.QualityType.P480, R.string.player_bitrate_480p);
            qualityToStringRes.put(Quality.QualityType.P720, R.string.player_bitrate_720p);
            qualityToStringRes.put(Quality.QualityType.P1080, R.string.player_bitrate_1080p);
        }

        /**
         * Only the track count matters. The result has min(size, 7) labels: bitrates_array[0]
         * first, then the last count - 1 of entries 1..6. Example: 3 tracks give defaultCount 7 -
         * 3 + 1 = 5 and labels [0], [5], [6]; 10 tracks give [0] through [6]. Null or empty input
         * returns an immutable empty list.
         */
        public static List<String> getBitrateLabels(List<Track> tracks) {
            if (tracks == null || tracks.isEmpty()) {
                return Collections.emptyList();
            }

            final int minOfTracksCount = Math.min(tracks.size(), MAX_BITRATES_COUNT);
            final String[] bitrateLabels = App.getInstance().getResources().getStringArray(R.array.bitrates_array);

            List<String> result = new ArrayList<>(minOfTracksCount);
            result.add(bitrateLabels[0]);

            if (minOfTracksCount > 1) {
                // Добавляем нужное количество пунктов
                int defaultCount = MAX_BITRATES_COUNT - minOfTracksCount + 1;
                result.addAll(Arrays.asList(bitrateLabels).subList(defaultCount, MAX_BITRATES_COUNT));
            }

            return result;
        }

        /**
         * Prefers one label per track, taken from its quality through qualityToStringRes, in track
         * order. If any track has UNKNOWN quality, the partial list is discarded and the
         * count-based labels of getBitrateLabels are built instead. When every quality is known,
         * no cap of 7 applies.
         */
        public static List<String> getTrackBitrateLabels(List<Track> tracks) {
            if (tracks == null || tracks.isEmpty()) {
                return Collections.emptyList();
            }

            List<String> result = new ArrayList<>();
            final Context context = App.getInstance();

            for (Track track : tracks) {
                if (Quality.QualityType.UNKNOWN.equals(track.quality.getType())) {
                    result.clear();
                    break;
                }

                int stringRes = qualityToStringRes.get(track.quality.getType());
                result.add(context.getString(stringRes));
            }

            // Если не удалось сопоставить все треки - возврат к старой схеме
            if (!result.isEmpty()) {
                return result;
            }

            final int minOfTracksCount = Math.min(tracks.size(), MAX_BITRATES_COUNT);
            final String[] bitrateLabels = App.getInstance().getResources().getStringArray(R.array.bitrates_array);

            result.add(bitrateLabels[0]);

            if (minOfTracksCount > 1) {
                // Добавляем нужное количество пунктов
                int defaultCount = MAX_BITRATES_COUNT - minOfTracksCount + 1;
                // Picks the same entries as getBitrateLabels' subList: indexes defaultCount
                // through 6.
                for (int i = defaultCount; i < MAX_BITRATES_COUNT; ++i) {
                    result.add(bitrateLabels[i]);
                }
            }

            return result;
        }
    }

    public static class ShowcaseUtils {
        /**
         * Without a context, returns a fixed English text built from type. Otherwise it fills the
         * showcase_action_click resource with type's string value.
         */
        public static String getCardClickText(Context context, ContentType type) {
            if (context == null) {
                return "Showcase " + type + " card click";
            }
            return String.format(Locale.getDefault(), context.getString(R.string.showcase_action_click), String.valueOf(type));
        }

        /**
         * Same pattern as getCardClickText, with the showcase_action_expand resource.
         */
        public static String getExpandActionText(Context context, ContentType type) {
            if (context == null) {
                return "Showcase " + type + " expand click";
            }
            return String.format(Locale.getDefault(), context.getString(R.string.showcase_action_expand), String.valueOf(type));
        }
    }

    public static class TrackFilter {
        /**
         * Returns a new list, in the original order, without AUTO tracks. The input list is left
         * unchanged and must be non-null.
         */
        public static List<Track> filter(List<Track> tracks) {
            List<Track> result = new ArrayList<>();
            for (Track track : tracks) {
                if (!Quality.QualityType.AUTO.equals(track.quality.getType())) {
                    result.add(track);
                }
            }
            return result;
        }
    }
}

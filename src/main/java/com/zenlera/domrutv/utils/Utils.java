/*
 * Static helpers for an Android app, grouped into nested classes: network and pin checks,
 * rouble-glyph spans, UI helpers, duration formatting, image URL building, preference-backed flags
 * and reminder ids, and analytics hits. The only mutable shared state is UI.callOnTrobberAppears,
 * a one-shot callback. allowSubscriptionCancellation sets it, the next disableInteractions runs
 * and clears it, and enableInteractions clears it too, so the first of these must be called before
 * disableInteractions for the callback to take effect. The Image helpers resolve a relative
 * resource by taking the first origin whose resource_groups contains the resource's group id and
 * prefixing that origin's url.
 */
package com.zenlera.domrutv.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlera.core.ErCore;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.core.api.entities.Asset;
import com.zenlera.core.api.entities.Origin;
import com.zenlera.core.api.entities.Resource;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.commands.Command;
import com.zenlera.domrutv.ui.dialogs.Trobber;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;
import rx.functions.Func1;

public class Utils {
    /**
     * Tag used by the log calls in the nested Image class.
     */
    public static final String LOG_TAG = "Utils";

    @Deprecated
    public static boolean canWatchVideo(Asset medias) {
        // A null asset gives false rather than throwing; otherwise it is watchable when free, or
        // when a purchase is recorded for its own id or for its root asset id.
        return medias != null && (medias.isFreeAsset() || ErCore.repos().purchases().isPurchase(medias.id) || ErCore.repos().purchases().isPurchase(medias.rootAssetId));
    }

    public static boolean isCorrectPincode(String aPincode) {
        final int lengthPassword = 4;
        // Only the length is checked, so any four characters pass, digits or not; a null argument
        // throws NullPointerException.
        return aPincode.length() == lengthPassword;
    }

    /**
     * Проверяем наличие инета
     */
    public static boolean isNetworkAvailable() {
        // Reads the service through the application instance, so no caller context is needed; a
        // missing service or a null network array both end in false.
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                // Returns on the first network in CONNECTED state; an empty array or one with no
                // connected entry falls through to false.
                for (NetworkInfo anInfo : info) {
                    if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Показываем кастомный тост об ошибке
     */

    public static void showErrorToast(Activity parentActivity, int messageId) {
        // Starts from a standard short toast for messageId, centres it, then replaces its view
        // with the inflated toast_no_signal layout.
        Toast toast = Toast.makeText(parentActivity, messageId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        Context context = parentActivity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is looked up as R.id.toast_layout in the activity's own views; if the activity
        // has no such view, the root is null and the layout inflates without a parent.
        View layout = inflater.inflate(R.layout.toast_no_signal, (ViewGroup) parentActivity.findViewById(R.id.toast_layout));
        toast.setView(layout);
        toast.show();
    }

    public static Spannable spanWithRoubleTypeface(final Context context, final CharSequence strToSpan) {
        // The font asset is loaded anew on every call, so callers formatting many strings pay this
        // cost each time.
        Typeface roubleSupportedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/rouble2.ttf");
        Spannable resultSpan = new SpannableStringBuilder(strToSpan);
        // Each '₽' gets its own span covering exactly that character; for "100 ₽" one span covers
        // index 4 to 5 and the digits keep the view's font.
        for (int i = 0; i < resultSpan.length(); i++) {
            if (resultSpan.charAt(i) == '₽') {
                RoubleTypefaceSpan roubleTypefaceSpan = new RoubleTypefaceSpan(roubleSupportedTypeface);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the glyph from
                // inheriting the rouble font.
                resultSpan.setSpan(roubleTypefaceSpan, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return resultSpan;
    }

    public static <T extends Command> void removeCommandsOfClass(ArrayList<Command> commands, Class<T> clazz) {
        // Removing through the iterator edits the list in place without a
        // ConcurrentModificationException; isInstance also matches subclasses of clazz, and null
        // entries are kept because isInstance(null) is false.
        Iterator<Command> it = commands.iterator();
        while (it.hasNext()) {
            Command c = it.next();
            if (clazz.isInstance(c)) {
                it.remove();
            }
        }
    }


    public static ArrayList<String> getYearsList() {
        ArrayList<String> years = new ArrayList<>();
        // The first entry is the "any year" label, so a year's list index is one more than its
        // distance from the current year.
        years.add("Любой год");
        // Counts down from the current calendar year to 1900 inclusive, newest first.
        for (int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); year >= 1900; year--) {
            years.add(String.valueOf(year));
        }
        return years;
    }

    public static class UI {
        /**
         * Holds at most one pending action for the next Trobber; each
         * allowSubscriptionCancellation replaces it, so only the most recent subscription is kept.
         */
        static Func1<Trobber, Void> callOnTrobberAppears;

        public static void swapVisibility(View first, View second) {
            // Swaps the two visibility values, so VISIBLE/GONE becomes GONE/VISIBLE, and a second
            // call restores the original state.
            int firstVisibility = first.getVisibility();
            int secondVisibility = second.getVisibility();
            first.setVisibility(secondVisibility);
            second.setVisibility(firstVisibility);
        }

        /**
         * Looks the dialog up by tag, so repeated calls reuse one Trobber per FragmentManager
         * instead of stacking dialogs.
         */
        public static void disableInteractions(@NonNull FragmentManager fm) {
            Trobber dialogFragment = null;
            // If a Trobber is already attached, a pending callback is handed that existing one.
            Trobber retainedDialog = (Trobber) fm.findFragmentByTag(Trobber.TAG);
            dialogFragment = retainedDialog;
            if (retainedDialog == null) {
                dialogFragment = new Trobber();
                // commitAllowingStateLoss lets this run even after the host's state is saved;
                // executePendingTransactions attaches the new fragment now, so it is registered
                // under its tag before the callback receives it.
                fm.beginTransaction().add(dialogFragment, Trobber.TAG).commitAllowingStateLoss();
                fm.executePendingTransactions();
            }
            // The callback runs once and is then dropped, so a later disableInteractions without a
            // new allowSubscriptionCancellation passes nothing to the dialog.
            if (callOnTrobberAppears != null) {
                callOnTrobberAppears.call(dialogFragment);
                callOnTrobberAppears = null;
            }
        }

        public static void allowSubscriptionCancellation(@NonNull Subscription subscription) {
            // Only records the action; nothing reaches a dialog until disableInteractions supplies
            // one.
            callOnTrobberAppears = (trobber) -> {
                if (trobber != null) {
                    trobber.allowSubscriptionCancellation(subscription);
                }
                return null;
            };
        }

        public static void enableInteractions(@NonNull FragmentManager fm) {
            // The Trobber is found by its tag and dismissed as a DialogFragment; a missing one
            // makes this a no-op apart from clearing the callback.
            DialogFragment retainedDialog = (DialogFragment) fm.findFragmentByTag(Trobber.TAG);
            if (retainedDialog != null) {
                retainedDialog.dismissAllowingStateLoss();
                // Flushing the dismissal removes the tag now, so an immediate disableInteractions
                // creates a fresh dialog rather than finding the one being dismissed.
                fm.executePendingTransactions();
            }
            // Clearing here keeps a cancellation queued for an earlier request from being attached
            // to a later dialog.
            callOnTrobberAppears = null;
        }

        public static void hide_keyboard(Activity activity) {
            InputMethodManager inputManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            // A new View is created when nothing has focus, which avoids dereferencing a null
            // focus view.
            if (view == null) {
                view = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * A null RecyclerView yields 0; a null layout manager throws, and any manager that is
         * neither a LinearLayoutManager nor a StaggeredGridLayoutManager fails the cast below.
         */
        public static int getScrollPosition(RecyclerView recyclerView) {
            int pos = 0;
            if (recyclerView != null) {
                Class recyclerViewLMClass = recyclerView.getLayoutManager().getClass();
                // The isAssignableFrom test also routes subclasses such as GridLayoutManager here;
                // with an empty adapter the result is RecyclerView.NO_POSITION (-1).
                if (recyclerViewLMClass == LinearLayoutManager.class
                    || LinearLayoutManager.class.isAssignableFrom(recyclerViewLMClass)) {
                    LinearLayoutManager recyclerViewLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    pos = recyclerViewLayoutManager.findFirstVisibleItemPosition();
                } else {
                    StaggeredGridLayoutManager recyclerViewLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] firstPositions = recyclerViewLayoutManager.findFirstVisibleItemPositions(null);
                    List<Integer> pList = new ArrayList<>();
                    for (int position : firstPositions) {
                        pList.add(position);
                    }
                    // Takes the smallest first-visible position across spans; if the spans report
                    // [3, 1, 2], the result is 1.
                    pos = Collections.min(pList);
                }
            }
            return pos;
        }

        public static String getVerticalEllipsizedString(TextView textView, String initialString, int linesLessThanMax) {
            String newString = initialString;
            // Uses the measured height, so a view that has not been laid out yet reports 0.
            int displayHeight = textView.getHeight() - (textView.getPaddingTop() + textView.getPaddingBottom());
            // Example: height 200, padding 10 and 10, line height 30 gives 180 / 30 = 6 lines;
            // with linesLessThanMax 1 that leaves 5.
            int linesCount = (displayHeight / textView.getLineHeight()) - linesLessThanMax;
            // Only explicit "\n" breaks are counted; lines that wrap inside the view are not
            // measured.
            String[] lines = newString.split("\n");
            if (lines.length > linesCount) {
                List<String> newLines = new ArrayList<>();
                // Keeps linesCount - 1 lines so that "..." becomes the last one; with 5 allowed, a
                // 7-line string keeps 4 lines plus "...". A linesCount of 1 or less, as with an
                // unmeasured view, leaves just "...".
                for (int i = 0; i < linesCount - 1; i++) {
                    newLines.add(lines[i]);
                }
                newLines.add("...");
                newString = TextUtils.join("\n", newLines.toArray());
            }
            return newString;
        }
    }

    public static class TimeUtils {

        /**
         * Only four exact second counts map to labels, two of them to the same month label; any
         * other value, including 0, returns an empty string.
         */
        public static String formatDuration(long dur) {
            if (dur == 172_800L) {
                return "2 дня";
            }
            if (dur == 2_592_000L) {
                return "1 месяц";
            }
            if (dur == 2_678_400L) {
                return "1 месяц";
            }
            if (dur == 86_400L) {
                return "1 день";
            }
            return "";
        }

        public static long secondsToDays(long seconds) {
            // Integer division truncates, so 90000 seconds gives 1 day.
            return seconds / (60 * 60 * 24);
        }

        public static long secondsToHours(long seconds) {
            return seconds / (60 * 60);
        }

        /**
         * With days taken from secondsToDays(seconds), this gives the hours left after whole days;
         * 90000 seconds gives 25 % 24 = 1. Days of 0 returns total hours and avoids a modulo by
         * zero.
         */
        public static long remainingHours(long seconds, long days) {
            if (days == 0) {
                return secondsToHours(seconds);
            }
            return secondsToHours(seconds) % (24 * days);
        }
    }

    public static class Image {
        private static final String ORIGINS_EMPTY_LOG_MESSAGE = "Подходящий контент-сервер не найден!";
        @Nullable
        public static String addScaleToUrl(String url, int width, int height, Resource.Scale scale) {
            // Locale.US keeps the digits ASCII; for base "u", 300 and 200 the result is
            // "u/300x200" followed by the scale's text. An empty or null url gives null, and a
            // null scale with a non-empty url throws.
            return !TextUtils.isEmpty(url) ? String.format(Locale.US, "%s/%dx%d%s", url, width, height, scale.toString()) : null;
        }

        @Nullable
        public static String getDefaultImageUrl(long asset_tile_resource_group_id, String asset_tile_url) {
            String defaultImageUrl = null;
            String content_id = null;
            String content_url = null;

            if (asset_tile_url != null) {
                // The first run of digits in the tile url becomes the content id; when none is
                // found only a warning is logged and content_id stays null, so the path ends in
                // "rnull".
                Pattern pattern = Pattern.compile("\\d+");
                Matcher matcher = pattern.matcher(asset_tile_url);
                if (matcher.find()) {
                    content_id = matcher.group();
                } else {
                    Logger.w(LOG_TAG, "getDefaultImageUrl | Incorrect asset_tile_url: " + asset_tile_url);
                }

                List<Origin> originList = ErCore.repos().origins().getBlocking();
                // The first matching origin wins; origins are read through a blocking repository
                // call, so this method waits on that call.
                for (Origin origin : originList) {
                    if (origin.resource_groups != null && origin.resource_groups.contains(asset_tile_resource_group_id)) {
                        content_url = origin.url;
                        break;
                    }
                }

                if (TextUtils.isEmpty(content_url)) {
                    return null;
                }

                defaultImageUrl = content_url + "/public/r" + content_id;
            } else {
                Logger.w(LOG_TAG, "getDefaultImageUrl | asset_tile_url = null");
                defaultImageUrl = "";
            }
            return defaultImageUrl;
        }

        @Nullable
        public static String getDefaultImageUrl(Resource resource) {
            String imageUrl = null;
            String content_url = "";
            if (resource != null) {
                if (TextUtils.isEmpty(resource.url) || !resource.url.startsWith("http")) {
                    List<Origin> originList = ErCore.repos().origins().getBlocking();
                    for (Origin origin : originList) {
                        if (origin.resource_groups != null && origin.resource_groups.contains(resource.resourceGroupId)) {
                            content_url = origin.url;
                            break;
                        }
                    }
                    // content_url starts as "", so both no matching origin and a matching origin
                    // with an empty url return null.
                    if (TextUtils.isEmpty(content_url)) {
                        Logger.v(Utils.LOG_TAG, ORIGINS_EMPTY_LOG_MESSAGE);
                        return imageUrl;
                    }
                    // A null category throws here. Trailers also get "/" plus the filename, the
                    // listed image categories get the bare "/public/r<id>" path, and any other
                    // category returns null.
                    if (resource.category.equals("trailer")) {
                        imageUrl = content_url + "/public/r" + resource.id + "/" + resource.filename;
                    } else if (resource.category.equals("poster_blueprint")
                        || resource.category.equals("tile")
                        || resource.category.equals("tile_blueprint")
                        || resource.category.equals("poster")
                        || resource.category.equals("poster_channel_grid_blueprint")
                        || resource.category.equals("background_iphone_640x530_blueprint")
                        || resource.category.equals("background_android_2560x534_blueprint")
                        || resource.category.equals("background_android_1440x534_blueprint")
                        || resource.category.equals("background_iphone_640x326_blueprint")
                        || resource.category.equals("background_android_2560x952_blueprint")
                        || resource.category.equals("background_android_1440x952_blueprint")) {
                        imageUrl = content_url + "/public/r" + resource.id;
                    }
                } else {
                    Logger.d(LOG_TAG, "resource url: " + resource.url);
                    imageUrl = resource.url;
                }
            }
            return imageUrl;
        }

        @Nullable
        public static String getImageURL(Resource resource, int width, int height, Resource.Scale scale) {
            String selectedResourceUrl = null;
            String content_url = null;
            if (resource != null) {
                if (TextUtils.isEmpty(resource.url) || !resource.url.startsWith("http")) {
                    List<Origin> originList = ErCore.repos().origins().getBlocking();
                    for (Origin origin : originList) {
                        if (origin.resource_groups != null && origin.resource_groups.contains(resource.resourceGroupId)) {
                            content_url = origin.url;
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(content_url)) {
                        Logger.v(LOG_TAG, ORIGINS_EMPTY_LOG_MESSAGE);
                        return selectedResourceUrl;
                    }
                    if (resource.category.equals("poster_blueprint") || resource.category.equals("tile") || resource.category.equals("tile_blueprint") || resource.category.equals("badge_blueprint")
                        || resource.category.equals("poster")) {
                        // For id 42 at 300x200 this gives the origin url plus
                        // "/public/r42/300x200" followed by the scale's text; an absolute url
                        // below is returned without any size suffix.
                        selectedResourceUrl = String.format(Locale.US, "%s/public/r%d/%dx%d%s", content_url, resource.id, width, height, scale.toString());
                    }
                } else {
                    Logger.d(LOG_TAG, "resource url: " + resource.url);
                    selectedResourceUrl = resource.url;
                }
            }
            return selectedResourceUrl;
        }

        public static String getVodImageUrl(Resource tile) {
            // Requests twice the VOD tile size in each dimension, so a 150x100 tile asks for
            // 300x200.
            int height = ImageSizeHelper.inst().vodTileHeight() * 2;
            int width = ImageSizeHelper.inst().vodTileWidth() * 2;
            Resource.Scale scale = ImageSizeHelper.inst().defaultScale();
            return getImageURL(tile, width, height, scale);
        }

        public static String getEpgImageUrl(Resource resource) {
            // Same doubling as getVodImageUrl, using the EPG tile dimensions.
            int height = ImageSizeHelper.inst().epgTileHeight() * 2;
            int width = ImageSizeHelper.inst().epgTileWidth() * 2;
            Resource.Scale scale = ImageSizeHelper.inst().defaultScale();
            return getImageURL(resource, width, height, scale);
        }

        public static String getBadgeImageUrl(Resource resource) {
            // Same doubling, using badge dimensions; badge_blueprint is among the categories
            // getImageURL accepts.
            int height = ImageSizeHelper.inst().badgeTileHeight() * 2;
            int width = ImageSizeHelper.inst().badgeTileWidth() * 2;
            Resource.Scale scale = ImageSizeHelper.inst().defaultScale();
            return getImageURL(resource, width, height, scale);
        }

    }

    public static class SharedPreference {
        /**
         * All keys below share this one private preferences file.
         */
        public static final String PREFS_NAME = "SharedPreferencesFile";
        public static final String LOCAL_REMINDERS = "localReminders";
        public static final String ADULT_CONTENT_AGE_CONFIRMATION = "adultContentAgeConfirmation";
        public static final String PARENT_CONTROL_RECOMMENDATION = "parentControlRecommendation";

        /**
         * The whole list is stored as one JSON string; apply() writes to disk in the background,
         * but later reads in this process already see the new value.
         */
        private static void storeLocalReminderIds(Context context, LocalReminderList reminderIds) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            String jsonReminders = new Gson().toJson(reminderIds);
            editor.putString(LOCAL_REMINDERS, jsonReminders);
            editor.apply();
        }

        /**
         * Returns null when the key was never written, so callers must treat null as an empty
         * list.
         */
        private static LocalReminderList loadLocalReminderIds(Context context) {
            LocalReminderList reminderIds = null;
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (settings.contains(LOCAL_REMINDERS)) {
                String jsonReminderIds = settings.getString(LOCAL_REMINDERS, null);
                reminderIds = new Gson().fromJson(jsonReminderIds, LocalReminderList.class);
            }
            return reminderIds;
        }

        /**
         * This reads, changes and writes back the whole list; adding the same id twice stores it
         * twice.
         */
        public static void addLocalReminderId(Context context, Long reminderId) {
            LocalReminderList reminderIds = loadLocalReminderIds(context);
            if (reminderIds == null) {
                reminderIds = new LocalReminderList();
            }
            reminderIds.add(reminderId);
            storeLocalReminderIds(context, reminderIds);
        }

        public static void removeLocalReminderId(Context context, Long reminderId) {
            LocalReminderList reminderIds = loadLocalReminderIds(context);
            if (reminderIds != null) {
                // Because the argument is a Long, this calls remove(Object), not remove(int), and
                // drops only the first matching id.
                reminderIds.remove(reminderId);
                storeLocalReminderIds(context, reminderIds);
            }
        }

        public static boolean isLocalReminderIsSet(Context context, Long reminderId) {
            LocalReminderList reminderIds = loadLocalReminderIds(context);
            // False when nothing has been stored yet.
            return reminderIds != null && reminderIds.contains(reminderId);
        }

        public static void setAdultContentAgeConfirmationState(Context context, boolean confirmationState) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(ADULT_CONTENT_AGE_CONFIRMATION, confirmationState);
            editor.apply();
        }

        public static boolean isAdultContentAgeConfirmed(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            boolean state = false;
            // An absent key yields false, the same as the getBoolean default.
            if (settings.contains(ADULT_CONTENT_AGE_CONFIRMATION)) {
                state = settings.getBoolean(ADULT_CONTENT_AGE_CONFIRMATION, false);
            }
            return state;
        }

        public static void setParentControlRecommendationState(Context context, boolean seen) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(PARENT_CONTROL_RECOMMENDATION, seen);
            editor.apply();
        }

        public static boolean isParentControlRecommendationSeen(Context context) {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            boolean state = false;
            // As with the age flag, never having set it reads as not seen.
            if (settings.contains(PARENT_CONTROL_RECOMMENDATION)) {
                state = settings.getBoolean(PARENT_CONTROL_RECOMMENDATION, false);
            }
            return state;
        }

        /**
         * A concrete subclass of ArrayList<Long> lets Gson resolve the element type as Long; a raw
         * ArrayList would come back holding Doubles.
         */
        private static class LocalReminderList extends ArrayList<Long> {
        }
    }

    public static class GA {
        public static void gaDispatch() {
            // Sends queued analytics hits now instead of waiting for the next automatic dispatch.
            GoogleAnalytics.getInstance(App.getInstance()).dispatchLocalHits();
        }

        public static void gaSendException(Throwable throwable, boolean fatal) {
            Tracker tracker = App.getInstance().getTracker();

            // Skipped when the tracker or throwable is null; the description is parsed from the
            // thread name and message, with no extra package list.
            if (tracker != null && throwable != null) {
                tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                        new StandardExceptionParser(App.getInstance(), null)
                            .getDescription(Thread.currentThread().getName() + " " + throwable.getMessage(), throwable))
                    .setFatal(fatal)
                    .build()
                );
            }
        }

        public static void gaSendHit(String category, String action, String label, long count) {
            HitBuilders.EventBuilder builder =
                new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action);
            // A null label is left off, and a count of 0 is omitted rather than sent as a value.
            if (label != null) {
                builder.setLabel(label);
            }
            if (count != 0) {
                builder.setValue(count);
            }
            Tracker tracker = App.getInstance().getTracker();
            tracker.send(builder
                .build()
            );
        }

        public static void gaSendHit(String category, String action) {
            Tracker tracker = App.getInstance().getTracker();
            tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build()
            );
        }

        /**
         * Resolves the string resource id and delegates to the two-string overload; the two
         * following overloads do the same for the other int arguments.
         */
        public static void gaSendHit(int category, String action) {
            gaSendHit(App.getInstance().getResources().getString(category), action);
        }

        public static void gaSendHit(String category, int action) {
            gaSendHit(category, App.getInstance().getResources().getString(action));
        }

        public static void gaSendHit(int category, int action) {
            gaSendHit(App.getInstance().getResources().getString(category),
                App.getInstance().getResources().getString(action));
        }
    }
}

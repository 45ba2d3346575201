/*
 * Declares the client contract for the TV backend: shared constants for discovery servers, promo
 * labels and asset types, plus the operations callers use to reach the server. Callers register
 * java.util.Observer instances, run a startup phase through startInitialization, store an access
 * token, and then issue requests. Nearly every operation returns void and delivers its result
 * later through Volley Response.Listener callbacks, with Response.ErrorListener overloads for
 * failures; only startInitialization and getToken return values directly.
 */
package com.zenlera.domrutv.api;

import android.annotation.SuppressLint;

import com.zenlera.domrutv.BuildConfig;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zenlera.domrutv.api.entity.AccessToken;
import com.zenlera.domrutv.api.entity.AgreementNumber;
import com.zenlera.domrutv.api.entity.Asset;
import com.zenlera.domrutv.api.entity.Balance;
import com.zenlera.domrutv.api.entity.Banner;
import com.zenlera.domrutv.api.entity.Contact;
import com.zenlera.domrutv.api.entity.EPG;
import com.zenlera.domrutv.api.entity.EPGSearchResult;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.PaySum;
import com.zenlera.domrutv.api.entity.Program;
import com.zenlera.domrutv.api.entity.Purchase;
import com.zenlera.domrutv.api.entity.Record;
import com.zenlera.domrutv.api.entity.Reminder;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.entity.SearchResult;
import com.zenlera.domrutv.api.entity.SeriesResponse;
import com.zenlera.domrutv.api.entity.ShareInfo;
import com.zenlera.domrutv.api.entity.Status;
import com.zenlera.domrutv.api.entity.Tile;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.api.init.InitialRequestsManager;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.query.SearchParameters;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observer;

public interface ApiInterface {
    /**
     * Key name and its two values for classifying an asset as a single movie or as a package.
     */
    String ASSET_TYPE = "asset_type";
    String ASSET_TYPE_MOVIE = "movie";
    String ASSET_TYPE_PACKAGE = "package";

    /**
     * The production host name embeds the build's minor version number. It is formatted with
     * Locale.US so the digits stay ASCII on any device locale, and the annotation silences the
     * lint warning about implicit locales. Example: VERSION_MINOR 7 puts "-7" into the host name.
     */
    @SuppressLint("DefaultLocale")
    String ENDPOINT_PROD = String.format(Locale.US, "http://discovery-android-%d.tv-operator.example", BuildConfig.VERSION_MINOR);
    /**
     * Alternative discovery hosts for non-production environments; only ENDPOINT_PROD feeds
     * URL_BASE in this interface.
     */
    String ENDPOINT_TESTING = "http://discovery1.testing.tv-operator.example";
    String ENDPOINT_PREPROD = "http://discovery.preproduction.tv-operator.example";
    String ENDPOINT_PERM = "http://discovery1.perm.tv-operator.example";
    String ENDPOINT_SAMARA = "http://discovery1.samara.tv-operator.example";

    /**
     * Default discovery address. Endpoint.getDiscovery falls back to it, and release builds always
     * use it.
     */
    String URL_BASE = ENDPOINT_PROD;

    /**
     * Label strings that name server-side content collections for recommendations, banners, the
     * promo sections and the welcome screen, with a separate welcome label for tablets.
     */
    String LABEL_RECOMMENDED = "ert.android.recommended";
    String LABEL_BANNERS = "ert.android.banners";

    String LABEL_PROMO_TV_SERIES = "ert.android.promo.tvseries";
    String LABEL_PROMO_TV_BROADCAST = "ert.android.promo.broadcast";
    String LABEL_PROMO_MOVIES = "ert.android.promo.movies";
    String LABEL_PROMO_CARTOONS = "ert.android.promo.cartoons";
    String LABEL_PROMO_COMPILATIONS = "ert.android.promo.compilations";

    String LABEL_PROMO_WELCOME = "ert.android.promo.welcome";
    String LABEL_PROMO_WELCOME_TABLET = "ert.android.promo.welcome.tablet";

    /**
     * These are java.util.Observer instances, not the rx.Observer used by the GCM presenters;
     * unregisterAll drops every registration in one call.
     */
    void register(Observer observer);
    void unregister(Observer observer);
    void unregisterAll();
    <T> void request(Query query, Class<T> tClass);
    void request(Query query);
    /**
     * Startup requests report to an InitialRequestsManager listener; the boolean return is the
     * only direct result of starting them.
     */
    boolean startInitialization(InitialRequestsManager.IInitialRequestsListener aListener);
    void stop();
    void clearCache();
    /**
     * The access token is stored and read through this pair rather than passed to each request
     * method.
     */
    void setToken(String token);
    String getToken();
    void resetInitializationState();
    /**
     * Accepts a prebuilt Volley request of any response type, for calls not covered by the typed
     * methods below.
     */
    void request(Request<?> aRequest);
    /**
     * Both schedule lookups take a start time and an EPG channel id and deliver a
     * ScheduleCollection.
     */
    void requestScheduleId(long start_time, long epg_channel_id, Response.Listener<ScheduleItem.ScheduleCollection> successListener);
    void requestScheduleByStartTime(long start_time, long epg_channel_id, Response.Listener<ScheduleItem.ScheduleCollection> successListener);
    /**
     * EPG for a time window, optionally narrowed to the listed channel ids; the AllFields variant
     * takes the same window.
     */
    void requestEPG(long start_from, long start_to, Response.Listener<EPG.EPGs> successListener);
    void requestEPGAllFields(long start_from, long start_to, Response.Listener<EPG.EPGs> successListener);
    void requestEPG(ArrayList<Long> channels, long start_from, long start_to, Response.Listener<EPG.EPGs> successListener);
    void requestMovieInfo(long asset_id, Response.Listener<Movie.Movies> listener);
    void requestReminders(Response.Listener<Reminder.Reminders> listener);
    void requestAddReminder(long schedule_item_id, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    void requestRemoveReminder(long id, Response.Listener<Result> listener);
    void requestMovieInfo(long asset_id, Response.Listener<Movie.Movies> listener, Response.ErrorListener errorListener);
    void requestMoviesInfo(long[] assets, Response.Listener<Movie.Movies> listener);
    void requestSeries(long episode_id, long season_index, Response.Listener<SeriesResponse> listener);
    void requestBanners(long id, Response.Listener<Banner.Banners> success);
    void requestTiles(long id, Response.Listener<Tile.Tiles> success);
    void requestScheduleItem(long id, Response.Listener<ScheduleItem.ScheduleItemResult> listener);
    void requestMultiScreenStatus(Response.Listener<Status.StatusResult> listener);
    void requestBindDevice(String title, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    void requestShare(ShareInfo shareInfo, Response.Listener<Result> listener);
    /**
     * Related-content calls page with limit and offset; for example, limit 20 and offset 40 ask
     * for the third page of 20.
     */
    void requestRelatedVideoAsset(long asset_id, long limit, long offset, Response.Listener<Movie.Related> listener);
    void requestRelatedVideoAssetByEPG(long asset_id, long limit, long offset, Response.Listener<Movie.Related> listener);
    void requestRelatedScheduleItems(long schedule_id, long limit, long offset, Response.Listener<ScheduleItem.ScheduleItemsResult> listener);
    void requestRelatedScheduleItemsByAsset(long id, long limit, long offset, Response.Listener<ScheduleItem.ScheduleItemsResult> listener);
    /**
     * Playback addresses come back as Url objects: HLS by Asset or by asset and resource id,
     * catch-up by EPG schedule item id.
     */
    void requestHlsURL(Asset asset, Response.Listener<Url> listener);
    void requestHlsURL(long asset_id, long resource_id, Response.Listener<Url> listener);
    void requestCatchupURL(long epg_schedule_item_id, Response.Listener<Url> listener);
    void requestCatchupURL(long epg_schedule_item_id, Response.Listener<Url> listener, Response.ErrorListener errorListener);
    /**
     * Favorites take offset before limit, the reverse of the limit-then-offset order used by the
     * related and search calls.
     */
    void requestFavorites(long offset, long limit, Response.Listener<Movie.Favorites> listener);
    void requestPurchase(Response.Listener<Purchase.Purchases> listener);
    void requestLoggingEvents(String events, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    /**
     * Network recording calls: schedule for a device and EPG item, list all, fetch one, and cancel
     * by recording id; each takes an error listener.
     */
    void requestRDVRSchedule(long device_id, long epg_schedule_id, Response.Listener<Record.RecordAddResult> listener, Response.ErrorListener errorListener);
    void requestRDVRGetSchedules(Response.Listener<Record.Records> listener, Response.ErrorListener errorListener);
    void requestRDVRGetSchedule(long id, Response.Listener<Record.RecordResult> listener, Response.ErrorListener errorListener);
    void requestRDVRCancel(long recording_id, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    void requestPrograms(List<Long> ids, Response.Listener<Program.Programs> listener, Response.ErrorListener errorListener);
    /**
     * Package is written fully qualified because an unqualified Package would resolve to
     * java.lang.Package.
     */
    void requestPackageChannels(Response.Listener<com.zenlera.domrutv.api.entity.Package.LitePackagesChannels> listener);
    void requestLiteFavorites(Response.Listener<Asset.LiteFavorites> listener);
    void requestAddFavorites(long asset_id, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    void requestRemoveFavorites(long asset_id, Response.Listener<Result> listener, Response.ErrorListener errorListener);
    /**
     * Movie search and EPG search take the same SearchParameters, and each has an overload with an
     * error listener.
     */
    void requestSearchResultMovie(SearchParameters searchParameters, long limit, long offset, Response.Listener<SearchResult> listener);
    void requestSearchResultMovie(SearchParameters searchParameters, long limit, long offset, Response.Listener<SearchResult> listener, Response.ErrorListener errorListener);
    void requestSearchResultEPG(SearchParameters searchParameters, long limit, long offset, Response.Listener<EPGSearchResult> listener);
    void requestSearchResultEPG(SearchParameters searchParameters, long limit, long offset, Response.Listener<EPGSearchResult> listener, Response.ErrorListener errorListener);
    void requestAgreementNumber(Response.Listener<AgreementNumber> aListener, Response.ErrorListener aErrorListener);
    void requestPaySum(Response.Listener<PaySum> aListener, Response.ErrorListener aErrorListener);
    void requestBalance(Response.Listener<Balance> aListener, Response.ErrorListener aErrorListener);
    void requestAccessToken(Response.Listener<AccessToken> aListener, Response.ErrorListener aErrorListener);
    /**
     * Contacts: list them, add a phone or an email, and remove a phone by contact id rather than
     * by its number.
     */
    void requestContacts(Response.Listener<Contact.Contacts> listener);
    void requestAddPhone(String aPhoneNumber, Response.Listener<Result> listener, Response.ErrorListener aErrorListener);
    void requestRemovePhone(long contact_id, Response.Listener<Result> listener, Response.ErrorListener aErrorListener);
    void requestAddEmail(String aEmail, Response.Listener<Result> listener, Response.ErrorListener aErrorListener);
}

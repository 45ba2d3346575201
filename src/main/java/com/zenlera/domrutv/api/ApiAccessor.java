/*
 * Sends the app's HTTP API calls and routes their results back to callers. Each typed request
 * method asks ApiQuery to build a Query from its arguments, wraps it in a GsonRequest that decodes
 * the reply into an entity class, and adds it to the one shared Queue. The generic request(Query,
 * Class) path reports instead through an Observable: registered Observers receive a
 * NotificationMessage tagged with the query id, and only this path attaches the stored auth token.
 * Typed methods call the Volley listeners they are given, and use one shared ApiErrorListener when
 * the caller passes no error listener. Start-up requests are handed to an InitialRequestsManager
 * that receives this accessor.
 */
package com.zenlera.domrutv.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.api.entity.AccessToken;
import com.zenlera.domrutv.api.entity.AgreementNumber;
import com.zenlera.domrutv.api.entity.Asset;
import com.zenlera.domrutv.api.entity.Balance;
import com.zenlera.domrutv.api.entity.Banner;
import com.zenlera.domrutv.api.entity.Contact;
import com.zenlera.domrutv.api.entity.Device;
import com.zenlera.domrutv.api.entity.EPG;
import com.zenlera.domrutv.api.entity.EPGSearchResult;
import com.zenlera.domrutv.api.entity.Movie;
import com.zenlera.domrutv.api.entity.PaySum;
import com.zenlera.domrutv.api.entity.Program;
import com.zenlera.domrutv.api.entity.Purchase;
import com.zenlera.domrutv.api.entity.Record;
import com.zenlera.domrutv.api.entity.Region;
import com.zenlera.domrutv.api.entity.Reminder;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.entity.SearchResult;
import com.zenlera.domrutv.api.entity.SeriesResponse;
import com.zenlera.domrutv.api.entity.ShareInfo;
import com.zenlera.domrutv.api.entity.Status;
import com.zenlera.domrutv.api.entity.Tile;
import com.zenlera.core.api.entities.Url;
import com.zenlera.domrutv.api.init.InitialRequestsManager;
import com.zenlera.domrutv.api.net.Queue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.query.SearchParameters;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ApiAccessor implements ApiInterface {

    /**
     * Log tag used by the debug line in requestScheduleByStartTime and the error line in
     * requestHlsURL.
     */
    private final static String LOG_TAG = "dom.ru";
    /**
     * Default error listener for every typed method whose caller passes none. It is built once in
     * the constructor with the context and a null second argument. It is package-visible, not
     * private.
     */
    ApiErrorListener mErrorListener;
    /**
     * Stored by setToken and read only by request(Query, Class), which adds it as the X-Auth-Token
     * parameter. While it is null or empty, no such parameter is added.
     */
    private String mToken;
    /**
     * The Observable that register and unregister act on. ResponseListener holds it only through a
     * SoftReference.
     */
    private Observable mObserver;
    private Queue mQueue;
    private Context mContext;
    private DataManager mDataManager;
    private InitialRequestsManager mInitialRequestsManager;
    /**
     * Starting timeout in milliseconds for each of the three EPG schedule requests. It is static
     * but not final, so a change applies to every later schedule request of every instance.
     */
    private static int GET_SCHEDULE_TIMEOUT = 30000;

    /**
     * Fields are set in order: the observable, queue and context first, then the
     * InitialRequestsManager is built with this accessor, and the default error listener is
     * assigned last.
     */
    public ApiAccessor(Queue queue, Context context, DataManager aDataManager) {
        mObserver = new ApiObservable();
        mQueue = queue;
        mContext = context;
        mDataManager = aDataManager;
        mInitialRequestsManager = new InitialRequestsManager(this, mDataManager, context);
        mErrorListener = new ApiErrorListener(mContext, null);
    }

    @Override
    public void register(Observer observer) {
        // Observers added here get a NotificationMessage for each reply or failure on the
        // observable path. They tell requests apart by the message's id.
        mObserver.addObserver(observer);

    }

    @Override
    public void unregister(Observer observer) {
        mObserver.deleteObserver(observer);
    }

    @Override
    public void unregisterAll() {
        // Drops every observer at once. Later notifications reach no one until register is called
        // again.
        mObserver.deleteObservers();
    }

    @Override
    public <T> void request(Query query, Class<T> tClass) {
        ResponseListener<T> listener = new ResponseListener<T>(mObserver, query.id);
        if (!TextUtils.isEmpty(getToken())) {
            query.params.put("X-Auth-Token", getToken());
        }
        GsonRequest<T> request = new GsonRequest<T>(query, tClass, listener, listener) {
        };
        request(request);
    }

    @Override
    public void request(Query query) {
        // Same as the two-argument form, with String.class as the target type for the reply.
        request(query, String.class);
    }

    @Override
    public boolean startInitialization(InitialRequestsManager.IInitialRequestsListener aListener) {
        if (!mInitialRequestsManager.isInitCompleted()) {
            mInitialRequestsManager.startInitializationProcess(aListener);
            if (!mInitialRequestsManager.isPrimaryInitCompleted()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void stop() {
        // Acts on the single Queue shared by every request of this accessor.
        mQueue.stop();
    }

    @Override
    public void clearCache() {
        mQueue.clearCache();
    }

    @Override
    public void setToken(String token) {
        mToken = token;
    }

    @Override
    public String getToken() {
        return mToken;
    }

    @Override
    public void resetInitializationState() {
        // Lets the manager run again: startInitialization starts it only while the manager reports
        // initialization incomplete.
        mInitialRequestsManager.resetInitializationState();
    }


    @Override
    public void request(Request<?> aRequest) {
        // Every typed method ends either here or in a direct mQueue.add call, which does the same
        // thing.
        mQueue.add(aRequest);
    }

    /**
     * Payload sent to observers. successful starts as true and is set to false only by
     * onErrorResponse. response stays null on failure. code and data stay 0 and null when the
     * failure carried no network response.
     */
    public static class NotificationMessage<T> {
        public boolean successful = true;
        public int code;
        public T response;
        public VolleyError volleyError;
        public byte[] data;
        public int id;

        /**
         * The id comes from the query id, so observers can match a message to the query that
         * caused it.
         */
        protected NotificationMessage(int id) {
            this.id = id;
        }
    }

    /**
     * Bridges the Volley callbacks to the Observable. Each request has its own instance and its
     * own message object. Because the Observable is held softly, a reclaimed Observable means the
     * result is dropped and no one is told.
     */
    public static class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

        private SoftReference<Observable> observable;
        private NotificationMessage<T> msg;

        public ResponseListener(Observable observable, int id) {
            this.observable = new SoftReference<Observable>(observable);
            msg = new NotificationMessage<T>(id);
        }

        @Override
        public void onResponse(T response) {
            // If the reference has been cleared, the reply is discarded and nothing is logged.
            Observable observable = this.observable.get();
            if (observable != null) {
                msg.response = response;
                observable.notifyObservers(msg);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The stack trace is printed even when no observable is left to notify.
            error.printStackTrace();
            Observable observable = this.observable.get();
            if (observable != null) {
                // networkResponse is null when no HTTP reply arrived. The status code and body are
                // copied only when it is present.
                NetworkResponse response = error.networkResponse;
                if (response != null) {
                    msg.code = response.statusCode;
                    msg.data = response.data;
                }
                msg.successful = false;
                msg.volleyError = error;
                observable.notifyObservers(msg);
            }
        }
    }

    @Override
    public void requestScheduleId(long start_time, long epg_channel_id, Response.Listener<ScheduleItem.ScheduleCollection> successListener) {
        Query query = ApiQuery.getScheduleId(start_time + 1, epg_channel_id);
        GsonRequest<ScheduleItem.ScheduleCollection> request = new GsonRequest<ScheduleItem.ScheduleCollection>(query, ScheduleItem.ScheduleCollection.class, successListener, mErrorListener) {
        };
        request(request);

    }

    @Override
    public void requestScheduleByStartTime(long start_time, long epg_channel_id, Response.Listener<ScheduleItem.ScheduleCollection> successListener) {
        Query query = ApiQuery.getScheduleByStartTime(start_time + 1, epg_channel_id);
        Logger.d(LOG_TAG, "requestScheduleByStartTime url: " + query.url);
        GsonRequest<ScheduleItem.ScheduleCollection> request = new GsonRequest<ScheduleItem.ScheduleCollection>(query, ScheduleItem.ScheduleCollection.class, successListener, mErrorListener) {
        };
        request(request);

    }

    @Override
    public void requestEPG(long start_from, long start_to, Response.Listener<EPG.EPGs> successListener) {
        Query query = ApiQuery.getSchedules(start_from, start_to);
        GsonRequest<EPG.EPGs> request = new GsonRequest<EPG.EPGs>(query, EPG.EPGs.class, successListener, mErrorListener) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(GET_SCHEDULE_TIMEOUT, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        request(request);

    }

    @Override
    public void requestEPGAllFields(long start_from, long start_to, Response.Listener<EPG.EPGs> successListener) {
        Query query = ApiQuery.getSchedulesAllFields(start_from, start_to);
        GsonRequest<EPG.EPGs> request = new GsonRequest<EPG.EPGs>(query, EPG.EPGs.class, successListener, mErrorListener) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(GET_SCHEDULE_TIMEOUT, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        request(request);

    }

    @Override
    public void requestEPG(ArrayList<Long> channels, long start_from, long start_to, Response.Listener<EPG.EPGs> successListener) {
        Query query = ApiQuery.getSchedules(channels, start_from, start_to);
        GsonRequest<EPG.EPGs> request = new GsonRequest<EPG.EPGs>(query, EPG.EPGs.class, successListener, mErrorListener) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(GET_SCHEDULE_TIMEOUT, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        request(request);
    }

    @Override
    public void requestMovieInfo(long asset_id, Response.Listener<Movie.Movies> listener) {
        Query query = ApiQuery.getMovieInfo(asset_id);
        GsonRequest<Movie.Movies> request = new GsonRequest<Movie.Movies>(query, Movie.Movies.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestReminders(Response.Listener<Reminder.Reminders> listener) {
        Query query = ApiQuery.reminders();
        GsonRequest<Reminder.Reminders> request = new GsonRequest<Reminder.Reminders>(query, Reminder.Reminders.class, listener, mErrorListener) {
        };
        request(request);
    }

    @Override
    public void requestAddReminder(long schedule_item_id, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.addReminder(schedule_item_id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        request(request);
    }

    @Override
    public void requestRemoveReminder(long id, Response.Listener<Result> listener) {
        Query query = ApiQuery.removeReminder(id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, mErrorListener) {
        };
        request(request);
    }

    @Override
    public void requestMovieInfo(long asset_id, Response.Listener<Movie.Movies> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.getMovieInfo(asset_id);
        GsonRequest<Movie.Movies> request = new GsonRequest<Movie.Movies>(query, Movie.Movies.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestMoviesInfo(long[] assets, Response.Listener<Movie.Movies> listener) {
        Query query = ApiQuery.getAssets(assets);
        GsonRequest<Movie.Movies> request = new GsonRequest<Movie.Movies>(query, Movie.Movies.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestSeries(long episode_id, long season_index, Response.Listener<SeriesResponse> listener) {
        Query query = ApiQuery.getSeries(episode_id, season_index);
        GsonRequest<SeriesResponse> request = new GsonRequest<SeriesResponse>(query, SeriesResponse.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestBanners(long id, Response.Listener<Banner.Banners> success) {
        Query query = ApiQuery.getBanners(id);
        GsonRequest<Banner.Banners> request = new GsonRequest<Banner.Banners>(query, Banner.Banners.class, success, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestTiles(long id, Response.Listener<Tile.Tiles> success) {
        Query query = ApiQuery.getTiles(id);
        GsonRequest<Tile.Tiles> request = new GsonRequest<Tile.Tiles>(query, Tile.Tiles.class, success, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestScheduleItem(long id, Response.Listener<ScheduleItem.ScheduleItemResult> listener) {
        Query query = ApiQuery.getScheduleItem(id);
        GsonRequest<ScheduleItem.ScheduleItemResult> request = new GsonRequest<ScheduleItem.ScheduleItemResult>(query, ScheduleItem.ScheduleItemResult.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestMultiScreenStatus(Response.Listener<Status.StatusResult> listener) {
        Query query = ApiQuery.getMultiScreenStatus();
        GsonRequest<Status.StatusResult> request = new GsonRequest<Status.StatusResult>(query, Status.StatusResult.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestBindDevice(String title, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.bindDevice(title);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestShare(ShareInfo shareInfo, Response.Listener<Result> listener) {
        Query query = ApiQuery.share(shareInfo);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRelatedVideoAsset(long asset_id, long limit, long offset, Response.Listener<Movie.Related> listener) {
        Query query = ApiQuery.getRelatedAsset(asset_id, limit, offset);
        GsonRequest<Movie.Related> request = new GsonRequest<Movie.Related>(query, Movie.Related.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRelatedVideoAssetByEPG(long asset_id, long limit, long offset, Response.Listener<Movie.Related> listener) {
        Query query = ApiQuery.getRelatedAssetByEPG(asset_id, limit, offset);
        GsonRequest<Movie.Related> request = new GsonRequest<Movie.Related>(query, Movie.Related.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRelatedScheduleItems(long schedule_id, long limit, long offset, Response.Listener<ScheduleItem.ScheduleItemsResult> listener) {
        Query query = ApiQuery.getRelatedSchedule(schedule_id, limit, offset);
        GsonRequest<ScheduleItem.ScheduleItemsResult> request = new GsonRequest<ScheduleItem.ScheduleItemsResult>(query, ScheduleItem.ScheduleItemsResult.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRelatedScheduleItemsByAsset(long id, long limit, long offset, Response.Listener<ScheduleItem.ScheduleItemsResult> listener) {
        Query query = ApiQuery.getRelatedScheduleByAsset(id, limit, offset);
        GsonRequest<ScheduleItem.ScheduleItemsResult> request = new GsonRequest<ScheduleItem.ScheduleItemsResult>(query, ScheduleItem.ScheduleItemsResult.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestHlsURL(Asset asset, Response.Listener<Url> listener) {
        Resource resource = asset.getStreamResource();
        if (resource == null) {
            Logger.e(LOG_TAG, "У ассета нет ресурса категории HLS, asset_id: " + asset.id);
        } else {
            requestHlsURL(asset.id, resource.id, listener);
        }
    }

    @Override
    public void requestHlsURL(long asset_id, long resource_id, Response.Listener<Url> listener) {
        Query query = ApiQuery.getResourceURL(asset_id, resource_id);
        GsonRequest<Url> request = new GsonRequest<Url>(query, Url.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestCatchupURL(long epg_schedule_item_id, Response.Listener<Url> listener) {
        requestCatchupURL(epg_schedule_item_id, listener, mErrorListener);
    }

    @Override
    public void requestCatchupURL(long epg_schedule_item_id, Response.Listener<Url> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.getCatchupURL(epg_schedule_item_id);
        GsonRequest<Url> request = new GsonRequest<Url>(query, Url.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestFavorites(long offset, long limit, Response.Listener<Movie.Favorites> listener) {
        Query query = ApiQuery.getFavorite(offset, limit);
        GsonRequest<Movie.Favorites> request = new GsonRequest<Movie.Favorites>(query, Movie.Favorites.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestPurchase(Response.Listener<Purchase.Purchases> listener) {
        Query query = ApiQuery.getPurchase();
        GsonRequest<Purchase.Purchases> request = new GsonRequest<Purchase.Purchases>(query, Purchase.Purchases.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestLoggingEvents(String events, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.loggingEvents(events);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRDVRSchedule(long device_id, long epg_schedule_id, Response.Listener<Record.RecordAddResult> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.rdvrSetShedule(device_id, epg_schedule_id);
        GsonRequest<Record.RecordAddResult> request = new GsonRequest<Record.RecordAddResult>(query, Record.RecordAddResult.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRDVRGetSchedules(Response.Listener<Record.Records> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.rdvrGetSchedules();
        GsonRequest<Record.Records> request = new GsonRequest<Record.Records>(query, Record.Records.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRDVRGetSchedule(long id, Response.Listener<Record.RecordResult> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.rdvrGetSchedule(id);
        GsonRequest<Record.RecordResult> request = new GsonRequest<Record.RecordResult>(query, Record.RecordResult.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRDVRCancel(long recording_id, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.rdvrCancel(recording_id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestPrograms(List<Long> ids, Response.Listener<Program.Programs> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.programs(ids);
        GsonRequest<Program.Programs> request = new GsonRequest<Program.Programs>(query, Program.Programs.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestPackageChannels(Response.Listener<com.zenlera.domrutv.api.entity.Package.LitePackagesChannels> listener) {
        Query query = ApiQuery.getPurchase();
        GsonRequest<com.zenlera.domrutv.api.entity.Package.LitePackagesChannels> request = new GsonRequest<com.zenlera.domrutv.api.entity.Package.LitePackagesChannels>(query, com.zenlera.domrutv.api.entity.Package.LitePackagesChannels.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestLiteFavorites(Response.Listener<Asset.LiteFavorites> listener) {
        Query query = ApiQuery.getLiteFavorite();
        GsonRequest<Asset.LiteFavorites> request = new GsonRequest<Asset.LiteFavorites>(query, Asset.LiteFavorites.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestAddFavorites(long asset_id, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.addFavorite(asset_id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestRemoveFavorites(long asset_id, Response.Listener<Result> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.removeFavorite(asset_id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestSearchResultMovie(SearchParameters searchParameters, long limit, long offset, Response.Listener<SearchResult> listener) {
        requestSearchResultMovie(searchParameters, limit, offset, listener, mErrorListener);
    }

    @Override
    public void requestSearchResultMovie(SearchParameters searchParameters, long limit, long offset, Response.Listener<SearchResult> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.search(searchParameters, limit, offset);
        GsonRequest<SearchResult> request = new GsonRequest<SearchResult>(query, SearchResult.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestSearchResultEPG(SearchParameters searchParameters, long limit, long offset, Response.Listener<EPGSearchResult> listener) {
        requestSearchResultEPG(searchParameters, limit, offset, listener, mErrorListener);
    }

    @Override
    public void requestSearchResultEPG(SearchParameters searchParameters, long limit, long offset, Response.Listener<EPGSearchResult> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.epgSearch(searchParameters, limit, offset);
        GsonRequest<EPGSearchResult> request = new GsonRequest<EPGSearchResult>(query, EPGSearchResult.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

    public void requestRegionsList(Response.Listener<Region.Regions> aListener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getRegions();
        GsonRequest<Region.Regions> request = new GsonRequest<Region.Regions>(query, Region.Regions.class, aListener, aErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestAgreementNumber(Response.Listener<AgreementNumber> aListener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getAgreementNumber();
        GsonRequest<AgreementNumber> request = new GsonRequest<AgreementNumber>(query, AgreementNumber.class, aListener, aErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestPaySum(Response.Listener<PaySum> aListener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getPaySum();
        GsonRequest<PaySum> request = new GsonRequest<PaySum>(query, PaySum.class, aListener, aErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestBalance(Response.Listener<Balance> aListener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getBalance();
        GsonRequest<Balance> request = new GsonRequest<Balance>(query, Balance.class, aListener, aErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestAccessToken(Response.Listener<AccessToken> aListener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getAccessToken();
        GsonRequest<AccessToken> request = new GsonRequest<AccessToken>(query, AccessToken.class, aListener, aErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestContacts(Response.Listener<Contact.Contacts> listener) {
        Query query = ApiQuery.getContacts();
        GsonRequest<Contact.Contacts> request = new GsonRequest<Contact.Contacts>(query, Contact.Contacts.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    @Override
    public void requestAddPhone(String aPhoneNumber, Response.Listener<Result> listener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getAddPhone(aPhoneNumber);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, aErrorListener) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }

    @Override
    public void requestRemovePhone(long contact_id, Response.Listener<Result> listener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getRemoveContact(contact_id);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, aErrorListener) {
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(request);
    }

    @Override
    public void requestAddEmail(String aEmail, Response.Listener<Result> listener, Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getAddEmail(aEmail);
        GsonRequest<Result> request = new GsonRequest<Result>(query, Result.class, listener, aErrorListener) {
        };
        mQueue.add(request);
    }


    public void requestMultiscreenDevices(Response.Listener<Device.Devices> listener) {
        Query query = ApiQuery.getMultiScreenDevices();
        GsonRequest<Device.Devices> request = new GsonRequest<Device.Devices>(query, Device.Devices.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    /**
     * The reply is decoded as a String. Failures go to the shared mErrorListener.
     */
    public void requestSubscribeGCM(String regid, Response.Listener<String> listener) {
        Query query = ApiQuery.subscribeGCM(regid);
        GsonRequest<String> request = new GsonRequest<String>(query, String.class, listener, mErrorListener) {
        };
        mQueue.add(request);
    }

    /**
     * The reply is decoded as a String. Failures go to the caller's error listener.
     */
    public void requestUnSubscribeGCM(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        Query query = ApiQuery.unSubscribeGCM();
        GsonRequest<String> request = new GsonRequest<String>(query, String.class, listener, errorListener) {
        };
        mQueue.add(request);
    }

}

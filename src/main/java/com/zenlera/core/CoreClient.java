/*
 * Holds one process-wide client that builds the app's HTTP services and manages the session they
 * use. Builder.build3 creates or reuses the instance, loads saved settings and the session, and
 * then calls configure. configure builds one OkHttp client per backend, each tied to a
 * HostOverrideInterceptor, and creates the Retrofit services that the static getters return. API
 * and HTTP errors are recorded as events, and token errors start relogin. relogin and loginDevice
 * share the relogging flag and pause the shared executor. Account and session switches cancel
 * calls, retarget an interceptor and reconnect the RepositoryHub.
 */
package com.zenlera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.zenlera.core.rx.RxCallAdapterFactory;
import com.zenlera.core.api.AdultFilterInterceptor;
import com.zenlera.core.api.AuthTokenInterceptor;
import com.zenlera.core.api.CdnMiddleWareService;
import com.zenlera.core.api.ElasticSearchService;
import com.zenlera.core.api.HeadersInterceptor;
import com.zenlera.core.api.LoggingInterceptor;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.NewMiddleWareService;
import com.zenlera.core.api.RecommendationSystemService;
import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.content.DetailedContent;
import com.zenlera.core.api.entities.AdultFilterMode;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.api.errors.InvalidTokenError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.TokenExpiredError;
import com.zenlera.core.api.events.HttpErrorEvent;
import com.zenlera.core.api.events.RemoteApiErrorEvent;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.core.api.registration.ElasticSearchEventRegistrator;
import com.zenlera.core.api.registration.RecommendationEventRegistrator;
import com.zenlera.core.api.showcase.model.Showcase2;
import com.zenlera.core.db.AppDatabaseHolder;
import com.zenlera.core.utils.ErrorReporter;
import com.zenlera.core.utils.ItemDeserializer;
import com.zenlera.core.utils.PausableExecutor;
import com.zenlera.core.utils.ShowcaseListDeserializer;
import com.zenlera.core.utils.ShowcaseListDeserializer2;
import com.zenlera.core.utils.UnixDateAdapter;
import com.zenlera.core.utils.cache.DiskStorage;
import com.zenlera.core.utils.storage2.Storage;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.core.utils.network.NetworkStatusMonitor;
import com.zenlera.core.utils.storage.AppHelper;
import com.zenlera.core.utils.text.TextFiles;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.HttpCoreException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoreClient {

    /**
     * Only Builder.build3 assigns this, so the static getters return null, or throw, until a
     * Builder has been built.
     */
    private static CoreClient instance;

    private final AppDatabaseHolder database;
    /**
     * getMacDeviceId reads this before it probes network interfaces.
     */
    private final MacAddressCache macCache;

    public String getBaseUrl() {
        return baseUrl;
    }

    private String baseUrl;
    private String secondaryUrl;
    /**
     * It backs the Dispatcher that three clients share, so pausing it holds their calls. With a
     * core size of 0, an unbounded maximum and a SynchronousQueue, each dispatched call gets its
     * own thread, and a thread that sits idle for 60 seconds ends.
     */
    public final PausableExecutor executor;
    /**
     * The middleware, new middleware and recommendations clients share this dispatcher, so
     * cancelAll in the switch methods stops all of their calls. The legacy, cdn and search clients
     * keep OkHttp's own dispatchers, and those calls are neither cancelled nor paused.
     */
    private Dispatcher dispatcher;
    private Context context;
    private ElasticSearchEventRegistrator esEventRegistrator;
    private RecommendationEventRegistrator recommendationEventRegistrator;
    private RepositoryHub syncManager;
    private DiskStorage managersCache;
    private MiddleWareService middleWare;
    private NewMiddleWareService newMiddleWare;
    private MiddleWareService legacyMiddleWare;
    private RecommendationSystemService recommendationService;
    private CdnMiddleWareService cdnService;
    private ElasticSearchService searchService;
    private AuthManager sessionManager;
    private AppInfo appInfo;
    /**
     * relogin and loginDevice share this flag. compareAndSet lets only one of them run at a time,
     * and their finish callbacks clear it.
     */
    private AtomicBoolean relogging = new AtomicBoolean(false);
    private boolean useMacAddress;
    /**
     * The middleware, legacy and search clients carry primary, the new middleware client carries
     * secondary, and the recommendations client carries tertiary. Overriding one of them retargets
     * every client that carries it.
     */
    private final HostOverrideInterceptor primaryInterceptor = new HostOverrideInterceptor();
    private final HostOverrideInterceptor secondaryInterceptor = new HostOverrideInterceptor();
    private final HostOverrideInterceptor tertiaryInterceptor = new HostOverrideInterceptor();
    private PublishSubject<Throwable> errorSubject = PublishSubject.create();
    /**
     * It holds the device id in memory. build3 replaces it with the contents of settings.js when
     * that file parses to a non-null value.
     */
    private Settings2 settings = new Settings2();
    private final ApiState apiState = new ApiState();

    /**
     * Only the database, executor and MAC cache are made here, once per process. build3 sets all
     * other state and may set it again on a later build.
     */
    private CoreClient(Context context) {
        database = new AppDatabaseHolder(context);
        executor = new PausableExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), Util.threadFactory("OkHttp Dispatcher", false));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        macCache = new MacAddressCache(preferences);
    }

    public static ElasticSearchEventRegistrator getEsEventRegistrator() {
        return getInstance().esEventRegistrator;
    }

    public static RecommendationEventRegistrator getRecommendationEventRegistrator() {
        return getInstance().recommendationEventRegistrator;
    }

    /**
     * Errors on the route baseUrl + "/logging/device/events" are not registered as events, and the
     * other routes are. Because baseUrl is set only by configure, this route check does not follow
     * switchAccount.
     */
    public void onApiError(MwApiError error, String host) {
        if (!(baseUrl + "/logging/device/events").equals(error.getApiError().getRoute())) {
            esEventRegistrator.register(new RemoteApiErrorEvent(error, host));
        }
        // Only TokenExpiredError and InvalidTokenError lead to relogin, and relogin does nothing
        // if a relogin or device login is already running.
        if (isAuthError(error)) {
            relogin();
        }
    }

    private boolean isAuthError(MwApiError error) {
        return error instanceof TokenExpiredError || error instanceof InvalidTokenError;
    }

    /**
     * Every HTTP error is registered as an event. ErrorReporter receives only the errors whose
     * full request URL, as a string, does not contain secondaryUrl.
     */
    public void onHttpError(HttpCoreException ex) {
        esEventRegistrator.register(new HttpErrorEvent(ex));
        boolean fromSecondary = String.valueOf(ex.response().raw().request().url()).contains(secondaryUrl);
        if (!fromSecondary) {
            ErrorReporter.report(ex);
        }
    }

    /**
     * Unlike the other getters it reads the field directly, so a call made before build3 throws a
     * NullPointerException.
     */
    public static AuthManager getSessionManager() {
        return instance.sessionManager;
    }

    public static ApiState getApiState() {
        return getInstance().apiState;
    }

    /**
     * Requests wait for ready() before they go out: the API is ready once the session holds a
     * token.
     */
    public final class ApiState {
        /**
         * Each session emission is mapped to the current token, or to "" when there is none. Empty
         * values are dropped and take(1) completes after the first real token, so the result never
         * emits if no token arrives.
         */
        public Observable<String> ready() {
            return sessionManager.observeSession().map(scope -> TextUtils.isEmpty(sessionManager.getToken()) ? "" : sessionManager.getToken())
                    .filter(token -> !token.isEmpty()).take(1);
        }
    }

    /**
     * The session ends at once, before the push unregistration runs in the background: what the
     * caller does next (the main screen reads its notifications) sees the device's session, not the
     * agreement's lists.
     */
    public static Observable<?> unregisterDevice() {
        Observable<?> unregistration = Registrar.unRegistrationInBackend();
        getSessionManager().saveDeviceToken();
        return unregistration;
    }

    /**
     * Returns null until Builder.build or build3 has run.
     */
    public static CoreClient getInstance() {
        return instance;
    }

    /**
     * Calls on the shared dispatcher are cancelled at once. When the backend unregistration emits,
     * switchAccount clears the session, retargets the primary host and reconnects the
     * repositories.
     */
    public static Observable<Object> unregisterAndSwitchAccount(String url) {
        if (instance == null)
            throw new NullPointerException("call initInstance first");
        instance.dispatcher.cancelAll();
        return Registrar.unRegistrationInBackend()
                .flatMap(result -> CoreClient.switchAccount(url, result));
    }

    /**
     * Only primaryInterceptor is retargeted, so the middleware, legacy and search services move to
     * the new host. The baseUrl field keeps its configured value.
     */
    private static ObservableSource switchAccount(String url, Result result) throws Exception {
        CoreClient.getInstance().sessionManager.clear2();
        getInstance().primaryInterceptor.overrideUrl(url);
        return getInstance().createSyncObservable();
    }

    /**
     * The session is kept here, unlike in switchAccount. Only the new middleware client is
     * retargeted before the repositories reconnect.
     */
    public static Observable<?> switchSession(String url) {
        if (instance == null)
            throw new NullPointerException("call initInstance first");
        instance.dispatcher.cancelAll();
        getInstance().secondaryInterceptor.overrideUrl(url);
        return getInstance().createSyncObservable();
    }

    /**
     * Only the recommendations client changes host, and no reconnection follows.
     */
    public static void setRecommendationUrl(String url) {
        if (instance == null)
            throw new NullPointerException("call initInstance first");
        instance.dispatcher.cancelAll();
        getInstance().tertiaryInterceptor.overrideUrl(url);
    }

    /**
     * The interceptors receive their URLs first, so every client built below starts out pointing
     * at the configured hosts. Each Retrofit builder pairs a base URL with a converter and call
     * adapter, and the clients decide where each request really goes.
     */
    private void configure(String baseUrl,
                           String secondaryUrl,
                           String recommendUrl,
                           AdultFilterMode filterMode,
                           AdultFilterMode secondFilterMode,
                           Interceptor[] interceptors) {

        primaryInterceptor.overrideUrl(baseUrl);
        secondaryInterceptor.overrideUrl(secondaryUrl);
        tertiaryInterceptor.overrideUrl(recommendUrl);

        this.baseUrl = baseUrl;
        this.secondaryUrl = secondaryUrl;

        HttpLoggingInterceptor.Logger httpLogger = CoreClient::logHttp;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(httpLogger);
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Only the two middleware clients carry the adult filter interceptor. The legacy client
        // uses the longer 30-second timeouts.
        OkHttpClient.Builder middlewareClient = createFilteredClient(filterMode, secondFilterMode)
                .addInterceptor(primaryInterceptor);

        OkHttpClient.Builder legacyClient = newLongTimeoutClientBuilder().addInterceptor(primaryInterceptor);

        OkHttpClient.Builder newMiddlewareClient = createFilteredClient(filterMode, secondFilterMode)
                .addInterceptor(secondaryInterceptor);

        OkHttpClient.Builder cdnClient = newBaseClientBuilder();
        OkHttpClient.Builder recommendationsClient = newBaseClientBuilder().addInterceptor(tertiaryInterceptor);
        OkHttpClient.Builder searchClient = newBaseClientBuilder().addInterceptor(primaryInterceptor);

        if (interceptors == null)
            return;

        // Extra interceptors go to every client except the legacy one, and null entries are
        // skipped. They are added after the base network interceptors, so on the way out they see
        // the headers and token those interceptors set.
        for (Interceptor interceptor : interceptors) {
            if (interceptor != null) {
                middlewareClient.addNetworkInterceptor(interceptor);
                newMiddlewareClient.addNetworkInterceptor(interceptor);
                recommendationsClient.addNetworkInterceptor(interceptor);
                cdnClient.addNetworkInterceptor(interceptor);
                searchClient.addNetworkInterceptor(interceptor);

            }
        }

        // This Gson, used by both MiddleWareService instances, decodes Date through
        // UnixDateAdapter. The new middleware Gson below parses dates with the pattern in
        // R.string.date_format and uses custom deserializers for ContentBase lists, Showcase2
        // lists and DetailedContent.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new UnixDateAdapter())
                .create();

        Retrofit.Builder middle = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(new RxCallAdapterFactory(Schedulers.io()))
                .baseUrl(baseUrl);

        Gson newMiddlewareGson = new GsonBuilder().setDateFormat(context.getString(R.string.date_format))
                .registerTypeAdapter(new TypeToken<List<ContentBase>>() {
                }.getType(), new ShowcaseListDeserializer2())
                .registerTypeAdapter(new TypeToken<List<Showcase2>>() {
                }.getType(), new ShowcaseListDeserializer())
                .registerTypeAdapter(new TypeToken<DetailedContent>() {
                }.getType(), new ItemDeserializer())
                .create();

        Retrofit.Builder newMiddle = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(newMiddlewareGson))
                .addCallAdapterFactory(new RxCallAdapterFactory(Schedulers.io()))
                .baseUrl(secondaryUrl);

        Retrofit.Builder recommended = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxCallAdapterFactory(Schedulers.io()))
                .baseUrl(recommendUrl);

        // The cdn builder uses the stock RxJava2CallAdapterFactory.create(), whose calls run
        // synchronously on the subscribing thread. The other builders use RxCallAdapterFactory
        // with Schedulers.io().
        Retrofit.Builder cdn = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(recommendUrl);

        Retrofit.Builder search = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxCallAdapterFactory(Schedulers.io()))
                .baseUrl(baseUrl);

        // The legacy client is built before the shared dispatcher is attached, so the legacy
        // service is not held while the executor is paused.
        legacyMiddleWare = middle.client(legacyClient.build()).build().create(MiddleWareService.class);
        // The dispatcher has to be set on the three builders before they are built, because
        // build() copies the builder's settings.
        dispatcher = new Dispatcher(executor);
        middlewareClient.dispatcher(dispatcher);
        newMiddlewareClient.dispatcher(dispatcher);
        recommendationsClient.dispatcher(dispatcher);

        middleWare = middle.client(middlewareClient.build()).build().create(MiddleWareService.class);
        newMiddleWare = newMiddle.client(newMiddlewareClient.build()).build().create(NewMiddleWareService.class);
        cdnService = cdn.client(cdnClient.build()).build().create(CdnMiddleWareService.class);
        recommendationService = recommended.client(recommendationsClient.build()).build().create(RecommendationSystemService.class);
        searchService = search.client(searchClient.build()).build().create(ElasticSearchService.class);
    }

    /**
     * Sends OkHttp log lines to the platform logger at WARN level. Only the logging interceptor
     * made in configure uses it.
     */
    private static void logHttp(String message) {
        Platform.get().log(Platform.WARN, message, null);
    }

    private OkHttpClient.Builder createFilteredClient(AdultFilterMode filterMode,
                                                      AdultFilterMode secondFilterMode) {
        return newBaseClientBuilder()
                .addNetworkInterceptor(new AdultFilterInterceptor(filterMode, secondFilterMode));
    }

    /**
     * Network interceptors run in the order added: logging, auth token, headers. Each call makes a
     * new pool of up to 5 idle connections that are kept for 30 seconds, so the clients do not
     * share connections.
     */
    private OkHttpClient.Builder newBaseClientBuilder() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new AuthTokenInterceptor())
                .addNetworkInterceptor(new HeadersInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS));
    }

    /**
     * It matches newBaseClientBuilder except for its 30-second timeouts, and only the legacy
     * client uses it.
     */
    private OkHttpClient.Builder newLongTimeoutClientBuilder() {
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new AuthTokenInterceptor())
                .addNetworkInterceptor(new HeadersInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 30, TimeUnit.SECONDS));
    }

    private void relogin() {
        // Skipping one frame records the method that called relogin, so the failure log points at
        // where the error came in.
        final CallSite startSite = CallSite.captureSkipping(1);
        // only one relogin at a time; requests are held while it runs
        if (relogging.compareAndSet(false, true)) {
            executor.pause();
            sessionManager.resetSession();
            Observable<Token> reLogin;
            // Stored login, password and region are used when they exist. Otherwise getValidToken
            // supplies the token.
            if (sessionManager.hasCredentials()) {
                reLogin = sessionManager.requestToken(sessionManager.getLogin(), sessionManager.getPassword(), sessionManager.readRegionId());
            } else {
                reLogin = sessionManager.getValidToken();
            }
            // onLoginSuccess runs on each token emitted, before doOnTerminate resumes the
            // executor. doOnTerminate runs on both completion and error, so the flag is cleared
            // either way.
            reLogin.doOnTerminate(this::onReloginFinished)
                    .subscribe(CoreClient::onLoginSuccess,
                            e -> onReloginError(startSite, e));
        }
    }

    private void onReloginFinished() throws Exception {
        executor.resume();
        relogging.set(false);
    }

    /**
     * Reloads the catchup status and balance repositories after a new token arrives. build3 always
     * creates the hub before any relogin can start.
     */
    private static void onLoginSuccess(Token token) throws Exception {
        CoreClient.getSyncManagerInstance().getCatchupStatusRepo().reload();
        CoreClient.getSyncManagerInstance().getBalanceRepo().reload();
    }

    /**
     * After logging the failure against the caller's site, it saves the device token so that the
     * app falls back to the device session.
     */
    private void onReloginError(CallSite startSite, Throwable e) throws Exception {
        Logger.tag("ErCore").errorWithThrowable(startSite, e, "relogin failed");
        sessionManager.saveDeviceToken();
    }

    public static RepositoryHub getSyncManager() {
        return getInstance().syncManager;
    }

    /**
     * The first call builds the RepositoryHub with the current services and opens its connection.
     * Later calls reuse the same hub and reconnect it with the current session manager. build3
     * ignores the returned observable.
     */
    private ConnectableObservable<?> createSyncObservable() {
        ConnectableObservable<?> observable;
        if (syncManager == null) {
            syncManager = new RepositoryHub(
                    context,
                    sessionManager,
                    getManagersCache(),
                    NetworkStatus.getConnectable(),
                    middleWare,
                    newMiddleWare,
                    cdnService);
            observable = syncManager.openConnection(sessionManager);
        } else {
            observable = syncManager.connect(sessionManager);
        }

        return observable;
    }

    public static MiddleWareService getMiddleWare() {
        return getInstance().middleWare;
    }

    public static ElasticSearchService getSearchService() {
        return getInstance().searchService;
    }

    public static MiddleWareService getLegacyMiddleWare() {
        return getInstance().legacyMiddleWare;
    }

    public static RecommendationSystemService getRecommendationService() {
        return getInstance().recommendationService;
    }

    public static RepositoryHub getSyncManagerInstance() {
        return getInstance().syncManager;
    }

    /**
     * A valid store is reused. Otherwise the external managers_cache file is tried first and the
     * internal cache directory second. NULL_STORAGE is returned without being stored, so the next
     * call tries to open the files again.
     */
    public Storage getManagersCache() {
        if (managersCache != null && managersCache.isValid()) {
            return managersCache;
        }

        try {
            managersCache = DiskStorage.open(AppHelper.cacheFile(context, "managers_cache"),
                    AppHelper.getVersionCode(context), Integer.MAX_VALUE);
        } catch (IOException e) {
            Logger.tag("ErCore").warnWithCaller(CallSite.capture(),
                    "External cache open failed, fallback to internal: " + e.getMessage());
            try {
                managersCache = DiskStorage.open(new File(context.getCacheDir() + File.separator + "managers_cache"),
                        AppHelper.getVersionCode(context), Integer.MAX_VALUE);
            } catch (IOException ex) {
                Logger.tag("ErCore").errorWithCaller(CallSite.capture(),
                        "Internal cache open failed, fallback to /dev/null" + ex.getMessage());
                ex.printStackTrace();
                return DiskStorage.NULL_STORAGE;
            }
        }
        return managersCache;
    }

    /**
     * The same two locations as getManagersCache are emptied, external first. Only files directly
     * inside are deleted, and File.delete fails on a directory that still has entries. canWrite is
     * false for a path that does not exist, so a missing location is skipped.
     */
    public static void clearCaches(Context context) {
        File managersCache = AppHelper.cacheFile(context, "managers_cache");

        if (managersCache.canWrite()) {
            File[] files = managersCache.listFiles();
            for (File f : files) {
                f.delete();
            }
            managersCache.delete();
        }
        managersCache = new File(context.getCacheDir() + File.separator + "managers_cache");

        if (managersCache.canWrite()) {
            File[] files = managersCache.listFiles();
            for (File f : files) {
                f.delete();
            }
            managersCache.delete();
        }
    }

    /**
     * The lookup order is the in-memory settings, then the "deviceId" preference, then a freshly
     * resolved id. On a first run where both stores are empty, the resolved id is saved to memory,
     * settings.js and preferences, and later calls return it from memory.
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(getInstance().settings.deviceId)) {
            return getInstance().settings.deviceId;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance().context);
        getInstance().settings.deviceId = sp.getString("deviceId", null);
        if (!TextUtils.isEmpty(getInstance().settings.deviceId)) {
            return getInstance().settings.deviceId;
        }
        String deviceId = resolveDeviceId();
        saveDeviceId(deviceId);
        return deviceId;
    }

    public static String resolveDeviceId() {
        if (getInstance().useMacAddress) {
            return getMacDeviceId();
        }

        return Settings.Secure.getString(getInstance().context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * The result is "mac:" followed by the address from preferences when present, or else the
     * address read from the hardware.
     */
    public static String getMacDeviceId() {
        String macAddress = null;

        try {
            if (getInstance().macCache.hasMac()) {
                macAddress = getInstance().macCache.getMac();
            } else {
                macAddress = getHardwareMac();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "mac:" + macAddress;
    }

    /**
     * eth0 is chosen over wlan0. A fixed all-zero address is returned when neither interface
     * exists.
     */
    public static String getHardwareMac() throws SocketException {
        NetworkInterface eth0 = NetworkInterface.getByName("eth0");
        NetworkInterface wlan0 = NetworkInterface.getByName("wlan0");

        if (eth0 != null) {
            return formatMacAddress(eth0);
        } else if (wlan0 != null) {
            return formatMacAddress(wlan0);
        }
        return "00:00:00:00:00:00";
    }

    /**
     * Each byte is masked with 0xFF so that negative bytes give values from 0 to 255, then written
     * as upper-case hex padded to two digits. For example, bytes 0x0A and -1 give "0A:FF".
     */
    private static String formatMacAddress(NetworkInterface netInterface) throws SocketException {
        byte[] macBytes = netInterface.getHardwareAddress();

        List<String> octets = new ArrayList<>();
        for (int i = 0; i < macBytes.length; i++) {
            String octet = Integer.toHexString(0x00000000 | (macBytes[i] & 0xFF)).toUpperCase();
            octets.add(octet.length() < 2 ? "0" + octet : octet);
        }

        return TextUtils.join(":", octets);
    }

    /**
     * Memory is updated first, so getDeviceId sees the new id at once. The JSON of settings goes
     * to settings.js, and a failed write is ignored. The preference is written with apply, which
     * saves it asynchronously.
     */
    public static void saveDeviceId(String deviceId) {
        getInstance().settings.deviceId = deviceId;

        try {
            File settingsFile = new File(
                    Environment.getExternalStorageDirectory()
                            + File.separator + "."
                            + getInstance().context.getPackageName()
                            + File.separator + "settings.js");
            TextFiles.write(
                    settingsFile,
                    new Gson().toJson(getInstance().settings));
        } catch (IOException e) {
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getInstance().context);
        sp.edit().putString("deviceId", deviceId).apply();
    }

    public static String getDefaultDeviceName() {
        return getDeviceModel();
    }

    public static String getDeviceExtId() {
        return getDeviceId();
    }

    /**
     * It joins brand and model with a single space.
     */
    public static String getDeviceModel() {
        return String.format("%s %s", Build.BRAND, Build.MODEL);
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Each build reconfigures the single shared instance. The session manager, registrators,
     * settings and services are replaced, while the database, executor and MAC cache stay from the
     * first creation.
     */
    public static final class Builder {

        private Context context;
        private boolean useMacAddress = false;
        private String baseUrl;
        private String secondaryUrl;
        private String tertiaryUrl;
        private AdultFilterMode filterMode;
        private AdultFilterMode secondFilterMode;

        private AppInfo appInfo = null;
        private Interceptor[] interceptors = new Interceptor[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setSecondaryUrl(String secondaryUrl) {
            this.secondaryUrl = secondaryUrl;
            return this;
        }

        public Builder setTertiaryUrl(String tertiaryUrl) {
            this.tertiaryUrl = tertiaryUrl;
            return this;
        }

        public Builder setFilterMode(AdultFilterMode mode) {
            this.filterMode = mode;
            return this;
        }

        public Builder setSecondFilterMode(AdultFilterMode mode) {
            this.secondFilterMode = mode;
            return this;
        }

        /**
         * The given array replaces any earlier one, and a call with no arguments leaves an empty
         * array.
         */
        public Builder addInterceptors(Interceptor... interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public CoreClient build() {
            return build3();
        }

        public CoreClient build3() {
            NetworkStatus.setSource( new NetworkStatusMonitor(context));

            // A second build reuses the same object, so references to it held elsewhere see the
            // new configuration.
            if (instance == null)
                instance = new CoreClient(context);
            instance.context = context;
            instance.useMacAddress = useMacAddress;
            instance.sessionManager = new AuthManager(context, useMacAddress);
            instance.esEventRegistrator = new ElasticSearchEventRegistrator(instance.database.getDatabase().getElasticEventDao(),
                    instance.sessionManager);
            instance.recommendationEventRegistrator = new RecommendationEventRegistrator(instance.database.getDatabase().getRsEventDao(),
                    instance.sessionManager);

            // A missing file or invalid JSON keeps the current settings. Gson returns null for
            // empty input, which also keeps them.
            try {
                File externalSettings = new File(
                        Environment.getExternalStorageDirectory()
                                + File.separator + "."
                                + context.getPackageName()
                                + File.separator + "settings.js");
                Settings2 loaded = new Gson().fromJson(
                        TextFiles.read(externalSettings), Settings2.class);
                if (loaded != null) {
                    instance.settings = loaded;
                }
            } catch (IOException | JsonSyntaxException e) {
            }

            instance.appInfo = appInfo;
            TimeZoneManager.initialize(context);

            // The saved session is loaded before configure and createSyncObservable, so the hub
            // connects with it.
            instance.sessionManager.loadFromPrefs();

            instance.configure(baseUrl, secondaryUrl, tertiaryUrl, filterMode, secondFilterMode, interceptors);
            instance.createSyncObservable();

            return instance;
        }
    }

    /**
     * Gson maps this class to settings.js, where deviceId is its only key.
     */
    public static final class Settings2 {

        String deviceId;

    }

    // Redirects every request to the host, port and scheme of the last overridden URL.
    static final class HostOverrideInterceptor implements Interceptor {

        /**
         * They are read together under the lock in intercept, so a request never mixes the host of
         * one override with the port of another.
         */
        private volatile String host;
        private volatile int port;
        private volatile String scheme;

        /**
         * base must be an absolute http or https URL, because HttpUrl.parse returns null otherwise
         * and this method then throws. The path and query of base are ignored. A URL with no port
         * gets its scheme's default, 80 or 443.
         */
        public synchronized void overrideUrl(String base) {
            HttpUrl httpUrl = HttpUrl.parse(base);
            host = httpUrl.host();
            port = httpUrl.port();
            scheme = httpUrl.scheme();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String host;
            int port;
            String scheme;
            synchronized (this) {
                host = this.host;
                port = this.port;
                scheme = this.scheme;
            }
            // Until overrideUrl has run, host is null and the request goes out unchanged.
            if (host != null) {
                HttpUrl newUrl = request.url()
                        .newBuilder()
                        .host(host)
                        .port(port)
                        .scheme(scheme)
                        .build();
                request = request.newBuilder().url(newUrl).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * Only "android" and "ios" are accepted and are mapped to session platform names. This method
     * shares the relogging flag with relogin, so it fails with IllegalStateException while another
     * login runs. The pause and flag are set at call time, not at subscription.
     */
    public Observable<Token> loginDevice(Device device) {
        String platform;
        switch (device.platform) {
            case "android": {
                platform = "er_android_device";
                break;
            }
            case "ios": {
                platform = "er_ios_device";
                break;
            }
            default: {
                return Observable.error(new IllegalArgumentException("unsupported target device type"));
            }
        }

        final CallSite startSite = CallSite.captureSkipping(1);
        if (relogging.compareAndSet(false, true)) {
            executor.pause();
            // The new id is held only in memory until a token arrives, and onDeviceLoggedIn then
            // saves it.
            settings.deviceId = device.extid;
            sessionManager.resetSession();
            sessionManager.setDevicePlatform(platform);
            // Mimic mode is switched on before the request and switched back off only on error.
            sessionManager.setMimic(true);

            return sessionManager.requestToken(
                    sessionManager.getLogin(),
                    sessionManager.getPassword(),
                    sessionManager.readRegionId()
            ).doOnNext(this::onDeviceLoggedIn)
                    .doFinally(this::onDeviceLoginFinished)
                    .doOnError(e -> onDeviceLoginError(startSite, e));
        } else {
            return Observable.error(new IllegalStateException("already relogging"));
        }
    }

    private void onDeviceLoggedIn(Token token) throws Exception {
        saveDeviceId(settings.deviceId);
    }

    private void onDeviceLoginFinished() throws Exception {
        executor.resume();
        relogging.set(false);
    }

    private void onDeviceLoginError(CallSite startSite, Throwable throwable) throws Exception {
        sessionManager.setMimic(false);
        Logger.tag("ErCore").errorWithThrowable(startSite, throwable, "relogin failed");
        sessionManager.saveDeviceToken();
    }

}

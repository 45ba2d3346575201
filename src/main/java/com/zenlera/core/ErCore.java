/*
 * Builds and holds one process-wide core object: initInstance creates it once, prepares
 * connectivity events, loads saved auth settings, builds the HTTP clients and Retrofit services,
 * then starts the repositories. The static accessors (api, billingApi, repos, auth, cache) read
 * from that instance afterwards. Every client shares one host-rewriting interceptor, so
 * switchEndpoint can point all services at a new host without rebuilding them, after cancelling
 * running calls and unregistering from the backend. API errors are posted to an event registrator
 * and can start a relogin that pauses the shared executor until new tokens arrive. Reported
 * throwables flow into a subject whose public stream drops connection-teardown noise, and a disk
 * cache plus a layered device-id lookup complete the shared state.
 */
package com.zenlera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zenlera.core.api.AuthProvidingInterceptor;
import com.zenlera.core.api.CustomHeadersInterceptor;
import com.zenlera.core.api.ElasticSearchEventRegistrator;
import com.zenlera.core.api.LoggingInterceptor;
import com.zenlera.core.api.MiddleWareBillingProxy;
import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.entities.AppInfo;
import com.zenlera.core.api.errors.InvalidTokenError;
import com.zenlera.core.api.errors.MwApiError;
import com.zenlera.core.api.errors.TokenExpiredError;
import com.zenlera.core.api.events.ApiErrorEvent;
import com.zenlera.core.api.events.HttpErrorEvent;
import com.zenlera.core.api.gcm.Registrar;
import com.zenlera.core.rx.OperatorDistinctUntilChangedInWindow;
import com.zenlera.core.rx.RxThreadCallAdapater;
import com.zenlera.core.utils.PausableExecutor;
import com.zenlera.core.utils.cache.ICache;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.core.utils.io.FileUtils;
import com.zenlera.core.utils.platform.AndroidHelpers;
import com.zenlera.core.utils.platform.Logger;
import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.HttpCoreException;
import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Each static accessor dereferences the static instance, so calling one before initInstance throws
 * a NullPointerException.
 */
public class ErCore {
    private final Context context;
    private final AuthManager auth;
    private String endpoint;
    private MiddleWareService authApi;
    private Repositories repos;
    private ElasticSearchEventRegistrator esEventRegistrator;

    public String getEndpoint() {
        return endpoint;
    }

    ErCore(Context context) {
        this.context = context;
        auth = new AuthManager(context);
        esEventRegistrator = new ElasticSearchEventRegistrator(auth);
    }

    public OkHttpClient getSharedHttpClient() {
        return sharedHttpClient;
    }

    private OkHttpClient sharedHttpClient;

    /**
     * Each subscriber gets this pipeline: a windowed operator keyed on the exception class with a
     * 15-second window, then filters that drop cancellations, closed sockets and any interrupted
     * I/O (which includes socket timeouts), and finally a warning log for whatever remains.
     */
    public Observable<Throwable> errors() {
        return errors.asObservable()
                .lift(new OperatorDistinctUntilChangedInWindow<Throwable, Class>(15, TimeUnit.SECONDS, new Func1<Throwable, Class>() {
                    @Override
                    public Class call(Throwable t) {
                        return t.getClass();
                    }
                }))
                .filter(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        // Matches the message OkHttp gives a cancelled call, such as the calls
                        // cancelAll aborts in switchEndpoint.
                        return !"Canceled".equals(throwable.getMessage());
                    }
                })
                .filter(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return !"Socket closed".equals(throwable.getMessage()) &&
                                !(throwable instanceof SocketException);
                    }
                })
                .filter(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return !(throwable instanceof InterruptedIOException);
                    }
                })
                .doOnNext(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        Logger.w(LOG_TAG, "errors", t);
                    }
                });
    }

    /**
     * A PublishSubject does not replay, so an error reported while nobody is subscribed to
     * errors() is lost.
     */
    public static void registerError(Throwable t) {
        instance.errors.onNext(t);
    }

    private PublishSubject<Throwable> errors = PublishSubject.create();
    /**
     * The regular and billing dispatchers both run on this pool, so the pause in
     * reloginOnExpiredToken affects both. With a SynchronousQueue and no thread limit, each
     * handed-off call gets a thread at once, and idle threads end after 60 seconds.
     */
    final public PausableExecutor executor = new PausableExecutor(0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            Util.threadFactory("OkHttp Dispatcher", false));
    private Dispatcher regularDispatcher;
    private Dispatcher billingDispatcher;

    private static final String LOG_TAG = "ErCore";

    public static ElasticSearchEventRegistrator getEsEventRegistrator() {
        return instance().esEventRegistrator;
    }

    public void registerApiError(MwApiError errorObject) {
        // Plain string equality: a trailing slash on the endpoint or a query string on the route
        // makes the two differ, and the error is then posted.
        String loggingUrl = endpoint + "/logging/device/events";
        // do not post errors from the logging endpoint
        if (!loggingUrl.equals(errorObject.getApiError().getRoute())){
            ApiErrorEvent event = new ApiErrorEvent(errorObject);
            esEventRegistrator.register(event);
        }

        // Token handling runs whether or not the event was posted: an expired token starts at most
        // one relogin at a time, and an invalid one ends the session.
        if (errorObject instanceof TokenExpiredError){
            reloginOnExpiredToken();
        }

        if (errorObject instanceof InvalidTokenError){
            auth.logout();
        }
    }

    public void registerTransportError(HttpCoreException error) {
        esEventRegistrator.register(new HttpErrorEvent(error));
    }

    private MiddleWareService api;
    private MiddleWareBillingProxy billingApi;
    /**
     * One instance is added to every client built in initApis, so setHost retargets all services
     * at once.
     */
    private final HostSelectionInterceptor dynamicEndpoint = new HostSelectionInterceptor();

    public static AuthManager auth() {
        return instance.auth;
    }

    /**
     * Nothing happens until the result is subscribed to. doOnTerminate runs on both completion and
     * error, so the local session is cleared even when backend unregistration fails.
     */
    public static Observable<?> logout(){
        return RxJavaInterop.toV1Observable(Registrar.unRegistrationInBackend(), BackpressureStrategy.BUFFER)
            .doOnTerminate(() -> ErCore.auth().logout());
    }

    private static ErCore instance;

    public static ErCore instance() {
        return instance;
    }

    private static ConnectableObservable<ConnectivityStatus> connectivityEvents;

    /**
     * Order matters: connectivityEvents must exist before initRepos hands it to Repositories, and
     * auth settings are loaded before the repositories start. publish() returns a
     * ConnectableObservable that emits nothing until connect is called on it. A second call throws
     * rather than replacing the instance.
     */
    public static ErCore initInstance(Context context, String discovery, AppInfo appInfo, Interceptor... logging) {
        if (instance != null) {
            throw new IllegalStateException("already initialized");
        }
        connectivityEvents =
                new ReactiveNetwork().observeNetworkConnectivity(context)
                        .publish();
        instance = new ErCore(context);
        instance.appInfo = appInfo;
        TzManager.initInstance(context);
        instance.auth.loadSavedOrDefaultSettings();
        instance.initApis(discovery, logging);
        instance.initRepos();

        return instance;
    }

    /**
     * Keeps only mobile and wifi connected states, so subscribers react to regaining a link, not
     * to losing one. connectivityEvents is null before initInstance.
     */
    public static Observable<ConnectivityStatus> reconnectEvents() {
        return connectivityEvents
                .filter(status -> status == ConnectivityStatus.MOBILE_CONNECTED
                        || status == ConnectivityStatus.WIFI_CONNECTED);
    }

    /**
     * Cancels running and queued calls on both clients first. Unregistration still targets the old
     * host. Only after it emits are the credentials cleared, the host and endpoint replaced and
     * the repositories restarted, and their connectable observable is what subscribers receive. If
     * unregistration errors, the flatMap never runs and the host stays unchanged.
     */
    public static Observable<Object> switchEndpoint(String host) {
        if (instance == null) {
            throw new NullPointerException("call initInstance first");
        }
        instance.regularDispatcher.cancelAll();
        instance.billingDispatcher.cancelAll();
        return RxJavaInterop.toV1Observable(Registrar.unRegistrationInBackend(), BackpressureStrategy.BUFFER)
                .flatMap(result -> {
                    instance.auth.clear();
                    instance.dynamicEndpoint.setHost(host);
                    instance.endpoint = host;
                    return instance.initRepos();
                });
    }

    /**
     * OkHttpClient.Builder and Retrofit.Builder are mutable and each build() captures their state
     * at that moment. Later changes therefore affect only clients and services built afterwards.
     */
    private void initApis(String discovery, Interceptor... interceptors) {
        dynamicEndpoint.setHost(discovery);
        this.endpoint = discovery;
        HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
        logger.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient
                .Builder()
                .addInterceptor(dynamicEndpoint)
                .addNetworkInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new AuthProvidingInterceptor())
                .addNetworkInterceptor(new CustomHeadersInterceptor())
                .readTimeout(20, TimeUnit.SECONDS);


        // Caller-supplied interceptors go after the built-in network interceptors. A null array or
        // null entries are skipped.
        if (interceptors != null) {
            for (Interceptor interceptor:interceptors) {
                if (interceptor != null) {
                    clientBuilder.addNetworkInterceptor(interceptor);
                }
            }
        }

        Retrofit.Builder retroBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new RxThreadCallAdapater(Schedulers.io(), AndroidSchedulers.mainThread()))
                .baseUrl(discovery);

        // Built before any dispatcher is set, so this client keeps OkHttp's default dispatcher and
        // its own threads. Login requests made through it during reloginOnExpiredToken therefore
        // still run while the shared executor is paused, and cancelAll in switchEndpoint does not
        // reach them.
        authApi = retroBuilder.client( clientBuilder.build()).build().create(MiddleWareService.class);

        regularDispatcher = new Dispatcher(executor);
        billingDispatcher = new Dispatcher(executor);
        // One request in total and per host makes asynchronous billing calls run one after another
        // instead of in parallel.
        billingDispatcher.setMaxRequests(1);
        billingDispatcher.setMaxRequestsPerHost(1);

        // Setting the regular dispatcher here and the billing one below mutates the same builder.
        // The shared client keeps the regular dispatcher and the 20-second read timeout, and the
        // billing client gets its own dispatcher and 30 seconds.
        clientBuilder.dispatcher(regularDispatcher);
        sharedHttpClient = clientBuilder.build();
        OkHttpClient billingHttpClient = clientBuilder
                .dispatcher(billingDispatcher)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Reusing retroBuilder with a different client gives each service its own client, so
        // billing calls get the serialized dispatcher and longer timeout.
        api = retroBuilder.client(sharedHttpClient).build().create(MiddleWareService.class);
        billingApi = retroBuilder.client(billingHttpClient).build().create(MiddleWareBillingProxy.class);
    }

    private AtomicBoolean relogging = new AtomicBoolean(false);

    /**
     * compareAndSet lets only the first caller proceed, and further expired-token errors during a
     * relogin are ignored. With stored credentials it logs in again through authApi; otherwise it
     * waits on the token observable. On either outcome the executor resumes and the flag resets.
     * Each emitted token refreshes the catchup and balance repositories, and a failure logs out.
     */
    public void reloginOnExpiredToken(){
        if (relogging.compareAndSet(false, true)) {
            // Pausing before tokens are cleared holds back new regular and billing requests while
            // no token is available.
            executor.pause();
            auth.clearTokens();
            io.reactivex.Observable<?> relogin = auth.hasCredentials() ?
                    AuthManager.startLoginProcess(auth.getLogin(),
                            auth.getPassword(),
                            auth.getRegionId(), authApi, auth) : auth.getTokenObservable();
            relogin.doOnTerminate(() -> {
                executor.resume();
                relogging.set(false);
            }).subscribe(t -> {
                repos().catchup().update();
                repos().getBalance().update();
            }, e -> {
                Logger.w(LOG_TAG, "relogin failed", e);
                auth.logout();
            });
        }
    }

    /**
     * The first call creates the repositories and starts their initialization. Later calls from
     * switchEndpoint reuse the same object and restart it with the freshly cleared auth. The
     * connectable result lets the caller choose when to connect; initInstance discards it.
     */
    private ConnectableObservable<?> initRepos() {
        ConnectableObservable ret;
        if (repos == null) {
            repos = new Repositories(auth, getCache(), connectivityEvents);
            ret = repos.startInit(auth);
        } else {
            ret = repos.restart(auth);
        }
        return ret;
    }

    public static MiddleWareService api() {
        return instance.api;
    }

    public static MiddleWareBillingProxy billingApi() {
        return ErCore.instance().billingApi;
    }

    public static Repositories repos() {
        return instance.repos;
    }

    private SimpleDiskCache diskCache;

    /**
     * Reuses the open cache while it is valid. Otherwise it tries the external cache directory,
     * then the app's internal cache directory. As a last resort it returns DEV_NULL without
     * storing it, so the next call tries to open a real cache again.
     */
    public ICache getCache() {
        if (diskCache != null && diskCache.valid()) {
            return diskCache;
        } else {
            try {
                diskCache = SimpleDiskCache.open(
                        AndroidHelpers.getDiskCacheDir(context, "managers_cache"),
                        AndroidHelpers.getVersionCode(context), Integer.MAX_VALUE);
            } catch (IOException e) {
                Logger.d(LOG_TAG, "External cache open failed, fallback to internal: " + e.getMessage());
                try {
                    diskCache = SimpleDiskCache.open(
                            new File(context.getCacheDir() + File.separator + "managers_cache"),
                            AndroidHelpers.getVersionCode(context), Integer.MAX_VALUE);
                } catch (IOException e1) {
                    Logger.w(LOG_TAG, "Internal cache open failed, fallback to /dev/null", e1);
                    e1.printStackTrace();
                    return SimpleDiskCache.DEV_NULL;
                }
            }
            return diskCache;
        }
    }

    /**
     * Static and context-based, so it works without an instance. File.delete removes a directory
     * only when it is empty, so each directory goes only if every entry inside was deleted first.
     */
    public static void clearCaches(Context context) {
        File external = AndroidHelpers.getDiskCacheDir(context, "managers_cache");
        if (external.canWrite()) {
            for (File f : external.listFiles()) {
                f.delete();
            }
            external.delete();
        }
        File internal = new File(context.getCacheDir() + File.separator + "managers_cache");
        if (internal.canWrite()) {
            for (File f : internal.listFiles()) {
                f.delete();
            }
            internal.delete();
        }
    }

    public static ICache cache() {
        return instance().getCache();
    }

    /**
     * Gson maps settings.js onto this class, and fields absent from the JSON stay null.
     */
    public static final class Settings {
        String deviceId;
    }

    private Settings settings = new Settings();

    /**
     * Checks the in-memory settings first. If they are empty, it reads settings.js from a
     * dot-prefixed, package-named directory on external storage, then the deviceId shared
     * preference. The ANDROID_ID fallback is returned without being stored.
     */
    public static String getDeviceId() {
        String deviceId;
        if (BuildConfig.DEBUG && !TextUtils.isEmpty("")) {
            deviceId = "";
        } else {
            // read device id from sdcard
            if (TextUtils.isEmpty(instance.settings.deviceId)) {
                try {
                    File settingsFile = new File(Environment.getExternalStorageDirectory() + File.separator + "." + instance.context.getPackageName() + File.separator + "settings.js");
                    String json = FileUtils.readFileToString(settingsFile);
                    Settings parsed = new Gson().fromJson(json, Settings.class);
                    // Gson returns null for an empty file, which keeps the previous settings
                    // object.
                    if (parsed != null) {
                        instance.settings = parsed;
                    }
                } catch (IOException | JsonParseException ignore) {
                }
            }
            if (!TextUtils.isEmpty(instance.settings.deviceId)) {
                deviceId = instance.settings.deviceId;
            } else {
                // if sd file doesn't exist, check shared preferences
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(instance.context);
                // The preference value is assigned even when absent, so the cached id stays empty
                // and the next call tries the file again.
                instance.settings.deviceId = preferences.getString("deviceId", null);
                if (!TextUtils.isEmpty(instance.settings.deviceId)) {
                    deviceId = instance.settings.deviceId;
                } else {
                    // Otherwise return android ID
                    deviceId = getSystemDeviceID();
                }
            }
        }
        return deviceId;
    }

    public static String getSystemDeviceID() {
        return android.provider.Settings.Secure.getString(instance.context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Writes ANDROID_ID to both the file and the preferences, so later lookups find it in the file
     * first. A failed file write is ignored, and the preference is still saved asynchronously
     * through apply.
     */
    public static void saveFallbackDeviceId() {
        String deviceId = getSystemDeviceID();
        instance.settings.deviceId = deviceId;
        try {
            File settingsFile = new File(Environment.getExternalStorageDirectory() + File.separator + "." + instance.context.getPackageName() + File.separator + "settings.js");
            FileUtils.write(settingsFile, new Gson().toJson(instance.settings));
        } catch (IOException ignore) {

        }
        PreferenceManager.getDefaultSharedPreferences(instance.context).edit().putString("deviceId", deviceId).apply();
    }

    public static String getDeviceName() {
        return String.format("%s %s", Build.BRAND, Build.MODEL);
    }

    private AppInfo appInfo;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Registered as an application interceptor, so network interceptors and the connection see the
     * rewritten URL.
     */
    static final class HostSelectionInterceptor implements Interceptor {
        private volatile String host;

        public void setHost(String host) {
            // Only the host of the given URL is kept; scheme, port and path come from the Retrofit
            // base URL. An unparseable value makes HttpUrl.parse return null, and the next line
            // then throws before the host changes.
            HttpUrl httpUrl = HttpUrl.parse(host);
            this.host = httpUrl.host();
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // If we have a host override, configure the request to use it.
            String host = this.host;
            if (host != null) {
                HttpUrl newUrl = request.url().newBuilder()
                        .host(host)
                        .build();
                request = request.newBuilder()
                        .url(newUrl)
                        .build();
            }

            return chain.proceed(request);
        }
    }

    public static void setLogger(Logger.LoggerDelegate loggerDelegate) {
        Logger.setDelegate(loggerDelegate);
    }
}

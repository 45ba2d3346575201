/*
 * Android Application that builds the process-wide services at startup and hands them out through
 * static getters. onCreate runs dependency injection first, then the core client, version
 * migrations, an ANR watchdog, Firebase remote config with logging plugins, user tracking, the
 * older managers, the RxJava error handler and the Fresco image pipeline, in that order. Remote
 * config values arrive later: each key waits for a connected network, fetches, activates and
 * passes its value to a setter, so log levels and player timeouts change after startup. The older
 * data manager, API accessor, managers and event manager are created lazily on the static
 * instance.
 */
package com.zenlera.domrutv;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.zenlera.core.CoreClient;
import com.zenlera.core.ErCore;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.DeviceService;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.api.events.ANRErrorEvent;
import com.zenlera.core.api.events.MonitorEvent;
import com.zenlera.core.utils.StringUtils;
import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.network.NetworkStatus;
import com.zenlera.domrutv.api.ApiAccessor;
import com.zenlera.domrutv.api.ApiEndpoints;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.events.EventManager;
import com.zenlera.domrutv.api.managers.Managers;
import com.zenlera.domrutv.contract.AppInjector;
import com.zenlera.domrutv.di.component.AppComponent;
import com.zenlera.domrutv.features.showcase.ShowcaseProgress;
import com.zenlera.domrutv.monitoring2.ImageRequestListener;
import com.zenlera.domrutv.utils.GatedEventSender;
import com.zenlera.domrutv.utils.AppPrefs;
import com.zenlera.domrutv.utils.DimensionCache;
import com.zenlera.domrutv.utils.PlaybackReporter;
import com.zenlera.domrutv.utils.VersionMigrator;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.lifecycle.ActivityLifecycleTracker;
import com.zenlera.domrutv.utils.logging.BaseLogger;
import com.zenlera.domrutv.utils.logging.ConsoleLogger;
import com.zenlera.domrutv.utils.logging.CrashlyticsLogger;
import com.zenlera.domrutv.utils.logging.SentryLogger;
import com.zenlera.domrutv.utils.payment.PaymentManager;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class App extends Application implements HasActivityInjector {
    /**
     * Set first thing in onCreate; static getters that dereference it, such as getAppResources and
     * getDataManager, throw NullPointerException if called before that.
     */
    private static App instance;
    /**
     * Created lazily by getPlaybackReporter; onAnr reads the field directly, so an ANR never
     * creates it.
     */
    private static PlaybackReporter playbackReporter;
    private static GatedEventSender eventSender;
    private static ShowcaseProgress showcaseProgress;
    /**
     * Package-private, like the injected fields after it, so AppMembersInjector in the same
     * package can assign them.
     */
    DispatchingAndroidInjector<Activity> injector;
    protected String userAgent;
    Interceptor interceptor;
    CoreClient core;
    com.zenlera.domrutv.monitoring.AnalyticsTracker monitor;
    AnalyticsTracker analyticsTracker;
    BaseLogger logger;
    DeviceService deviceService;
    private hu.supercluster.paperwork.Paperwork paperwork;
    /**
     * Player timeouts in milliseconds, 8000 each until the remote keys
     * player_connect_timeout_millis and player_read_timeout_millis are applied. They also become
     * the remote-config defaults, and only data source factories built after an update see the new
     * value, since each factory receives the ints by value.
     */
    private int connectTimeoutMillis = 8000;
    private int readTimeoutMillis = 8000;
    private com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    private com.squareup.leakcanary.RefWatcher refWatcher;
    private com.google.android.gms.analytics.Tracker tracker;

    public static App getInstance() {
        return instance;
    }

    public static PlaybackReporter getPlaybackReporter() {
        // Built on first call from CoreClient.getEsEventRegistrator(); setupUserTracking calls
        // this during startup.
        if (playbackReporter == null) {
            playbackReporter = new PlaybackReporter(CoreClient.getEsEventRegistrator());
        }
        return playbackReporter;
    }

    public static GatedEventSender getEventSender() {
        if (eventSender == null) {
            eventSender = new GatedEventSender(CoreClient.getRecommendationEventRegistrator());
        }
        return eventSender;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public com.squareup.leakcanary.RefWatcher getRefWatcher() {
        return refWatcher;
    }

    /**
     * The Google Analytics tracker of the older screens, built from R.xml.app_tracker on first use.
     */
    public synchronized com.google.android.gms.analytics.Tracker getTracker() {
        // Being synchronized, concurrent first calls share one tracker instead of each building
        // its own.
        if (tracker == null) {
            tracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so later steps, and code they start, can use the static
        // getters.
        instance = this;
        com.zenlera.core.utils.platform.Logger.setDelegate(new com.zenlera.domrutv.utils.LoggerDelegateImpl());
        paperwork = new hu.supercluster.paperwork.Paperwork(this);
        showcaseProgress = new ShowcaseProgress();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The steps below read fields set through AppMembersInjector: logger in initSentry,
        // monitor and analyticsTracker in setupUserTracking, interceptor in setupFresco, and
        // deviceService at the end. Keep injection ahead of them.
        AppInjector.init(this);
        // the older screens reach the core through ErCore
        ErCore.initInstance(this, ApiEndpoints.getDiscoveryUrl(), com.zenlera.domrutv.di.providers2.AppModule.createAppInfo(), interceptor);
        VersionMigrator.runVersionMigrations(this);
        // Started early so the rest of startup is watched; onAnr drops reports until the playback
        // reporter exists.
        startAnrWatchdog();
        // Firebase must be initialized before buildRemoteConfig calls
        // FirebaseRemoteConfig.getInstance, and the config must exist before initSentry and
        // setupRemoteConfigListeners attach listeners to it.
        com.google.firebase.FirebaseApp.initializeApp(this);
        remoteConfig = buildRemoteConfig();
        initSentry(remoteConfig);
        setupRemoteConfigListeners();
        // Reads a system property, false when unset, only to log which media player implementation
        // the device uses; nothing else here reads the flag.
        boolean enableMediaPlayerToggle = android.os.SystemProperties.getBoolean("persist.sys.media.use-awesome", false);
        Logger.tag("App").debug("Used MediaPlayer implementation is " + (enableMediaPlayerToggle ? "AwesomePlayer" : "NuPlayer"));
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        DimensionCache.init(this);
        setupUserTracking();
        setupOlderManagers();
        setupRxErrorHandler();

        setupFresco();

        com.squareup.leakcanary.LeakCanary.install(this);
        schedulePaymentPolling();
        updateRatingPrompt();

        // Stored in the protected userAgent field; createDataSourceFactory builds its own agent
        // string and does not read this one.
        userAgent = Util.getUserAgent(this, "Acme Player");

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        deviceService.emitRefresh();
    }

    private void setupRxErrorHandler() {
        // Installs the process-wide RxJava error handler, which receives errors no subscriber
        // could take, such as one raised after disposal.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(App::handleUndeliverable);
    }

    /**
     * Unwraps one UndeliverableException to its cause, then sorts it: IOException and
     * InterruptedException are dropped, NullPointerException, IllegalArgumentException and
     * IllegalStateException go to the current thread's uncaught exception handler, and anything
     * else is only logged. Example: an UndeliverableException wrapping a SocketTimeoutException
     * becomes an IOException and is ignored.
     */
    private static void handleUndeliverable(Throwable e) throws Exception {
        if (e instanceof UndeliverableException) {
            e = e.getCause();
        }
        if ((e instanceof IOException)) {
            return;
        }
        if (e instanceof InterruptedException) {
            return;
        }
        if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
            Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
            return;
        }
        if (e instanceof IllegalStateException) {
            Thread.currentThread().getUncaughtExceptionHandler()
                    .uncaughtException(Thread.currentThread(), e);
            return;
        }
        Logger.tag("App").errorWithThrowable(CallSite.capture(), e, "Undeliverable exception");
    }

    /**
     * Registers the console, Sentry and injected loggers as plugins of the core Logger, with
     * Sentry taking only WARNING and above until its severity key is applied. Crashlytics is set
     * up only once logging_remote_crashlytics arrives, and each of the three listeners waits for
     * the network and fetches on its own.
     */
    private void initSentry(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig) {
        io.sentry.Sentry.init();
        SentryLogger logger = new SentryLogger("https://SENTRY_KEY@sentry.io/SENTRY_PROJECT_ID",
                new io.sentry.android.AndroidSentryClientFactory(getApplicationContext()), paperwork);
        // this.logger is the injected BaseLogger, shadowed here by the local Sentry logger; it is
        // flushed before being registered as a plugin.
        this.logger.flush();
        logger.setMinLevel(LogLevel.WARNING);
        Logger.addPlugins(new ConsoleLogger(), logger, this.logger);

        addRemoteListener(remoteConfig, "logging_remote_sentry", remoteValue -> setSentryEnabled(logger, remoteValue));
        addRemoteListener(remoteConfig, "logging_remote_sentry_severity", remoteValue -> applySentrySeverity(logger, remoteValue));
        addRemoteListener(remoteConfig, "logging_remote_crashlytics", remoteValue -> configureCrashlytics(remoteConfig, remoteValue));
    }

    /**
     * buildRemoteConfig defaults this key to false, so a successful fetch without it disables
     * Sentry logging.
     */
    private static void setSentryEnabled(SentryLogger logger, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        logger.setEnabled(remoteValue.asBoolean());
    }

    /**
     * The remote number is passed to LogLevel.valueOf; anything thrown is caught and logged by
     * applyFetched, and setMinLevel is then not called.
     */
    private static void applySentrySeverity(SentryLogger logger, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        logger.setMinLevel(LogLevel.valueOf((int) remoteValue.asLong()));
    }

    /**
     * Runs once, when logging_remote_crashlytics is first applied: initializes Fabric with a
     * Crashlytics core disabled when the flag is false, tags reports with the git SHA from
     * Paperwork, adds a CrashlyticsLogger with the same enabled state and copies any current user
     * id. Only then is the severity listener registered, so severity needs a second network wait
     * and fetch.
     */
    private void configureCrashlytics(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        final boolean enabled = remoteValue.asBoolean();
        Crashlytics crashlytics = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(!enabled).build())
                .build();
        io.fabric.sdk.android.Fabric.with(this, crashlytics);

        Crashlytics.setString("git_sha", this.paperwork.get("gitSha"));

        CrashlyticsLogger logger = new CrashlyticsLogger(true);
        Logger.addPlugins(logger);

        // Covers a user signed in before Fabric started, since setUserIdentifier reaches
        // Crashlytics only once Fabric is initialized.
        if (!StringUtils.isEmpty(CoreClient.getSessionManager().getUserId())) {
            Crashlytics.setUserIdentifier(CoreClient.getSessionManager().getUserId());
        }

        logger.setEnabled(enabled);

        addRemoteListener(remoteConfig, "logging_remote_crashlytics_severity", severityValue -> applyCrashlyticsSeverity(logger, severityValue));
    }

    private static void applyCrashlyticsSeverity(CrashlyticsLogger logger, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        logger.setMinLevel(LogLevel.valueOf((int) remoteValue.asLong()));
    }

    private void setupRemoteConfigListeners() {
        addRemoteListener(remoteConfig, "player_connect_timeout_millis", this::setConnectTimeout);
        addRemoteListener(remoteConfig, "player_read_timeout_millis", this::setReadTimeout);
    }

    private void setConnectTimeout(com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        connectTimeoutMillis = (int) remoteValue.asLong();
    }

    private void setReadTimeout(com.google.firebase.remoteconfig.FirebaseRemoteConfigValue remoteValue) throws Exception {
        readTimeoutMillis = (int) remoteValue.asLong();
    }

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig buildRemoteConfig() {
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings settings = new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();

        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        remoteConfig.setConfigSettings(settings);

        // Defaults are what getValue returns for a key the fetched config lacks: Sentry off and
        // both timeouts at their current field values, 8000 ms when this runs.
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("logging_remote_sentry", false);
        defaults.put("player_read_timeout_millis", readTimeoutMillis);
        defaults.put("player_connect_timeout_millis", connectTimeoutMillis);

        remoteConfig.setDefaults(defaults);

        return remoteConfig;
    }

    private void addRemoteListener(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, String key, io.reactivex.functions.Consumer<com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> consumer) {
        // Records the caller of addRemoteListener, one frame up, so failure logs point to where
        // the listener was registered.
        final CallSite callSite = CallSite.captureSkipping(1);
        // Takes the first CONNECTED network state and fetches once; if the status stream errors or
        // ends without one, the failure is logged and the value is never applied. Each call makes
        // its own subscription, so every key fetches separately.
        NetworkStatus.observeAll()
                .filter(status -> status.state() == NetworkInfo.State.CONNECTED)
                .firstOrError()
                .subscribe(status -> fetchConfig(remoteConfig, consumer, key, callSite, status), throwable -> logNetworkError(callSite, throwable));
    }

    private static void fetchConfig(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, io.reactivex.functions.Consumer consumer, String key, CallSite callSite, com.github.pwittchen.reactivenetwork.library.rx2.Connectivity status) throws Exception {
        // fetch(3600L) lets Firebase reuse values fetched within the last 3600 seconds, one hour,
        // instead of asking the server again.
        remoteConfig.fetch(3600L).addOnCompleteListener(task -> applyFetched(remoteConfig, consumer, key, callSite, task));
    }

    private static void applyFetched(com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig, io.reactivex.functions.Consumer consumer, String key, CallSite callSite, com.google.android.gms.tasks.Task<Void> task) {
        if (task.isSuccessful()) {
            // Activated before reading so getValue sees the fetched values; a consumer failure is
            // logged with the registering call site and does not affect other keys.
            remoteConfig.activateFetched();
            try {
                consumer.accept(remoteConfig.getValue(key));
                Logger.tag("App").info("applied " + key);
            } catch (Exception e) {
                Logger.tag("App").errorWithThrowable(callSite, e, "remote config value apply failed");
            }
        } else {
            // The setter is not called, so the field it controls keeps its current value.
            Logger.tag("App").errorWithThrowable(callSite, task.getException(), "remote config fetch failed");
        }
    }

    private static void logNetworkError(CallSite callSite, Throwable throwable) {
        Logger.tag("App").errorWithThrowable(callSite, throwable, "remote config network connection failed");
    }

    private void startAnrWatchdog() {
        // The watchdog calls onAnr when the main thread has not responded within 5000 ms.
        new com.github.anrwatchdog.ANRWatchDog(5000).setANRListener(App::onAnr).start();
    }

    /**
     * Reads the static field rather than calling getPlaybackReporter(), and skips reporting until
     * setupUserTracking has created the reporter.
     */
    private static void onAnr(com.github.anrwatchdog.ANRError error) {
        PlaybackReporter reporter = playbackReporter;
        if (reporter == null) {
            return;
        }
        reporter.publish(new ANRErrorEvent());
        reporter.release();
    }

    public static AppComponent getDaggerComponent() {
        return AppInjector.getAppComponent();
    }

    public BaseLogger getLogger() {
        return logger;
    }

    /**
     * Builds a new ExoPlayer data source factory on each call with the current timeouts;
     * cross-protocol redirects, such as http to https, are not followed and no transfer listener
     * is attached.
     */
    public DataSource.Factory createDataSourceFactory() {
        String userAgent = Util.getUserAgent(this, "com.zenlera.domrutv");
        return new DefaultDataSourceFactory(this, null,
                new DefaultHttpDataSourceFactory(userAgent, null, connectTimeoutMillis, readTimeoutMillis, false));
    }

    /**
     * Clears the rating prompt state, then acts only when the current version is newer than the
     * last rated one: if it is also newer than the last banner version, marks rating done unless
     * the no-banner pause is on; otherwise marks the banner closed unless the banner pause is on.
     * Example: current 5, rated 3, banner 4 calls onRatingDone; current 5, rated 3, banner 5 calls
     * onBannerClosed.
     */
    protected void updateRatingPrompt() {
        AppPrefs.resetRatingPrompt(this);
        if (AppPrefs.getCurrentVersion(this) > AppPrefs.getLastRatedVersion(this)) {
            if (AppPrefs.getCurrentVersion(this) > AppPrefs.getLastBannerVersion(this)) {
                if (!AppPrefs.isNoBannerPause(this)) {
                    AppPrefs.onRatingDone(this);
                }
            } else if (!AppPrefs.isBannerPause(this)) {
                AppPrefs.onBannerClosed(this);
            }
        }
    }

    /**
     * Передаёт номер договора в аналитику и отправляет события мониторинга в трекер.
     */
    public void setupUserTracking() {
        // The bypassCaches preference is read once here, so a change takes effect only when this
        // runs again.
        CoreClient.getSyncManagerInstance()
                .setBypassCaches(PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("bypassCaches", false));

        // On every scope change, fetches a valid token and takes its agreement number; empty
        // numbers are dropped and distinctUntilChanged skips repeats, so a token refresh for the
        // same account does not report the id again.
        CoreClient.getSessionManager().observeScope()
                .flatMap(scope -> CoreClient.getSessionManager().getValidToken())
                .map(Token::getAgreementNumber)
                .filter((accountNumber) -> !accountNumber.isEmpty())
                .distinctUntilChanged()
                .subscribe(this::setUserIdentifier);

        // Only MonitorEvent items go to the injected monitor; an error is logged by message and
        // ends this forwarding for good.
        App.getPlaybackReporter().events
                .filter(event -> event instanceof MonitorEvent)
                .cast(MonitorEvent.class)
                .subscribe(monitor::trackMonitorEvent, throwable -> {
                    Logger.tag("App").error(throwable.getMessage());
                });
    }

    private void setUserIdentifier(String accountNumber) throws Exception {
        analyticsTracker.trackUserId(accountNumber);
        if (io.fabric.sdk.android.Fabric.isInitialized()) {
            Crashlytics.setUserIdentifier(accountNumber);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so classes in secondary dex files can
        // load on older Android versions.
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Two disk caches sit under the app cache directory: "fresco" for the main cache and "preview"
     * for small images, capped at 10 * 1024 * 1024 bytes, 10 MiB. Both use version 271 and build
     * their index at startup; ImageRequestListener is attached to every request.
     */
    private void setupFresco() {
        final DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setVersion(271)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("fresco")
                .setIndexPopulateAtStartupEnabled(true)
                .build();

        final DiskCacheConfig smallImageDiskCacheConfig = DiskCacheConfig.newBuilder(this)
                .setVersion(271)
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("preview")
                .setIndexPopulateAtStartupEnabled(true)
                .setMaxCacheSize(10 * 1024 * 1024)
                .build();

        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new ImageRequestListener());

        // With a network interceptor, images are loaded through OkHttp
        if (interceptor == null) {
            ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                    .setRequestListeners(requestListeners)
                    .setMainDiskCacheConfig(mainDiskCacheConfig)
                    .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
                    .build();
            Fresco.initialize(this, config);
        } else {
            // A dedicated OkHttp client holds the injected interceptor as a network interceptor,
            // so it sees requests as they go over the wire.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(interceptor)
                    .build();

            ImagePipelineConfig config = OkHttpImagePipelineConfigFactory.newBuilder(this, okHttpClient)
                    .setRequestListeners(requestListeners)
                    .setMainDiskCacheConfig(mainDiskCacheConfig)
                    .setSmallImageDiskCacheConfig(smallImageDiskCacheConfig)
                    .build();
            Fresco.initialize(this, config);
        }
    }

    /**
     * Reads FLAG_DEBUGGABLE from this app's own package info, returning false if the lookup fails.
     */
    public boolean isDebuggable() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isTestBuild() {
        // True only when the ApplicationTest class of this package can be loaded; any exception
        // from the lookup means false.
        try {
            Class.forName("com.zenlera.domrutv.ApplicationTest");
            return true;
        } catch (Exception ignored) {

        }

        return false;
    }

    public static ShowcaseProgress getShowcaseProgress() {
        return showcaseProgress;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At every trim level, requests a garbage collection and empties Fresco's memory caches;
        // disk caches are kept.
        System.gc();
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    private void schedulePaymentPolling() {
        PaymentManager.getInstance().schedulePolling();
    }

    @Override
    public dagger.android.AndroidInjector<Activity> activityInjector() {
        return this.injector;
    }

    /**
     * Created lazily by the synchronized static getters below, which all lock App.class, so nested
     * calls such as getManagers calling getApi and getDataManager re-enter the same lock.
     */
    private DataManager dataManager;
    private ApiAccessor api;
    private Managers managers;
    private EventManager eventManager;

    public static String getStringResourceById(int id) {
        return instance.getString(id);
    }

    public static String getClientDeviceId() {
        return CoreClient.getDeviceId();
    }

    public static String getDeviceName() {
        return ErCore.getDeviceName();
    }

    public static synchronized DataManager getDataManager() {
        if (instance.dataManager == null) {
            instance.dataManager = new DataManager(instance, ApiEndpoints.middlewareUrl("", DataManager.URL_BASE));
        }
        return instance.dataManager;
    }

    public static synchronized ApiAccessor getApi() {
        if (instance.api == null) {
            // Shares the data manager's request queue, so the data manager is created first.
            instance.api = new ApiAccessor(getDataManager().getRequestQueue(), instance, getDataManager());
        }
        return instance.api;
    }

    public static synchronized Managers getManagers() {
        if (instance.managers == null) {
            instance.managers = Managers.createInstance(getApi(), getDataManager());
        }
        return instance.managers;
    }

    /**
     * Each user session hands its token to the older screens' requests and has the older devices
     * manager load its devices (the record dialog's recorders), as the older login had the managers
     * load their data.
     */
    private void setupOlderManagers() {
        CoreClient.getSessionManager().observeScope()
                .filter(scope -> scope == TokenScope.USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(scope -> {
                    // The token and its expiry reach the data manager ahead of the manager calls
                    // that follow.
                    getDataManager().setToken(CoreClient.getSessionManager().getToken(), CoreClient.getSessionManager().getTokenExpires(), true);
                    getManagers().devicesManager().synchronizedData();
                    getDataManager().updateManagers();
                });
    }

    public static synchronized EventManager eventManager() {
        if (instance.eventManager == null) {
            instance.eventManager = new EventManager(getApi(), instance);
        }
        return instance.eventManager;
    }

    public static boolean haveAccess(Activity activity, boolean showDialogs) {
        return getManagers().multiScreenManager().haveAccess(activity);
    }

    public static rx.Observable<Boolean> checkMultiscreenAccess(FragmentActivity activity) {
        // RxJava 1 observable that runs the access check on the main thread when subscribed and
        // emits one boolean.
        return rx.Observable.fromCallable(() -> haveAccess(activity, true))
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static rx.Observable<Boolean> whenHasMultiscreenAccess(FragmentActivity activity) {
        return checkMultiscreenAccess(activity).filter(hasAccess -> hasAccess);
    }

    public boolean isGaAllowed() {
        // Allowed unless the isGaAllowed preference is explicitly false.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isGaAllowed", true);
    }

    public boolean isTestMode() {
        return isTestBuild();
    }
}

/*
 * Holds the authentication session in memory: device token, user token with its expiry in seconds,
 * login, region and agreement number. It mirrors these to the "auth" SharedPreferences file and
 * publishes the resulting auth level. Token changes made through setToken are saved unless
 * mimicking and then announced by emitAuthLevel. emitAuthLevel pushes NONE, DEVICE or USER to an
 * RxJava 1 subject and the matching TokenScope to an RxJava 2 subject, and the observe* methods
 * are built on that second subject. Logging in fetches a device token when none is held, exchanges
 * the credentials for an SSO key and then exchanges that key for a user token. getValidToken and
 * getTokenObservable replace a missing or expired token with a new device token.
 */
package com.zenlera.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlera.core.api.MiddleWareService;
import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.entities.Region;
import com.zenlera.core.api.entities.Result;
import com.zenlera.core.api.entities.Token;
import com.zenlera.core.utils.platform.Logger;

import java.util.Calendar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class AuthManager implements AuthService {
    static final String PREFS_PATH = "auth";
    /**
     * Name of the earlier preferences file; migrateSavedSettings reads it, clears it and copies
     * its values under the same keys into PREFS_PATH.
     */
    static final String OLD_PREFS_PATH = "sotal";
    static final String PREFERENCES_TOKEN = "token";
    static final String PREFERENCES_DEVICE_TOKEN = "device_token";
    static final String PREFERENCES_TOKEN_EXPIRES = "token_expires";
    static final String PREFERENCES_LOGIN = "login";
    static final String PREFERENCES_PASSWORD = "password";
    static final String PREFERENCES_REGION = "region_ext_id";
    static final String PREFERENCES_REGION_TITLE = "region_title";
    static final String PREFERENCES_AGREEMENT_NUMBER = "agreement_number";
    static final String PREFERENCES_IS_LOGGED = "is_logged";
    private static final String LOG_TAG = AuthManager.class.getSimpleName();
    /**
     * Replays the latest level to each new subscriber, since it is backed by a BehaviorSubject; it
     * carries nothing until the first emitAuthLevel call.
     */
    public final rx.Observable<AuthLevel> allStateEvents;
    public final rx.Observable<AuthLevel> authorizedStateEvents;
    private final Context context;
    private boolean isLogged = false;
    private String userToken = "";
    private String deviceToken = "";
    /**
     * Seconds since the epoch, as logChange multiplies it by 1000 for a Calendar. Zero is treated
     * as never expiring by the expiry checks, while -1 (after clearTokens or when nothing is
     * stored) counts as already expired.
     */
    private long tokenExpires = 0;
    private String login = "";
    private String password = "";
    private String regionId = "";
    private String regionTitle = "";
    private String agreementNumber = "";
    private final BehaviorSubject<AuthLevel> stateSub = BehaviorSubject.create();
    private final boolean useMacAddress;
    /**
     * Platform name sent with every device-token request; setDevicePlatform replaces it.
     */
    private String devicePlatform = "er_android_device";
    private boolean mimic = false;
    /**
     * Starts at NONE, unlike stateSub, so subscribers to the observe* methods get a scope at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<TokenScope> scopeSubject =
            io.reactivex.subjects.BehaviorSubject.createDefault(TokenScope.NONE);

    AuthManager(Context context) {
        this(context, false);
    }

    AuthManager(Context context, boolean useMacAddress) {
        this.context = context;
        this.useMacAddress = useMacAddress;
        this.allStateEvents = this.stateSub.asObservable().subscribeOn(Schedulers.io());
        // Drops NONE so subscribers only hear about a held device or user token.
        this.authorizedStateEvents = this.allStateEvents.filter(level -> level != AuthLevel.NONE);
        // Kept subscribed for the manager's lifetime to log every level change.
        this.allStateEvents.subscribe(s -> Logger.i(LOG_TAG, "auth state shanged to: " + String.valueOf(s)));
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getPassword() {
        return this.password;
    }

    public void clearTokens() {
        // -1 is below any current timestamp, so the next expiry check asks for a new token.
        // Nothing is saved here, so stored values return on the next load.
        this.tokenExpires = -1;
        this.isLogged = false;
        this.deviceToken = null;
        this.userToken = null;
        this.emitAuthLevel();
    }

    public void clear() {
        this.deviceToken = null;
        this.userToken = null;
        this.agreementNumber = null;
        this.isLogged = false;
        this.login = null;
        this.password = null;
        this.regionId = "";
        this.tokenExpires = 0;
        // Persists the wiped state, so a later loadSavedOrDefaultSettings does not bring the
        // session back.
        this.saveSettings();
        this.emitAuthLevel();
    }

    private synchronized void setToken(String token, long tokenExpires, boolean isLogged) {
        // The flag decides which slot gets the token: true writes the user token, false the device
        // token, and the other slot is left as it was.
        if (isLogged) {
            this.userToken = token;
        } else {
            this.deviceToken = token;
        }
        this.isLogged = isLogged;
        this.tokenExpires = tokenExpires;
        logChange();
        // While mimicking, the new token stays in memory only, and the saved session of this
        // device is kept.
        if (!mimic) {
            this.saveSettings();
        }
        this.emitAuthLevel();
    }

    private void logChange() {
        Calendar c = Calendar.getInstance(TimeZoneManager.getTimeZone());
        c.setTimeInMillis(tokenExpires * 1000);
        Logger.d(LOG_TAG, "new " + (this.isLogged ? "user" : "device")
                + " token received | expires: " + this.tokenExpires
                + " (" + c.getTime().toString() + ")"
        );
    }

    @SuppressLint("CommitPrefEdits")
    synchronized void logout() {
        SharedPreferences pref = this.context.getSharedPreferences(PREFS_PATH, Context.MODE_PRIVATE);
        // commit is synchronous, so the reload below reads the cleared file holding only the
        // device token. For example, expiry comes back as -1, the user token and login as empty,
        // and the level as DEVICE if a device token is held.
        pref.edit().clear().putString(PREFERENCES_DEVICE_TOKEN, this.deviceToken).commit();
        loadSavedOrDefaultSettings();
    }

    public synchronized String getToken() {
        // Falls back to the device token when the user is not flagged as logged in or holds no
        // user token.
        return isLogged && !TextUtils.isEmpty(userToken) ? userToken : deviceToken;
    }

    public long getTokenExpires() {
        return this.tokenExpires;
    }

    public String getLogin() {
        return this.login;
    }

    void setLogin(String aLogin) {
        this.login = aLogin;
    }

    void setPassword(String aPassword) {
        this.password = aPassword;
    }

    public String getRegionId() {
        return this.regionId;
    }

    public void setRegionId(String aRegionId) {
        this.regionId = aRegionId;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public synchronized boolean isLogged() {
        return isLogged;
    }

    @SuppressLint("CommitPrefEdits")
    public synchronized void saveSettings() {
        SharedPreferences pref = context.getSharedPreferences(PREFS_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCES_TOKEN, userToken);
        editor.putString(PREFERENCES_DEVICE_TOKEN, deviceToken);
        editor.putLong(PREFERENCES_TOKEN_EXPIRES, tokenExpires);
        editor.putString(PREFERENCES_REGION, regionId);
        editor.putString(PREFERENCES_LOGIN, login);
        // The password is never written here and any stored copy is removed, so it lives only in
        // memory once settings are saved.
        editor.remove(PREFERENCES_PASSWORD);
        editor.putString(PREFERENCES_REGION_TITLE, regionTitle);
        editor.putString(PREFERENCES_AGREEMENT_NUMBER, agreementNumber);
        editor.putBoolean(PREFERENCES_IS_LOGGED, isLogged);
        editor.commit();
    }

    synchronized void loadSavedOrDefaultSettings() {
        SharedPreferences preferences = this.context.getSharedPreferences(PREFS_PATH, Context.MODE_PRIVATE);
        // Missing values fall back to -1 for expiry, false for the logged flag and empty strings
        // elsewhere, so no field is left null after a load.
        this.tokenExpires = preferences.getLong(PREFERENCES_TOKEN_EXPIRES, -1);
        this.userToken = preferences.getString(PREFERENCES_TOKEN, "");
        this.deviceToken = preferences.getString(PREFERENCES_DEVICE_TOKEN, "");
        if (!TextUtils.isEmpty(this.userToken)) {
            Logger.d(LOG_TAG, "stored token expires:" + this.tokenExpires);
        }
        this.regionId = preferences.getString(PREFERENCES_REGION, "");
        this.login = preferences.getString(PREFERENCES_LOGIN, "");
        this.password = preferences.getString(PREFERENCES_PASSWORD, "");
        this.regionTitle = preferences.getString(PREFERENCES_REGION_TITLE, "");
        this.agreementNumber = preferences.getString(PREFERENCES_AGREEMENT_NUMBER, "");
        this.isLogged = preferences.getBoolean(PREFERENCES_IS_LOGGED, false);
        this.emitAuthLevel();
    }

    private void emitAuthLevel() {
        AuthLevel level = AuthLevel.NONE;
        // USER is checked last so it wins when both tokens are held. The level follows the tokens
        // alone, not the isLogged flag, and TextUtils.isEmpty also treats the nulls left by clear
        // or clearTokens as empty.
        if (!TextUtils.isEmpty(deviceToken)) {
            level = AuthLevel.DEVICE;
        }
        if (!TextUtils.isEmpty(userToken)) {
            level = AuthLevel.USER;
        }
        stateSub.onNext(level);
        // Relies on TokenScope having a constant with each AuthLevel name; valueOf throws
        // IllegalArgumentException otherwise.
        scopeSubject.onNext(TokenScope.valueOf(level.name()));
    }

    @SuppressLint("CommitPrefEdits")
    public static void migrateSavedSettings(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(OLD_PREFS_PATH, Context.MODE_PRIVATE);
        long tokenExpires = preferences.getLong(PREFERENCES_TOKEN_EXPIRES, -1);
        String userToken = preferences.getString(PREFERENCES_TOKEN, "");
        String deviceToken = preferences.getString(PREFERENCES_DEVICE_TOKEN, "");
        String regionId = preferences.getString(PREFERENCES_REGION, "");
        String login = preferences.getString(PREFERENCES_LOGIN, "");
        String regionTitle = preferences.getString(PREFERENCES_REGION_TITLE, "");
        String agreementNumber = preferences.getString(PREFERENCES_AGREEMENT_NUMBER, "");
        boolean isLogged = preferences.getBoolean(PREFERENCES_IS_LOGGED, false);
        // The old file is cleared asynchronously with apply, while the new file below is written
        // with a blocking commit. The password key is not carried over.
        preferences.edit().clear().apply();
        SharedPreferences pref = context.getSharedPreferences(PREFS_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREFERENCES_TOKEN, userToken);
        editor.putString(PREFERENCES_DEVICE_TOKEN, deviceToken);
        editor.putLong(PREFERENCES_TOKEN_EXPIRES, tokenExpires);
        editor.putString(PREFERENCES_REGION, regionId);
        editor.putString(PREFERENCES_LOGIN, login);
        editor.putString(PREFERENCES_REGION_TITLE, regionTitle);
        editor.putString(PREFERENCES_AGREEMENT_NUMBER, agreementNumber);
        editor.putBoolean(PREFERENCES_IS_LOGGED, isLogged);
        // Each call overwrites these keys in the new file with whatever the old file holds,
        // defaults included. After the old file is cleared, a call writes empty tokens and an
        // expiry of -1.
        editor.commit();
    }

    public boolean hasCredentials() {
        return !TextUtils.isEmpty(login)
                && !TextUtils.isEmpty(password)
                && !TextUtils.isEmpty(regionId);
    }

    public rx.Observable<Region.RegionsList> getRegions() {
        // Blocks an io thread on the RxJava 2 middleware call and hands the domains list to RxJava
        // 1 subscribers.
        return rx.Observable.fromCallable(() -> CoreClient.getMiddleWare().getRegions().blockingFirst().domains)
                .subscribeOn(Schedulers.io());
    }

    public Observable<String> getAgreementNumberObs() {
        // Three outcomes: not logged in gives an empty string; logged in with a cached number
        // replays it; otherwise the number is fetched, stored and saved.
        return isLogged()
                ? TextUtils.isEmpty(agreementNumber)
                    ? CoreClient.getMiddleWare().getAgreementNumber()
                        .doOnNext(agreementNumber -> {
                                    setAgreementNumber(agreementNumber.agreement_number);
                                    // Persists the fetched number so later loads do not need to
                                    // ask the server again.
                                    saveSettings();
                                }
                        ).map(response -> response.toString())
                    : Observable.just(this.agreementNumber).observeOn(AndroidSchedulers.mainThread())
                : Observable.just("").observeOn(AndroidSchedulers.mainThread());
    }

    public void loadFromPrefs() {
        loadSavedOrDefaultSettings();
    }

    /**
     * Ends the user session and keeps only the device token.
     */
    public void saveDeviceToken() {
        logout();
    }

    public void clear2() {
        clear();
    }

    public void resetSession() {
        clearTokens();
    }

    public void setDevicePlatform(String platform) {
        this.devicePlatform = platform;
    }

    /**
     * While mimicking another device, new tokens are not written over this device's saved session.
     */
    public void setMimic(boolean mimic) {
        this.mimic = mimic;
    }

    /**
     * Logs in with the credentials: a device token first when none is held, then the user token
     * through the single sign-on key.
     */
    @Override
    public Observable<Token> requestToken(String login, String password, String region) {
        final MiddleWareService api = CoreClient.getMiddleWare();
        long timestamp = TzManager.adjustedTime() / 1000;
        // The emitted value is only a trigger: a held device token is passed through unchanged,
        // otherwise one is requested and stored before the SSO step.
        Observable<?> deviceToken = TextUtils.isEmpty(getDeviceToken())
                ? api.getDeviceToken(devicePlatform, CoreClient.getDeviceId(), timestamp, null)
                    .doOnNext(token -> setToken(token.token, token.expires, false))
                : Observable.just(getDeviceToken());
        return deviceToken
                .flatMap(anything -> api.getSsoKey(login, password, region))
                .flatMap(key -> api.getUserToken("er", key.sso))
                .doOnNext(token -> {
                    // Credentials are set before setToken so that the save inside it already
                    // writes the login, region and agreement number.
                    setLogin(login);
                    setPassword(password);
                    setRegionId(region);
                    setAgreementNumber(token.getAgreementNumber());
                    setToken(token.token, token.expires, true);
                    if (!mimic) {
                        saveSettings();
                    }
                });
    }

    /**
     * The held token while it is valid, otherwise a new device token.
     */
    public Observable<Token> getValidToken() {
        long timestamp = TzManager.adjustedTime() / 1000;
        // Renews when no token is held, or when the expiry is set and past. For example, expires
        // 1500 with timestamp 1600 renews, while expires 0 never does.
        if (TextUtils.isEmpty(getToken()) || (tokenExpires != 0 && tokenExpires < timestamp)) {
            return CoreClient.getMiddleWare()
                    .getDeviceToken(devicePlatform, CoreClient.getDeviceId(), timestamp, null)
                    .doOnNext(token -> setToken(token.token, token.expires, false));
        }
        // Wraps the held token without contacting the server.
        return Observable.just(new Token(getToken(), tokenExpires));
    }

    @Override
    public Observable<TokenScope> observeSession() {
        return scopeSubject;
    }

    /**
     * The subscriber's full name while a user is logged in, otherwise empty.
     */
    @Override
    public Observable<String> observeFullName() {
        // switchMap drops a pending name request when the scope changes, so a name fetched for a
        // user who has since logged out is not emitted.
        return scopeSubject.switchMap(scope -> scope == TokenScope.USER
                ? CoreClient.getMiddleWare().getFio().map(response -> TextUtils.isEmpty(response.fio) ? "" : response.fio)
                : Observable.just(""));
    }

    /**
     * Keeps the stored settings and announces the session again, so that its data is loaded anew.
     */
    @Override
    public void clearSession() {
        // The re-emitted scope is the same as before; observeSession passes it on, while
        // observeProfile lets it through only if the agreement number changed.
        saveSettings();
        emitAuthLevel();
    }

    @Override
    public void storeRegionId(String regionId) {
        setRegionId(regionId);
        saveSettings();
    }

    @Override
    public void storeRegionTitle(String regionTitle) {
        setRegionTitle(regionTitle);
        saveSettings();
    }

    @Override
    public String readRegionId() {
        return getRegionId();
    }

    @Override
    public String readAgreementNumber() {
        return getAgreementNumber();
    }

    @Override
    public boolean isLoggedIn() {
        return isLogged();
    }

    /**
     * The scope when it or the agreement changes: another agreement is another profile.
     */
    @Override
    public Observable<TokenScope> observeProfile() {
        // The key reads agreementNumber when each scope arrives. For example, USER followed by
        // USER with a new agreement number passes, and the same pair twice is dropped.
        return scopeSubject.distinctUntilChanged(scope -> scope + agreementNumber);
    }

    @Override
    public Observable<TokenScope> observeAccount() {
        return scopeSubject;
    }

    @Override
    public Observable<String> observeUserName() {
        // Reads the current login on each scope emission, so a changed login shows up only with
        // the next scope.
        return scopeSubject.map(scope -> TextUtils.isEmpty(login) ? "" : login);
    }

    @Override
    public boolean isFirstRun() {
        return isLogged();
    }

    public boolean isBonusEnabled() {
        return isLogged();
    }

    public String getUserId() {
        return login;
    }

    public Observable<TokenScope> observeScope() {
        return scopeSubject;
    }

    public Observable<TokenScope> observeTokenScope() {
        return scopeSubject;
    }

    public boolean isAccountLinked() {
        return !TextUtils.isEmpty(agreementNumber);
    }

    public String getAccountNumber() {
        return agreementNumber;
    }

    public boolean usesMacAddress() {
        return useMacAddress;
    }

    public String getMacDeviceId() {
        return CoreClient.getMacDeviceId();
    }

    public enum AuthLevel {
        NONE, DEVICE, USER
    }

    /**
     * Same chain as requestToken, but taking the middleware and manager as arguments and ending
     * with a check of the device id. It does not set the agreement number.
     */
    public static Observable<Token> startLoginProcess(String login, String password, String region,
                                                      MiddleWareService api, AuthManager auth) {
        long timestamp = TzManager.adjustedTime() / 1000;
        return
                (TextUtils.isEmpty(auth.getDeviceToken()) ? api.getDeviceToken(auth.devicePlatform, CoreClient.getDeviceId(), timestamp, null)
                        .doOnNext(token -> auth.setToken(token.token, token.expires, false)) : Observable.just(auth.getDeviceToken()))
                        .flatMap(anything -> api.getSsoKey(login, password, region))
                        .flatMap(key -> api.getUserToken("er", key.sso))
                        .doOnNext(token -> {
                                    // The token is saved before the credentials are set, so the
                                    // save below is needed to persist the login and region.
                                    auth.setToken(token.token, token.expires, true);
                                    auth.setLogin(login);
                                    auth.setPassword(password);
                                    auth.setRegionId(region);
                                    if (!auth.mimic) {
                                        auth.saveSettings();
                                    }
                                }
                        )
                        .flatMap(token -> checkDeviceIdUpdate(token, login, password, region, api, auth));
    }

    static Observable<Token> checkDeviceIdUpdate(Token payload, String login, String password, String region,
                                                         MiddleWareService api, AuthManager auth) {
        Observable<Token> observable;
        String systemProvidedDeviceId = CoreClient.resolveDeviceId();
        String savedDeviceId = CoreClient.getDeviceId();
        // Taken when the id the system reports now differs from the saved one.
        if (TextUtils.isEmpty("") && !systemProvidedDeviceId.equals(savedDeviceId)) {
            Logger.i("app", "device id mismatch, saved: " + savedDeviceId + " system: " + systemProvidedDeviceId);
            observable = CoreClient.getMiddleWare().devManUpdateExtid(systemProvidedDeviceId)
                    .onErrorResumeNext(throwable -> {
                        Logger.w(LOG_TAG, "device id update failed from " + savedDeviceId + " to " + systemProvidedDeviceId);
                        // A failed update is turned into a result so the rest of the chain still
                        // runs.
                        return Observable.just(new Result(1));
                    })
                    .doOnNext(result -> CoreClient.saveDeviceId(CoreClient.resolveDeviceId()))
                    .doOnNext(result -> auth.clear())
                    .flatMap(result -> AuthManager.startLoginProcess(login, password, region, api, auth)
                    );
        } else {
            observable = Observable.just(payload);
        }
        return observable;
    }

    Observable<String> getTokenObservable() {
        // Seconds since the epoch, matching the units of tokenExpires.
        Long timestamp = TzManager.adjustedTime() / 1000;
        return (TextUtils.isEmpty(getToken())
                    ? CoreClient.getMiddleWare()
                        .getDeviceToken(devicePlatform, CoreClient.getDeviceId(), timestamp, null)
                        .doOnNext(signedToken -> setToken(signedToken.token, signedToken.expires, false))
                        .map(signedToken -> signedToken.token)

                    : tokenExpires != 0 && (tokenExpires < timestamp)
                        ? CoreClient.getMiddleWare()
                                .getDeviceToken(devicePlatform, CoreClient.getDeviceId(), timestamp, null)
                                .doOnNext(signedToken -> setToken(signedToken.token, signedToken.expires, false))
                                .doOnSubscribe(d
                                        -> Logger.d(LOG_TAG, "token expired! current timestamp: " + timestamp.toString()
                                        + " | token expires: " + getTokenExpires()))
                                .map(signedToken -> signedToken.token)
                        : Observable.just(getToken())
        );
    }

}

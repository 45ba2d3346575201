/*
 * Central holder of the app's API state: the constructor builds one Volley queue and one disk
 * cache, hands both to a set of list managers, and the getters expose each manager's cached data.
 * Session fields such as token, region and login mirror the "sotal" preferences file: loadSettings
 * fills them, saveSettings writes them back, and logout clears the file and reloads, which resets
 * them to defaults. Resource and image URLs are built by finding the origin whose resource groups
 * contain a resource's group id. Program-guide entries live in a map keyed by day start time,
 * restored from the "epg" preferences on a background thread and rewritten on each setEpg, with
 * both sides locking on this instance.
 */
package com.zenlera.domrutv.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.zenlera.domrutv.App;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.datastorage.CategoriesListManager;
import com.zenlera.domrutv.api.datastorage.ChannelsListManager;
import com.zenlera.domrutv.api.datastorage.CountriesListManager;
import com.zenlera.domrutv.api.datastorage.CustomChannelsListManager;
import com.zenlera.domrutv.api.datastorage.EPGCountriesListManager;
import com.zenlera.domrutv.api.datastorage.EPGGenresListManager;
import com.zenlera.domrutv.api.datastorage.EPGManager;
import com.zenlera.domrutv.api.datastorage.GenresListManager;
import com.zenlera.domrutv.api.datastorage.NotificationManager;
import com.zenlera.domrutv.api.datastorage.ParentControlManager;
import com.zenlera.domrutv.api.datastorage.ShowcasesListManager;
import com.zenlera.domrutv.api.entity.AppInformation;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.entity.Channel;
import com.zenlera.domrutv.api.entity.Country;
import com.zenlera.domrutv.api.entity.EPG;
import com.zenlera.domrutv.api.entity.Genre;
import com.zenlera.domrutv.api.entity.Origin;
import com.zenlera.domrutv.api.entity.ParentControl;
import com.zenlera.domrutv.api.entity.ParentControlLevels;
import com.zenlera.domrutv.api.entity.Region;
import com.zenlera.domrutv.api.entity.Resource;
import com.zenlera.domrutv.api.entity.Schedule;
import com.zenlera.domrutv.api.entity.Showcase;
import com.android.volley.toolbox.Volley;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.DORSAFENHelper;
import com.zenlera.domrutv.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataManager {
    private static final String LOG_TAG = "DataManager";

    private final EPGManager mEpgManager;
    public final static String SOTAL = "sotal";
    public static final String PREFERENCES_TOKEN = "token";
    public static final String PREFERENCES_TOKEN_EXPIRES = "token_expires";
    public static final String PREFERENCES_PORTAL = "portal";
    public static final String PREFERENCES_REGION = "region_ext_id";
    public static final String PREFERENCES_LOGIN = "login";
    public static final String PREFERENCES_DISCOVERY = "discovery";
    public static final String PREFERENCES_REGION_TITLE = "region_title";
    public static final String PREFERENCES_AGREEMENT_NUMBER = "agreement_number";
    public static final String PREFERENCES_IS_LOGGED = "is_logged";
    public static final String PREFERENCES_PASSWORD = "password";

    private String mToken = "";
    /**
     * The constructor's loadSettings call overwrites this with the stored value, or with -1 when
     * nothing was stored, so 0 is seen only before that call.
     */
    private long mTokenExpires = 0;
    private String mLogin = "";
    private String mPassword = "";
    private String mRegionId = "";
    private String mRegionTitle = "";
    private String mAgreementNumber = "";
    private String mDiscovery = "";
    private String mPortal = "";
    private boolean mIsLogged = false;

    /**
     * Static and reassigned by every constructor call, so the most recently built DataManager
     * decides the value all readers see.
     */
    public static String URL_BASE = "http://discovery.example";

    Context mContext;
    private VolleyQueue mRequestQueue;
    private SimpleDiskCache mDiskCache;
    private CategoriesListManager mCategoriesListManager;
    private CountriesListManager mCountriesListManager;
    private EPGCountriesListManager mEpgCountriesListManager;
    private GenresListManager mGenresListManager;
    private EPGGenresListManager mEpgGenresListManager;
    private ChannelsListManager mChannelsListManager;
    private ShowcasesListManager mShowcasesListManager;
    private AppInformation.AppInformationList mAppsInformationList;
    private List<Origin> mOriginsList;
    private Region.RegionsList mRegionsList;
    private CustomChannelsListManager mCustomChannelsListsManager;
    private ParentControlManager mParentControlManager;
    private ParentControlLevels mParentControlLevels = new ParentControlLevels();
    private NotificationManager mNotificationManager;
    /**
     * Keys are day start times as passed to setEpg and produced by TimeUtils.getTimeFrom; values
     * are that day's guide entries. Every access locks on this instance, because the restore
     * thread started in the constructor replaces the map.
     */
    private Map<Long, List<EPG>> mapEPG = new HashMap<>();

    private DORSAFENHelper mDorsafenHelper;

    public DataManager(Context aContext, String url) {
        mContext = aContext;
        URL_BASE = url;
        RequestQueue queue = Volley.newRequestQueue(mContext);
        mRequestQueue = new VolleyQueue(queue);

        // If opening fails, only the stack trace is printed and mDiskCache stays null; the
        // managers below then receive null, and logout checks for it before clearing.
        try {
            // create disk cache for storing files with practically unlimited size
            mDiskCache = SimpleDiskCache.open(com.zenlera.core.utils.platform.AndroidHelpers.getDiskCacheDir(mContext, "managers_cache"), 1, Integer.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every manager shares the same request queue and disk cache and gets its own integer
        // argument.
        mCategoriesListManager = new CategoriesListManager(mContext, mRequestQueue, mDiskCache, 4125);
        mCountriesListManager = new CountriesListManager(mContext, mRequestQueue, mDiskCache, 4124);
        mEpgCountriesListManager = new EPGCountriesListManager(mContext, mRequestQueue, mDiskCache, 8201);
        mGenresListManager = new GenresListManager(mContext, mRequestQueue, mDiskCache, 4108);
        mEpgGenresListManager = new EPGGenresListManager(mContext, mRequestQueue, mDiskCache, 8202);
        mChannelsListManager = new ChannelsListManager(mContext, mRequestQueue, mDiskCache, 4109);
        mShowcasesListManager = new ShowcasesListManager(mContext, mRequestQueue, mDiskCache, 4112);
        mCustomChannelsListsManager = new CustomChannelsListManager(mContext, mRequestQueue, mDiskCache, 8278);
        mParentControlManager = new ParentControlManager(mContext, mRequestQueue, mDiskCache, 8289);
        mNotificationManager = new NotificationManager(mContext, mRequestQueue, mDiskCache, 8320);
        mEpgManager = new EPGManager(mContext, mRequestQueue, mDiskCache, 4119);

        // Runs after the managers are built and replaces the field initializers above with
        // whatever the preferences hold.
        loadSettings();
        Logger.i("exit:", URL_BASE);

        mAppsInformationList = new AppInformation.AppInformationList();
        mOriginsList = new ArrayList<Origin>();
        mRegionsList = new Region.RegionsList();
        mDorsafenHelper = new DORSAFENHelper();

        // Restores the saved guide map off the calling thread, so a setEpg call may run before
        // this finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = mContext.getSharedPreferences("epg", Context.MODE_PRIVATE);
                String prefsEpg = sp.getString("epg", "");
                // Nothing stored yet, so the empty map from the field initializer is kept.
                if (prefsEpg.isEmpty()) return;

                Gson gson = new Gson();
                Type collectionType = new TypeToken<Map<Long, List<EPG>>>() {
                }.getType();
                Map<Long, List<EPG>> loaded = gson.fromJson(prefsEpg, collectionType);
                // Entries already added through setEpg win over restored ones with the same key.
                // For example, stored keys A and B plus a fresh B' in mapEPG give A and B'. The
                // merged map then replaces mapEPG under the lock.
                synchronized (DataManager.this) {
                    if (loaded != null) {
                        if (mapEPG != null) {
                            loaded.putAll(mapEPG);
                        }
                        mapEPG = loaded;
                    }
                }
            }
        }).start();
    }

    public DORSAFENHelper getDorsafenHelper() {
        return mDorsafenHelper;
    }

    public void setDorsafenHelper(DORSAFENHelper mDorsafenHelper) {
        this.mDorsafenHelper = mDorsafenHelper;
    }

    public Context getContext() {
        return mContext;
    }

    public EPG.EPGs getEpg() {
        return mEpgManager.getData();
    }

    public VolleyQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * saveSettings writes every session field, so values changed earlier through setters like
     * setLogin or setRegionId are persisted here too.
     */
    public void setToken(String aToken, long aTokenExpires, boolean aIsLogged) {
        mToken = aToken;
        mTokenExpires = aTokenExpires;
        mIsLogged = aIsLogged;
        saveSettings();
        Logger.d(LOG_TAG, "new auth token received | user token: " + mIsLogged + " | expires: " + mTokenExpires);
    }

    /**
     * Clears the whole "sotal" file, then reloads the fields, which now get their defaults: empty
     * strings, expiry -1 and not logged in. The disk cache and the queue's cache are emptied after
     * that.
     */
    public void logout() {
        SharedPreferences prefs = mContext.getSharedPreferences(SOTAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.clear();
        // commit writes synchronously, and the in-memory preferences are already cleared when
        // loadSettings reads them next.
        editor.commit();

        loadSettings();

        if (mDiskCache != null) {
            mDiskCache.clear();
        }
        mRequestQueue.clearCache();
    }

    public String getToken() {
        return mToken;
    }

    public long getTokenExpires() {
        return mTokenExpires;
    }

    public String getLogin() {
        return mLogin;
    }

    /**
     * This and the other plain setters change only the in-memory field; the value reaches the
     * preferences file only on the next saveSettings or setToken call.
     */
    public void setLogin(String aLogin) {
        mLogin = aLogin;
    }

    public void setPassword(String aPassword) {
        mPassword = aPassword;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public void setRegionId(String aRegionId) {
        mRegionId = aRegionId;
    }

    public String getRegionTitle() {
        return mRegionTitle;
    }

    public void setRegionTitle(String mRegionTitle) {
        this.mRegionTitle = mRegionTitle;
    }

    public String getAgreementNumber() {
        return mAgreementNumber;
    }

    public void setAgreementNumber(String mAgreementNumber) {
        this.mAgreementNumber = mAgreementNumber;
    }

    public boolean isLogged() {
        return mIsLogged;
    }

    /**
     * Writes the same keys loadSettings reads and commits on the calling thread, blocking until
     * the file is written.
     */
    public void saveSettings() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SOTAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(PREFERENCES_TOKEN, mToken);
        editor.putLong(PREFERENCES_TOKEN_EXPIRES, mTokenExpires);
        editor.putString(PREFERENCES_PORTAL, mPortal);
        editor.putString(PREFERENCES_DISCOVERY, mDiscovery);
        editor.putString(PREFERENCES_REGION, mRegionId);
        editor.putString(PREFERENCES_LOGIN, mLogin);
        editor.putString(PREFERENCES_REGION_TITLE, mRegionTitle);
        editor.putString(PREFERENCES_AGREEMENT_NUMBER, mAgreementNumber);
        editor.putBoolean(PREFERENCES_IS_LOGGED, mIsLogged);
        editor.commit();
    }

    /**
     * Defaults when a key is missing are an empty string, -1 for the expiry and false for the
     * logged-in flag.
     */
    private void loadSettings() {
        SharedPreferences sharedPref = mContext.getSharedPreferences(SOTAL, Context.MODE_PRIVATE);
        mTokenExpires = sharedPref.getLong(PREFERENCES_TOKEN_EXPIRES, -1);
        mToken = sharedPref.getString(PREFERENCES_TOKEN, "");
        Logger.d(LOG_TAG, "stored token expires:" + mTokenExpires);
        mPortal = sharedPref.getString(PREFERENCES_PORTAL, "");
        mDiscovery = sharedPref.getString(PREFERENCES_DISCOVERY, "");
        mRegionId = sharedPref.getString(PREFERENCES_REGION, "");
        mLogin = sharedPref.getString(PREFERENCES_LOGIN, "");
        mRegionTitle = sharedPref.getString(PREFERENCES_REGION_TITLE, "");
        mAgreementNumber = sharedPref.getString(PREFERENCES_AGREEMENT_NUMBER, "");
        mIsLogged = sharedPref.getBoolean(PREFERENCES_IS_LOGGED, false);
    }

    public Region.RegionsList getRegionsList() {
        return mRegionsList;
    }

    public void setRegionsList(Region.RegionsList aRegionsList) {
        mRegionsList = aRegionsList;
    }

    /**
     * Reloads the settings if the stored discovery address is empty; always returns the fixed discovery URL.
     */
    public String getDiscovery() {
        if (TextUtils.isEmpty(mDiscovery)) {
            loadSettings();
            Logger.e(LOG_TAG, "mDiscovery пустой. После загрузки данных равен = " + mDiscovery);
        }
        return ApiEndpoints.middlewareUrl("", "http://discovery.example");
    }

    public void setDiscovery(String aDiscovery) {
        mDiscovery = aDiscovery;
    }

    public String getPortal() {
        return mPortal;
    }

    public void setPortal(String aPortal) {
        mPortal = aPortal;
    }

    public NotificationManager getNotificationManager() {
        return mNotificationManager;
    }

    public ParentControlManager getParentControlManager() {
        return mParentControlManager;
    }

    public ParentControl getParentControl() {
        return mParentControlManager.getData();
    }

    public ParentControlLevels getParentControlLevels() {
        return mParentControlLevels;
    }

    public void setParentControlLevels(ParentControlLevels aParentControlLevels) {
        mParentControlLevels = aParentControlLevels;
    }

    public Channel.CustomChannelsLists getCustomChannelsLists() {
        return mCustomChannelsListsManager.getData();
    }

    public CustomChannelsListManager getCustomChannelsListsManager() {
        return mCustomChannelsListsManager;
    }

    public Genre.GenresList getGenres() {
        return mGenresListManager.getData();
    }

    public Genre.GenresList getEPGGenres() {
        return mEpgGenresListManager.getData();
    }

    public Country.CountriesList getCountries() {
        return mCategoriesListManager.getData().getCountyList();
    }

    public Country.CountriesList getEPGCountries() {
        return mEpgCountriesListManager.getData();
    }

    public Category.CategoriesList getCategories() {
        return mCategoriesListManager.getData();
    }

    public AppInformation.AppInformationList getAppInformationList() {
        return mAppsInformationList;
    }

    public void setAppInformationList(AppInformation.AppInformationList mAppsInformationList) {
        this.mAppsInformationList = mAppsInformationList;
    }

    public Showcase.ShowcasesList getShowcasesList() {
        return mShowcasesListManager.getData();
    }

    public Channel.ChannelsList getChannelsList() {
        return mChannelsListManager.getData();
    }

    /**
     * Only the channels manager is asked to fetch from the server; the other managers are left as
     * they are.
     */
    public void updateManagers() {
        mChannelsListManager.getDataFromServer();
    }

    public void setOriginsList(List<Origin> aOriginsList) {
        this.mOriginsList = aOriginsList;
    }

    public String getResourceURL(long asset_tile_resource_group_id, String asset_tile_url) {
        if (asset_tile_url != null) {
            String content_id = "";
            String content_url = "";
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(asset_tile_url);
            if (m.find()) {
                content_id = m.group();
            } else {
                Logger.e(LOG_TAG, "getResourceURL | Incorrect asset_tile_url: " + asset_tile_url);
            }

            // The first matching origin wins, so the order of mOriginsList decides between origins
            // that share a group.
            for (final Origin origin : mOriginsList) {
                if (origin.resource_groups != null && origin.resource_groups.contains(asset_tile_resource_group_id)) {
                    content_url = origin.url;
                    break;
                }
            }

            return content_url + "/public/r" + content_id;
        } else {
            Logger.e(LOG_TAG, "getResourceURL | asset_tile_url = null");
        }

        return "";
    }

    public String addScaleToUrl(String url, int width, int height, Resource.Scale scaleType) {
        String result = "";
        if (!TextUtils.isEmpty(url)) {
            result = String.format(Locale.US, "%s/%dx%d%s", url, width, height, scaleType.toString());
        }

        return result;
    }

    /**
     * An absolute URL starting with "http" is returned as is. Otherwise the base is looked up
     * through the origins, and the category picks the path: trailers get the id plus the filename,
     * the four image categories get the id alone, and any other category gives "".
     * resource.category must be non-null here, since equals is called on it.
     */
    public String getResourceURL(Resource resource) {
        if (resource == null) {
            return "";
        }

        if (!TextUtils.isEmpty(resource.url) && resource.url.startsWith("http")) {
            Logger.d(LOG_TAG, "resource url: " + resource.url);
            return resource.url;
        }

        String content_url = "";

        for (final Origin origin : mOriginsList) {
            if (origin.resource_groups != null) {
                if (origin.resource_groups.contains(resource.resource_group_id)) {
                    content_url = origin.url;
                    break;
                }
            }
        }

        // Only logs; the path is still built, with an empty base.
        if (TextUtils.isEmpty(content_url)) {
            Logger.e("provider.example", "Подходящий контент-сервер не найден!");
        }

        if (resource.category.equals("trailer")) {
            return content_url + "/public/r" + resource.id + "/" + resource.filename;
        } else if (resource.category.equals("poster_blueprint") ||
                resource.category.equals("tile") ||
                resource.category.equals("tile_blueprint") ||
                resource.category.equals("poster")) {
            return content_url + "/public/r" + resource.id;
        }

        return "";
    }

    public String getImageURL(Resource resource, int width, int height, Resource.Scale scaleType) {
        if (resource != null) {

            String content_url = "";

            for (final Origin origin : mOriginsList) {
                if (origin.resource_groups != null) {
                    if (origin.resource_groups.contains(resource.resource_group_id)) {
                        content_url = origin.url;
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(content_url)) {
                Logger.e("provider.example", "Подходящий контент-сервер не найден!");
                return "";
            }

            if (resource.category.equals("poster_blueprint") ||
                    resource.category.equals("tile") ||
                    resource.category.equals("tile_blueprint") ||
                    resource.category.equals("poster")) {
                return String.format(Locale.US, "%s/public/r%d/%dx%d%s", content_url, resource.id, width, height, scaleType.toString());
            }
        }

        return "";
    }

    /**
     * For example, asset_id 5 gives "asset/5?delegatee=" plus the client device id, which
     * ApiQuery.authPortalUrl combines with the current token.
     */
    public String purchaseAssetUrl(long asset_id) {
        String asset = "asset/" + asset_id + "?delegatee=" + App.getClientDeviceId();
        String asset_url = ApiQuery.authPortalUrl(getToken(), asset);
        return asset_url;
    }

    /**
     * Collects one channel's schedules over a window of ten days, from day-3 through day+6. Each
     * day number is turned into a map key by TimeUtils.getTimeFrom, and days without a key are
     * skipped. For day 0, i runs from -3 to 6, and the schedules are appended in that day order.
     * When mapEPG is null, an immutable empty list is returned instead of a new ArrayList.
     */
    public synchronized List<Schedule> getScheduleByChanelId(long id, int day) {
        List<Schedule> result;
        if (mapEPG != null) {
            result = new ArrayList<>();

            for (int i = day - 3; i < day + 7; i++) {
                Long timeFrom = TimeUtils.getTimeFrom(i);
                if (mapEPG.containsKey(timeFrom)) {
                    List<EPG> epgs = mapEPG.get(timeFrom);
                    for (EPG epg : epgs) {
                        // A channel matches on either its guide channel id or its own id, and only
                        // the first match in each day's list contributes.
                        if (epg.epg_channel_id == id || epg.id == id) {
                            result.addAll(epg.schedule);
                            break;
                        }
                    }
                }
            }
        } else {
            result = Collections.emptyList();
        }

        return result;
    }

    /**
     * Replaces the list stored under aTimeFrom, then serializes the whole map and commits it to
     * the "epg" preferences while still holding the lock. Each call therefore rewrites every
     * stored day, and the file grows with each new key. Gson writes the Long keys as JSON strings,
     * and the TypeToken in the constructor reads them back as Long.
     */
    public synchronized void setEpg(List<EPG> value, Long aTimeFrom, Long aTimeTo) {
        mapEPG.put(aTimeFrom, value);

        Gson gson = new Gson();
        String json = gson.toJson(mapEPG);

        SharedPreferences sp = mContext.getSharedPreferences("epg", Context.MODE_PRIVATE);
        sp.edit()
                .remove("epg")
                .putString("epg", json)
                .commit();
    }
}

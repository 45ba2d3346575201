/*
 * Keeps the parental control status and sends changes to it. The periodic refresh runs only while
 * the multiscreen status reports is_bound; otherwise sendRequestToServer queues nothing, and each
 * later getData checks again. Level, state and blocked-channel changes use the same request as the
 * refresh, so the status the server returns replaces mData, is cached under "parent_control" and
 * is broadcast. PIN change and PIN validation return a Result straight to the caller's listeners
 * and leave mData and the cache unchanged.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.domrutv.App;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.ParentControl;
import com.zenlera.domrutv.api.entity.Result;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class ParentControlManager extends ManagedDataStorage<ParentControl> {
    private static final String LOG_TAG = "ParentControlManager";

    public ParentControlManager(Context aContext, VolleyQueue aRequestQueue,
                                SimpleDiskCache aDiskCache, int aBroadcastMessageAction) {
        super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api",
                aBroadcastMessageAction, false, true);
    }

    protected void initData() {
        mData = new ParentControl();
        // 60 * 60 = 3600 seconds.
        setMaxLifetime(60 * 60); // data will self update every hour
        mCacheEntryName = "parent_control";
    }

    @SuppressWarnings("unchecked")
    protected void loadDataFromLocalStorage() {
        if (loadData()) {
            Logger.d(LOG_TAG, "parent control settings loaded from local storage");
        } else {
            Logger.d(LOG_TAG, "no local copy of parent control settings in cache");
        }
    }

    protected void parseData(String aValue) {
        mData = new Gson().fromJson(aValue, ParentControl.class);
    }

    protected void saveDataToLocalStorage() {
        if (saveData()) {
            Logger.d(LOG_TAG, "parent control settings saved to local storage");
        }
    }

    @Override
    protected void sendRequestToServer() {
        Query query = ApiQuery.getParentControl();
        Logger.d(LOG_TAG, "parent control settings request url: " + query.url);
        // Without a bound status nothing is queued, so mRequestStarted stays false and
        // mReceivedTime is unchanged.
        if (App.getManagers().multiScreenManager().status().is_bound) {
            sendParentControlRequest(query);
        }
    }

    public void sendUpdateBlockedChannels(String aPassword) {
        // The blocked ids are taken from the current mData, so changes must be made on that object
        // before this call.
        Query query = ApiQuery.getUpdateBlockedChannels(mData.getBlockedIds(), aPassword);
        Logger.d(LOG_TAG, "update blocked channels request url: " + query.url);
        sendParentControlRequest(query);
    }

    public void sendLevelChange(int aLevel, String aPassword) {
        Query query = ApiQuery.getLevelChange(aLevel, aPassword);
        Logger.d(LOG_TAG, "update age level request url: " + query.url);
        sendParentControlRequest(query);
    }

    public void sendStateChange(boolean aNewState, String aPassword) {
        // The API takes the state as an integer: true becomes 1 and false becomes 0.
        int newState = aNewState ? 1 : 0;
        Query query = ApiQuery.getStateChange(newState, aPassword);
        Logger.d(LOG_TAG, "change parent control state request url: " + query.url);
        sendParentControlRequest(query);
    }

    public void sendPinChange(String aOldPin, String aNewPin,
                              Response.Listener<Result> aListener,
                              Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getPinChange(aOldPin, aNewPin);
        sendResultRequest(query, aListener, aErrorListener);
    }

    public void sendPinValidate(String aPin,
                                Response.Listener<Result> aListener,
                                Response.ErrorListener aErrorListener) {
        Query query = ApiQuery.getPinValidate(aPin);
        sendResultRequest(query, aListener, aErrorListener);
    }

    /**
     * Shared by the refresh and the three change methods, so every outcome goes through
     * requestCompleted or requestError exactly as a refresh does.
     */
    private void sendParentControlRequest(Query aQuery) {
        GsonRequest<ParentControl.ParentControlResponse> request =
                new GsonRequest<ParentControl.ParentControlResponse>(aQuery,
                        ParentControl.ParentControlResponse.class,
                        new Response.Listener<ParentControl.ParentControlResponse>() {
                            @Override
                            public void onResponse(ParentControl.ParentControlResponse response) {
                                // A null response keeps the previous mData but still calls
                                // requestCompleted, which restamps the time, saves the old
                                // settings and broadcasts success.
                                if (response != null) {
                                    mData = response.status;
                                    Logger.d("parent control received:", response.toString());
                                } else {
                                    Logger.d(LOG_TAG,
                                            "wrong parent control information received!" +
                                                    " response == null");
                                }
                                requestCompleted();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (error.networkResponse != null) {
                                    Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                            + ") error! | " + error.networkResponse.toString());
                                    // requestError resets mData through initData to an empty
                                    // ParentControl and clears the received time. The next getData
                                    // then reloads the cached copy and requests again if that copy
                                    // is stale.
                                    requestError(error.networkResponse.statusCode);
                                } else {
                                    Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                            + ") error!");
                                    requestError(-1);
                                }
                            }
                        }
                ) {};
        addRequestToQueue(request);

    }

    private void sendResultRequest(Query aQuery, Response.Listener<Result> aListener,
                                   Response.ErrorListener aErrorListener) {
        // The caller's listeners receive the Result directly, and mData and the cache are not
        // touched.
        GsonRequest<Result> request =
                new GsonRequest<Result>(aQuery, Result.class, aListener, aErrorListener) {};
        addRequestToQueue(request);

    }
}

/*
 * Keeps the programme schedule for the current day of the month and refetches it once it is more
 * than 600 seconds old, using ManagedDataStorage's request cycle. The load and save hooks only
 * log, so nothing is read from or written to the disk cache even though caching is enabled. A
 * fresh instance therefore always starts with an empty schedule and sends a request on its first
 * getData. Success copies the received channels into the held EPGs and calls requestCompleted.
 * Failure passes the HTTP status, or -1, to requestError.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.EPG;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;
import com.google.gson.Gson;

import java.util.Calendar;

public class EPGManager extends ManagedDataStorage<EPG.EPGs> {
    public EPGManager(Context aContext, VolleyQueue aRequestQueue,
                             SimpleDiskCache aDiskCache, int aBroadcastMessageAction) {
        // Error notification is off and caching is on, so failures send no broadcast and each
        // success calls saveDataToLocalStorage.
        super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api",
                aBroadcastMessageAction, false, true);
    }

    protected void initData() {
        mData = new EPG.EPGs();
        // The lifetime is in seconds and is compared against currentTimeMillis / 1000, so data
        // received at second 1000 counts as actual until second 1600.
        setMaxLifetime(10 * 60); // data will self update every 10 minutes
        mCacheEntryName = "epg";
        Logger.i("ScheduleListFragment", "initData");
    }

    @SuppressWarnings("unchecked")
    protected void loadDataFromLocalStorage() {
        Logger.i("ScheduleListFragment", "loadDataFromLocalStorage");
    }

    protected void parseData(String aValue) {
        Logger.i("ScheduleListFragment", "parseData");
        mData = new Gson().fromJson(aValue, EPG.EPGs.class);
    }

    protected void saveDataToLocalStorage() {
        Logger.i("ScheduleListFragment", "saveDataToLocalStorage");
    }

    @Override
    protected void sendRequestToServer() {
        Logger.i("ScheduleListFragment", "sendRequestToServer");

        // The day of the month comes from the device clock, and TimeUtils derives the request
        // window's bounds from that day.
        int mDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        Long timeFrom = TimeUtils.getTimeFrom(mDay);
        Long timeTo = TimeUtils.getTimeTo(mDay);

        Query query = ApiQuery.getSchedules(timeFrom, timeTo);
        GsonRequest<EPG.EPGs> request = new GsonRequest<EPG.EPGs>(query, EPG.EPGs.class,
                new Response.Listener<EPG.EPGs>() {
                    @Override
                    public void onResponse(EPG.EPGs response) {
                        Logger.i("ScheduleListFragment", "onResponse");
                        // Only channels is copied into the existing object, so any other fields of
                        // mData keep the values set by initData.
                        mData.channels = response.channels;
                        requestCompleted();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Logger.i("ScheduleListFragment", "onErrorResponse");
                        if (error.networkResponse != null) {
                            requestError(error.networkResponse.statusCode);
                        } else {
                            // -1 marks a failure with no HTTP response, such as a timeout or no
                            // connection.
                            requestError(-1);
                        }
                    }
                }) {};
        addRequestToQueue(request);
    }
}

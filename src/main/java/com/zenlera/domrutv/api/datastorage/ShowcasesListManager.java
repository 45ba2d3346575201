/*
 * Keeps the showcases list, restored on the first getData from the disk cache entry "showcases"
 * and refreshed from the server when missing or older than 3600 seconds. The response's collection
 * replaces the list, and requestCompleted saves it as JSON with its received time and announces it
 * by broadcast. Failures are logged, with the HTTP response when there is one, and passed to
 * requestError with the status code or -1. requestError also empties the list until the next
 * getData reloads it from the cache.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Showcase;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class ShowcasesListManager extends ManagedDataStorage<Showcase.ShowcasesList> {
    private static final String LOG_TAG = "ShowcasesListManager";

    public ShowcasesListManager(Context aContext, VolleyQueue aRequestQueue, 
                                SimpleDiskCache aDiskCache, int aBroadcastMessageAction) {
        super(aContext, aRequestQueue, aDiskCache,
                "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false,  true);
    }

    protected void initData() {
        mData = new Showcase.ShowcasesList();
        // 60 * 60 = 3600 seconds, overriding the base default of 24 hours.
        setMaxLifetime(60 * 60);
        mCacheEntryName = "showcases";
    }
    
    @SuppressWarnings("unchecked")
    protected void loadDataFromLocalStorage() {
        if (loadData()) {
            Logger.d(LOG_TAG, "showcases list loaded from local storage");
        } else {
            Logger.d(LOG_TAG, "no local copy of showcases list in cache");           
        }            
    }

    protected void parseData(String aValue) {
        // Gson maps the cached JSON back to the list type that saveData wrote, and the result
        // replaces mData.
        mData = new Gson().fromJson(aValue, Showcase.ShowcasesList.class);
    }  

    protected void saveDataToLocalStorage() {
	    if (saveData()) {
	        Logger.d(LOG_TAG, "showcases list saved to local storage");
	    }
    }

	@Override
	protected void sendRequestToServer() {
		Query query = ApiQuery.getShowcases();
		GsonRequest<Showcase.Showcases> request = new GsonRequest<Showcase.Showcases>
                (query, Showcase.Showcases.class,
				new Response.Listener<Showcase.Showcases>() {
					@Override
					public void onResponse(Showcase.Showcases response) {
						mData = response.collection;
						requestCompleted();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse != null) {
                            Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                + ") error! | " + error.networkResponse.toString());
							requestError(error.networkResponse.statusCode);
						} else {
                            Logger.e(LOG_TAG, "request (" + mBroadcastMessageAction
                                + ") error!");
							// -1 stands for a failure with no HTTP response.
							requestError(-1);							
						}						
					}
				}) {};
		addRequestToQueue(request);
	}
}

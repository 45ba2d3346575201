/*
 * Keeps the genres list, restoring it from the disk cache entry "genres" on the first getData. It
 * asks the server only when the list is missing or older than 86400 seconds. The server's Genres
 * wrapper is unpacked to its collection, which is saved to the cache as JSON together with the
 * received time and announced by broadcast.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Genre;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class GenresListManager extends ManagedDataStorage<Genre.GenresList> {
	private static final String LOG_TAG = "GenresListManager";

	public GenresListManager(Context aContext, VolleyQueue aRequestQueue,
			SimpleDiskCache aDiskCache, int aBroadcastMessageAction) {
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api",
				aBroadcastMessageAction, false, true);
	}

	protected void initData() {
		mData = new Genre.GenresList();
		// 24*60*60 = 86400 seconds, which is also the base default.
		setMaxLifetime(24*60*60); // data will self update every 24 hours
		mCacheEntryName = "genres";
	}

    @SuppressWarnings("unchecked")
    protected void loadDataFromLocalStorage() {
        // loadData also restores mReceivedTime from the cache metadata, so a list saved less than
        // 86400 seconds ago suppresses the server request.
        if (loadData()) {
            Logger.d(LOG_TAG, "genres list loaded from local storage");
        } else {
            Logger.d(LOG_TAG, "no local copy of genres list in cache");
        }
    }

    protected void parseData(String aValue) {
        mData = new Gson().fromJson(aValue, Genre.GenresList.class);
    }

    protected void saveDataToLocalStorage() {
        if (saveData()) {
            Logger.d(LOG_TAG, "genres list saved to local storage");
        }
    }

	@Override
	protected void sendRequestToServer() {
		Query query = ApiQuery.getGenres();
		GsonRequest<Genre.Genres> request = new GsonRequest<Genre.Genres>(query, Genre.Genres.class,
				new Response.Listener<Genre.Genres>() {
					@Override
					public void onResponse(Genre.Genres response) {
						// The whole list is replaced by the response's collection, and
						// requestCompleted then stamps the time and writes the list to the cache.
						mData = response.collection;
						requestCompleted();				
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (error.networkResponse != null) {
							requestError(error.networkResponse.statusCode);
						} else {
							requestError(-1);							
						}						
					}
				}) {};
		addRequestToQueue(request);
	}
}

/*
 * Keeps the EPG genre list. It is seeded empty, cached under "epg_genres" with a lifetime value of
 * 86400, restored from cached JSON and refreshed by a Volley request. Unlike the category and
 * country managers, it adds no blank or not-selected entries, so mData holds just what the server
 * or the cache supplied. Failures pass the HTTP status, or -1, to requestError.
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

public class EPGGenresListManager extends ManagedDataStorage<Genre.GenresList>
{
	private static final String LOG_TAG = "EPGGenresListManager";

	public EPGGenresListManager(Context aContext, VolleyQueue aRequestQueue, SimpleDiskCache aDiskCache, int aBroadcastMessageAction)
	{
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false, true);
	}

	@Override
	protected void initData()
	{
		mData = new Genre.GenresList();
		// 24 * 60 * 60 = 86400, the same value as for categories and countries.
		setMaxLifetime(24 * 60 * 60);
		mCacheEntryName = "epg_genres";
	}

	@Override
	protected void loadDataFromLocalStorage()
	{
		// loadData reports whether a cached copy was found; the outcome is only logged.
		if (loadData())
		{
			Logger.d(LOG_TAG, "genres list loaded from local storage");
		}
		else
		{
			Logger.d(LOG_TAG, "no local copy of genres list in cache");
		}
	}

	@Override
	protected void parseData(String aValue)
	{
		// Gson builds a new list from the cached string and replaces mData.
		mData = new Gson().fromJson(aValue, Genre.GenresList.class);
	}

	@Override
	protected void saveDataToLocalStorage()
	{
		if (saveData())
		{
			Logger.d(LOG_TAG, "genres list saved to local storage");
		}
	}

	@Override
	protected void sendRequestToServer()
	{
		Query query = ApiQuery.getEPGGenres();
		GsonRequest<Genre.Genres> jsonObjRequest = new GsonRequest<Genre.Genres>(query, Genre.Genres.class, new Response.Listener<Genre.Genres>()
		{
			@Override
			public void onResponse(Genre.Genres response)
			{
				// The server's collection replaces mData as it is, with no entries added.
				mData = response.collection;

				requestCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// A status code exists only when an HTTP reply arrived, otherwise -1 is passed.
				if (error.networkResponse != null)
				{
					requestError(error.networkResponse.statusCode);
				}
				else
				{
					requestError(-1);
				}
			}
		})
		{
		};

		addRequestToQueue(jsonObjRequest);
	}
}

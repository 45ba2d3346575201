/*
 * Keeps the country list for the API. Unlike categories, addNotSelectedValues is called once on
 * the whole list, not on each entry, both when seeding and after each server response. Data is
 * cached under "countries" with a lifetime value of 86400 and restored from cached JSON through
 * Gson. It is refreshed by a Volley request whose result reaches requestCompleted or requestError.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Country;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class CountriesListManager extends ManagedDataStorage<Country.CountriesList>
{
	private static final String LOG_TAG = "CategoriesListManager";
	
	public CountriesListManager(Context aContext, VolleyQueue aRequestQueue, SimpleDiskCache aDiskCache, int aBroadcastMessageAction)
	{
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false, true);
	}

	@Override
	protected void initData()
	{
		mData = new Country.CountriesList();
		// Even the seeded list, before any data arrives, carries its not-selected values.
		mData.addNotSelectedValues();
		setMaxLifetime(24 * 60 * 60);
		mCacheEntryName = "countries";
	}

	@Override
	protected void loadDataFromLocalStorage()
	{
		if (loadData())
		{
			Logger.d(LOG_TAG, "countries list loaded from local storage");
		}
		else
		{
			Logger.d(LOG_TAG, "no local copy of countries list in cache");
		}
	}

	@Override
	protected void parseData(String aValue)
	{
		// Deserialized JSON is stored without calling addNotSelectedValues again.
		mData = new Gson().fromJson(aValue, Country.CountriesList.class);
	}

	@Override
	protected void saveDataToLocalStorage()
	{
		if (saveData())
		{
			Logger.d(LOG_TAG, "countries list saved to local storage");
		}
	}

	@Override
	protected void sendRequestToServer()
	{
		Query query = ApiQuery.getCountries();
		GsonRequest<Country.Countries> jsonObjRequest = new GsonRequest<Country.Countries>(query, Country.Countries.class, new Response.Listener<Country.Countries>()
		{
			@Override
			public void onResponse(Country.Countries response)
			{
				mData = response.collection;
				// Repeated after each fetch because response.collection comes straight from the
				// server JSON and replaces the seeded list.
				mData.addNotSelectedValues();

				requestCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// An HTTP status is passed when a reply arrived, and -1 when none did.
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

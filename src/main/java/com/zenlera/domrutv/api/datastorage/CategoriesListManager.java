/*
 * Keeps the category list for the API in a ManagedDataStorage. initData seeds it with a blank
 * entry, parseData rebuilds it from cached JSON, and sendRequestToServer fetches it through
 * Volley, ending in requestCompleted or requestError. The seeded list and every server response
 * both get a blank CategoryFullInfo at index 0, and then each entry gets addNotSelectedValues.
 * Cached JSON is taken as it is, without adding the blank entry again.
 */
package com.zenlera.domrutv.api.datastorage;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.cache.SimpleDiskCache;
import com.zenlera.domrutv.api.entity.Category;
import com.zenlera.domrutv.api.net.VolleyQueue;
import com.zenlera.domrutv.api.query.ApiQuery;
import com.zenlera.domrutv.api.query.Query;
import com.zenlera.domrutv.api.request.GsonRequest;
import com.zenlera.core.utils.platform.Logger;
import com.google.gson.Gson;

public class CategoriesListManager extends ManagedDataStorage<Category.CategoriesList>
{
	private static final String LOG_TAG = "CategoriesListManager";
	
	public CategoriesListManager(Context aContext, VolleyQueue aRequestQueue, SimpleDiskCache aDiskCache, int aBroadcastMessageAction)
	{
		super(aContext, aRequestQueue, aDiskCache, "ru.aximedia.domru_tv.api", aBroadcastMessageAction, false, true);
	}

	@Override
	protected void initData()
	{
		mData = new Category.CategoriesList();
		
		// пустой элемент в начало списка
		Category.CategoryFullInfo item = new Category.CategoryFullInfo();
		// Index 0 puts the blank entry ahead of any real category.
		mData.add(0, item);
		
		for (Category.CategoryFullInfo info: mData) info.addNotSelectedValues();
		
		// 24 * 60 * 60 = 86400, twice the value the channel list uses.
		setMaxLifetime(24 * 60 * 60);
		mCacheEntryName = "categories";
	}

	@Override
	protected void loadDataFromLocalStorage()
	{
		// loadData reports whether a cached copy was found, and here either outcome is only
		// logged.
		if (loadData())
		{
			Logger.d(LOG_TAG, "categories list loaded from local storage");
		}
		else
		{
			Logger.d(LOG_TAG, "no local copy of categories list in cache");
		}
	}

	@Override
	protected void parseData(String aValue)
	{
		// Gson builds a new list from the cached string and replaces mData; no blank entry is
		// added here.
		mData = new Gson().fromJson(aValue, Category.CategoriesList.class);
	}

	@Override
	protected void saveDataToLocalStorage()
	{
		if (saveData())
		{
			Logger.d(LOG_TAG, "categories list saved to local storage");
		}
	}

	@Override
	protected void sendRequestToServer()
	{
		Query query = ApiQuery.getCategories();
		GsonRequest<Category.Categories> jsonObjRequest = new GsonRequest<Category.Categories>(query, Category.Categories.class, new Response.Listener<Category.Categories>()
		{
			@Override
			public void onResponse(Category.Categories response)
			{
				// The whole list is replaced, then the blank entry is put first just as in
				// initData, so seeded and fetched lists share the same layout.
				mData = response.collection;
				
				Category.CategoryFullInfo item = new Category.CategoryFullInfo();
				mData.add(0, item);
				for (Category.CategoryFullInfo info: mData) info.addNotSelectedValues();
				
				requestCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// Volley gives no networkResponse when no HTTP reply arrived, as on a timeout, so
				// -1 is passed in place of a status code.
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
